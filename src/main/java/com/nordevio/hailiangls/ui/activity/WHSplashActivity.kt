/*
 * Runs the app's splash screen: it decides whether to ask for the agreement, report the install,
 * or go straight on, and can show up to two splash ads in a row before opening WHMainActivity. A
 * normal user outside the "CSJ" channel is first checked with ipRisk, and the answer comes back as
 * an IpRiskEvent. Everyone else goes by the flags stored in UserInfoModel. An install result
 * arrives as an ActiveEvent, which sets the progress bar going and starts the countdown; the
 * countdown starts the first ad, and the first ad may hand over to the second. Except when the
 * agreement is declined, each path ends in goMainActivity. Shared flags such as isShowAD and
 * progressIndex, and the two main-thread handlers, tie these steps together, and onDestroy clears
 * the handlers.
 */
package com.nordevio.hailiangls.ui.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.webkit.WebView

import androidx.annotation.RequiresApi

import com.bytedance.ads.convert.BDConvert
import com.gyf.immersionbar.ImmersionBar
import com.umeng.commonsdk.utils.UMUtils
import com.nordevio.hailiangls.App
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.BaseActivity
import com.nordevio.hailiangls.broadcastreceiver.InstallReceiver
import com.nordevio.hailiangls.databinding.ActivitySplashBinding
import com.nordevio.hailiangls.event.ActiveEvent
import com.nordevio.hailiangls.event.IpRiskEvent
import com.nordevio.hailiangls.helper.PushHelper
import com.nordevio.hailiangls.ui.dialog.AgreementDialog
import com.nordevio.hailiangls.ui.dialog.DialogCallBack
import com.nordevio.hailiangls.utils.CountDownTool
import com.nordevio.hailiangls.utils.DeviceInfoUtil
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.ICountDown
import com.nordevio.hailiangls.utils.LzyUtils
import com.nordevio.hailiangls.utils.UserInfoModel
import com.nordevio.hailiangls.utils.ggutils.AdCPNoLimitUtils
import com.nordevio.hailiangls.utils.ggutils.AdSPTwoUtils
import com.nordevio.hailiangls.utils.ggutils.AdSPUtils
import com.nordevio.hailiangls.utils.ggutils.lzy.EventCounterHelper
import com.yl.adsdk.YlLib

import io.reactivex.observers.DisposableObserver

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("CustomSplashScreen")
class WHSplashActivity : BaseActivity() {

    /**
     * Assigned in initView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySplashBinding

    /**
     * Set when either splash ad loads or closes. Once it is true, the countdown's finishTime no
     * longer navigates, so the ad callbacks or their 9 s fallback have to do it.
     */
    var isShowAD: Boolean = false
    /**
     * Counts ipRisk retries made by the timer task; it is written on the Timer thread, not the
     * main thread.
     */
    var timerNumber: Int = 0
    var kpLoadIsSuccess = 0    //是否加载成功 0:加载中 1:加载成功 2:加载失败
    var kpLoadIsSuccess2 = 0    //是否加载成功 0:加载中 1:加载成功 2：加载失败
    var kpIsShow = false       //是否曝光
    var isKPStart = 0
    var isGHttp = false
    var isGread = false
    var kpStart: Boolean = false
    var TAG = "SplashActivity"
    private var myProgress = 0
    /**
     * Carries the delayed countdown starts and the delayed navigation in goMainActivity.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Kept apart from mHandler so that an ad's onClose can drop only the 9 s fallback, without
     * cancelling a navigation already posted on mHandler.
     */
    var adHandler: Handler = Handler(Looper.getMainLooper())

    var countDownTimerTwo: CountDownTimer? = null
    var timer: Timer? = null
    /**
     * Read from the launching intent, with -1 when the extra is absent; this class only logs it.
     */
    var position = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    /**
     * Registering here is what lets onMessageIpRiskEventEvent and onMessageVideoEvent receive
     * events; onDestroy unregisters.
     */
    override fun initStatus() {
        ImmersionBar.with(this).fullScreen(true).init()
        EventBus.getDefault().register(this)
    }

