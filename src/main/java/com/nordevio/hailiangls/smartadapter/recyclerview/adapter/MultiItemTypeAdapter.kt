package com.nordevio.hailiangls.smartadapter.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordevio.hailiangls.smartadapter.recyclerview.base.ItemViewDelegate
import com.nordevio.hailiangls.smartadapter.recyclerview.base.ViewHolder

/**
 * Adapter whose rows are drawn by item-view delegates; the view type of a row is the index of the
 * first delegate that accepts it. The rows are kept in the adapter's own list, so the caller's list
 * can be refilled and handed to [addAll] again.
 */
open class MultiItemTypeAdapter<T>(private val context: Context, datas: Collection<T>?) :
    RecyclerView.Adapter<ViewHolder>() {

    val datas: MutableList<T> = ArrayList(datas ?: emptyList())
    private val delegates = ArrayList<ItemViewDelegate<T>>()

    fun addItemViewDelegate(delegate: ItemViewDelegate<T>) {
        delegates.add(delegate)
    }

    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it.isForViewType(datas[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(delegates[viewType].getItemViewLayoutId(), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        delegates[holder.itemViewType].convert(holder, datas[position])
    }

    override fun getItemCount(): Int = datas.size

    /** Appends the rows (none for null) and refreshes the list. */
    fun addAll(data: Collection<T>?) {
        if (data != null) datas.addAll(data)
        notifyDataSetChanged()
    }
}
