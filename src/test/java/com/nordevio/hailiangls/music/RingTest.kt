/*
 * Drives the ring player screen under Robolectric. setUp binds a real MyPlayMusicService into the
 * shadow application and loads a one-item playlist through PlayerClient. Only then does it build
 * WHPlayMusicActivity, so the screen opens on that item. The tests click the download icon or the
 * more dialog's set-ring entry. They check the results in three places: the Room download table,
 * the file under the app's external music folder, and the bytes written to a registered MediaStore
 * output stream. setUp grants no permissions, so each test grants or withholds the media
 * permissions itself.
 */
package com.nordevio.hailiangls.music

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.nordevio.hailiangls.AppConst
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.TestSupport
import com.nordevio.hailiangls.db.RoomHelper
import com.nordevio.hailiangls.db.entity.DownloadEntity
import com.nordevio.hailiangls.service.MyPlayMusicService
import com.nordevio.hailiangls.ui.activity.WHPlayMusicActivity
import com.nordevio.hailiangls.ui.dialog.MoreDialog
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import snow.player.PlayerClient
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RingTest {

    /**
     * A getter, not a stored value, so each access asks RuntimeEnvironment for the application of
     * the test now running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The three READ_MEDIA permissions that the success tests grant; the denial test grants none,
     * so its click has to request them.
     */
    private val media = arrayOf(
        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES
    )
    private lateinit var item: MusicItem
    private lateinit var activity: WHPlayMusicActivity

    @Before
    fun setUp() {
        // The only playlist item; its uri points at the local API from TestSupport, and its title
        // also names the expected file in ringFile.
        item = MusicItem().apply {
            musicId = "5001"
            title = "晨光铃声"
            uri = TestSupport.startApi() + "media/ring/5001.wav"
        }
        // Registers the uri with ShadowMediaPlayer with a 5000 ms duration and no preparation
        // delay, so the shadow player can prepare that data source at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.uri), ShadowMediaPlayer.MediaInfo(5000, 0))
        // Creates the service directly and hands its binder to the shadow app, so PlayerClient's
        // bindService connects to this instance.
        val service = Robolectric.buildService(MyPlayMusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyPlayMusicService::class.java), service.onBind(null)
        )
        val client = PlayerClient.newInstance(app, MyPlayMusicService::class.java)
        client.connect()
        // connect binds asynchronously; idling the main looper delivers the connection before the
        // playlist is set.
        idle()
        // Sets the playlist at position 0 and starts playing before the activity exists, so the
        // activity already finds this item when it is created.
        client.setPlaylist(Playlist.Builder().append(item).build(), 0, true)
        activity = Robolectric.buildActivity(WHPlayMusicActivity::class.java).setup().get()
        // Runs what the new activity posted to the main looper, so its title and other views are
        // filled before any test reads them.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the Room query on a separate thread and blocks for its result, since Room rejects
     * queries on the main thread, and the test runs on it.
     */
    private fun downloads(): List<DownloadEntity> =
        Executors.newSingleThreadExecutor().submit<List<DownloadEntity>> { RoomHelper.impl.downloadDao().queryAll() }.get()

    private val mediaUri = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString() + "/1")

    /** Collects what is written into the MediaStore row that RingUtils inserts first. */
    private fun mediaBytes() = ByteArrayOutputStream().also { shadowOf(activity.contentResolver).registerOutputStream(mediaUri, it) }

    /**
     * The file both tests expect: the item title plus .aac in the external music folder.
     */
    private fun ringFile() = File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), item.title + ".aac")

    @Test
    fun playerShowsThePlayingItemAndDownloadSavesTheRecord() {
        shadowOf(app).grantPermissions(*media)
        assertEquals("晨光铃声", activity.binding.tvTitle.text.toString())
        // Registers the stream even though its bytes go unchecked here, so a write into that
        // MediaStore row during the download has a stream to land in.
        mediaBytes()

        activity.binding.ivDownload.performClick()
        // The download finishes off the main thread; waitUntil polls until the latest toast
        // carries the success text.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "下载成功" }

        // single() also fails if the click saved no record or saved two.
        val saved = downloads().single()
        assertEquals("5001", saved.musicId)
        assertEquals(ringFile().absolutePath, saved.filePath)
        assertTrue(ringFile().length() > 0)
    }

    @Test
    fun setRingtoneFromMoreDialogMakesTheFileTheDefaultRingtone() {
        shadowOf(app).grantPermissions(*media)
        val copied = mediaBytes()
        // Set to true first, so the assertFalse below proves that the set-ring click cleared the
        // flag.
        AppConst.moreDialogIsShow = true

        MoreDialog(item).show(activity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvMoreSetRing).performClick()
        idle()
        assertFalse(AppConst.moreDialogIsShow)

        // Waits until any default ringtone uri exists, then requires it to be exactly the inserted
        // row.
        TestSupport.waitUntil { RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE) != null }
        assertEquals(mediaUri, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE))
        // The MediaStore row got exactly the bytes of the saved .aac file.
        assertArrayEquals(ringFile().readBytes(), copied.toByteArray())
        assertEquals("设置铃声成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deniedPermissionDownloadsNothing() {
        // No permission is granted, so the click should request them instead of downloading.
        activity.binding.ivDownload.performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        // Answers the recorded request with PERMISSION_DENIED for every requested permission.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        )
        // give a wrongly started download the time to finish before looking
        Thread.sleep(500)
        idle()

        // Only the prefix is compared, so more text may follow it in the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未授予存储权限"))
        // Checks both results: neither a file nor a database record exists.
        assertFalse(ringFile().exists())
        assertTrue(downloads().isEmpty())
    }
}
