// Stand-in for drake Net (com.drake.net, not served here): its configuration, as App initialises it.
package com.drake.net

import android.content.Context
import okhttp3.OkHttpClient

object NetConfig {
    /** Base URL for relative request paths. */
    var host: String = ""
    lateinit var app: Context
    val okHttpClient = OkHttpClient()

    fun initialize(host: String, context: Context) {
        this.host = host
        app = context.applicationContext
    }
}
