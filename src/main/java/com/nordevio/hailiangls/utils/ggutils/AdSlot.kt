package com.nordevio.hailiangls.utils.ggutils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.nordevio.hailiangls.AppConst
import com.yl.adsdk.YlAd

/**
 * One ad slot on the YL ad network. It loads under the unit id that AppConst holds for it (read at
 * each load, so ids set later apply) and hands the network's callbacks to the slot's one listener:
 * each init replaces the listener, so only the screen that called init last hears the slot.
 */
open class AdSlot(private val unitId: () -> String) {

    protected val ad = YlAd()

    fun isReady(): Boolean = ad.isReady

    protected fun load() {
        ad.load(unitId())
    }

    /** The network's callbacks: with no inventory it only reports failed loads and failed shows. */
    protected fun onNetwork(failed: () -> Unit, showFailed: (Int) -> Unit) {
        ad.listener = object : YlAd.Listener {
            override fun onLoadFailed(unitId: String, code: Int, msg: String) {
                Log.e("AdSlot", "load failed $code: $msg")
                failed()
            }

            override fun onShowFailed(code: Int, msg: String) {
                Log.e("AdSlot", "show failed $code: $msg")
                showFailed(code)
            }
        }
    }
}

/** Interstitial slot. */
open class AdCPSlot(unitId: () -> String) : AdSlot(unitId) {

    interface Listener {
        fun onSuccess()
        fun onError()
        fun showVideoClosed(code: Int)
        fun onShowError(code: Int)
    }

    private var l: Listener? = null

    init {
        onNetwork({ l?.onError() }, { l?.onShowError(it) })
    }

    fun init(activity: Activity?, l: Listener) {
        this.l = l
    }

    fun initPreloading(scene: String) = load()

    fun showInterstitialFullAd(activity: Activity?) = ad.show(activity)
}

/** Splash slot; init with loadNow starts the load at once. A failed show ends like a failed load. */
open class AdSPSlot(unitId: () -> String) : AdSlot(unitId) {

    interface Listener {
        fun onLoadFinish()
        fun onLoadFail()
        fun onClose()
    }

    private var l: Listener? = null

    init {
        onNetwork({ l?.onLoadFail() }, { l?.onLoadFail() })
    }

    fun init(l: Listener, activity: Activity, loadNow: Boolean) {
        this.l = l
        if (loadNow) load()
    }

    fun showSplash(container: ViewGroup) = ad.show(null, container)
}

/** Feed (native) slot, shown inside the container it is given. */
open class AdFeedSlot(unitId: () -> String) : AdSlot(unitId) {

    interface Listener {
        fun onSuccess()
        fun onError()
    }

    private var l: Listener? = null

    init {
        onNetwork({ l?.onError() }, {})
    }

    fun init(context: Context, l: Listener) {
        this.l = l
    }

    fun initPreloading() = load()

    fun showAd(container: FrameLayout, activity: Activity) = ad.show(activity, container)
}

object AdCPUtils : AdCPSlot({ AppConst.GMCPAd_ID_IN }) {
    interface GirdMenuStateListener : AdCPSlot.Listener
}

object AdCPTwoUtils : AdCPSlot({ AppConst.GMCPAd_TWO_ID_IN }) {
    interface GirdMenuStateListener : AdCPSlot.Listener
}

object AdCPThreeUtils : AdCPSlot({ AppConst.GMCPAd_THREE_ID_IN }) {
    interface GirdMenuStateListener : AdCPSlot.Listener
}

object AdCPFourUtils : AdCPSlot({ AppConst.GMCPAd_FOUR_ID_IN }) {
    interface GirdMenuStateListener : AdCPSlot.Listener
}

object AdCPNoLimitUtils : AdCPSlot({ AppConst.Ad_ID }) {
    interface GirdMenuStateListener : AdCPSlot.Listener
}

object AdSPUtils : AdSPSlot({ AppConst.GMSPAd_ID }) {
    interface GmSplashAdListener : AdSPSlot.Listener
}

object AdSPTwoUtils : AdSPSlot({ AppConst.GMSPAd_TWO_ID }) {
    interface GmSplashAdListener : AdSPSlot.Listener
}

object AdFeedSimpleTwoUtils : AdFeedSlot({ AppConst.FEEDSIMPLE_ID_TWO }) {
    interface GirdMenuStateListener : AdFeedSlot.Listener
}

object AdFeedSimpleThreeUtils : AdFeedSlot({ AppConst.FEEDSIMPLE_ID_THREE }) {
    interface GirdMenuStateListener : AdFeedSlot.Listener
}

object AdFeedSimpleFourUtils : AdFeedSlot({ AppConst.FEEDSIMPLE_ID_FOUR }) {
    interface GirdMenuStateListener : AdFeedSlot.Listener
}

/** Reward-video slot. */
object AdRVUtils : AdSlot({ AppConst.GMRDAd_ID_IN }) {

    interface GirdMenuStateListener {
        fun onEarnRewards()
        fun onLoadError()
        fun onLoadSuccess()
        fun onShowError(code: Int)
        fun showVideoClosed(code: Int)
    }

    private var l: GirdMenuStateListener? = null

    init {
        onNetwork({ l?.onLoadError() }, { l?.onShowError(it) })
    }

    fun init(l: GirdMenuStateListener, activity: Activity) {
        this.l = l
    }

    fun initPreloading(scene: String) = load()

    fun showRewardAd(activity: Activity) = ad.show(activity)
}
