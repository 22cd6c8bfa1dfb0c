/*
 * Runs the download insert on the IO dispatcher, since the Room builder here does not allow
 * main-thread queries. It returns the new row id to the awaiting caller.
 */
package com.nordevio.hailiangls.model

import com.nordevio.hailiangls.db.RoomHelper
import com.nordevio.hailiangls.db.entity.DownloadEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载记录的存取
 */
class DownloadModel {

    suspend fun insert(entity: DownloadEntity) = withContext(Dispatchers.IO) {
        RoomHelper.impl.downloadDao().insert(entity)
    }
}
