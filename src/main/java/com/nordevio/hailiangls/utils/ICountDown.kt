package com.nordevio.hailiangls.utils

interface ICountDown {
    fun start()
    fun stop()
    fun resume()
}
