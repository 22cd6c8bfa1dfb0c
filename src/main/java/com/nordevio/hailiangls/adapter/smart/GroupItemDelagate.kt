package com.nordevio.hailiangls.adapter.smart

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.smartadapter.recyclerview.base.ItemViewDelegate
import com.nordevio.hailiangls.smartadapter.recyclerview.base.ViewHolder

/** A row (type 1) holding a group of entities, each drawn from [itemLayoutId] and bound by [bind]. */
open class GroupItemDelagate<T, E>(
    private val isGroup: (T) -> Boolean,
    private val entities: (T) -> List<E>?,
    private val itemLayoutId: Int,
    private val bind: (View, E) -> Unit
) : ItemViewDelegate<T> {

    override fun getItemViewLayoutId(): Int = R.layout.item_group

    override fun isForViewType(item: T): Boolean = isGroup(item)

    override fun convert(holder: ViewHolder, t: T) {
        val group = holder.itemView as LinearLayout
        group.removeAllViews()
        entities(t)?.forEach {
            val view = LayoutInflater.from(group.context).inflate(itemLayoutId, group, false)
            bind(view, it)
            group.addView(view)
        }
    }
}

/** A row (type 0) holding the feed-ad container; the ad service never fills, so it stays empty. */
class AdItemDelagate<T>(private val isAd: (T) -> Boolean) : ItemViewDelegate<T> {

    override fun getItemViewLayoutId(): Int = R.layout.item_feed_ad

    override fun isForViewType(item: T): Boolean = isAd(item)

    override fun convert(holder: ViewHolder, t: T) {}
}
