/*
 * Reuses MineRing1Fragment's list and its reload on resume, swapping only the source for the
 * recently played table.
 */
package com.nordevio.hailiangls.ui.fragment

import snow.player.audio.MusicItem
import com.nordevio.hailiangls.db.RoomHelper

/**
 * 我的铃声：最近播放，点击播放
 */
class MineRing2Fragment : MineRing1Fragment() {

    // Newest first.
    override fun queryRings(): List<MusicItem> = RoomHelper.impl.recentlyDao().queryAll().map {
        // Five fields are copied; the others keep the MusicItem defaults.
        MusicItem().apply {
            musicId = it.musicId
            title = it.title
            artist = it.artist
            uri = it.uri
            iconUri = it.iconUri
        }
    }
}
