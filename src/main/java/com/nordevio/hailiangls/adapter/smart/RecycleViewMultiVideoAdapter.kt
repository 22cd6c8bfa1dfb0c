/*
 * Wires the video-group delegate and the ad delegate into one adapter, passing the host's listener
 * straight through to the group rows.
 */
package com.nordevio.hailiangls.adapter.smart

import android.content.Context
import com.nordevio.hailiangls.bean.NativeOrVideoBean
import com.nordevio.hailiangls.smartadapter.recyclerview.adapter.MultiItemTypeAdapter

/** Video list: type 1 rows are groups of videos, type 0 rows feed-ad containers. */
class RecycleViewMultiVideoAdapter(
    context: Context,
    datas: Collection<NativeOrVideoBean>?,
    listener: MessageSendVideoItemDelagate.DelagateInterface
) : MultiItemTypeAdapter<NativeOrVideoBean>(context, datas) {
    init {
        addItemViewDelegate(MessageSendVideoItemDelagate(listener))
        // Row type 0 alone selects the empty ad container.
        addItemViewDelegate(AdItemDelagate { it.type == 0 })
    }
}
