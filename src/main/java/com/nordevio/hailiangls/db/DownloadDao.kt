/*
 * Room access to the download table. Rows come back newest first by time, and insert returns the
 * row id Room assigns.
 */
package com.nordevio.hailiangls.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.nordevio.hailiangls.db.entity.DownloadEntity

@Dao
interface DownloadDao {

    @Query("SELECT * FROM download ORDER BY time DESC")
    fun queryAll(): List<DownloadEntity>

    @Insert
    fun insert(entity: DownloadEntity): Long
}
