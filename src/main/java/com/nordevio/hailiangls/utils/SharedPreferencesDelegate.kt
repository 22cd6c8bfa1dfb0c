package com.nordevio.hailiangls.utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 存在 SharedPreferences 里的 Boolean 属性（代码只存 Boolean）
 */
class SharedPreferencesDelegate<T>(
    private val contextProvider: () -> Context,
    private val default: T,
    private val key: String
) : ReadWriteProperty<Any?, T> {

    private val sp get() = contextProvider().getSharedPreferences("user_info", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = sp.getBoolean(key, default as Boolean) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        sp.edit().putBoolean(key, value as Boolean).apply()
    }
}
