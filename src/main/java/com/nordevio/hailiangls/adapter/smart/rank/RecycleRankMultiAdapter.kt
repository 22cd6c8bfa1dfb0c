/*
 * Mirrors the ring adapter for ranked entries: group rows reuse the item_ring layout and its
 * bindRing filler, so rank rows look the same as ring rows. A tap goes to onClick with the
 * entity's stored position, and the tv_more button posts a RankEntityEvent instead.
 */
package com.nordevio.hailiangls.adapter.smart.rank

import android.content.Context
import android.view.View
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.adapter.smart.AdItemDelagate
import com.nordevio.hailiangls.adapter.smart.GroupItemDelagate
import com.nordevio.hailiangls.adapter.smart.RecycleViewMultiAdapter
import com.nordevio.hailiangls.bean.NativeOrRankBean
import com.nordevio.hailiangls.entity.RankEntity
import com.nordevio.hailiangls.event.RankEntityEvent
import com.nordevio.hailiangls.smartadapter.recyclerview.adapter.MultiItemTypeAdapter
import org.greenrobot.eventbus.EventBus

/** Rank list: type 1 rows are groups of ranked rings, type 0 rows feed-ad containers. A tap passes the entity's running position. */
class RecycleRankMultiAdapter(
    context: Context,
    datas: Collection<NativeOrRankBean>?,
    onClick: (index: Int, rank: RankEntity) -> Unit
) : MultiItemTypeAdapter<NativeOrRankBean>(context, datas) {
    init {
        addItemViewDelegate(GroupItemDelagate<NativeOrRankBean, RankEntity>({ it.type == 1 }, { it.ringEntities }, R.layout.item_ring) { view, rank ->
            RecycleViewMultiAdapter.bindRing(view, rank.title, rank.singer, rank.duration)
            view.setOnClickListener { onClick(rank.position, rank) }
            // Subscribers to RankEntityEvent on the default bus, not onClick, receive this tap.
            view.findViewById<View>(R.id.tv_more).setOnClickListener { EventBus.getDefault().post(RankEntityEvent(rank)) }
        })
        // Types other than 0 and 1 match no delegate here.
        addItemViewDelegate(AdItemDelagate { it.type == 0 })
    }
}
