package com.nordevio.hailiangls.utils

import android.os.Handler
import android.os.Looper

/**
 * 倒计时：每秒回调一次剩余秒数，到 0 时回调 finishTime()
 */
abstract class CountDownTool(private val count: Int) : ICountDown {

    private val handler = Handler(Looper.getMainLooper())
    private var left = count
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            left--
            if (left > 0) {
                onTick(left.toLong())
                handler.postDelayed(this, 1000)
            } else {
                running = false
                finishTime()
            }
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun finishTime()

    override fun start() {
        stop()
        left = count
        resume()
    }

    override fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    override fun resume() {
        if (running || left <= 0) return
        running = true
        handler.postDelayed(tick, 1000)
    }
}
