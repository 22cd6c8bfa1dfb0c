// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served here): shows the popup's layout in a plain android.app.Dialog.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.FrameLayout

open class BasePopupView(context: Context) : FrameLayout(context) {
    internal var dismissOnBackPressed = true
    internal var dismissOnTouchOutside = true
    private var dialog: Dialog? = null

    val isShow: Boolean
        get() = dialog?.isShowing == true

    open fun getImplLayoutId(): Int = 0

    /** Called once, after the layout is inflated into this view. */
    protected open fun onCreate() {}

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    fun show(): BasePopupView {
        val d = dialog ?: Dialog(context).also {
            LayoutInflater.from(context).inflate(getImplLayoutId(), this, true)
            onCreate()
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setContentView(this)
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setOnShowListener { onShow() }
            it.setOnDismissListener { onDismiss() }
            dialog = it
        }
        d.setCancelable(dismissOnBackPressed)
        d.setCanceledOnTouchOutside(dismissOnTouchOutside)
        // The dialog appears and goes at once, with no animation, where XPopup animates its popups
        // in and out. onShow and onDismiss follow the dialog's own show and dismiss.
        d.show()
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
