/*
 * Wraps four interstitial slots (AdCPUtils through AdCPFourUtils) and two feed slots
 * (AdFeedSimpleThreeUtils, AdFeedSimpleFourUtils) behind one per-screen object, with almost every
 * entry point gated on AppConst.is_show_ad(). Every slot method follows one order: register a
 * listener with init, check isReady(), then either start preloading or show at once. Show methods
 * install a listener whose onSuccess shows the ad, so an ad that is not ready appears once its
 * load succeeds, while init methods install listeners that only log. Rotation counters and the
 * last-show time live in AppConst, and throttle timestamps live in UserInfoModel, so this state is
 * shared by every instance rather than held per object.
 */
package com.nordevio.hailiangls.utils.ggutils.lzy

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.utils.UserInfoModel
import com.nordevio.hailiangls.utils.ggutils.AdCPFourUtils
import com.nordevio.hailiangls.utils.ggutils.AdCPThreeUtils
import com.nordevio.hailiangls.utils.ggutils.AdCPTwoUtils
import com.nordevio.hailiangls.utils.ggutils.AdCPUtils
import com.nordevio.hailiangls.utils.ggutils.AdFeedSimpleFourUtils
import com.nordevio.hailiangls.utils.ggutils.AdFeedSimpleThreeUtils

/**
 * tag labels the log lines written from listener callbacks; activity may be null and is passed to
 * the helpers exactly as received.
 */
class LZYADSUtils(val tag: String,val activity: Activity?) {

    /**
     * Fixed tag for the Log.i preload messages and for the entry log in showAdCp2WithLimit;
     * listener logs use the constructor's tag instead.
     */
    val TAG = "LZYADSUtils"

    /**
     * Preloads slot 1 without showing it, because its listener only logs. The preload runs only
     * when the slot is not ready.
     */
    fun initAdCp1() {
        if (!AppConst.is_show_ad()) {
            return
        }
        AdCPUtils.init(activity, object : AdCPUtils.GirdMenuStateListener {
            override fun onSuccess() {
                LZYLog.e(tag, "AdCPUtils onSuccess")
            }

            override fun onError() {
                LZYLog.e(tag, "AdCPUtils onError")
            }

            override fun showVideoClosed(code: Int) {
                LZYLog.e(tag, "AdCPUtils showVideoClosed")
            }

            override fun onShowError(code: Int) {
                LZYLog.e(tag, "AdCPUtils onShowError")
            }
        })
        if (!AdCPUtils.isReady()) {
            Log.i(TAG,"预加载插屏1")
            AdCPUtils.initPreloading("")
            // showAdCp1WithLimit reads this stamp, so a preload here also blocks a limited show of
            // slot 1 for the next 2000 ms.
            UserInfoModel.showChapingYynTime = System.currentTimeMillis()
        }
    }

    /**
     * Same preload-only pattern for slot 2, stamping showChapingHomeYynTime2 when a preload
     * starts.
     */
    fun initAdCp2() {
        if (!AppConst.is_show_ad()) {
            return
        }
        AdCPTwoUtils.init(activity, object : AdCPTwoUtils.GirdMenuStateListener {
            override fun onSuccess() {
                LZYLog.e(tag, "AdCPTwoUtils onSuccess")
            }

            override fun onError() {
                LZYLog.e(tag, "AdCPTwoUtils onError")
            }

            override fun showVideoClosed(code: Int) {
            }

            override fun onShowError(code: Int) {
            }
        })
        if (!AdCPTwoUtils.isReady()) {
            Log.i(TAG,"预加载插屏2")
            AdCPTwoUtils.initPreloading("")
            UserInfoModel.showChapingHomeYynTime2 = System.currentTimeMillis()
        }
    }
    /**
     * Slot 3 logs the slot-2 message and stamps the slot-2 field, so preloading it also delays
     * showAdCp2WithLimit by 2000 ms.
     */
    fun initAdCp3() {
        if (!AppConst.is_show_ad()) {
            return
        }
        AdCPThreeUtils.init(activity, object : AdCPThreeUtils.GirdMenuStateListener {
            override fun onSuccess() {
                LZYLog.e(tag, "AdCPThreeUtils onSuccess")
            }

            override fun onError() {
                LZYLog.e(tag, "AdCPThreeUtils onError")
            }

            override fun showVideoClosed(code: Int) {
            }

            override fun onShowError(code: Int) {
            }
        })
        if (!AdCPThreeUtils.isReady()) {
            Log.i(TAG,"预加载插屏2")
            AdCPThreeUtils.initPreloading("")
            UserInfoModel.showChapingHomeYynTime2 = System.currentTimeMillis()
        }
    }
    /**
     * Slot 4 shares the slot-2 log text and timestamp in the same way as slot 3.
     */
    fun initAdCp4() {
        if (!AppConst.is_show_ad()) {
            return
        }
        AdCPFourUtils.init(activity, object : AdCPFourUtils.GirdMenuStateListener {
            override fun onSuccess() {
                LZYLog.e(tag, "AdCPFourUtils onSuccess")
            }

            override fun onError() {
                LZYLog.e(tag, "AdCPFourUtils onError")
            }

            override fun showVideoClosed(code: Int) {
            }

            override fun onShowError(code: Int) {
            }
        })
        if (!AdCPFourUtils.isReady()) {
            Log.i(TAG,"预加载插屏2")
            AdCPFourUtils.initPreloading("")
            UserInfoModel.showChapingHomeYynTime2 = System.currentTimeMillis()
        }
    }


