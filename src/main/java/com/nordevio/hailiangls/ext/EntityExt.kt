/*
 * Maps ring and rank records to MusicItem for the player, and a MusicItem back to new recently and
 * download rows. Both toMusicItem extensions share one private builder, so the two source types
 * map the same way. The row builders stamp the current wall-clock time and leave the key at 0 for
 * Room to generate.
 */
package com.nordevio.hailiangls.ext

import com.nordevio.hailiangls.db.entity.DownloadEntity
import com.nordevio.hailiangls.db.entity.RecentlyEntity
import com.nordevio.hailiangls.entity.RankEntity
import com.nordevio.hailiangls.entity.RingEntity
import snow.player.audio.MusicItem

/**
 * 实体转换：播放条目、最近播放、下载记录
 */
object EntityExt {

    // 时长为秒数字符串，MusicItem 需要毫秒
    private fun musicItem(id: Long?, title: String?, singer: String?, url: String?, img: String?, duration: String?) =
        MusicItem().apply {
            // A null id becomes the text "null".
            musicId = id.toString()
            this.title = title ?: ""
            artist = singer ?: ""
            uri = url ?: ""
            iconUri = img ?: ""
            // For example, "45" gives 45000, while null or "0:45" give 0.
            this.duration = (duration?.toIntOrNull() ?: 0) * 1000
        }

    /**
     * This has the same JVM signature as the RingEntity extension below, so it is renamed; Java
     * reaches it as EntityExt.INSTANCE.ringToMusicItem.
     */
    @JvmName("ringToMusicItem")
    fun toMusicItem(entity: RingEntity): MusicItem = entity.toMusicItem()

    fun RingEntity.toMusicItem(): MusicItem = musicItem(id, title, singer, audiourl, imgurl, duration)

    fun RankEntity.toMusicItem(): MusicItem = musicItem(id, title, singer, audiourl, imgurl, duration)

    fun toRecentlyEntity(item: MusicItem): RecentlyEntity = RecentlyEntity().apply {
        musicId = item.musicId
        title = item.title
        artist = item.artist
        uri = item.uri
        iconUri = item.iconUri
        time = System.currentTimeMillis()
    }

    fun MusicItem.toDownloadEntity(): DownloadEntity = DownloadEntity().apply {
        // Qualified because inside apply a bare musicId would name the new entity's own field.
        musicId = this@toDownloadEntity.musicId
        title = this@toDownloadEntity.title
        artist = this@toDownloadEntity.artist
        uri = this@toDownloadEntity.uri
        iconUri = this@toDownloadEntity.iconUri
        time = System.currentTimeMillis()
    }
}