    /**
     * The 2-second bar animation runs from 5 to this value, and it then grows by 3 on each
     * countdown tick: after n ticks it is 76 + 3n.
     */
    var progressIndex = 76

    override fun initView(rootView: View, savedInstanceState: Bundle?) {
        binding = ActivitySplashBinding.bind(rootView)
        progressIndex = 76
        if (intent != null) {
            position = intent.getIntExtra("position", -1)
            Log.e(TAG, "position=" + position)
        }
        try {
            // Any exception from building this throwaway WebView is caught, so the splash carries
            // on.
            WebView(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            AppConst.getWebViewUserAgent = DeviceInfoUtil.getWebViewUserAgent(this)
        } catch (e: Exception) {
            // With no user agent available, later readers of getWebViewUserAgent see an empty
            // string instead of a stale value.
            AppConst.getWebViewUserAgent = ""
        }

        // Stays hidden until a splash ad's onLoadFinish makes it visible.
        binding.adContainerBlock.visibility = View.GONE
        Log.e(TAG, "1111")
        // Starts the bar at 5, the same value every progress animator in this class starts from.
        setProgressBar(5)

        if (LzyUtils.isNormalUser(this) && AppConst.CHANNEL != "CSJ") {
            GetHttpDataUtil.ipRisk()
            timer = Timer()
            // First check after 8 s, then every 4 s, until an IpRiskEvent sets isGHttp and cancels
            // the timer; after four more requests the agreement dialog comes anyway. The task runs
            // on the timer thread, not the main thread, so the dialog is shown on the main thread.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    if (!isGHttp) {
                        if (timerNumber < 4) {
                            GetHttpDataUtil.ipRisk()
                            timerNumber++
                        } else {
                            if (timer != null) {
                                timer?.cancel()
                            }
                            UserInfoModel.setIsFirstNormal(false)
                            runOnUiThread { firstShowDialog() }
                        }
                    }
                }
            }, 8000, 1000 * 4)

        } else {
            // Reached for users who are not normal, or in the "CSJ" channel; no IP check runs, so
            // isFirstNormal is cleared at once.
            UserInfoModel.setIsFirstNormal(false)
            val firstTime = UserInfoModel.getIsFirstTime()
            if (firstTime) {
                firstShowDialog()
            } else {
                // Stored on the companion, so getHttpData returns early for the rest of the
                // process, even from a new instance of this activity.
                httpDataState = -1
                // With no djid yet, the install is reported first; if it fails,
                // onMessageVideoEvent shows the refresh button.
                if (TextUtils.isEmpty(UserInfoModel.getDjid()) && UserInfoModel.getIsInfoMainactivity()) {
                    callInstall()
                } else {
                    if (!TextUtils.isEmpty(UserInfoModel.getRiseId())) {
                        binding.myTvDjNumber1.text = UserInfoModel.getRiseId()
                    }
                    initDB()
                    AppConst.is_show_ad = UserInfoModel.getIsShowAd()
                    val isCheckFlag = UserInfoModel.getIsCheckFlag()
                    // Example: check flag true and is_show_ad false gives a 0.5 s fill to 100 and
                    // navigation, with no countdown and no ads.
                    if (isCheckFlag && !AppConst.is_show_ad) {
                        val animator = ObjectAnimator.ofInt(binding.progressBarH, "progress", 5, 100)
                        animator.setDuration(500)
                        animator.start()
                        goMainActivity()
                        return
                    }
                    // The animation and the delayed start both take 2 s, so the countdown starts
                    // as the bar reaches progressIndex.
                    val animator = ObjectAnimator.ofInt(binding.progressBarH, "progress", 5, progressIndex)
                    animator.setDuration(2000)
                    animator.start()
                    mHandler.postDelayed({
                        startCountDownTool()
                    }, 1000 * 2)
                }

            }
        }

    }


    fun initDB() {
        // A new thread is started on each call, so BDConvert.init does not block the main thread.
        Thread {
            BDConvert.init(this, this)
        }.start()
    }

    var disposable: DisposableObserver<Any>? = null
    fun callInstall() {
        Log.d(TAG, "splash setInstall")
        // With an oaid already known, setInstall is called directly; otherwise DeviceInfoUtil.init
        // gets the same INSTALL_FROM_SPLASH.
        if (!TextUtils.isEmpty(AppConst.oaid)) {
            GetHttpDataUtil.setInstall(this, AppConst.INSTALL_FROM_SPLASH)
        } else {
            DeviceInfoUtil.init(this, AppConst.INSTALL_FROM_SPLASH)
        }

    }


    override fun onResume() {
        super.onResume()
        // The countdown is resumed only while isGread is true.
        if (isGread) {
            countDownTool?.resume()
        }
    }

    /**
     * 开屏加载
     */
    fun initKaiPing() {
        // Loads the first splash ad. It exits early under the same "checked and no ads" rule as
        // startCountDownTool. A load failure only records state, and isShowAD stays false, so
        // navigation is then left to the countdown's finishTime. After a close, the second ad
        // follows only when is_show_ad is true.
        AppConst.is_show_ad = UserInfoModel.getIsShowAd()
        Log.e(TAG, "UserInfoModel.getIsCheckFlag():" + UserInfoModel.getIsCheckFlag())
        if (UserInfoModel.getIsCheckFlag() && !AppConst.is_show_ad) return
        // The flags are reset before each load, because they are shared with initKaiPing2.
        kpIsShow = false
        kpLoadIsSuccess = 0
        kpLoadIsSuccess2 = 0
        Log.d(TAG, "SplashOneActivity 加载开屏: ")
        AdSPUtils.init(object : AdSPUtils.GmSplashAdListener {
            override fun onLoadFinish() {
                Log.d(TAG, "SplashOneActivity 展示开屏 kpLoadIsSuccess2:${kpLoadIsSuccess2},kpIsShow:${kpIsShow}")
                EventCounterHelper.recordEvent()
                isShowAD = true
                kpLoadIsSuccess = 1
                binding.adContainerBlock.visibility = View.VISIBLE
                AdSPUtils.showSplash(binding.splashAdContainer)
                // If the shown ad never reports onClose, this leaves after 9 s anyway; onClose
                // removes the post.
                adHandler.postDelayed({
                    Log.e(TAG, "广告2计时销毁----------------")
                    goMainActivity()
                }, 1000 * 9)

            }

            override fun onLoadFail() {
                Log.d(TAG, "SplashOneActivity load 报错了 ")
                kpLoadIsSuccess = 2
            }

            override fun onClose() {
                kpLoadIsSuccess = 2
                isShowAD = true
                Log.d(TAG, "SplashOneActivity load 开屏结束 kpLoadIsSuccess2： ${kpLoadIsSuccess2}")
                if (adHandler != null) {
                    Log.d(TAG, "SplashOneActivity adHandler 销毁动作 ")
                    adHandler.removeCallbacksAndMessages(null)
                }
                if (AppConst.is_show_ad) {
                    initKaiPing2()
                } else {
                    goMainActivity()
                }

            }
        }, this, true)

        // Runs straight after the load request, not after it completes, so interstitial setup does
        // not wait on the splash result.
        showTimeAdCp()
    }

    fun initKaiPing2() {
        // Loads the second splash ad. Unlike the first, both its failure and its close record
        // setShowKpYynTime and navigate themselves. That time stamp makes startCountDownTool skip
        // ads for the next 15 s.
        AppConst.is_show_ad = UserInfoModel.getIsShowAd()
        Log.e(TAG, "UserInfoModel.getIsCheckFlag():" + UserInfoModel.getIsCheckFlag())
        if (UserInfoModel.getIsCheckFlag() && !AppConst.is_show_ad) return
        kpIsShow = false
        kpLoadIsSuccess = 0
        kpLoadIsSuccess2 = 0
        Log.d(TAG, "SplashOneActivity 加载开屏: ")
        AppConst.isStopped = false

        Log.d(TAG, "SplashTwoActivity 加载开屏: ")
        AdSPTwoUtils.init(object : AdSPTwoUtils.GmSplashAdListener {
            override fun onLoadFinish() {
                Log.d(TAG, "SplashTwoActivity 展示开屏:kpLoadIsSuccess:${kpLoadIsSuccess},kpIsShow:${kpIsShow}")
                EventCounterHelper.recordEvent()
                isShowAD = true
                kpLoadIsSuccess2 = 1
                binding.adContainerBlock.visibility = View.VISIBLE
                AdSPTwoUtils.showSplash(binding.splashAdContainer)
                adHandler.postDelayed({
                    Log.e(TAG, "广告2计时销毁----------------")
                    goMainActivity()
                }, 1000 * 9)
            }

            override fun onLoadFail() {
                Log.d(TAG, "SplashTwoActivity load 报错了 ")
                kpLoadIsSuccess2 = 2
                UserInfoModel.setShowKpYynTime(System.currentTimeMillis())
                goMainActivity()
            }

            override fun onClose() {
                isShowAD = true
                kpLoadIsSuccess2 = 2
                Log.d(TAG, "SplashTwoActivity load 开屏结束 ")
                if (adHandler != null) {
                    Log.d(TAG, "SplashTwoActivity adHandler 销毁动作 ")
                    adHandler.removeCallbacksAndMessages(null)
                }
                UserInfoModel.setShowKpYynTime(System.currentTimeMillis())
                goMainActivity()
            }
        }, this, true)
    }

    fun showTimeAdCp() {
        // Called from initKaiPing, whose guard leaves only !check || show. Here check=false,
        // show=false selects the preloading branch, and show=true selects App.initCp. check=true
        // with show=false would do nothing, but it cannot reach this point from there.
        if (!UserInfoModel.getIsCheckFlag() && !AppConst.is_show_ad) {
            AdCPNoLimitUtils.init(this, object : AdCPNoLimitUtils.GirdMenuStateListener {
                override fun onShowError(code: Int) {
                    Log.e(TAG, "GMCPAdNoLimitUtils onShowError")

                }

                override fun showVideoClosed(code: Int) {
                    Log.e(TAG, "GMCPAdNoLimitUtils showVideoClosed")
                }

                override fun onError() {
                    Log.e(TAG, "GMCPAdNoLimitUtils onError")
                }

                override fun onSuccess() {
                    Log.e(TAG, "GMCPAdNoLimitUtils onSuccess")
                }
            })
            // The preload only starts when no ad is ready yet, which avoids loading twice.
            if (!AdCPNoLimitUtils.isReady()) {
                AdCPNoLimitUtils.initPreloading("")
            }
        } else {
            if (AppConst.is_show_ad) {
                App.initCp(this)
            }
        }
    }


    fun setProgressBar(mProgress: Int) {
        // Sets the value directly, with no animation.
        binding.progressBarH.progress = mProgress
    }

    var countDownTool: ICountDown? = null

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun goMainActivity() {
        Log.e(TAG, "goMainActivity")
        // The countdown is stopped first, so it does not go on ticking toward its own finishTime.
        // The navigation is posted on mHandler, so onDestroy cancels it if the activity dies
        // within those 500 ms.
        AppConst.splashInfoShowMainCP = true
        countDownTool?.stop()
        mHandler.postDelayed({
            WHMainActivity.forward(this@WHSplashActivity)
            finishAndRemoveTask()
        }, 500)
    }

    fun startCountDownTool() {
        // The value is read again here, because this can run seconds after initView or an event
        // set it.
        AppConst.is_show_ad = UserInfoModel.getIsShowAd()
        Log.e("tttt", "当前" + UserInfoModel.getRiseId())
        if (!TextUtils.isEmpty(UserInfoModel.getRiseId())) {
            binding?.myTvDjNumber1?.text = UserInfoModel.getRiseId()
        }
        val isCheckFlag = UserInfoModel.getIsCheckFlag()
        if (isCheckFlag && !AppConst.is_show_ad) {
            setProgressBar(100)
            goMainActivity()
            return
        }

        // Example: if the second ad ended 9000 ms ago, 9000 < 15000 and the splash goes straight
        // on without ads.
        if (System.currentTimeMillis() - UserInfoModel.getShowKpYynTime() < 1000 * 15) {
            goMainActivity()
            return
        }
        // recordEvent runs on each ad load in this class. A count of 5 or more skips ads, while 4
        // still lets the countdown run.
        if (EventCounterHelper.getEventCount() > 4) {
            goMainActivity()
            return
        }
        countDownTool = object : CountDownTool(11) {
            override fun onTick(millisUntilFinished: Long) {
                progressIndex += 3
                Log.e(TAG, "倒计时：$millisUntilFinished")
                // This is the inverse of the "checked and no ads" guard above.
                if (!UserInfoModel.getIsCheckFlag()||AppConst.is_show_ad) {
                    // initKaiPing starts only on the tick whose millisUntilFinished equals 10, so
                    // the first ad is requested once per countdown. Other ticks only move the bar.
                    if (millisUntilFinished == 10L) {
                        initKaiPing()
                    }
                }
                setProgressBar(progressIndex)
            }

            override fun finishTime() {
                // Navigates only when no ad has loaded or closed; otherwise the ad callbacks or
                // the 9 s fallback take over.
                if (!isShowAD) {
                    setProgressBar(100)
                    goMainActivity()
                }
                countDownTool?.stop()
            }
        }.apply { start() }
    }

    /**
     * 是否为黑名单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageIpRiskEventEvent(t: IpRiskEvent) {
        // Tells the timer task that a result has arrived, so it stops retrying even if cancel
        // races with a run already in progress.
        isGHttp = true
        if (timer != null) {
            timer?.cancel()
        }
        if (t.isRiskUser) {
            val firstTime = UserInfoModel.getIsFirstTime()
            if (firstTime) {
                firstShowDialog()
            } else {
                if (TextUtils.isEmpty(UserInfoModel.getDjid())) {
                    callInstall()
                } else {
                    initDB()
                    mHandler.postDelayed({
                        startCountDownTool()
                    }, 1000 * 2)
                }
            }
        } else {
            //是否第一次为正常用户
            val isFirstNormal = UserInfoModel.getIsFirstNormal()
            // A normal user on first launch goes straight to getHttpData without the agreement
            // dialog. A risk user on first launch gets the dialog instead.
            if (isFirstNormal && UserInfoModel.getIsFirstTime()) {
                getHttpData()
            } else {
                if (TextUtils.isEmpty(UserInfoModel.getDjid())) {
                    callInstall()
                } else {
                    initDB()
                    mHandler.postDelayed({
                        startCountDownTool()
                    }, 1000 * 2)
                }
            }
        }
    }

    /**
     * 同意弹框
     */
    fun firstShowDialog() {
        // Declining only finishes the activity, with no navigation.
        AgreementDialog.showDialog(this, object : DialogCallBack {
            override fun buAgree() {
                // getHttpData must run before the flag is cleared: its first check returns at once
                // when the flag is already false, and it clears the flag itself.
                getHttpData()
                UserInfoModel.setIsFirstTime(false)

            }

            override fun disagree() {
                finish()
            }
        })
    }

    /**
     * 获取基础参数数据
     */
    fun getHttpData() {
        // Runs at most once. It needs the first-time flag, and then httpDataState must be 0. In
        // the shown code that state is only ever 0, 1 or -1, and increment moves it from 0 to 1.
        if (!UserInfoModel.getIsFirstTime()) return
        UserInfoModel.setIsFirstTime(false)

        if (httpDataState > 0) return
        if (httpDataState == -1) return
        httpDataState++
        AppConst.Android_Id = DeviceInfoUtil.getAndroidId(App.instance)
        // 获取风控信息
        AppConst.riskInfo = YlLib.getRiskInfo(this)
        GetHttpDataUtil.getOutNetIP()
        InstallReceiver.intt(App.instance!!.applicationContext)
        // Unlike callInstall, this passes no install source. The 1.5 s wait lets the IP and
        // receiver steps above start first.
        Handler().postDelayed({
            DeviceInfoUtil.init(this)
        }, 1500)
    }

    fun initUmeng() {
        // In the main process PushHelper.init runs on a new thread; in any other process it runs
        // on the calling thread.
        if (UMUtils.isMainProgress(this)) {
            Thread {
                PushHelper.init(applicationContext)
            }.start()
        } else {
            PushHelper.init(applicationContext)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageVideoEvent(activeBean: ActiveEvent) {
        // Example: an active event with ads off and the check flag set fills the bar and navigates
        // at once. Otherwise the same 2 s animation and delayed countdown as initView run.
        if (activeBean.isActive) {
            binding.clRefresh.visibility = View.GONE
            binding.progressBarH.visibility = View.VISIBLE
            initDB()
            val isShowAd = UserInfoModel.getIsShowAd()
            if (!isShowAd && UserInfoModel.getIsCheckFlag()) {
                val animator = ObjectAnimator.ofInt(binding.progressBarH, "progress", 5, 100)
                animator.setDuration(500)
                animator.start()
                goMainActivity()
            } else {
                if (!UserInfoModel.getIsWhiteListState().equals("2")) {
                    App.initSplashAdOrYM()
                }

                val animator = ObjectAnimator.ofInt(binding.progressBarH, "progress", 5, progressIndex)
                animator.setDuration(2000)
                animator.start()
                mHandler.postDelayed({
                    startCountDownTool()
                }, 1000 * 2)
            }
            if (!TextUtils.isEmpty(UserInfoModel.getRiseId())) {
                binding?.myTvDjNumber1?.text = UserInfoModel.getRiseId()
            }
        } else {
            // An install from the splash shows a refresh button that retries callInstall after
            // 300 ms; one from the app retries at once; any other source does nothing.
            if (activeBean.source == AppConst.INSTALL_FROM_SPLASH) {
                binding.clRefresh?.visibility = View.VISIBLE
                binding.progressBarH.visibility = View.GONE
                // Setting the listener again on each failed splash install replaces the earlier
                // one, so one click triggers one retry.
                binding.tvRefresh?.setOnClickListener {
                    binding.clRefresh?.visibility = View.GONE
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.progressBarH.visibility = View.VISIBLE
                        callInstall()
                    }, 300)

                }
            } else if (activeBean.source == AppConst.INSTALL_FROM_APP) {
                callInstall()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Events sent after this no longer reach the binding of a destroyed activity.
        EventBus.getDefault().unregister(this)
        // Nothing that is still pending goes on after the screen is gone.
        timer?.cancel()
        countDownTool?.stop()
        mHandler.removeCallbacksAndMessages(null)
        adHandler.removeCallbacksAndMessages(null)
    }


    /**
     * Clickable agreement text. A click opens WHWebViewActivity with the URL and title that match
     * spanType, and any other type does nothing.
     */
    class AgreementClickableSpan(val context: Context, val spanType: String) : ClickableSpan() {

        companion object {
            const val SPAN_TYPE_USER_SERVICE_AGREEMENT = "UserServiceAgreement"
            const val SPAN_TYPE_PRIVACY_POLICY_AGREEMENT = "PrivacyPolicyAgreement"
        }

        override fun onClick(view: View) {
            when (spanType) {
                SPAN_TYPE_USER_SERVICE_AGREEMENT -> {
                    WHWebViewActivity.forward(
                        context,
                        AppConst.URL_USER_AGREEMENT,
                        context.getString(R.string.user_agreement)
                    )
                }
                SPAN_TYPE_PRIVACY_POLICY_AGREEMENT -> {

                    WHWebViewActivity.forward(
                        context,
                        AppConst.URL_PRIVACY_POLICY,
                        context.getString(R.string.privacy_policy)
                    )
                }
                else -> {
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The default link styling from super is kept, and only the colour is replaced with
            // R.color.ex.
            ds.color = context.resources.getColor(R.color.ex)
        }
    }

    companion object {
        /**
         * Lives for the whole process, not one activity instance: 0 lets getHttpData run, 1 means
         * it already ran, and -1 blocks it for returning users.
         */
        var httpDataState = 0

    }

}
