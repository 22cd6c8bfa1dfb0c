/*
 * Offers two actions on one MusicItem in a dialog titled with its title: setting it as the ring
 * and downloading it. Both go to the activity-scoped RingViewModel after the dialog is dismissed.
 * AppConst.moreDialogIsShow is cleared whichever way the dialog closes.
 */
package com.nordevio.hailiangls.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.ui.viewmodel.RingViewModel
import snow.player.audio.MusicItem

/**
 * 铃声的更多操作：设为铃声、下载
 */
class MoreDialog(private val musicItem: MusicItem) {

    fun show(activity: FragmentActivity) {
        // 跟随 Activity 的 ViewModel，弹窗关闭后下载仍继续
        val ringViewModel = ViewModelProvider(activity).get(RingViewModel::class.java)
        val dialog = AppCompatDialog(activity)
        dialog.setContentView(R.layout.dialog_more)
        // findViewById on AppCompatDialog can return null, so a missing view just leaves that row
        // without text or a click.
        dialog.findViewById<TextView>(R.id.tvMoreTitle)?.text = musicItem.title
        dialog.findViewById<View>(R.id.tvMoreSetRing)?.setOnClickListener {
            dialog.dismiss()
            ringViewModel.setRing(activity, musicItem)
        }
        dialog.findViewById<View>(R.id.tvMoreDownload)?.setOnClickListener {
            dialog.dismiss()
            ringViewModel.downloadRing(activity, musicItem)
        }
        dialog.findViewById<View>(R.id.tvMoreCancel)?.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { AppConst.moreDialogIsShow = false }
        dialog.show()
    }
}
