/*
 * Centered dialog with three text buttons from popup_bz_voice_setting. Quiet and dynamic each
 * dismiss and then call the matching BZListener method; cancel only dismisses. With no listener
 * set, all three just dismiss.
 */
package com.nordevio.hailiangls.popup

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.nordevio.hailiangls.R

/**
 * 弹窗，选择静音或有声的视频壁纸
 */
class BZVoiceSettingPopup(context: Context) :
    CenterPopupView(context) {

    /**
     * Holds one listener; a later setListener replaces it, and it stays null until the first call.
     */
    private var listener: BZListener? = null

    fun setListener(listener: BZListener) {
        this.listener = listener
    }

    override fun getImplLayoutId() = R.layout.popup_bz_voice_setting

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.bz_tv_quiet).setOnClickListener {
            dismiss()
            listener?.quiet()
        }
        findViewById<TextView>(R.id.bz_tv_dynamic).setOnClickListener {
            dismiss()
            listener?.dynamic()
        }
        findViewById<TextView>(R.id.bz_tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    interface BZListener {
        fun quiet()
        fun dynamic()
    }
}
