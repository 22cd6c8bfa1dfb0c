package com.nordevio.hailiangls.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 最近播放记录，每个 musicId 一行，time 为最后播放时间
 */
@Entity(tableName = "recently")
class RecentlyEntity(
    @PrimaryKey(autoGenerate = true) var tId: Long = 0,
    var musicId: String = "",
    var title: String = "",
    var artist: String = "",
    var uri: String = "",
    var iconUri: String = "",
    var time: Long = 0
)
