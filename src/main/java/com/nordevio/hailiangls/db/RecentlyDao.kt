/*
 * Room access to the recently table. time orders the rows, and update rewrites only the time of
 * the row with the given tId. A lookup by musicId returns a list because the schema does not make
 * musicId unique.
 */
package com.nordevio.hailiangls.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.nordevio.hailiangls.db.entity.RecentlyEntity

@Dao
interface RecentlyDao {

    @Query("SELECT * FROM recently WHERE musicId = :musicId")
    fun queryById(musicId: String): List<RecentlyEntity>

    @Query("SELECT * FROM recently ORDER BY time DESC")
    fun queryAll(): List<RecentlyEntity>

    @Insert
    fun insert(entity: RecentlyEntity): Long

    @Query("UPDATE recently SET time = :time WHERE tId = :tId")
    fun update(tId: Long, time: Long)
}
