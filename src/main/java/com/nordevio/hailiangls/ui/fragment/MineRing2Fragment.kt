package com.nordevio.hailiangls.ui.fragment

import snow.player.audio.MusicItem
import com.nordevio.hailiangls.db.RoomHelper

/**
 * 我的铃声：最近播放，点击播放
 */
class MineRing2Fragment : MineRing1Fragment() {

    // RecentlyDao has no query for all rows, so the table is read directly; newest first.
    override fun queryRings(): List<MusicItem> {
        val list = ArrayList<MusicItem>()
        RoomHelper.impl.query("SELECT musicId, title, artist, uri, iconUri FROM recently ORDER BY time DESC", null).use {
            while (it.moveToNext()) {
                list.add(MusicItem().apply {
                    musicId = it.getString(0)
                    title = it.getString(1)
                    artist = it.getString(2)
                    uri = it.getString(3)
                    iconUri = it.getString(4)
                })
            }
        }
        return list
    }
}
