/*
 * Player screen bound to MyPlayMusicService through a PlayerClient. The cover button toggles
 * playback, and the download, set-ring and more buttons act on the item now playing, doing nothing
 * when there is none. Two listeners registered with this activity keep the play icon, title,
 * artist and cover in step with the service.
 */
package com.nordevio.hailiangls.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.BaseActivity
import com.nordevio.hailiangls.databinding.FragmentMusicBinding
import com.nordevio.hailiangls.ext.thrillClickListener
import com.nordevio.hailiangls.service.MyPlayMusicService
import com.nordevio.hailiangls.ui.dialog.MoreDialog
import com.nordevio.hailiangls.ui.viewmodel.RingViewModel
import snow.player.PlaybackState
import snow.player.PlayerClient

/**
 * 播放页：当前播放的铃声，播放 / 暂停、下载、设为铃声、更多
 */
class WHPlayMusicActivity : BaseActivity() {
    lateinit var binding: FragmentMusicBinding
    val ringViewModel: RingViewModel by viewModels()
    val playerClient by lazy { PlayerClient.newInstance(this, MyPlayMusicService::class.java) }

    companion object {
        fun forward(context: Context) {
            val intent = Intent(context, WHPlayMusicActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.fragment_music

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = FragmentMusicBinding.bind(view)
        playerClient.connect()

        // Every button uses thrillClickListener, so a second tap within 500 ms is dropped.
        binding.ivAvatar.thrillClickListener {
            if (playerClient.isPlaying) {
                playerClient.pause()
            } else {
                playerClient.play()
            }
        }
        binding.ivDownload.thrillClickListener {
            playerClient.getPlayingMusicItem()?.let { ringViewModel.downloadRing(this, it) }
        }
        binding.ivSetAd.thrillClickListener {
            playerClient.getPlayingMusicItem()?.let { ringViewModel.setRing(this, it) }
        }
        binding.ivMore.thrillClickListener {
            playerClient.getPlayingMusicItem()?.let {
                // The shared flag blocks a second MoreDialog. This activity only sets it to true,
                // so further taps open nothing until it is false again.
                if (!AppConst.moreDialogIsShow) {
                    AppConst.moreDialogIsShow = true
                    MoreDialog(it).show(this)
                }
            }
        }

        // Passing this as the owner ties the listener to the activity's lifecycle.
        playerClient.addOnPlaybackStateChangeListener(this) { state, _ ->
            binding.ivAvatar.setImageResource(
                if (state == PlaybackState.PLAYING) R.drawable.icon_bar_pause else R.drawable.icon_bar_play
            )
        }
        // A null item leaves the previous title, artist and cover on screen.
        playerClient.addOnPlayingMusicItemChangeListener(this) { musicItem, _, _ ->
            musicItem?.let {
                binding.tvTitle.text = it.title
                binding.tvArtist.text = it.artist
                Glide.with(this).load(it.iconUri).into(binding.ivCover)
            }
        }
    }
}
