// Stand-in for the FloatingX library (com.petterp.floatingx, not served here): installs a view under a tag and
// shows it in a TYPE_APPLICATION_OVERLAY window through the WindowManager.
package com.petterp.floatingx

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.WindowManager

/** What FloatingX.install takes: the tag the float is controlled by, and how to build its view. */
class FxConfig(val tag: String, val view: (Context) -> View)

class FxControl internal constructor(private val config: FxConfig?) {
    private var view: View? = null

    fun show() {
        if (config == null || view != null) return
        val context = FloatingX.appContext()
        val v = config.view(context)
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(v, params)
        view = v
    }

    fun hide() {
        val v = view ?: return
        (v.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(v)
        view = null
    }
}

object FloatingX {
    private val controls = HashMap<String, FxControl>()

    fun install(config: FxConfig) {
        controls[config.tag] = FxControl(config)
    }

    fun isInstalled(tag: String): Boolean = controls.containsKey(tag)

    /** A tag that was never installed gets a control that shows nothing. */
    fun control(tag: String): FxControl = controls[tag] ?: FxControl(null)

    // The install call carries no Context, so the application is taken from the running process.
    internal fun appContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
