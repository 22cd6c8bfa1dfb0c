// Stand-in for snow.player's PlayerClient (library not served): binds PlayerService, forwards the
// commands to it and hands its events to listeners that live as long as their LifecycleOwner.
package snow.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist

class PlayerClient private constructor(
    private val context: Context,
    private val serviceClass: Class<out PlayerService>
) {

    fun interface OnPlaybackStateChangeListener {
        fun onPlaybackStateChanged(playbackState: PlaybackState, stalled: Boolean)
    }

    companion object {
        /** Throws IllegalArgumentException when the service is not declared in the manifest. */
        @JvmStatic
        fun newInstance(context: Context, playerService: Class<out PlayerService>): PlayerClient {
            try {
                context.packageManager.getServiceInfo(ComponentName(context, playerService), 0)
            } catch (e: Exception) {
                throw IllegalArgumentException("PlayerService not found in AndroidManifest.xml: " + playerService.name)
            }
            return PlayerClient(context.applicationContext, playerService)
        }
    }

    private var service: PlayerService? = null
    private var connecting = false
    private val stateListeners = ArrayList<OnPlaybackStateChangeListener>()
    private val itemListeners = ArrayList<Player.OnPlayingMusicItemChangeListener>()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A device always hands the service's binder; a host that runs no service (Robolectric) hands null.
            val s = (binder as PlayerService.PlayerBinder?)?.service ?: return
            service = s
            stateListeners.forEach { s.addStateListener(it) }
            itemListeners.forEach { s.addItemListener(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
            connecting = false
        }
    }

    fun connect() {
        if (connecting) return
        connecting = true
        context.bindService(Intent(context, serviceClass), connection, Context.BIND_AUTO_CREATE)
    }

    val isPlaying: Boolean get() = service?.state == PlaybackState.PLAYING

    fun getPlayingMusicItem(): MusicItem? = service?.playingMusicItem

    fun setPlaylist(playlist: Playlist, position: Int, play: Boolean) {
        service?.setPlaylist(playlist, position, play)
    }

    fun play() {
        service?.play()
    }

    fun pause() {
        service?.pause()
    }

    fun skipToNext() {
        service?.skipToNext()
    }

    fun addOnPlaybackStateChangeListener(owner: LifecycleOwner, listener: OnPlaybackStateChangeListener) {
        addListener(owner, listener, stateListeners, { s -> s.addStateListener(listener) }, { s -> s.stateListeners.remove(listener) })
    }

    fun addOnPlayingMusicItemChangeListener(owner: LifecycleOwner, listener: Player.OnPlayingMusicItemChangeListener) {
        addListener(owner, listener, itemListeners, { s -> s.addItemListener(listener) }, { s -> s.itemListeners.remove(listener) })
    }

    private fun <T> addListener(
        owner: LifecycleOwner, listener: T, list: MutableList<T>,
        attach: (PlayerService) -> Unit, detach: (PlayerService) -> Unit
    ) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        list.add(listener)
        service?.let(attach)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                list.remove(listener)
                service?.let(detach)
            }
        })
    }
}
