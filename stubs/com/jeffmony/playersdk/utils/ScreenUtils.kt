// Stand-in for JeffMony's player SDK (com.jeffmony.playersdk, not served here): the screen size in pixels.
package com.jeffmony.playersdk.utils

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
