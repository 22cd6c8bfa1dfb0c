/*
 * Builds the video-group row by configuring the shared group delegate: rows of type 1 expand their
 * ringEntities into item_video views, and every tap goes to a DelagateInterface supplied by the
 * host.
 */
package com.nordevio.hailiangls.adapter.smart

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.nordevio.hailiangls.R
import com.nordevio.hailiangls.bean.NativeOrVideoBean
import com.nordevio.hailiangls.entity.VideoEntity

/** The video-group row: each video shows its preview and title, with a set-call-show and a set-wallpaper button. */
class MessageSendVideoItemDelagate(listener: DelagateInterface) :
    GroupItemDelagate<NativeOrVideoBean, VideoEntity>({ it.type == 1 }, { it.ringEntities }, R.layout.item_video, { view, video ->
        Glide.with(view).load(video.pvurl).into(view.findViewById<ImageView>(R.id.iv_preview))
        view.findViewById<TextView>(R.id.tv_title).text = video.nm
        // The index passed is the entity's own position field, not the adapter position of the
        // group row.
        view.setOnClickListener { listener.onItem(video.position, video) }
        view.findViewById<View>(R.id.tv_set_ld).setOnClickListener { listener.onSettingRing(video.position, video) }
        view.findViewById<View>(R.id.tv_set_bz).setOnClickListener { listener.onSettingBZ(video.position, video) }
    }) {

    // Each callback here receives a non-null video, though the parameter allows null.
    interface DelagateInterface {
        fun onItem(position: Int, item: VideoEntity?)
        fun onSettingRing(position: Int, item: VideoEntity?)
        fun onSettingBZ(position: Int, item: VideoEntity?)
    }
}
