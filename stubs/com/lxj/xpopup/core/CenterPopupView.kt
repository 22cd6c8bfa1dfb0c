// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, not served here): a popup centred in its dialog window.
package com.lxj.xpopup.core

import android.content.Context

open class CenterPopupView(context: Context) : BasePopupView(context)
