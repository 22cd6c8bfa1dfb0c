// Stand-in for the ad-attribution SDK (com.bytedance.ads.convert.BDConvert). Attribution services are
// not rebuilt: init has nothing to report to.
package com.bytedance.ads.convert

import android.app.Activity
import android.content.Context

object BDConvert {

    fun init(context: Context, activity: Activity) {
    }
}
