package com.nordevio.hailiangls.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 已下载的铃声，filePath 为本地文件
 */
@Entity(tableName = "download")
class DownloadEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var musicId: String = "",
    var title: String = "",
    var artist: String = "",
    var uri: String = "",
    var iconUri: String = "",
    var filePath: String = "",
    var time: Long = 0
)
