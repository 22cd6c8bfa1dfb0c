/*
 * Plays one video full screen from the url extra, with the pvurl image as a cover and the nm extra
 * as the title until playback is ready. forward is the entry point: it packs the four extras that
 * initView reads back. The id extra goes only to SetVideoWVPopup, which the set-ring button opens.
 * Playback loops once prepared and follows the activity, starting in onResume and pausing in
 * onPause.
 */
package com.nordevio.hailiangls.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.BaseActivity
import com.nordevio.hailiangls.popup.SetVideoWVPopup

/**
 * 全屏播放视频彩铃，可设为视频彩铃
 */
class WHVideoTikTokActivity : BaseActivity() {

    lateinit var tiktok_video_view: VideoView

    override fun getLayoutId() = R.layout.activity_video_tiktok

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Prefixing "" makes id a non-null String for the popup; a missing extra becomes the text
        // "null".
        val id = "" + intent.getStringExtra("id")
        val cover = findViewById<ImageView>(R.id.tiktok_iv_cover)
        Glide.with(this).load(intent.getStringExtra("pvurl")).into(cover)
        findViewById<TextView>(R.id.tiktok_tv_title).text = intent.getStringExtra("nm")
        findViewById<TextView>(R.id.tiktok_tv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tiktok_tv_set_ring).setOnClickListener {
            XPopup.Builder(this).asCustom(SetVideoWVPopup(this, id)).show()
        }
        tiktok_video_view = findViewById(R.id.tiktok_video_view)
        // The cover stays until the first frame can be shown.
        tiktok_video_view.setOnPreparedListener {
            // Looping is set on the prepared MediaPlayer, so the video restarts at its end without
            // another setVideoPath.
            it.isLooping = true
            cover.visibility = View.GONE
        }
        tiktok_video_view.setVideoPath(intent.getStringExtra("url"))
    }

    override fun onResume() {
        super.onResume()
        tiktok_video_view.start()
    }

    override fun onPause() {
        super.onPause()
        tiktok_video_view.pause()
    }

    companion object {
        fun forward(context: Context, url: String, pvurl: String, nm: String, id: String) {
            val intent = Intent(context, WHVideoTikTokActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("pvurl", pvurl)
            intent.putExtra("nm", nm)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
