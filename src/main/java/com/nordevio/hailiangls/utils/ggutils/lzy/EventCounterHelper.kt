package com.nordevio.hailiangls.utils.ggutils.lzy

import android.content.Context
import com.nordevio.hailiangls.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Counts the splash-ad loads of the current day, kept across launches. */
object EventCounterHelper {

    private val sp get() = App.getApplication().getSharedPreferences("event_counter", Context.MODE_PRIVATE)

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    fun recordEvent() {
        sp.edit().putString("day", today()).putInt("count", getEventCount() + 1).apply()
    }

    /** The loads recorded today; a new day starts from 0. */
    fun getEventCount(): Int = if (sp.getString("day", "") == today()) sp.getInt("count", 0) else 0
}
