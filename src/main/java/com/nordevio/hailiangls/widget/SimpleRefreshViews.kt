package com.nordevio.hailiangls.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.nordevio.hailiangls.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The smallest SmartRefreshLayout header (the kernel ships none): one line of text. Declared as the layout's first child. */
class SimpleRefreshHeader(context: Context, attrs: AttributeSet?) : SimpleComponent(context, attrs, 0), RefreshHeader {
    init {
        addView(refreshText(context, R.string.list_refresh_header))
    }
}

/** The smallest SmartRefreshLayout footer: one line of text. Declared as the layout's last child. */
class SimpleRefreshFooter(context: Context, attrs: AttributeSet?) : SimpleComponent(context, attrs, 0), RefreshFooter {
    init {
        addView(refreshText(context, R.string.list_refresh_footer))
    }
}

private fun refreshText(context: Context, text: Int) = TextView(context).apply {
    setText(text)
    gravity = Gravity.CENTER
    minHeight = (48 * context.resources.displayMetrics.density).toInt()
    layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
}
