package com.nordevio.hailiangls.utils

import android.os.SystemClock

/**
 * 防重复点击：允许点击时返回 true
 */
object AntiRepeatClickUtils {

    private var lastClickTime = 0L

    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < 500L) return false
        lastClickTime = now
        return true
    }
}
