/*
 * Shows a centered popup that hosts a WebView page for the video ring identified by ringId.
 * onCreate logs a tracking event, wires the close icon to dismiss(), configures cookies and
 * WebView settings, and registers a JavaScript bridge object. Only after that does it load the
 * page, with a Referer header built from the same ringId. The bridge object's listener is set to
 * call dismiss(), so it closes the popup the same way the close icon does.
 */
package com.nordevio.hailiangls.popup

import android.content.Context
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView

import com.lxj.xpopup.core.CenterPopupView
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.utils.GetHttpDataUtil

import java.util.HashMap

/**
 * 弹窗，设置视频铃声
 */
class SetVideoWVPopup(context: Context, val ringId:String) :
    CenterPopupView(context) {
    var listener: OnExitClickListener? = null
    override fun getImplLayoutId() = R.layout.set_video_webview_dialog


    override fun onCreate() {
        super.onCreate()
        GetHttpDataUtil.setBuryingPointLog("video_paid")
        findViewById<ImageView>(R.id.exit_tv_cancel).setOnClickListener {
            dismiss()
        }
        val webView: WebView = this.findViewById(R.id.web_view)
        val cookieManager = CookieManager.getInstance()
        // Third-party cookies are allowed for this WebView, so content from other domains embedded
        // in the page can keep its cookies.
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        // Lets page media start playing without the user first tapping inside the WebView.
        webView.settings.mediaPlaybackRequiresUserGesture = false
        val webSettings: WebSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true //设置js可以直接打开窗口，如window.open()，默认为false
        webSettings.blockNetworkImage = false
        webSettings.domStorageEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"

        // Lets an HTTPS page load HTTP subresources instead of having them blocked.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        val inject = WebViewJsInject()
        inject.listener = object : WebViewJsInject.OnExitClickListener {
            override fun closeDialog() {
                dismiss()
            }
        }
        // Registered before loadUrl, so page scripts can reach this object under this name from
        // the first load.
        webView.addJavascriptInterface(inject, "KuYinExt")

        val headMap = HashMap<String, String>();
        // The Referer sent is the same address as the page being loaded.
        headMap.put("Referer", "https://vring.kuyin123.com/friend/YOUR_APP_ID?videoId=${ringId}")
        webView.loadUrl("https://vring.kuyin123.com/friend/YOUR_APP_ID?videoId=${ringId}", headMap);
    }

    interface OnExitClickListener {
        fun closeDialog()
    }

    class WebViewJsInject {
        var listener: OnExitClickListener? = null

        interface OnExitClickListener {
            fun closeDialog()
        }

        @JavascriptInterface
        fun closeWindow() {
        }

        @JavascriptInterface
        fun backToClient() {

        }
    }

}
