package com.nordevio.hailiangls.utils.ggutils.lzy

import android.app.Activity

/** Entry points of the rotating interstitials, over LZYADSUtils. */
object LZYInitCPAdsUtils {

    /** On a tab change: shows the slot that the tab rotation has reached and preloads the next. */
    fun showAdCpTurnTab(activity: Activity) {
        LZYADSUtils("LZYInitCPAdsUtils", activity).showAdCpTurnTab()
    }

    /** Elsewhere: the next of the four slots, at most once in each quiet interval. */
    fun showAdCpTurnNormal(activity: Activity) {
        LZYADSUtils("LZYInitCPAdsUtils", activity).showAdCpTurnWithLimit()
    }
}
