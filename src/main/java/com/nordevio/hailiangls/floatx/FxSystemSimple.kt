/*
 * Registers a FloatingX window under WHMainActivity.FLOAT_FLAG whose content is a looping
 * VideoView. Each attach reads the URL from UserInfoModel.getLdVideoUrl() and plays a local copy
 * when one exists. Each detach stops playback, so the video starts over every time the window
 * shows.
 */
package com.nordevio.hailiangls.floatx

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.VideoView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeffmony.downloader.model.VideoTaskItem
import com.nordevio.hailiangls.ui.activity.WHMainActivity
import com.nordevio.hailiangls.utils.UserInfoModel
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.FxConfig
import java.io.File

/**
 * 来电秀悬浮窗：来电时循环播放设置的来电秀视频（已下载的放本地文件）
 */
object FxSystemSimple {

    fun install(app: Application) {
        FloatingX.install(FxConfig(WHMainActivity.FLOAT_FLAG) { context -> createView(context) })
    }

    private fun createView(context: Context): View {
        val width = context.resources.displayMetrics.widthPixels / 2
        val videoView = VideoView(context)
        val root = FrameLayout(context)
        // Half the screen width wide, at a 16:9 portrait height; a 1080 px screen gives 540 by
        // 960.
        root.addView(videoView, FrameLayout.LayoutParams(width, width * 16 / 9))
        // Looping is set on the MediaPlayer once it is prepared, since VideoView offers no looping
        // setting of its own.
        videoView.setOnPreparedListener { it.isLooping = true }
        // 每次显示时读取当前的来电秀，隐藏时停止播放
        videoView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                videoView.setVideoPath(localPath(UserInfoModel.getLdVideoUrl()))
                videoView.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                videoView.stopPlayback()
            }
        })
        return root
    }

    /** 列表页的下载监听把下载完成的视频记在 videoCacheInfo 里 */
    private fun localPath(url: String): String {
        val type = object : TypeToken<List<VideoTaskItem>>() {}.type
        val items: List<VideoTaskItem>? = Gson().fromJson(UserInfoModel.getVideoCacheInfo(), type)
        // Takes the last cached entry with this URL whose file still exists. When there is no such
        // entry or no cached list, it streams the URL itself.
        return items?.lastOrNull { it.url == url && File(it.filePath).exists() }?.filePath ?: url
    }
}
