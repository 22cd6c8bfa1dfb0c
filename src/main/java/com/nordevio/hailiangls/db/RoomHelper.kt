/*
 * Holds one Room database, ring.db, with the recently and download tables. The synchronized impl
 * getter builds it on first access. It builds a new one whenever App.getApplication() returns a
 * different object from the one it was built for. Callers take recentlyDao() or downloadDao() from
 * it.
 */
package com.nordevio.hailiangls.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.nordevio.hailiangls.App
import com.nordevio.hailiangls.db.entity.DownloadEntity
import com.nordevio.hailiangls.db.entity.RecentlyEntity

@Database(entities = [RecentlyEntity::class, DownloadEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun recentlyDao(): RecentlyDao
    abstract fun downloadDao(): DownloadDao
}

object RoomHelper {
    private var db: AppDatabase? = null
    private var owner: Context? = null

    /** The database of the running application; opened on first use. */
    val impl: AppDatabase
        @Synchronized get() {
            val app = App.getApplication()
            if (db == null || owner !== app) {
                db = Room.databaseBuilder(app, AppDatabase::class.java, "ring.db").build()
                owner = app
            }
            return db!!
        }
}
