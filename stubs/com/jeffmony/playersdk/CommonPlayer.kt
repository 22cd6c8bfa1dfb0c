// Stand-in for JeffMony's player SDK (com.jeffmony.playersdk, not served here): CommonPlayer hands on to
// android.media.MediaPlayer whatever PlayerType is asked for.
package com.jeffmony.playersdk

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface

/**
 * The context and the PlayerType are ignored: every player is a plain MediaPlayer, unlike the SDK,
 * which builds the engine the type names.
 */
class CommonPlayer(context: Context, type: PlayerType) : IPlayer {
    private val mediaPlayer = MediaPlayer()

    val isPlaying: Boolean
        get() = mediaPlayer.isPlaying

    fun setDataSource(context: Context, uri: Uri) = mediaPlayer.setDataSource(context, uri)

    fun setLooping(looping: Boolean) {
        mediaPlayer.isLooping = looping
    }

    fun setSurface(surface: Surface?) = mediaPlayer.setSurface(surface)

    fun setOnPreparedListener(listener: IPlayer.OnPreparedListener) =
        mediaPlayer.setOnPreparedListener { listener.onPrepared(this) }

    fun setOnVideoSizeChangedListener(listener: IPlayer.OnVideoSizeChangedListener) =
        mediaPlayer.setOnVideoSizeChangedListener { _, width, height ->
            listener.onVideoSizeChanged(this, width, height, 0, 1f, if (height == 0) 0f else width.toFloat() / height)
        }

    fun prepareAsync() = mediaPlayer.prepareAsync()

    fun start() = mediaPlayer.start()

    fun pause() = mediaPlayer.pause()

    fun release() = mediaPlayer.release()
}
