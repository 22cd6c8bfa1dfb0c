/*
 * Centered popup from set_video_webview_dialog that shows a web page for one ring id in a WebView.
 * Its image button dismisses the popup and calls closeDialog.
 */
package com.nordevio.hailiangls.popup

import android.content.Context
import android.webkit.WebView
import android.widget.ImageView

import com.lxj.xpopup.core.CenterPopupView
import com.nordevio.hailiangls.R

/**
 * 弹窗，设置铃声（SetVideoWVPopup 的铃声版）
 */
class SetRingWVPopup(context: Context, private val ringId: String) :
    CenterPopupView(context) {

    private var listener: OnExitClickListener? = null

    fun setListener(listener: OnExitClickListener) {
        this.listener = listener
    }

    override fun getImplLayoutId() = R.layout.set_video_webview_dialog

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.exit_tv_cancel).setOnClickListener {
            dismiss()
            listener?.closeDialog()
        }
        val webView: WebView = this.findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // JavaScript and DOM storage are switched on before loadUrl so the page's scripts and
        // stored data work from the first load.
        webView.loadUrl("https://vring.kuyin123.com/friend/YOUR_APP_ID?ringId=${ringId}")
    }

    interface OnExitClickListener {
        fun closeDialog()
    }
}
