/*
 * Centered confirm dialog from popup_exit_dialog with three buttons mapped to OnExitClickListener:
 * exit_tv_ok to ok, exit_tv_leave to cancel and exit_tv_close to closeDialog. Callbacks are
 * skipped when no listener is set.
 */
package com.nordevio.hailiangls.popup

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.nordevio.hailiangls.R

/**
 * 弹窗，退出确认：ok 继续使用，cancel 退到后台，close 关闭
 */
class ExitDialogPopup(context: Context) :
    CenterPopupView(context) {

    /**
     * Only one listener is kept; a later setListener replaces it.
     */
    private var listener: OnExitClickListener? = null

    fun setListener(listener: OnExitClickListener) {
        this.listener = listener
    }

    override fun getImplLayoutId() = R.layout.popup_exit_dialog


    override fun onCreate() {
        super.onCreate()
        // Each button closes the popup first, since the popup is built without auto-dismiss.
        findViewById<TextView>(R.id.exit_tv_ok).setOnClickListener {
            dismiss()
            listener?.ok()
        }
        findViewById<TextView>(R.id.exit_tv_leave).setOnClickListener {
            dismiss()
            listener?.cancel()
        }
        findViewById<TextView>(R.id.exit_tv_close).setOnClickListener {
            dismiss()
            listener?.closeDialog()
        }
    }

    interface OnExitClickListener {
        fun ok()
        fun cancel()
        fun closeDialog()
    }
}