    /**
     * Re-registers slot 1 with a listener that shows on load success. If the slot is ready, the ad
     * is shown right away; otherwise it is shown when preloading reports success.
     */
    fun showAdCp1(){
        if (!AppConst.is_show_ad()) {
            return
        }
        AdCPUtils.init(activity, object : AdCPUtils.GirdMenuStateListener {
            override fun onSuccess() {
                LZYLog.e(tag, "AdCPUtils onSuccess")
                AdCPUtils.showInterstitialFullAd(activity)
            }

            override fun onError() {
                LZYLog.e(tag, "AdCPUtils onError")
            }

            override fun showVideoClosed(code: Int) {
            }

            override fun onShowError(code: Int) {
            }
        })
        if (!AdCPUtils.isReady()) {
            AdCPUtils.initPreloading("")
        }else{
            AdCPUtils.showInterstitialFullAd(activity)
        }
    }

    /**
     * Slot-2 version of showAdCp1; its listener logs under the method name instead of the helper
     * name.
     */
    fun showAdCp2(){
        if (!AppConst.is_show_ad()) {
            return
        }
        AdCPTwoUtils.init(activity, object : AdCPTwoUtils.GirdMenuStateListener {
            override fun onSuccess() {
                LZYLog.e(tag, "showAdCp2 onSuccess")
                AdCPTwoUtils.showInterstitialFullAd(activity)
            }

            override fun onError() {
                LZYLog.e(tag, "showAdCp2 onError")
            }

            override fun showVideoClosed(code: Int) {
            }

            override fun onShowError(code: Int) {
            }
        })
        if (!AdCPTwoUtils.isReady()) {
            AdCPTwoUtils.initPreloading("")
        }else{
            AdCPTwoUtils.showInterstitialFullAd(activity)
        }
    }

    /**
     * Slot-3 version of the load-or-show pattern.
     */
    fun showAdCp3(){
        if (!AppConst.is_show_ad()) {
            return
        }
        AdCPThreeUtils.init(activity, object : AdCPThreeUtils.GirdMenuStateListener {
            override fun onSuccess() {
                LZYLog.e(tag, "AdCPThreeUtils onSuccess")
                AdCPThreeUtils.showInterstitialFullAd(activity)
            }

            override fun onError() {
                LZYLog.e(tag, "AdCPThreeUtils onError")
            }

            override fun showVideoClosed(code: Int) {
            }

            override fun onShowError(code: Int) {
            }
        })
        if (!AdCPThreeUtils.isReady()) {
            AdCPThreeUtils.initPreloading("")
        }else{
            AdCPThreeUtils.showInterstitialFullAd(activity)
        }
    }


    /**
     * Slot-4 version of the load-or-show pattern.
     */
    fun showAdCp4(){
        if (!AppConst.is_show_ad()) {
            return
        }
        AdCPFourUtils.init(activity, object : AdCPFourUtils.GirdMenuStateListener {
            override fun onSuccess() {
                LZYLog.e(tag, "AdCPFourUtils onSuccess")
                AdCPFourUtils.showInterstitialFullAd(activity)
            }

            override fun onError() {
                LZYLog.e(tag, "AdCPFourUtils onError")
            }

            override fun showVideoClosed(code: Int) {
            }

            override fun onShowError(code: Int) {
            }
        })
        if (!AdCPFourUtils.isReady()) {
            AdCPFourUtils.initPreloading("")
        }else{
            AdCPFourUtils.showInterstitialFullAd(activity)
        }
    }

