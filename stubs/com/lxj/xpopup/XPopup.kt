// Stand-in for the XPopup library (com.lxj.xpopup, not served here): the builder chain the app calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    class Builder(context: Context) {
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true

        // The app's custom popups open no keyboard and handle their own buttons, so these two only keep the chain.
        fun autoOpenSoftInput(autoOpen: Boolean): Builder = this

        fun autoDismiss(autoDismiss: Boolean): Builder = this

        fun dismissOnBackPressed(dismiss: Boolean): Builder {
            dismissOnBackPressed = dismiss
            return this
        }

        fun dismissOnTouchOutside(dismiss: Boolean): Builder {
            dismissOnTouchOutside = dismiss
            return this
        }

        fun asCustom(popup: BasePopupView): BasePopupView {
            popup.dismissOnBackPressed = dismissOnBackPressed
            popup.dismissOnTouchOutside = dismissOnTouchOutside
            return popup
        }
    }
}
