// Stand-in for com.zhy.view.flowlayout's TagFlowLayout and TagAdapter (flow-layout library, not served here):
// a FlowLayout that shows one view per adapter item and reports taps on them.
package com.zhy.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlowLayout(context, attrs) {

    private var onTagClickListener: OnTagClickListener? = null

    /** Setting an adapter replaces the shown tags with one view per item. */
    var adapter: TagAdapter<*>? = null
        set(value) {
            field = value
            removeAllViews()
            if (value == null) return
            for (position in 0 until value.count) {
                val view = value.viewAt(this, position)
                view.setOnClickListener { onTagClickListener?.onTagClick(view, position, this) }
                addView(view)
            }
        }

    fun setOnTagClickListener(listener: OnTagClickListener) {
        onTagClickListener = listener
    }

    fun interface OnTagClickListener {
        fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean
    }
}

abstract class TagAdapter<T>(private val datas: List<T>) {

    val count: Int
        get() = datas.size

    abstract fun getView(parent: FlowLayout, position: Int, t: T): View

    internal fun viewAt(parent: FlowLayout, position: Int): View = getView(parent, position, datas[position])
}
