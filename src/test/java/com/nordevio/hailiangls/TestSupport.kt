package com.nordevio.hailiangls

import android.os.Looper
import apiserver.ApiServer
import org.robolectric.Shadows.shadowOf

/** Helpers shared by the tests: the API stand-in on loopback, and waiting for work from other threads. */
object TestSupport {

    /** Starts the API stand-in (once per JVM) and points the app at it. */
    fun startApi(): String {
        val url = ApiServer.start()
        System.setProperty("api.url", url)
        return url
    }

    /** Runs the main looper until [cond] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
