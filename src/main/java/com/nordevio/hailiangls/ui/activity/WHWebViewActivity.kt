/*
 * Shows the page at the url extra in a WebView, under the text of the title extra. forward packs
 * both extras, and the back view finishes the activity.
 */
package com.nordevio.hailiangls.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.BaseActivity

/** A web page under a title bar with back. */
class WHWebViewActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_web_view

    override fun initView(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        view.findViewById<View>(R.id.tv_back).setOnClickListener { finish() }
        val webView = view.findViewById<WebView>(R.id.web_view)
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to another app.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    companion object {
        fun forward(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, WHWebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
            )
        }
    }
}
