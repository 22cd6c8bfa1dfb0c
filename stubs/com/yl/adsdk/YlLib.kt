// Stand-in for the YL ad SDK's entry point (com.yl.adsdk.YlLib). Ad services are not rebuilt: this
// SDK needs no set-up and has no risk service behind it.
package com.yl.adsdk

import android.content.Context

object YlLib {

    /** Initialises the SDK for the app; the stand-in has nothing to set up. */
    fun init(context: Context) {
    }

    /** The SDK's device risk report. No risk service stands behind this stand-in: the report is empty. */
    fun getRiskInfo(context: Context): String = ""
}