    //按标志位轮流展示插屏，并预加载下一个
    fun showAdCpTurnTab(){
        // Each branch shows one slot and preloads the one the next call will show: 0 shows 3 and
        // warms 2, 1 shows 2 and warms 1, 2 shows 1 and warms 3. Slot 4 is not used here. Any
        // other flag value shows nothing.
        if (AppConst.adsTabFlag==0) {
            showAdCp3()
            initAdCp2()
        }else if  (AppConst.adsTabFlag==1) {
            showAdCp2()
            initAdCp1()
        }else if  (AppConst.adsTabFlag==2) {
            showAdCp1()
            initAdCp3()
        }
        // Advances even when nothing was shown, for example 2 becomes (2+1)%3 = 0. An out-of-range
        // 5 also maps to 0, which brings the rotation back into step.
        AppConst.adsTabFlag = (AppConst.adsTabFlag+1)%3
    }

    //按标志位轮流展示四个插屏
    fun showAdCpTurn(){
        // There is no is_show_ad check here because each showAdCpN does its own. With ads off, the
        // flag still advances on every call.
        if (AppConst.adsFlag==0) {
            showAdCp1()
        }else if  (AppConst.adsFlag==1) {
            showAdCp2()
        }else if  (AppConst.adsFlag==2) {
            showAdCp3()
        }else if  (AppConst.adsFlag==3) {
            showAdCp4()
        }
        // Cycles 0→1→2→3→0, for example 3 becomes (3+1)%4 = 0.
        AppConst.adsFlag = (AppConst.adsFlag+1)%4
    }

    //根据时间播放
    fun showAdCpTurnWithLimit(limit:Long = 1500){
        // A lastSimpleShowTime of -1 means no earlier show, so the first call always goes through.
        // With limit 1500 and a last show at 10000, a call at 11200 is skipped because 1200 <
        // 1500, while a call at 11500 shows. The stamp is set even when showAdCpTurn showed
        // nothing.
        val currentTime = System.currentTimeMillis()
        //中插广告频率控制
        if (AppConst.lastSimpleShowTime == -1L){
            showAdCpTurn()
            AppConst.lastSimpleShowTime=currentTime
        }else if (currentTime-AppConst.lastSimpleShowTime>=limit){
            showAdCpTurn()
            AppConst.lastSimpleShowTime=currentTime
        }else{
            // Skipped calls neither advance adsFlag nor move the timestamp, so the next call is
            // measured from the last accepted show.
            LZYLog.i("lzyads","还处于静默间隔中，不展示")
        }
    }

