/*
 * Makes a video the call show. It saves the video URL in UserInfoModel, where FxSystemSimple reads
 * it on attach, and queues http URLs with VideoDownloadManager. With overlay and phone-state
 * permissions both granted it reports success at once. Otherwise an XFWIndowPopup asks first, and
 * its ok starts the XXPermissions request, whose result sets the status text. Callers open it
 * through startActivity with the url and imageUrl extras.
 */
package com.nordevio.hailiangls.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeffmony.downloader.VideoDownloadManager
import com.jeffmony.downloader.model.VideoTaskItem
import com.lxj.xpopup.XPopup
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.base.BaseActivity
import com.nordevio.hailiangls.popup.XFWIndowPopup
import com.nordevio.hailiangls.utils.UserInfoModel

/**
 * 设置来电秀：记下视频地址，下载到本地以便离线播放，并申请悬浮窗（来电时显示）和电话状态权限
 */
class LDShowUiActivity : BaseActivity() {

    lateinit var ld_show_tv_state: TextView

    override fun getLayoutId() = R.layout.activity_ld_show_ui

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Prefixing "" turns a missing extra into the text "null" instead of a Kotlin null.
        val url = "" + intent.getStringExtra("url")
        val imageUrl = "" + intent.getStringExtra("imageUrl")
        ld_show_tv_state = findViewById(R.id.ld_show_tv_state)
        Glide.with(this).load(imageUrl).into(findViewById<ImageView>(R.id.ld_show_iv_cover))
        findViewById<TextView>(R.id.ld_show_tv_done).setOnClickListener { finish() }

        // Saved before any permission check, so the choice is kept even if permissions are then
        // denied.
        UserInfoModel.setLdVideoUrl(url)
        // Only a remote video is downloaded; a preview of a downloaded file already passes its local path.
        if (url.startsWith("http")) {
            val item = VideoTaskItem(url)
            item.coverUrl = imageUrl
            VideoDownloadManager.getInstance().startDownload(item)
        }
        if (PERMISSIONS.all { XXPermissions.isGranted(this, it) }) {
            ld_show_tv_state.text = "来电秀设置成功"
        } else {
            val popup = XFWIndowPopup(this)
            popup.listener = object : XFWIndowPopup.OnXFOkClickListener {
                override fun ok() {
                    requestPermissions()
                }
            }
            XPopup.Builder(this).asCustom(popup).show()
        }
    }

    private fun requestPermissions() {
        XXPermissions.with(this)
            .permission(PERMISSIONS)
            .request(object : OnPermissionCallback {
                // With only part granted, the status text is left as it was here.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        ld_show_tv_state.text = "来电秀设置成功"
                    }
                }

                // never is not read, so a permanently denied request shows the same text.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    ld_show_tv_state.text = "未开启悬浮窗权限，来电时无法显示来电秀"
                }
            })
    }

    companion object {
        /**
         * Checked together: success needs every entry granted.
         */
        private val PERMISSIONS = arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.READ_PHONE_STATE)

        fun startActivity(context: Context, url: String, imageUrl: String) {
            val intent = Intent(context, LDShowUiActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("imageUrl", imageUrl)
            context.startActivity(intent)
        }
    }
}
