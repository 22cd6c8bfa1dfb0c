/*
 * Shows a centered notice with one acknowledge button, which dismisses the popup and then calls
 * listener.ok if a listener is set.
 */
package com.nordevio.hailiangls.popup

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.nordevio.hailiangls.R

/**
 * 弹窗
 */
class XFWIndowPopup(context: Context) :
    CenterPopupView(context) {

    /**
     * When null, the button only dismisses.
     */
    var listener: OnXFOkClickListener? = null

    override fun getImplLayoutId() = R.layout.popup_xf_window


    override fun onCreate() {
        super.onCreate()
        val tv_know = findViewById<TextView>(R.id.xf_tv_know)

        tv_know.setOnClickListener {
            dismiss()
            listener?.ok()
        }
    }

    override fun onShow() {
        super.onShow()

    }


    override fun onDismiss() {
        super.onDismiss()

    }

    interface OnXFOkClickListener {
        fun ok()
    }
}
