package com.nordevio.hailiangls.launch

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.TestSupport
import com.nordevio.hailiangls.ui.activity.LDSettingsUiActivity
import com.nordevio.hailiangls.ui.activity.LDShowUiActivity
import com.nordevio.hailiangls.ui.activity.WHMainActivity
import com.nordevio.hailiangls.ui.activity.WHSplashActivity
import com.nordevio.hailiangls.ui.activity.WHWebViewActivity
import com.nordevio.hailiangls.utils.UserInfoModel
import com.nordevio.hailiangls.utils.ggutils.AdCPTwoUtils
import com.nordevio.hailiangls.utils.ggutils.lzy.EventCounterHelper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var api: String
    /**
     * Every activity built in a test goes here, so tearDown can pause, stop and destroy it before
     * the next test.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        api = TestSupport.startApi()
        // httpDataState is static and outlives a test, so each test starts from 0.
        WHSplashActivity.httpDataState = 0
        // A fixed address for the risk check; agreement() replaces it with one on the risk list.
        AppConst.DEVICE_OUT_NET_ID = "0.0.0.0"
        androidId("launch-device")
    }

    @After
    fun tearDown() {
        started.forEach { it.pause().stop().destroy() }
        TestSupport.stopSilent()
        AppConst.is_show_ad = false
    }

    private fun androidId(id: String) = Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, id)

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun splash(): WHSplashActivity =
        Robolectric.buildActivity(WHSplashActivity::class.java).also { started += it }.setup().get()

    /**
     * Reads and removes the next started activity, so a second call returns null unless another
     * activity was started.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    /** A first launch from an IP on the server's risk list: the agreement comes first. */
    private fun agreement(): Pair<WHSplashActivity, Dialog> {
        AppConst.DEVICE_OUT_NET_ID = "10.66.66.66"
        val activity = splash()
        // The dialog appears only after the ip-risk answer, which arrives from another thread, so
        // the looper is polled until it shows.
        TestSupport.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return activity to ShadowDialog.getLatestDialog()
    }

    @Test
    fun firstLaunchAgreeActivatesAndOpensTheMainScreen() {
        val (activity, dialog) = agreement()
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        // Agreeing closes the dialog and clears the first-time flag at once, before any looper
        // time passes.
        assertTrue(!dialog.isShowing && !UserInfoModel.getIsFirstTime())

        idleFor(1500) // the activation report starts 1.5 s after agreeing
        TestSupport.waitUntil { UserInfoModel.getDjid().isNotEmpty() }
        // The number shown on the splash is the riseId stored by activation.
        assertEquals(UserInfoModel.getRiseId(), activity.binding.myTvDjNumber1.text.toString())
        idleFor(600)
        assertEquals(WHMainActivity::class.java.name, next(activity))
        // The splash finishes itself after starting the main screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagreeFinishes() {
        val (activity, dialog) = agreement()
        dialog.findViewById<View>(R.id.tv_disagree).performClick()
        assertTrue(activity.isFinishing)
        // Declining leaves the first-time flag set, so the next launch is still a first launch.
        assertTrue(UserInfoModel.getIsFirstTime())
    }

    @Test
    fun agreementLinksOpenTheAgreementPagesInTheWebView() {
        val (activity, dialog) = agreement()
        val text = dialog.findViewById<TextView>(R.id.tv_agreement_content).text as Spanned
        // Sorted by start offset, so the links pair with the pages in order: user agreement, then
        // privacy policy.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        val pages = listOf(AppConst.URL_USER_AGREEMENT to "用户协议", AppConst.URL_PRIVACY_POLICY to "隐私政策")
        assertEquals(2, links.size)
        links.zip(pages).forEach { (link, page) ->
            assertTrue(text.substring(text.getSpanStart(link), text.getSpanEnd(link)).contains(page.second))
            link.onClick(dialog.findViewById(R.id.tv_agreement_content))
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WHWebViewActivity::class.java.name, intent.component!!.className)

            // The intent captured from the click is replayed to build the page, and the page's
            // loaded URL, title and back button are checked.
            val web = Robolectric.buildActivity(WHWebViewActivity::class.java, intent).also { started += it }.setup().get()
            assertEquals(page.first, shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
            assertEquals(page.second, web.findViewById<TextView>(R.id.tv_title).text.toString())
            web.findViewById<View>(R.id.tv_back).performClick()
            assertTrue(web.isFinishing)
        }
    }

    @Test
    fun failedActivationShowsRefreshWhoseTapRetries() {
        // Skips the agreement, so the splash goes straight to activation.
        UserInfoModel.setIsFirstTime(false)
        androidId("") // the server refuses to activate a device without an id
        val activity = splash()
        val binding = activity.binding
        // On failure the refresh panel replaces the progress bar.
        TestSupport.waitUntil { binding.clRefresh.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.progressBarH.visibility)

        // Gives the retry a valid id, so the second activation succeeds.
        androidId("refresh-device")
        // The tap hides the panel at once, but the progress bar comes back only after looper time,
        // 300 ms here.
        binding.tvRefresh.performClick()
        assertEquals(View.GONE, binding.clRefresh.visibility)
        idleFor(300)
        assertEquals(View.VISIBLE, binding.progressBarH.visibility)
        TestSupport.waitUntil { UserInfoModel.getDjid().isNotEmpty() }
        idleFor(600)
        assertEquals(View.GONE, binding.clRefresh.visibility)
        assertEquals(WHMainActivity::class.java.name, next(activity))
    }

    @Test
    fun withAdsOnTheSplashAdFindsNoFillAndTheCountdownStillOpensTheMainScreen() {
        UserInfoModel.setIsFirstTime(false)
        UserInfoModel.setDjid("dj-returning")
        UserInfoModel.setRiseId("123456")
        UserInfoModel.setIsShowAd(true)
        val activity = splash()
        TestSupport.waitUntil { activity.isGHttp }

        idleFor(2000 + 5000) // progress animation, then half the countdown: the splash ad was asked for
        // After the no-fill answer kpLoadIsSuccess reads 2, and no screen has started yet.
        assertEquals(2, activity.kpLoadIsSuccess)
        assertNull(next(activity))
        assertEquals("123456", activity.binding.myTvDjNumber1.text.toString())
        // A 5 s mark at half the countdown puts its end at 10 s, and 5 + 7 = 12 s passes that end.
        idleFor(7000)
        assertEquals(WHMainActivity::class.java.name, next(activity))
    }

    @Test
    fun rewardBeforeSetCallerShowFindsNoFillAndStillOpensTheCallerShowScreen() {
        AppConst.is_show_ad = true
        val intent = Intent(app, LDSettingsUiActivity::class.java).putExtra("urlString", api + "media/video/7001.mp4")
            .putExtra("imageurl", api + "media/img/7001.png")
        val activity = Robolectric.buildActivity(LDSettingsUiActivity::class.java, intent).also { started += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle() // the preloads on opening report no fill

        // The tap only shows the 正在加载 toast; nothing starts until the queued no-fill is delivered
        // on the looper.
        activity.ll_set_ld.performClick()
        assertEquals("正在加载", ShadowToast.getTextOfLatestToast())
        assertNull(next(activity))
        shadowOf(Looper.getMainLooper()).idle()
        // After the no-fill the flow still goes on to LDShowUiActivity, and only once, as the next
        // null shows.
        assertEquals(LDShowUiActivity::class.java.name, next(activity))
        assertNull(next(activity))
    }

    @Test
    fun afterFiveSplashAdLoadsTodayTheSplashSkipsTheCountdown() {
        UserInfoModel.setIsFirstTime(false)
        UserInfoModel.setDjid("dj-returning")
        UserInfoModel.setIsShowAd(true)
        // Five loads recorded under today's date; EventCounterHelper would read a stored count
        // from another day as 0.
        repeat(5) { EventCounterHelper.recordEvent() }
        val activity = splash()
        TestSupport.waitUntil { activity.isGHttp }
        // Only 2.5 s past the requests, far short of the countdown in the ad test above, yet the
        // main screen has already started.
        idleFor(2000 + 500)
        assertEquals(WHMainActivity::class.java.name, next(activity))
    }

    @Test
    fun aSlotReportsNoFillAndShowErrorsOnlyToTheListenerOfItsLastInit() {
        val heard = mutableListOf<String>()
        fun listener(name: String) = object : AdCPTwoUtils.GirdMenuStateListener {
            override fun onSuccess() { heard += "$name loaded" }
            override fun onError() { heard += "$name no fill" }
            override fun showVideoClosed(code: Int) { heard += "$name closed" }
            override fun onShowError(code: Int) { heard += "$name show error" }
        }
        // Two inits before any load: only the listener from the last init may hear events.
        AdCPTwoUtils.init(null, listener("first"))
        AdCPTwoUtils.init(null, listener("second"))
        AdCPTwoUtils.initPreloading("")
        // Showing with nothing loaded reports a show error.
        AdCPTwoUtils.showInterstitialFullAd(null)
        assertTrue(heard.isEmpty()) // delivered later, on the main thread
        shadowOf(Looper.getMainLooper()).idle()
        // The no-fill from initPreloading comes first and then the show error, both to "second";
        // "first" hears nothing.
        assertEquals(listOf("second no fill", "second show error"), heard)
        assertFalse(AdCPTwoUtils.isReady())
    }
    @Test
    fun withNoAnswerToTheIpRiskCheckTheAgreementComesAfterFourMoreTries() {
        // A server that accepts every connection and never finishes an answer, so no request
        // completes or times out.
        System.setProperty("api.url", TestSupport.silent())
        splash()
        // 8000 + 4 × 4000 + 500 = 24500 ms. Sleeping lets the off-thread waits pass while the main
        // looper holds every callback, and idle() then runs them together.
        Thread.sleep(8_000 + 4 * 4_000 + 500) // the main thread does not run meanwhile
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun leavingBeforeTheIpRiskAnswerStopsTheTries() {
        System.setProperty("api.url", TestSupport.silent())
        // The whole lifecycle ends before any retry time has passed.
        Robolectric.buildActivity(WHSplashActivity::class.java).setup().pause().stop().destroy()
        Thread.sleep(8_500)
        // 8.5 s covers the 8 s mark that the previous test allows before the retries, yet the
        // server saw only one connection.
        assertEquals(1, TestSupport.silentCalls.get())
    }
}
