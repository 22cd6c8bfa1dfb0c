/*
 * Exercises the video preview screen LDSettingsUiActivity and the flows that leave it: playback,
 * the layout for each show type, setting a caller show, the live wallpaper chooser, the video ring
 * page, and the incoming-call float started from WHMainActivity. Each preview is opened from a
 * blank host activity, and the screen is built from the intent that host started. Media urls point
 * at the local API from TestSupport.startApi. Work done in the background is awaited with
 * waitUntil or by moving the main looper's clock forward.
 */
package com.nordevio.hailiangls.preview

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.jeffmony.downloader.VideoDownloadManager
import com.jeffmony.downloader.listener.DownloadListener
import com.jeffmony.downloader.model.VideoTaskItem
import com.jeffmony.playersdk.CommonPlayer
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.TestSupport
import com.nordevio.hailiangls.ui.activity.LDSettingsUiActivity
import com.nordevio.hailiangls.ui.activity.LDShowUiActivity
import com.nordevio.hailiangls.ui.activity.WHMainActivity
import com.nordevio.hailiangls.ui.activity.WHVideoTikTokActivity
import com.nordevio.hailiangls.utils.UserInfoModel
import com.nordevio.hailiangls.videowallpaper.service.VideoLiveWallpaperService
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PreviewTest {

    /**
     * Read once per instance; JUnit creates a fresh instance for each test, so this is that test's
     * application.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var api: String

    @Before
    fun setUp() {
        // Base url of the local test server; every media url below is built on it.
        api = TestSupport.startApi()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the preview the way the lists do, through LDSettingsUiActivity.startActivity. */
    private fun open(url: String, type: Int): ActivityController<LDSettingsUiActivity> {
        // A plain Activity serves only as the caller whose started intent is captured.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Passes the video url, a png cover url and the show type, as the app's lists do.
        LDSettingsUiActivity.startActivity(host, url, api + "media/img/7001.png", type)
        // nextStartedActivity takes the intent that startActivity queued, so the screen is built
        // from exactly what the app sends.
        val controller = Robolectric.buildActivity(LDSettingsUiActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        idle()
        return controller
    }

    private fun preview(url: String, type: Int): LDSettingsUiActivity = open(url, type).get()

    @Test
    fun mp4UrlPlaysInExoPlayerUnderARunningClock() {
        // An http url with type 0 is expected to get a player that is created, attached and set to
        // play.
        val activity = preview(api + "media/video/7001.mp4", 0)

        assertNotNull(activity.getPlayer())
        // The view shows that same player instance, not a second one.
        assertSame(activity.getPlayer(), activity.video_view.player)
        assertTrue(activity.getPlayer()!!.playWhenReady)
        // The clock ends with the seconds unit and the date names the weekday, which shows that
        // the time block is being filled.
        assertTrue(activity.ring_tv_time.text.endsWith("秒"))
        assertTrue(activity.ring_tv_date.text.contains("星期"))
    }

    @Test
    fun localFilePlaysThroughTheCachePlayer() {
        // A 64-byte local file; only its path matters, not its content.
        val file = File(app.filesDir, "clip").apply { writeBytes(ByteArray(64)) }
        // Gives the shadow MediaPlayer a 1000 ms duration for that path, so the cache player can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.path)), ShadowMediaPlayer.MediaInfo(1000, 0))
        val controller = open(file.path, 0)
        val activity = controller.get()
        // A local path takes the other branch: getPlayer stays null.
        assertEquals(null, activity.getPlayer())
        controller.pause().stop().restart().start().resume() // covered, by an interstitial say, before the surface is there

        // Calls the texture view's listener directly, since the shadow TextureView never supplies
        // a surface itself; playback must then start from this callback.
        activity.video_view_text.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 100, 100)
        idle()
        // mPlayer is private, so reflection reads it; it must be a CommonPlayer and must be
        // playing.
        val field = LDSettingsUiActivity::class.java.getDeclaredField("mPlayer").apply { isAccessible = true }
        assertTrue((field.get(activity) as CommonPlayer).isPlaying)
    }

    @Test
    fun eachShowTypeShowsItsBlocks() {
        // type -> call-show button, bottom block
        val expected = mapOf(0 to (View.VISIBLE to View.VISIBLE), -1 to (View.VISIBLE to View.VISIBLE),
            1 to (View.GONE to View.VISIBLE), 2 to (View.VISIBLE to View.GONE))
        // Types 0 and -1 show both blocks, 1 hides the call-show button and 2 hides the bottom
        // block; in every type the wallpaper button is gone and the time block is visible.
        for ((type, blocks) in expected) {
            // An empty url is enough, because only visibility is checked.
            val activity = preview("", type)
            assertEquals("type $type", blocks.first, activity.ll_set_ld.visibility)
            assertEquals("type $type", blocks.second, activity.bottom_ll_block.visibility)
            assertEquals(View.GONE, activity.ll_set_bz.visibility)
            assertEquals(View.VISIBLE, activity.time_ll_block.visibility)
        }
    }

    @Test
    fun setCallerShowKeepsUrlDownloadsAndAsksForTheFloatAfterExplaining() {
        val url = api + "media/video/7002.mp4"
        // Set by the listener; a captured var that waitUntil can poll.
        var done: VideoTaskItem? = null
        // The listener is global on the VideoDownloadManager singleton, so it also sees the
        // download that the screen's click starts.
        VideoDownloadManager.getInstance().setGlobalDownloadListener(object : DownloadListener {
            override fun onDownloadSuccess(item: VideoTaskItem) {
                done = item
            }
        })
        val activity = preview(url, 0)

        // The click saves the url and starts LDShowUiActivity, which is built here from the
        // started intent.
        activity.ll_set_ld.performClick()
        val show = Robolectric.buildActivity(LDShowUiActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        assertEquals(url, UserInfoModel.getLdVideoUrl())

        // An explaining dialog comes first; only its confirm click starts the overlay settings
        // screen for a result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.xf_tv_know).performClick()
        val request = shadowOf(show).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        // Overlay and phone-state are granted before the result returns, so the result handler
        // finds both and reports success.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(show).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals("来电秀设置成功", show.findViewById<TextView>(R.id.ld_show_tv_state).text)

        // The video downloads in the background; the saved file must match the server's bytes
        // exactly.
        TestSupport.waitUntil { done != null }
        val bytes = java.net.URL(url).readBytes()
        assertTrue(File(done!!.filePath).readBytes().contentEquals(bytes))
        // The cached copy's path does not contain .mp4, even though the url ends with it.
        assertFalse(done!!.filePath.contains(".mp4"))
    }

    @Test
    fun incomingCallShowsTheFloatWithTheDownloadedVideoAndAnsweringOrHangingUpHidesIt() {
        val url = api + "media/video/7001.mp4"
        // An 8-byte local file acts as the already downloaded video; the cache info maps the url
        // to it.
        val local = File(app.filesDir, "call").apply { writeBytes(ByteArray(8)) }
        UserInfoModel.setLdVideoUrl(url)
        // Cache info is a JSON list of VideoTaskItem, so the float should play local.path rather
        // than the url.
        UserInfoModel.setVideoCacheInfo(Gson().toJson(listOf(VideoTaskItem(url).apply { filePath = local.path })))
        ShadowSettings.setCanDrawOverlays(true)
        // Building WHMainActivity is what makes the app react to the call broadcasts below.
        Robolectric.buildActivity(WHMainActivity::class.java).setup()
        idle()

        // Sends a phone-state broadcast and moves the looper clock on by two seconds, so work that
        // the receiver posts with a delay also runs.
        fun call(state: String) {
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // The shadow window manager tracks views added as windows; a float is a window whose first
        // child is a VideoView.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        fun floats() = windows.views.mapNotNull { (it as? ViewGroup)?.getChildAt(0) as? VideoView }

        // Ringing shows one float on the local file, off-hook removes it, a second ring shows
        // exactly one again and idle removes it.
        call(TelephonyManager.EXTRA_STATE_RINGING)
        assertEquals(local.path, shadowOf(floats().single()).videoPath)
        call(TelephonyManager.EXTRA_STATE_OFFHOOK)
        assertTrue(floats().isEmpty())
        call(TelephonyManager.EXTRA_STATE_RINGING)
        assertEquals(1, floats().size)
        call(TelephonyManager.EXTRA_STATE_IDLE)
        assertTrue(floats().isEmpty())
    }

    /**
     * Opens a type 1 preview, clicks the wallpaper button and then the dialog entry given by
     * button. It checks the saved path file and the chooser intent for VideoLiveWallpaperService.
     */
    private fun pickWallpaper(button: Int, url: String): LDSettingsUiActivity {
        val activity = preview(url, 1)
        activity.ll_set_bz.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        // The url is written to a private file, which openFileInput reads back as text.
        assertEquals(url, activity.openFileInput("video_live_wallpaper_file_path").reader().readText())
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(ComponentName(app, VideoLiveWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        return activity
    }

    @Test
    fun wallpaperWithSoundWritesThePathAndTheUnmuteMarkerAndOpensTheChooser() {
        // The entry with sound must create the unmute marker file.
        val activity = pickWallpaper(R.id.bz_tv_dynamic, api + "media/video/7003.mp4")
        assertTrue(File(activity.filesDir, "unmute").exists())
    }

    @Test
    fun quietWallpaperRemovesTheUnmuteMarker() {
        // The marker exists beforehand, so its absence afterwards shows that the quiet entry
        // deletes it.
        File(app.filesDir, "unmute").createNewFile()
        val activity = pickWallpaper(R.id.bz_tv_quiet, api + "media/video/7004.mp4")
        assertFalse(File(activity.filesDir, "unmute").exists())
    }

    @Test
    fun videoRingScreenPlaysTheVideoAndOpensTheSetVideoRingPage() {
        val url = api + "media/video/7001.mp4"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The last argument, 7001, should reappear as videoId in the page url loaded later.
        WHVideoTikTokActivity.forward(host, url, api + "media/img/7001.png", "海浪来电秀1", "7001")
        val activity = Robolectric.buildActivity(WHVideoTikTokActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        // The shadow VideoView records the path it was given, so this checks that the url is
        // played directly.
        assertEquals(url, shadowOf(activity.tiktok_video_view).videoPath)

        activity.findViewById<View>(R.id.tiktok_tv_set_ring).performClick()
        // The set-ring page opens in a dialog that holds a WebView; lastLoadedUrl shows what was
        // loaded.
        val web = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("videoId=7001"))
    }
}
