/*
 * Shows each MusicItem as a two-line row of title and artist, and turns a tap into playback of the
 * whole list through the shared PlayerClient. A tap copies every current item, in order, into a
 * new Playlist, hands it over with the tapped index, opens the play screen and finally calls
 * onPlay.
 */
package com.nordevio.hailiangls.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.nordevio.hailiangls.db.entity.DownloadEntity
import com.nordevio.hailiangls.ui.activity.WHPlayMusicActivity
import snow.player.PlayerClient
import snow.player.audio.MusicItem
import snow.player.playlist.Playlist

/**
 * 铃声列表（搜索结果、我的铃声）：点击从该项开始播放整个列表并打开播放页
 */
class MusicItemAdapter(private val playerClient: PlayerClient) : BaseQuickAdapter<MusicItem, QuickViewHolder>() {

    /** Runs after a tap started playback. */
    var onPlay: () -> Unit = {}

    init {
        setOnItemClickListener { _, view, position ->
            val builder = Playlist.Builder()
            items.forEach { builder.append(it) }
            // With 10 items and a tap on row 3, all 10 are queued and index 2 picks the third item
            // as the first to play.
            playerClient.setPlaylist(builder.build(), position, true)
            WHPlayMusicActivity.forward(view.context)
            onPlay()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(android.R.layout.simple_list_item_2, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MusicItem?) {
        holder.getView<TextView>(android.R.id.text1).text = item?.title
        holder.getView<TextView>(android.R.id.text2).text = item?.artist
    }
}

/** A downloaded ring plays from its local file. */
fun DownloadEntity.asMusicItem(): MusicItem = MusicItem().also {
    it.musicId = musicId
    it.title = title
    it.artist = artist
    it.uri = filePath
    it.iconUri = iconUri
}
