package com.nordevio.hailiangls.utils

import com.google.gson.Gson

object JsonUtil {

    fun toJson(any: Any?): String = Gson().toJson(any)
}
