package com.nordevio.hailiangls.ui.dialog

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordevio.hailiangls.adapter.MusicItemAdapter
import com.nordevio.hailiangls.adapter.asMusicItem
import com.nordevio.hailiangls.databinding.FragmentRingBillBinding
import com.nordevio.hailiangls.db.RoomHelper
import com.nordevio.hailiangls.ext.coroutine.launch
import com.nordevio.hailiangls.service.MyPlayMusicService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import snow.player.PlayerClient

/**
 * 铃声单：已下载的铃声，点击从该项开始播放并关闭
 */
class BillDialog {

    private var onDismiss: (() -> Unit)? = null

    fun setOnDismissListener(block: () -> Unit): BillDialog {
        onDismiss = block
        return this
    }

    fun show(activity: FragmentActivity) {
        val binding = FragmentRingBillBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        val playerClient = PlayerClient.newInstance(activity, MyPlayMusicService::class.java)
        playerClient.connect()
        val adapter = MusicItemAdapter(playerClient)
        adapter.onPlay = { dialog.dismiss() }
        binding.recyclerViewBellList.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewBellList.adapter = adapter
        dialog.setContentView(binding.root)
        dialog.setOnDismissListener { onDismiss?.invoke() }
        dialog.show()
        activity.launch(Dispatchers.IO) {
            val list = RoomHelper.impl.downloadDao().queryAll().map { it.asMusicItem() }
            withContext(Dispatchers.Main) { adapter.submitList(list) }
        }
    }
}
