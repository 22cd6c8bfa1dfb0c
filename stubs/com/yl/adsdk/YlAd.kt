// Stand-in for one ad of the YL ad network (com.yl.adsdk). Ad services are not rebuilt: this network
// has no inventory. Every load reports no fill for the unit id it was given, and a show of an ad that
// is not ready reports a show error. Callbacks are posted to the main thread, as a network delivers them.
package com.yl.adsdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

class YlAd {

    interface Listener {
        fun onLoadFailed(unitId: String, code: Int, msg: String)
        fun onShowFailed(code: Int, msg: String)
    }

    var listener: Listener? = null

    /** True once a load has filled; with no inventory no load ever does. */
    val isReady: Boolean
        get() = false

    fun load(unitId: String) {
        post { it.onLoadFailed(unitId, ERROR_NO_FILL, "no fill for ad unit '$unitId'") }
    }

    fun show(activity: Activity?, container: ViewGroup? = null) {
        post { it.onShowFailed(ERROR_NOT_READY, "ad not ready") }
    }

    private fun post(call: (Listener) -> Unit) {
        Handler(Looper.getMainLooper()).post { listener?.let(call) }
    }

    companion object {
        const val ERROR_NO_FILL = 20001
        const val ERROR_NOT_READY = 40001
    }
}
