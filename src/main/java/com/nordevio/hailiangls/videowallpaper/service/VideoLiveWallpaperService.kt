/*
 * Plays, as a live wallpaper, a looping video whose path is read from a private file, muted unless
 * a flag file named unmute exists. The companion's mute and unmute calls delete or create that
 * flag, then broadcast an in-package action. Each engine's receiver then re-reads the flag and
 * sets its player's volume. Each engine builds its player when its surface appears, starts it once
 * async preparation ends, and releases it when the surface goes away, so playback follows the
 * surface's life.
 */
package com.nordevio.hailiangls.videowallpaper.service

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.os.Build
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import java.io.File

/**
 * 视频动态壁纸：循环播放私有文件 video_live_wallpaper_file_path 里记下的视频，
 * 只有 filesDir/unmute 存在时才有声音
 */
class VideoLiveWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var mediaPlayer: MediaPlayer? = null
        // Set only by the prepared listener; visibility changes wait for it because the player
        // cannot start or pause before preparation ends.
        private var prepared = false

        private val volumeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                setVolume()
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            val filter = IntentFilter(ACTION_VOLUME)
            if (Build.VERSION.SDK_INT >= 33) {
                // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out; this three-argument form
                // is only used from API 33 on.
                registerReceiver(volumeReceiver, filter, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(volumeReceiver, filter)
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // Throws if the path file was never written; the file's whole text is used, unchanged,
            // as the data source.
            val path = openFileInput(FILE_PATH).bufferedReader().use { it.readText() }
            mediaPlayer = MediaPlayer().apply {
                setSurface(holder.surface)
                setDataSource(path)
                isLooping = true
                // Volume is applied here as well as on each broadcast, so a freshly prepared
                // player picks up the current flag.
                setOnPreparedListener { prepared = true; setVolume(); it.start() }
                prepareAsync()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            val player = mediaPlayer ?: return
            if (!prepared) return
            // Pauses only while playing, so an already paused player gets no second pause.
            if (visible) player.start() else if (player.isPlaying) player.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            // A new player is built on the next onSurfaceCreated; clearing prepared keeps
            // visibility changes away from it until it is ready.
            mediaPlayer?.release()
            mediaPlayer = null
            prepared = false
        }

        override fun onDestroy() {
            super.onDestroy()
            // Pairs with the registration in onCreate.
            unregisterReceiver(volumeReceiver)
        }

        private fun setVolume() {
            // For example, with the flag file present both channels get 1f; while no player
            // exists, the safe call skips it.
            val volume = if (File(filesDir, "unmute").exists()) 1f else 0f
            mediaPlayer?.setVolume(volume, volume)
        }
    }

    companion object {
        private const val FILE_PATH = "video_live_wallpaper_file_path"
        private const val ACTION_VOLUME = "com.nordevio.hailiangls.videowallpaper.VOLUME"

        /** 打开系统的动态壁纸设置页，预选本壁纸 */
        fun setToWallPaper(context: Context) {
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(context, VideoLiveWallpaperService::class.java)
            )
            context.startActivity(intent)
        }

        fun muteMusic(context: Context) {
            File(context.filesDir, "unmute").delete()
            context.sendBroadcast(Intent(ACTION_VOLUME).setPackage(context.packageName))
        }

        fun unmuteMusic(context: Context) {
            File(context.filesDir, "unmute").createNewFile()
            context.sendBroadcast(Intent(ACTION_VOLUME).setPackage(context.packageName))
        }
    }
}
