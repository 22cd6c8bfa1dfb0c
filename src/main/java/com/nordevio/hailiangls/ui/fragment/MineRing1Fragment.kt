/*
 * Lists rings in a MusicItemAdapter backed by a PlayerClient bound to MyPlayMusicService. The list
 * is filled in onResume rather than in initView: queryRings runs on the IO dispatcher and the
 * result is submitted on Main. Subclasses change the source by overriding queryRings, which
 * therefore always runs off the main thread.
 */
package com.nordevio.hailiangls.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.adapter.MusicItemAdapter
import com.nordevio.hailiangls.adapter.asMusicItem
import com.nordevio.hailiangls.base.RootFragment
import com.nordevio.hailiangls.databinding.FragmentListBinding
import com.nordevio.hailiangls.db.RoomHelper
import com.nordevio.hailiangls.event.showAdEvent
import com.nordevio.hailiangls.ext.coroutine.launch
import com.nordevio.hailiangls.service.MyPlayMusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import snow.player.PlayerClient
import snow.player.audio.MusicItem

/**
 * 我的铃声：已下载的铃声，点击播放
 */
open class MineRing1Fragment : RootFragment(R.layout.fragment_list) {

    /**
     * This is lazy and adapter depends on it, so the first use of adapter creates the client.
     * initView connects it before the list is attached.
     */
    val playerClient: PlayerClient by lazy {
        PlayerClient.newInstance(requireContext(), MyPlayMusicService::class.java)
    }
    val adapter by lazy { MusicItemAdapter(playerClient) }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentListBinding.bind(view)
        playerClient.connect()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // MyRingActivity shows an interstitial on every showAdEvent.
        adapter.onPlay = { EventBus.getDefault().post(showAdEvent()) }
    }

    /** Reloaded on every resume, so rings downloaded meanwhile show up. */
    override fun onResume() {
        super.onResume()
        launch(Dispatchers.IO) {
            val list = queryRings()
            withContext(Dispatchers.Main) { adapter.submitList(list) }
        }
    }

    /**
     * Maps each row of the download table to a MusicItem through asMusicItem.
     */
    open fun queryRings(): List<MusicItem> = RoomHelper.impl.downloadDao().queryAll().map { it.asMusicItem() }
}
