/*
 * Hosts the app's four-page main screen: a ViewPager2 with swiping turned off, kept in step with a
 * bottom navigation bar in both directions, plus the ad, dialog and floating-window logic built
 * around it. initView registers with EventBus, builds the pager and wires each page change to tab
 * selection, refresh events and, once isShowTabCp has been armed by onResume, an ad call. onResume
 * runs a one-time launch sequence gated by AppConst.splashInfoShowMainCP that shows either the VIP
 * dialog or a chain of ad calls. When AppConst.is_show_ad is true, the back key opens an exit
 * popup whose buttons show a cached ad and, through isExitApp, may send the task to the
 * background. EventBus subscribers react to VipEvent and LDPopEvent, and onDestroy unregisters.
 */
package com.nordevio.hailiangls.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.petterp.floatingx.FloatingX
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.BaseActivity
import com.nordevio.hailiangls.databinding.ActivityMainBinding
import com.nordevio.hailiangls.event.HomeFreshEvent
import com.nordevio.hailiangls.event.LDPopEvent
import com.nordevio.hailiangls.event.LoadSimpleEvent
import com.nordevio.hailiangls.event.StopMusicEvent
import com.nordevio.hailiangls.event.VipEvent
import com.nordevio.hailiangls.ext.coroutine.launch
import com.nordevio.hailiangls.floatx.FxSystemSimple
import com.nordevio.hailiangls.popup.ExitDialogPopup
import com.nordevio.hailiangls.ui.dialog.AgreementDialog
import com.nordevio.hailiangls.ui.dialog.DialogCallBack
import com.nordevio.hailiangls.ui.dialog.VipDialog
import com.nordevio.hailiangls.ui.fragment.MainBZFragment
import com.nordevio.hailiangls.ui.fragment.MainFragment
import com.nordevio.hailiangls.ui.fragment.MainRingFragment
import com.nordevio.hailiangls.ui.fragment.MineFragment
import com.nordevio.hailiangls.ui.viewmodel.MainViewModel
import com.nordevio.hailiangls.utils.AntiRepeatClickUtils
import com.nordevio.hailiangls.utils.SetListAppHttpUtil
import com.nordevio.hailiangls.utils.SharedPreferencesDelegate
import com.nordevio.hailiangls.utils.UserInfoModel
import com.nordevio.hailiangls.utils.ggutils.AdCPNoLimitUtils
import com.nordevio.hailiangls.utils.ggutils.AdCPThreeUtils
import com.nordevio.hailiangls.utils.ggutils.AdCPTwoUtils
import com.nordevio.hailiangls.utils.ggutils.AdCPUtils
import com.nordevio.hailiangls.utils.ggutils.lzy.LZYADSUtils
import com.nordevio.hailiangls.utils.ggutils.lzy.LZYInitCPAdsUtils
import com.nordevio.hailiangls.utils.ggutils.lzy.LZYInitJLAdsUtils
import com.nordevio.hailiangls.utils.ggutils.lzy.LoadingDiaLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * getLayoutId and initView are overrides whose call order is set by BaseActivity; initView must
 * run before anything reads binding or the pager.
 */
class WHMainActivity : BaseActivity() {

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Scoped to this activity, so it survives configuration changes; only its ringTab LiveData is
     * used here, observed in initView.
     */
    val mainViewModel by viewModels<MainViewModel>()

    override fun getLayoutId() = R.layout.activity_main

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding = ActivityMainBinding.bind(view)
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        UserInfoModel.setIsInfoMainactivity(true)

        binding.bottomNavigation.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED

        // The emitted value is ignored: any ringTab emission smooth-scrolls the pager to page 0.
        mainViewModel.ringTab.observe(this) {
            binding.mainPager.setCurrentItem(0, true)
        }

        // The label keeps its layout text unless a non-empty stored id exists.
        if (!TextUtils.isEmpty(UserInfoModel.getRiseId()))
            binding.myTvDjNumber.text = UserInfoModel.getRiseId()

        lzyadsUtils = LZYADSUtils("CALMainActivity", this)

