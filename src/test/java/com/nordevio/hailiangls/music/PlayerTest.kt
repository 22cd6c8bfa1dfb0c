/*
 * Plays a two-item playlist through a PlayerClient connected to a real MyPlayMusicService under
 * Robolectric. The tests check state changes, the play bar of MainFragment and Room's recently
 * played table. setUp registers media info for each item's URI with ShadowMediaPlayer, binds the
 * service, hosts MainFragment and binds its views to read the bar. It then connects the client and
 * idles so the connection completes. play() replaces the playlist and starts at a position, and
 * recently() queries Room on another thread and blocks until the result is ready.
 */
package com.nordevio.hailiangls.music

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.TestSupport
import com.nordevio.hailiangls.databinding.FragmentMainBinding
import com.nordevio.hailiangls.db.RoomHelper
import com.nordevio.hailiangls.db.entity.RecentlyEntity
import com.nordevio.hailiangls.service.MyPlayMusicService
import com.nordevio.hailiangls.ui.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import snow.player.PlaybackState
import snow.player.PlayerClient
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var client: PlayerClient
    private lateinit var bar: FragmentMainBinding
    /**
     * Two items, a and b; their URIs are registered with ShadowMediaPlayer in setUp.
     */
    private val items = listOf("a", "b").map { id ->
        MusicItem().apply {
            musicId = id
            title = "ring $id"
            uri = "http://127.0.0.1/$id.wav"
        }
    }

    @Before
    fun setUp() {
        TestSupport.startApi()
        // ShadowMediaPlayer rejects data sources it has no info for, so each URI gets a 5000 ms
        // duration and no preparation delay.
        items.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.uri), ShadowMediaPlayer.MediaInfo(5000, 0)) }
        val service = Robolectric.buildService(MyPlayMusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MyPlayMusicService::class.java), service.onBind(null)
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // bind reads the view that already exists, giving typed access to the bottom play bar.
        bar = FragmentMainBinding.bind(fragment.requireView())
        // A separate client of the same bound service; its playback must show in the fragment's
        // bar.
        client = PlayerClient.newInstance(activity, MyPlayMusicService::class.java)
        client.connect()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun play(position: Int) {
        // Playlist.Builder is folded over the items in order; position picks the starting item,
        // and true asks for playback to begin at once.
        client.setPlaylist(items.fold(Playlist.Builder()) { b, it -> b.append(it) }.build(), position, true)
        idle()
    }

    private fun recently(id: String): List<RecentlyEntity> =
        Executors.newSingleThreadExecutor().submit<List<RecentlyEntity>> { RoomHelper.impl.recentlyDao().queryById(id) }.get()

    @Test
    fun playlistPlaysFromPositionAndStateReachesTheBar() {
        val states = mutableListOf<PlaybackState>()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The listener is tied to this activity's lifecycle and keeps every state, so last() is
        // the latest one.
        client.addOnPlaybackStateChangeListener(activity) { state, _ -> states.add(state) }

        play(1)

        assertTrue(client.isPlaying)
        assertEquals("b", client.getPlayingMusicItem()?.musicId)
        assertEquals(PlaybackState.PLAYING, states.last())
        assertEquals("ring b", bar.includeBottom.tvMusic.text.toString())
        assertEquals(R.drawable.icon_bar_pause, shadowOf(bar.includeBottom.btPlay.drawable).createdFromResId)

        // The bar's play button pauses, and its icon switches back to the play image.
        bar.includeBottom.btPlay.performClick()
        idle()
        assertEquals(PlaybackState.PAUSED, states.last())
        assertEquals(R.drawable.icon_bar_play, shadowOf(bar.includeBottom.btPlay.drawable).createdFromResId)

        // next wraps around to the first item and plays it
        bar.includeBottom.btNext.performClick()
        idle()
        assertEquals("a", client.getPlayingMusicItem()?.musicId)
        assertEquals(PlaybackState.PLAYING, states.last())
    }

    @Test
    fun recentlyPlayedInsertsOnceThenUpdates() {
        play(0)
        // The first play writes one row for item a.
        TestSupport.waitUntil { recently("a").size == 1 }
        val first = recently("a")[0].time

        // A short sleep so the second play's time can be greater than the first.
        Thread.sleep(5)
        play(0)
        TestSupport.waitUntil { recently("a")[0].time > first }
        // Still one row, so the second play updated the existing row instead of adding one.
        assertEquals(1, recently("a").size)
    }
}
