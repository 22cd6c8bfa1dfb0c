package com.nordevio.hailiangls.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /** 按天的日期字符串，如 2024-01-31 */
    fun getDateString(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
}