        try {
            launch {
                // A null tint list makes BottomNavigationView draw the icons in their own colours
                // instead of tinting them by selection state.
                binding.bottomNavigation.itemIconTintList = null
                // List order fixes the page indexes 0 to 3, which must match the test_1 to test_4
                // mappings in both onPageSelected and the item-selected listener.
                val fragments = listOf(
                    MainFragment(),
                    MainRingFragment(),
                    MainBZFragment(),
                    MineFragment()
                )

                binding.mainPager.adapter = object : FragmentStateAdapter(this@WHMainActivity) {
                    override fun getItemCount(): Int = fragments.size
                    override fun createFragment(position: Int): Fragment = fragments[position]
                }
                // Uses ViewPager2's default caching instead of keeping a fixed number of
                // neighbouring pages alive.
                binding.mainPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
                // With swiping off, pages change only through the bottom navigation or
                // setCurrentItem calls such as the ringTab observer.
                binding.mainPager.isUserInputEnabled = false
                binding.mainPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Cleared on every selection and set again only for page 2 in both
                        // branches below, so the flag is true exactly while page 2 is selected.
                        AppConst.currentIsBZTab = false
                        // Maps the page back to its menu item; any out-of-range position falls
                        // back to test_1.
                        val itemId =
                            when (position) {
                                0 -> R.id.test_1
                                1 -> R.id.test_2
                                2 -> R.id.test_3
                                3 -> R.id.test_4
                                else -> R.id.test_1
                            }
                        // Setting selectedItemId also invokes the item-selected listener below,
                        // which asks the pager for the same page again.
                        binding.bottomNavigation.selectedItemId = itemId
                        Log.e(
                            TAG,
                            "tab 选项 position:" + position + ",isShowTabCp:" + isShowTabCp + ",AppConst.is_show_ad:" + AppConst.is_show_ad
                        )
                        // Refresh events and the tab-switch ad need both ads enabled and
                        // isShowTabCp armed by onResume. Example: selecting page 2 with both true
                        // sets freshData, posts HomeFreshEvent(2), sets currentIsBZTab and calls
                        // showAdCpTurnTab; with either false only currentIsBZTab is set.
                        if (AppConst.is_show_ad && isShowTabCp) {
                            when (position) {
                                0 -> {
                                    AppConst.freshData = true
                                    // 刷新首页
                                    Log.e(TAG, "HomeFreshEvent ----")
                                    EventBus.getDefault().post(HomeFreshEvent(1))
                                }

                                // Page 1 posts nothing but still falls through to the
                                // showAdCpTurnTab call below.
                                1 -> {
                                }

                                2 -> {
                                    AppConst.freshData = true
                                    Log.e(TAG, "HomeFreshEvent 2 ----")
                                    EventBus.getDefault().post(HomeFreshEvent(2))
                                    AppConst.currentIsBZTab = true
                                }

                                3 -> {
                                    AppConst.freshData = true
                                    Log.e(TAG, "HomeFreshEvent 2 ----")
                                    // Page 3 posts LoadSimpleEvent(4) instead of a HomeFreshEvent.
                                    EventBus.getDefault().post(LoadSimpleEvent(4))

                                }
                            }
                            LZYInitCPAdsUtils.showAdCpTurnTab(this@WHMainActivity)
                        } else {
                            if (position == 2){
                                AppConst.currentIsBZTab = true
                            }
                        }
                        // Independent of isShowTabCp: every page selection with ads enabled
                        // schedules a check 1000 ms later, and only a channel equal to "HONOR"
                        // after uppercasing (so "honor" also matches) calls
                        // SetListAppHttpUtil.setList.
                        if (AppConst.is_show_ad) {
                            // The no-argument Handler binds to the current thread's Looper, here
                            // the main thread, so the delayed block runs on the UI thread.
                            Handler().postDelayed({
                                if (AppConst.CHANNEL.uppercase() == "HONOR") {
                                    SetListAppHttpUtil.setList(this@WHMainActivity)
                                }
                            }, 1000)
                        }
                    }
                })
                // Reverse of the onPageSelected mapping; smoothScroll false jumps straight to the
                // page, and unknown ids go to page 0.
                binding.bottomNavigation.setOnItemSelectedListener {
                    binding.mainPager.setCurrentItem(
                        when (it.itemId) {
                            R.id.test_1 -> 0
                            R.id.test_2 -> 1
                            R.id.test_3 -> 2
                            R.id.test_4 -> 3
                            else -> 0
                        }, false
                    )
                    // Returning true tells BottomNavigationView to show the tapped item as
                    // selected.
                    true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 显示tab切换插屏
     */

    fun showTabCp() {
        // Registers a listener whose onSuccess shows the AdCPUtils ad, then shows a ready ad at
        // once or starts preloading; when nothing is ready, onSuccess is the only path that shows
        // one here. Closes and errors are ignored.
        if (AppConst.is_show_ad) {
            AdCPUtils.init(this, object : AdCPUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    AdCPUtils.showInterstitialFullAd(this@WHMainActivity)
                }

                override fun showVideoClosed(code: Int) {
                }

                override fun onError() {
                }

                override fun onShowError(code: Int) {
                }
            })
            if (!AdCPUtils.isReady()) {
                AdCPUtils.initPreloading("")
            } else {
                AdCPUtils.showInterstitialFullAd(this)
            }
        }
    }

    /**
     * Same flow as showTabCp, using AdCPTwoUtils.
     */
    fun showTab2Cp() {
        if (AppConst.is_show_ad) {
            AdCPTwoUtils.init(this, object : AdCPTwoUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    AdCPTwoUtils.showInterstitialFullAd(this@WHMainActivity)
                }

                override fun showVideoClosed(code: Int) {
                }

                override fun onError() {
                }

                override fun onShowError(code: Int) {
                }
            })
            if (!AdCPTwoUtils.isReady()) {
                AdCPTwoUtils.initPreloading("")
            } else {
                AdCPTwoUtils.showInterstitialFullAd(this)
            }
        }
    }

    /**
     * Same flow with AdCPThreeUtils; onMessageVipEvent calls it when a VipEvent carries isVip ==
     * 1.
     */
    fun showTab3Cp() {
        if (AppConst.is_show_ad) {
            AdCPThreeUtils.init(this, object : AdCPThreeUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    AdCPThreeUtils.showInterstitialFullAd(this@WHMainActivity)
                }

                override fun showVideoClosed(code: Int) {
                }

                override fun onError() {
                }

                override fun onShowError(code: Int) {
                }
            })
            if (!AdCPThreeUtils.isReady()) {
                AdCPThreeUtils.initPreloading("")
            } else {
                AdCPThreeUtils.showInterstitialFullAd(this)
            }
        }
    }

    /**
     * Shared log tag for most logs in this class; the floating-window handler logs under its own
     * tag.
     */
    var TAG = "ad_log"

    /**
     * Built in initView; firstShowVipDialog creates its own separate LZYADSUtils instead of using
     * this one.
     */
    private var lzyadsUtils: LZYADSUtils? = null

    /**
     * isReturnApp is set on every resume, but the launch sequence runs only while
     * splashInfoShowMainCP is true. Example: non-"CSJ" channel with the first-VIP flag and ads on
     * shows the VIP dialog and clears the flag, so the next run goes to showAdCpOne; on "CSJ" only
     * showAdCpOne runs and isShowTabCp is never armed here.
     */
    override fun onResume() {
        super.onResume()
        Log.e(TAG, "AppConst.splashInfoShowMainCP:" + AppConst.splashInfoShowMainCP)
        AppConst.isReturnApp = true
        if (AppConst.splashInfoShowMainCP) {
            // Cleared before any work, so later resumes do not repeat the sequence.
            AppConst.splashInfoShowMainCP = false
            if (AppConst.CHANNEL != "CSJ") {
                // 首次 显示Vip弹窗
                val isFirstShow = UserInfoModel.getIsFirstVip()
                if (isFirstShow && AppConst.is_show_ad) {
                    firstShowVipDialog()
                    // Cleared right after the dialog is requested, so it is offered only once
                    // whatever the user chooses.
                    UserInfoModel.setIsFirstVip(false)
                } else {
                    showAdCpOne()
                }
                // Tab switches start triggering refresh events and ads only 800 ms after this
                // point.
                Handler().postDelayed({
                    isShowTabCp = true
                }, 800)
            } else
                showAdCpOne()
        }
    }

    /**
     * 第一次冷启动，弹激励
     */
    fun firstShowVipDialog() {
        // 预加载激励
        LZYADSUtils("LDXMainActivity", this).initSimpleAd3(this)
        // 创建并显示VIP窗口
        VipDialog.showDialog(this, object : DialogCallBack {
            // The loading dialog is passed to showAdJLTurn; its completion block offers
            // firstShowAdDialog only while the first-normal flag is still set.
            override fun buAgree() {
                val dialogUtils = LoadingDiaLog(this@WHMainActivity, "加载中...")
                dialogUtils.show()
                LZYInitJLAdsUtils.showAdJLTurn(
                    dialogUtils,
                    this@WHMainActivity
                ) {
                    if (UserInfoModel.getIsFirstNormal()) {
                        firstShowAdDialog()
                    }
                }
            }

            // Declining goes through showAdCpOne1, whose close and show-error callbacks reach the
            // same firstShowAdDialog, so both answers end in one follow-up.
            override fun disagree() {
                showAdCpOne1()
            }
        })
    }

    /**
     * 首次弹激励
     */
    fun firstShowAdDialog() {
        // The flag is cleared before the isFastClick guard, so even an early return means the
        // dialog is not offered again.
        UserInfoModel.setIsFirstNormal(false)
        // Continues only when AntiRepeatClickUtils.isFastClick() returns true; both dialog buttons
        // then lead to showAdCpTwo1.
        if (!AntiRepeatClickUtils.isFastClick()) {
            return
        }
        AgreementDialog.showDialog(this, object : DialogCallBack {
            override fun buAgree() {
                showAdCpTwo1()
            }

            override fun disagree() {
                showAdCpTwo1()
            }
        })
    }

    /**
     * Like showTabCp but with AdCPNoLimitUtils, chaining firstShowAdDialog after the ad closes or
     * fails to show; a load failure (onError) ends the chain here.
     */
    fun showAdCpOne1() {
        if (AppConst.is_show_ad) {
            AdCPNoLimitUtils.init(this, object : AdCPNoLimitUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    AdCPNoLimitUtils.showInterstitialFullAd(this@WHMainActivity)
                }

                override fun showVideoClosed(code: Int) {
                    val isFirstShow = UserInfoModel.getIsFirstNormal()
                    if (isFirstShow) {
                        firstShowAdDialog()
                    }
                }

                override fun onError() {}

                override fun onShowError(code: Int) {
                    val isFirstShow = UserInfoModel.getIsFirstNormal()
                    if (isFirstShow) {
                        firstShowAdDialog()
                    }
                }
            })
            if (!AdCPNoLimitUtils.isReady()) {
                AdCPNoLimitUtils.initPreloading("")
            } else {
                AdCPNoLimitUtils.showInterstitialFullAd(this)
            }
        }
    }

    /**
     * No is_show_ad check wraps the immediate path: a ready ad is shown regardless, while the
     * not-ready case preloads 1000 ms later and only if ads are enabled at that moment.
     */
    fun showAdCpTwo1() {
        AdCPTwoUtils.init(this, object : AdCPTwoUtils.GirdMenuStateListener {
            override fun onSuccess() {
                AdCPTwoUtils.showInterstitialFullAd(this@WHMainActivity)
            }

            override fun showVideoClosed(code: Int) {
            }

            override fun onError() {
            }

            override fun onShowError(code: Int) {}
        })
        if (!AdCPTwoUtils.isReady()) {
            Handler().postDelayed({
                if (AppConst.is_show_ad) {
                    AdCPTwoUtils.initPreloading("")
                }
            }, 1000)

        } else {
            AdCPTwoUtils.showInterstitialFullAd(this)
        }
    }


    /**
     * 第一次冷启动 时 加载广告，模拟用户进入app一个动作
     */
    fun showAdCpOne() {
        // 首次冷启动且审核模式，屏蔽
        if (UserInfoModel.getIsCheckFlag() && !AppConst.is_show_ad) {
            return
        }
        // The guard returns only when the check flag is set and ads are off; with the check flag
        // clear and ads off this request still goes ahead, and only the chained showAdCpTwo call
        // needs is_show_ad.
        AdCPNoLimitUtils.init(this, object : AdCPNoLimitUtils.GirdMenuStateListener {
            override fun onSuccess() {
                Log.e(TAG, "first one cp onSuccess")
                AdCPNoLimitUtils.showInterstitialFullAd(this@WHMainActivity)
            }

            override fun showVideoClosed(code: Int) {}

            override fun onError() {
                Log.e(TAG, "first one cp onError")
            }

            override fun onShowError(code: Int) {}
        })
        if (!AdCPNoLimitUtils.isReady()) {
            AdCPNoLimitUtils.initPreloading("")
        } else {
            AdCPNoLimitUtils.showInterstitialFullAd(this)
        }
        // Requests the second ad right after the first, without waiting for the first to close.
        if (AppConst.is_show_ad) {
            showAdCpTwo()
        }
    }

    /**
     * 第一次冷启动 时 加载广告，模拟用户进入app一个动作
     */
    fun showAdCpTwo() {
        // 首次冷启动且审核模式，屏蔽
        if (!AppConst.is_show_ad) {
            return
        }
        // The listener is registered even when the condition below is false; with a stored channel
        // value of "0", nothing is loaded or shown here.
        AdCPTwoUtils.init(this, object : AdCPTwoUtils.GirdMenuStateListener {
            override fun onSuccess() {
                Log.e(TAG, "first two cp onSuccess")
                AdCPTwoUtils.showInterstitialFullAd(this@WHMainActivity)
            }

            override fun showVideoClosed(code: Int) {
                Log.e(TAG, "first one cp showVideoClosedisShowTwoAd")
            }

            override fun onError() {
                Log.e(TAG, "first two cp onError")
            }

            override fun onShowError(code: Int) {}
        })
        if (AppConst.is_show_ad && UserInfoModel.getIsCurrChannel() != "0") {
            if (!AdCPTwoUtils.isReady()) {
                AdCPTwoUtils.initPreloading("")
            } else {
                AdCPTwoUtils.showInterstitialFullAd(this)
            }
        }
    }


    /**
     * Kept so showExitDialog can see a popup already on screen and avoid stacking a second one.
     */
    var exitPopupView: BasePopupView? = null

    // 退出APP
    var isExitApp = false

    /**
     * Stays false until onResume's delayed block sets it; gates the tab-switch refresh events and
     * ads in onPageSelected.
     */
    var isShowTabCp = false

    /**
     * 显示退出对话框
     */
    fun showExitDialog() {
        if (exitPopupView != null && exitPopupView!!.isShow) {
            return
        }
        // Reset on each opening so a previous cancel cannot make a later ad close send the app to
        // the background.
        isExitApp = false
        // Caching starts before the popup appears, so an ad may be ready by the time a button is
        // pressed.
        initExitCpAdData()
        val exitPop = ExitDialogPopup(this@WHMainActivity)
        // All three buttons call showExitCpAdData; only cancel sets isExitApp first, so only
        // cancel leads to moveTaskToBack.
        exitPop.setListener(object : ExitDialogPopup.OnExitClickListener {
            override fun ok() { // 显示 插屏
                showExitCpAdData()
            }

            override fun cancel() {
                isExitApp = true
                showExitCpAdData()
            }

            override fun closeDialog() {
                showExitCpAdData()
            }
        })
        // Auto-dismiss, back-press and outside-touch dismissal are all off, so XPopup's own paths
        // never close the popup.
        exitPopupView = XPopup.Builder(this)
            .autoOpenSoftInput(false)
            .autoDismiss(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(exitPop)
            .show()
    }

    /**
     * The listener only logs on load success; after the ad closes or fails to show, it sends the
     * task back if isExitApp is set.
     */
    fun initExitCpAdData() {
        // 最后一层弹窗，缓存插屏
        if (AppConst.is_show_ad) {
            AdCPUtils.init(this, object : AdCPUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    Log.e(TAG, "showExitCpAdData onSuccess插屏缓存成功")
                }

                override fun showVideoClosed(code: Int) {
                    Log.e(
                        TAG,
                        "showExitCpAdData showVideoClosed 插屏缓存成功 当前是否退出app:$isExitApp"
                    )
                    if (isExitApp) {
                        moveTaskToBack(true)
                    }
                }

                override fun onError() {
                    Log.e(TAG, "showExitCpAdData onError插屏缓存失败")
                }

                override fun onShowError(code: Int) {
                    Log.e(
                        TAG,
                        "showExitCpAdData onShowError 插屏缓存成功  当前是否退出app:$isExitApp"
                    )
                    if (isExitApp) {
                        moveTaskToBack(true)
                    }
                }
            })
            if (!AdCPUtils.isReady()) {
                AdCPUtils.initPreloading("")
            }
        }
    }


    /**
     * Example: cancel with no ready ad sets isExitApp and moves the task back at once; ok with a
     * ready ad shows the ad and the app stays in front after it closes. moveTaskToBack keeps the
     * activity alive instead of finishing it.
     */
    fun showExitCpAdData() {
        if (AdCPUtils.isReady() && AppConst.is_show_ad) {
            AdCPUtils.init(this, object : AdCPUtils.GirdMenuStateListener {
                override fun onSuccess() {
                    Log.e(TAG, "showExitCpAdData onSuccess插屏缓存成功")
                }

                override fun showVideoClosed(code: Int) {
                    Log.e(
                        TAG,
                        "showExitCpAdData showVideoClosed 插屏缓存成功 当前是否退出app:$isExitApp"
                    )
                    if (isExitApp) {
                        moveTaskToBack(true)
                    }
                }

                override fun onError() {
                    Log.e(TAG, "showExitCpAdData onError插屏缓存失败")
                }

                override fun onShowError(code: Int) {
                    Log.e(
                        TAG,
                        "showExitCpAdData onShowError 插屏缓存成功  当前是否退出app:$isExitApp"
                    )
                    if (isExitApp) {
                        moveTaskToBack(true)
                    }
                }
            })
            AdCPUtils.showInterstitialFullAd(this)
        } else {
            if (isExitApp) {
                moveTaskToBack(true)
            }
        }
    }

    /**
     * With ads on, back is consumed on ACTION_DOWN and opens the exit popup; otherwise default
     * handling applies, which may finish the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (AppConst.is_show_ad) {
            // 退出APP，影藏到后台运行
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                showExitDialog()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so showTab3Cp can touch the activity directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageVipEvent(vipBeanEvent: VipEvent) {
        if (vipBeanEvent.isVip == 1) {
            showTab3Cp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessagePopLD(ldBeanEvent: LDPopEvent) {
        // Nothing happens without a stored video URL and overlay permission. Past that check
        // StopMusicEvent(1) is posted for any ldevent value; 1 installs the floating window if
        // needed and shows it after 1000 ms, while 2 and 3 hide it.
        if (!TextUtils.isEmpty(UserInfoModel.getLdVideoUrl())
            && XXPermissions.isGranted(this, Manifest.permission.SYSTEM_ALERT_WINDOW)
        ) {
            EventBus.getDefault().post(StopMusicEvent(1))
            if (ldBeanEvent.ldevent == 1) {
                Handler().postDelayed({
                    if (!FloatingX.isInstalled(FLOAT_FLAG)) {
                        FxSystemSimple.install(application)
                    }
                    FloatingX.control(FLOAT_FLAG).show()
                }, 1000)
            } else if (ldBeanEvent.ldevent == 2) {
                FloatingX.control(FLOAT_FLAG).hide()
            } else if (ldBeanEvent.ldevent == 3) {
                Log.e("tttt", "已接听电话 ")
                FloatingX.control(FLOAT_FLAG).hide()
            }
        }
    }

    /**
     * Persisted under "IS_AGREE" with default false; the lambda gives the delegate this activity
     * as its context each time it is needed.
     */
    var isAgree: Boolean by SharedPreferencesDelegate({ this }, false, "IS_AGREE")


    /**
     * Pairs with the registration in initView; the isRegistered check avoids unregistering an
     * instance that was never registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    /**
     * FLOAT_FLAG is the single key used for the install check, show and hide calls in
     * onMessagePopLD.
     */
    companion object {
        /**
         * 悬浮窗的标识
         */
        val FLOAT_FLAG = "float_flag"

        /**
         * The intent carries no flags or extras; it only names this activity.
         */
        fun forward(context: Context) {
            context.startActivity(Intent(context, WHMainActivity::class.java))
        }
    }
}
