/*
 * Opens a dialog that lists downloaded rings. It connects a new PlayerClient to MyPlayMusicService
 * for MusicItemAdapter and shows the dialog empty. It then reads the download table on the IO
 * dispatcher and submits the mapped items on Main. Starting playback from an item dismisses the
 * dialog, and any dismissal runs the block given to setOnDismissListener.
 */
package com.nordevio.hailiangls.ui.dialog

import android.app.Dialog
import android.view.ViewGroup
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

    /**
     * Returns this so the call chains into show. The block is read only when the dialog closes.
     */
    fun setOnDismissListener(block: () -> Unit): BillDialog {
        onDismiss = block
        return this
    }

    fun show(activity: FragmentActivity) {
        val dialog = Dialog(activity)
        val binding = FragmentRingBillBinding.inflate(activity.layoutInflater, dialog.findViewById(android.R.id.content), false)
        val playerClient = PlayerClient.newInstance(activity, MyPlayMusicService::class.java)
        playerClient.connect()
        val adapter = MusicItemAdapter(playerClient)
        adapter.onPlay = { dialog.dismiss() }
        binding.recyclerViewBellList.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewBellList.adapter = adapter
        dialog.setContentView(binding.root, binding.root.layoutParams)
        // A dialog window wraps its content: the list's match_parent width needs the window's.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.setOnDismissListener { onDismiss?.invoke() }
        dialog.show()
        activity.launch(Dispatchers.IO) {
            // The Room query stays off the main thread, and the adapter is fed back on Main.
            val list = RoomHelper.impl.downloadDao().queryAll().map { it.asMusicItem() }
            withContext(Dispatchers.Main) { adapter.submitList(list) }
        }
    }
}
