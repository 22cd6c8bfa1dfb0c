package com.nordevio.hailiangls.smartadapter.recyclerview.base

/**
 * One kind of row of a [com.nordevio.hailiangls.smartadapter.recyclerview.adapter.MultiItemTypeAdapter]:
 * the adapter asks each delegate in turn whether it handles a row.
 */
interface ItemViewDelegate<T> {

    fun getItemViewLayoutId(): Int

    fun isForViewType(item: T): Boolean

    fun convert(holder: ViewHolder, t: T)
}