    /**
     * Throttled show of slot 1, measured against showChapingYynTime, which initAdCp1 also sets.
     */
    fun showAdCp1WithLimit(){
        if (!AppConst.is_show_ad()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // Uses a strict comparison, so a call exactly 2000 ms after the stamp is still skipped.
        // Inside the window the method does nothing and logs nothing.
        if ((currentTime-UserInfoModel.showChapingYynTime)>2000){
            LZYLog.e(tag," showAdCp 进来了 AdCPUtils.isReady():"+AdCPUtils.isReady())
            // The stamp is written before the load or show, so a failed load still blocks retries
            // for 2000 ms.
            UserInfoModel.showChapingYynTime = currentTime
            AdCPUtils.init(activity, object : AdCPUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    LZYLog.e(tag, "tab cp onSuccess")
                    AdCPUtils.showInterstitialFullAd(activity)
                }
                override fun onError() {
                    LZYLog.e(tag, "tab cp onError")
                }

                override fun showVideoClosed(code: Int) {
                    LZYLog.e(tag, "tab cp showVideoClosed")
                }

                override fun onShowError(code: Int) {
                    LZYLog.e(tag, "tab cp onShowError")
                }
            })
            if (!AdCPUtils.isReady()) {
                AdCPUtils.initPreloading("")
            }else{
                AdCPUtils.showInterstitialFullAd(activity)
            }
        }
    }

    /**
     * Throttled show of slot 2. Its timestamp is also written by initAdCp2, initAdCp3 and
     * initAdCp4, so preloading any of those slots delays this one.
     */
    fun showAdCp2WithLimit(){
        if (!AppConst.is_show_ad()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        if ((currentTime- UserInfoModel.showChapingHomeYynTime2)>2000){
            // Logs under the fixed TAG, unlike the listener logs below, which use tag.
            LZYLog.e(TAG," showAdCp2 进来了 AdCPTwoUtils.isReady():"+AdCPTwoUtils.isReady())
            UserInfoModel.showChapingHomeYynTime2 = currentTime
            AdCPTwoUtils.init(activity, object : AdCPTwoUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    LZYLog.e(tag, "tab cp2 onSuccess")
                    AdCPTwoUtils.showInterstitialFullAd(activity)
                }
                override fun onError() {
                    LZYLog.e(tag, "tab cp2 onError")
                }

                override fun showVideoClosed(code: Int) {
                    LZYLog.e(tag, "tab cp2 showVideoClosed")
                }

                override fun onShowError(code: Int) {
                    LZYLog.e(tag, "tab cp2 onShowError")
                }
            })
            if (!AdCPTwoUtils.isReady()) {
                AdCPTwoUtils.initPreloading("")
            }else{
                AdCPTwoUtils.showInterstitialFullAd(activity)
            }
        }
    }


    /**
     * The activity parameter shadows the class property, so the feed slot uses the activity passed
     * in. The empty listener means a preload only fills the slot without showing it.
     */
    fun initSimpleAd3(activity:Activity){
        if (AppConst.is_show_ad() ) {
            AdFeedSimpleThreeUtils.init(activity, object : AdFeedSimpleThreeUtils.GirdMenuStateListener {
                override fun onSuccess() {

                }
                override fun onError() {
                }
            })
            if (!AdFeedSimpleThreeUtils.isReady() ) {
                AdFeedSimpleThreeUtils.initPreloading()
            }
        }
    }

    /**
     * A null layout still lets loading proceed, but nothing is shown, either immediately or from
     * onSuccess.
     */
    fun showSimpleAd3(activity:Activity,layout: FrameLayout?){
        if (!AppConst.is_show_ad()) {
            return
        }
        if (AppConst.is_show_ad() ) {
            AdFeedSimpleThreeUtils.init(activity, object : AdFeedSimpleThreeUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    if (layout!=null){
                        AdFeedSimpleThreeUtils.showAd(layout,activity)
                    }
                }
                override fun onError() {

                }
            })
            if (!AdFeedSimpleThreeUtils.isReady()) {
                AdFeedSimpleThreeUtils.initPreloading()
            }else{
                if (layout!=null){
                    AdFeedSimpleThreeUtils.showAd(layout,activity)
                }
            }
        }
    }
    /**
     * Feed slot 4 counterpart of initSimpleAd3, with the same shadowed activity and empty
     * listener.
     */
    fun initSimpleAd4(activity:Activity){
        if (AppConst.is_show_ad() ) {
            AdFeedSimpleFourUtils.init(activity, object : AdFeedSimpleFourUtils.GirdMenuStateListener {
                override fun onSuccess() {

                }
                override fun onError() {
                }
            })
            if (!AdFeedSimpleFourUtils.isReady() ) {
                AdFeedSimpleFourUtils.initPreloading()
            }
        }
    }

    /**
     * Feed slot 4 counterpart of showSimpleAd3. It shows into layout when ready or after the load
     * succeeds, and never when layout is null.
     */
    fun showSimpleAd4(activity:Activity,layout: FrameLayout?){
        if (!AppConst.is_show_ad()) {
            return
        }
        if (AppConst.is_show_ad() ) {
            AdFeedSimpleFourUtils.init(activity, object : AdFeedSimpleFourUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    if (layout!=null){
                        AdFeedSimpleFourUtils.showAd(layout,activity)
                    }
                }
                override fun onError() {

                }
            })
            if (!AdFeedSimpleFourUtils.isReady()) {
                AdFeedSimpleFourUtils.initPreloading()
            }else{
                if (layout!=null){
                    AdFeedSimpleFourUtils.showAd(layout,activity)
                }
            }
        }
    }
}
