package com.nordevio.hailiangls.ui.viewmodel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 搜索历史：UserInfoModel 中保存的 JSON 字符串数组，最新的在前，"" 表示没有
 */
object SearchHistory {

    fun list(json: String): List<String> =
        if (json.isEmpty()) emptyList()
        else Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)

    /** The keyword moves to the front; at most 10 words are kept. */
    fun add(json: String, keyword: String): String =
        Gson().toJson((listOf(keyword) + list(json).filter { it != keyword }).take(10))
}
