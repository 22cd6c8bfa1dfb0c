package com.nordevio.hailiangls.api

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.provider.Settings
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.TestSupport
import com.nordevio.hailiangls.bean.CategoryBean
import com.nordevio.hailiangls.bean.WHCategoryRingBean
import com.nordevio.hailiangls.broadcastreceiver.InstallReceiver
import com.nordevio.hailiangls.entity.VideoEntity
import com.nordevio.hailiangls.event.ActiveEvent
import com.nordevio.hailiangls.event.IpRiskEvent
import com.nordevio.hailiangls.utils.DeviceInfoUtil
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.nordevio.hailiangls.utils.SetListAppHttpUtil
import com.nordevio.hailiangls.utils.UserInfoModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class GetHttpDataUtilTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so this list starts empty every time.
     */
    private val events = ArrayList<Any>()

    @Subscribe
    fun onIpRisk(e: IpRiskEvent) {
        events.add(e)
    }

    @Subscribe
    fun onActive(e: ActiveEvent) {
        events.add(e)
    }

    @Before
    fun setUp() {
        TestSupport.startApi()
        // Activation is refused for a device without an id, so a fixed, non-empty ANDROID_ID is
        // set before any request.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Unregistering keeps this test's instance from collecting events posted during later
        // tests.
        EventBus.getDefault().unregister(this)
    }

    /** Calls GetHttpDataUtil and waits for the listener; returns the data, or "fault". */
    private fun fetch(call: (GetHttpDataUtil.OnSuccessAndFaultListener) -> Unit): Any {
        // Stays null until a callback fires; a listener that never fires ends in waitUntil's
        // timeout failure.
        var result: Any? = null
        call(object : GetHttpDataUtil.OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) { result = t }
            override fun onFault() { result = "fault" }
        })
        // waitUntil idles the main looper between checks, so callbacks delivered there can run.
        TestSupport.waitUntil { result != null }
        return result!!
    }

    @Test
    fun categoryTreesHoldTheColumnsTheFragmentsRead() {
        val calls = fetch { GetHttpDataUtil.getCategoryHttp("YOUR_APP_KEY", "318109", it) } as CategoryBean
        assertEquals(2, calls.cols.size)
        // Each fetch waits for its answer, so the second request starts only after the first is
        // done.
        val rings = fetch { GetHttpDataUtil.getCategoryHttp("YOUR_APP_KEY", "YOUR_APP_ID", it) } as CategoryBean
        assertTrue(rings.cols[0].cols.isNotEmpty())
        assertTrue(rings.cols[1].id.isNotEmpty())
    }

    @Test
    fun videosArePagedByCategory() {
        @Suppress("UNCHECKED_CAST")
        fun page(n: Int) = fetch { GetHttpDataUtil.getCategoryVideoHttp("28181", n, it) } as ArrayList<VideoEntity>
        val first = page(1)
        val second = page(2)
        // A full first page of PAGE_SIZE and a non-empty second page with no shared ids show that
        // the page number moves through the list instead of repeating it.
        assertEquals(AppConst.PAGE_SIZE, first.size)
        assertTrue(second.isNotEmpty())
        assertTrue(first.map { it.id }.intersect(second.map { it.id }.toSet()).isEmpty())
        // Preview URLs come back absolute, built on GetHttpDataUtil.baseUrl.
        assertTrue(first[0].url.endsWith(".mp4") && first[0].pvurl.startsWith(GetHttpDataUtil.baseUrl))
    }

    @Test
    fun ringsAreFilteredByCategory() {
        @Suppress("UNCHECKED_CAST")
        val all = fetch { GetHttpDataUtil.getCategoryRingHttp("2100", 1, it) } as ArrayList<WHCategoryRingBean>
        @Suppress("UNCHECKED_CAST")
        val rank = fetch { GetHttpDataUtil.getCategoryRingHttp("2003", 1, it) } as ArrayList<WHCategoryRingBean>
        assertEquals(AppConst.PAGE_SIZE, all.size)
        // The second category yields at least one ring but fewer than a full page, so the category
        // id narrows the list.
        assertTrue(rank.size in 1 until all.size)
    }

    @Test
    fun searchesMatchTheKeyword() {
        @Suppress("UNCHECKED_CAST")
        val rings = fetch { GetHttpDataUtil.searchRing("海浪", 1, it) } as ArrayList<WHCategoryRingBean>
        @Suppress("UNCHECKED_CAST")
        val videos = fetch { GetHttpDataUtil.searchVideo("星空", 1, it) } as ArrayList<VideoEntity>
        @Suppress("UNCHECKED_CAST")
        val hot = fetch { GetHttpDataUtil.getHotSearch(it) } as ArrayList<String>
        // Every returned item must contain the keyword, not just some of them.
        assertTrue(rings.isNotEmpty() && rings.all { it.title.contains("海浪") })
        assertTrue(videos.isNotEmpty() && videos.all { it.nm.contains("星空") })
        assertTrue(hot.isNotEmpty())
    }

    @Test
    fun ipRiskPostsTheVerdict() {
        // Returns nothing; the verdict arrives only as an IpRiskEvent.
        GetHttpDataUtil.ipRisk()
        TestSupport.waitUntil { events.isNotEmpty() }
        assertFalse((events[0] as IpRiskEvent).isRiskUser)
    }

    @Test
    fun activationStoresTheAnswerAndPostsActiveEvent() {
        // init alone starts activation, so the test only waits for the ActiveEvent that it posts.
        DeviceInfoUtil.init(app)
        TestSupport.waitUntil { events.isNotEmpty() }
        val event = events[0] as ActiveEvent
        assertTrue(event.isActive)
        assertEquals(AppConst.INSTALL_FROM_APP, event.source)
        assertTrue(UserInfoModel.getDjid().isNotEmpty() && UserInfoModel.getRiseId().isNotEmpty())
        assertTrue(UserInfoModel.getIsCheckFlag())
        assertEquals("1", UserInfoModel.getIsWhiteListState())
    }

    @Test
    fun refusedOrUnreachableRequestsFault() {
        assertEquals("fault", fetch { GetHttpDataUtil.getCategoryHttp("YOUR_APP_KEY", "no-such-id", it) })
        // Binds a free port and closes it at once, leaving a loopback port with nothing listening,
        // so connections to it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        val url = System.getProperty("api.url")
        System.setProperty("api.url", "http://127.0.0.1:$closedPort/")
        try {
            GetHttpDataUtil.ipRisk()
            GetHttpDataUtil.setInstall(app, AppConst.INSTALL_FROM_SPLASH)
            // Each failure still posts its event, so two events mean both requests have ended.
            TestSupport.waitUntil { events.size == 2 }
        } finally {
            System.setProperty("api.url", url)
        }
        // An unreachable risk check counts as risky, and a failed activation keeps the source that
        // was passed in and stores no djid.
        assertTrue(events.filterIsInstance<IpRiskEvent>().single().isRiskUser)
        val active = events.filterIsInstance<ActiveEvent>().single()
        assertFalse(active.isActive)
        assertEquals(AppConst.INSTALL_FROM_SPLASH, active.source)
        assertEquals("", UserInfoModel.getDjid())
    }

    @Test
    fun installReceiverRecordsANewPackage() {
        // Registers the receiver at runtime; the package part of the ADDED broadcast's data URI
        // ends up in myInstallReferrer.
        InstallReceiver.intt(app)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")))
        TestSupport.waitUntil { AppConst.is_install }
        assertEquals("com.example.game", AppConst.myInstallReferrer)
    }

    @Test
    fun appListCollectsTheUserInstalledApps() {
        // nonLocalizedLabel is what the label lookup returns in place of a string resource, so
        // "Game" is expected as the app name.
        val game = PackageInfo().apply {
            packageName = "com.example.game"
            versionName = "1.2"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game"; nonLocalizedLabel = "Game" }
        }
        val system = PackageInfo().apply {
            packageName = "com.example.system"
            // FLAG_SYSTEM marks this package as a system app, which the collected list must leave
            // out.
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.system"; flags = ApplicationInfo.FLAG_SYSTEM }
        }
        shadowOf(app.packageManager).installPackage(game)
        shadowOf(app.packageManager).installPackage(system)
        // No wait follows, so setList must fill AppConst.appInfosList before it returns.
        SetListAppHttpUtil.setList(Robolectric.buildActivity(Activity::class.java).setup().get())
        val apps = AppConst.appInfosList.associateBy { it.packageName }
        assertEquals("Game", apps.getValue("com.example.game").appName)
        assertEquals("1.2", apps.getValue("com.example.game").versionName)
        assertFalse(apps.containsKey("com.example.system"))
    }
}
