package com.nordevio.hailiangls.utils.ggutils.lzy

import android.app.Activity
import com.nordevio.hailiangls.event.VipEvent
import com.nordevio.hailiangls.event.showAdEvent
import com.nordevio.hailiangls.utils.ggutils.AdRVUtils
import org.greenrobot.eventbus.EventBus

/** The reward ("激励") video behind the VIP offer. */
object LZYInitJLAdsUtils {

    /**
     * Shows the reward video, loading it first when it is not ready. However it ends (closed, or failed
     * to load or show), loading is dismissed and onDone runs. An earned reward posts VipEvent(1); a
     * watched video posts showAdEvent.
     */
    fun showAdJLTurn(loading: LoadingDiaLog, activity: Activity, onDone: () -> Unit) {
        val end = {
            loading.dismiss()
            onDone()
        }
        AdRVUtils.init(object : AdRVUtils.GirdMenuStateListener {
            override fun onEarnRewards() {
                EventBus.getDefault().post(VipEvent(1))
            }

            override fun onLoadError() = end()

            override fun onLoadSuccess() = AdRVUtils.showRewardAd(activity)

            override fun onShowError(code: Int) = end()

            override fun showVideoClosed(code: Int) {
                EventBus.getDefault().post(showAdEvent())
                end()
            }
        }, activity)
        if (AdRVUtils.isReady()) {
            AdRVUtils.showRewardAd(activity)
        } else {
            AdRVUtils.initPreloading("")
        }
    }
}
