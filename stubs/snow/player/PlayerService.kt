// Stand-in for snow.player's PlayerService (library not served): a bound service that holds the
// playlist and plays it through android.media.MediaPlayer; clients in the app process talk to it
// through a local binder.
package snow.player

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist

open class PlayerService : Service() {

    inner class PlayerBinder : Binder() {
        val service: PlayerService get() = this@PlayerService
    }

    private var items: List<MusicItem> = emptyList()
    private var position = 0
    private var player: MediaPlayer? = null
    private var prepared = false
    private var playWhenPrepared = false

    var state = PlaybackState.STOPPED
        private set

    val playingMusicItem: MusicItem? get() = items.getOrNull(position)

    internal val stateListeners = ArrayList<PlayerClient.OnPlaybackStateChangeListener>()
    internal val itemListeners = ArrayList<Player.OnPlayingMusicItemChangeListener>()

    override fun onBind(intent: Intent?): IBinder = PlayerBinder()

    internal fun addStateListener(listener: PlayerClient.OnPlaybackStateChangeListener) {
        stateListeners.add(listener)
        listener.onPlaybackStateChanged(state, false)
    }

    internal fun addItemListener(listener: Player.OnPlayingMusicItemChangeListener) {
        itemListeners.add(listener)
        playingMusicItem?.let { listener.onPlayingMusicItemChanged(it, position, currentProgress()) }
    }

    fun setPlaylist(playlist: Playlist, position: Int, play: Boolean) {
        items = playlist.items
        load(position, play)
    }

    fun play() {
        if (player == null) {
            load(position, true)
        } else if (prepared) {
            player?.start()
            changeState(PlaybackState.PLAYING)
        } else {
            playWhenPrepared = true
        }
    }

    fun pause() {
        playWhenPrepared = false
        if (prepared && state == PlaybackState.PLAYING) {
            player?.pause()
            changeState(PlaybackState.PAUSED)
        }
    }

    /**
     * The position always wraps to the first item, so the list loops with no choice of play mode.
     * No audio focus is taken and no notification is shown, where snow.player offers play modes
     * such as shuffle and runs as a foreground media service.
     */
    fun skipToNext() {
        if (items.isNotEmpty()) load((position + 1) % items.size, true)
    }

    private fun currentProgress() = if (prepared) player?.currentPosition ?: 0 else 0

    private fun load(index: Int, play: Boolean) {
        player?.release()
        player = null
        prepared = false
        val item = items.getOrNull(index) ?: return
        position = index
        playWhenPrepared = play
        ArrayList(itemListeners).forEach { it.onPlayingMusicItemChanged(item, index, 0) }
        val mp = MediaPlayer()
        player = mp
        mp.setOnPreparedListener {
            prepared = true
            if (playWhenPrepared) {
                it.start()
                changeState(PlaybackState.PLAYING)
            }
        }
        // 播完自动播放下一首（列表循环）
        mp.setOnCompletionListener { skipToNext() }
        mp.setOnErrorListener { _, _, _ ->
            changeState(PlaybackState.ERROR)
            true
        }
        try {
            mp.setDataSource(item.uri)
            mp.prepareAsync()
            if (!play) changeState(PlaybackState.PAUSED)
        } catch (e: Exception) {
            changeState(PlaybackState.ERROR)
        }
    }

    private fun changeState(newState: PlaybackState) {
        state = newState
        ArrayList(stateListeners).forEach { it.onPlaybackStateChanged(newState, false) }
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
