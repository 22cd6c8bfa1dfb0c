package com.nordevio.hailiangls.utils.ggutils.lzy

import android.util.Log

/** Log lines of the ad helpers. */
object LZYLog {

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
