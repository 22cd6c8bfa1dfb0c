/*
 * Registers two delegates on the multi-type adapter so one ring list can mix group rows and ad
 * rows, and exposes bindRing for other item_ring lists. A tap on a ring goes to the onClick
 * callback, while its tv_more button is handled separately through EventBus.
 */
package com.nordevio.hailiangls.adapter.smart

import android.content.Context
import android.view.View
import android.widget.TextView
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.bean.NativeOrRingBean
import com.nordevio.hailiangls.entity.RingEntity
import com.nordevio.hailiangls.event.GameEntityEvent
import com.nordevio.hailiangls.smartadapter.recyclerview.adapter.MultiItemTypeAdapter
import org.greenrobot.eventbus.EventBus

/** Ring list: type 1 rows are groups of rings, type 0 rows feed-ad containers. A tap passes the ring's running position. */
class RecycleViewMultiAdapter(
    context: Context,
    datas: Collection<NativeOrRingBean>?,
    onClick: (position: Int, ring: RingEntity) -> Unit
) : MultiItemTypeAdapter<NativeOrRingBean>(context, datas) {
    init {
        addItemViewDelegate(GroupItemDelagate<NativeOrRingBean, RingEntity>({ it.type == 1 }, { it.ringEntities }, R.layout.item_ring) { view, ring ->
            bindRing(view, ring.title, ring.singer, ring.duration)
            view.setOnClickListener { onClick(ring.position, ring) }
            // Does not call onClick; the ring reaches whoever subscribes to GameEntityEvent on the
            // default bus.
            view.findViewById<View>(R.id.tv_more).setOnClickListener { EventBus.getDefault().post(GameEntityEvent(ring)) }
        })
        // A row whose type is neither 0 nor 1 matches neither delegate.
        addItemViewDelegate(AdItemDelagate { it.type == 0 })
    }

    companion object {
        /** Fills the title, singer and duration of a ring row (item_ring). */
        fun bindRing(view: View, title: String?, singer: String?, duration: String?) {
            // A null argument sets null text, which shows as an empty view.
            view.findViewById<TextView>(R.id.tv_title).text = title
            view.findViewById<TextView>(R.id.tv_singer).text = singer
            view.findViewById<TextView>(R.id.tv_duration).text = duration
        }
    }
}
