/*
 * View helpers: a click debounce, and a binding looked up by reflection and cached in the view's
 * tag.
 */
package com.nordevio.hailiangls.ext

import android.os.SystemClock
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * 防重复点击：500ms 内的再次点击被丢弃
 */
fun <T : View> T.thrillClickListener(block: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // The gap is measured from the last accepted tap. Taps at 1000, 1300 and 1600 ms run at
        // 1000 and 1600 only.
        if (lastClick == 0L || now - lastClick >= 500L) {
            lastClick = now
            block(this)
        }
    }
}

/**
 * 通过 VB.bind(view) 绑定，结果存在 view 的 tag 里
 */
inline fun <reified VB : ViewBinding> View.getBinding(): VB {
    (tag as? VB)?.let { return it }
    // VB must declare a public static bind(View), as the binding classes here do.
    val binding = VB::class.java.getMethod("bind", View::class.java).invoke(null, this) as VB
    tag = binding
    return binding
}
