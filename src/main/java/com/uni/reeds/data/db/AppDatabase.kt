/*
 * Room database for the search table. The synchronized companion builds one shared instance on the
 * first getInstance call and returns that same object afterwards. Callers get SearchDao from it.
 */
package com.uni.reeds.data.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/*
* AppDatabase is class to get instance of database */

@Database(
    entities = [SearchEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    companion object {

        private var searchDb: AppDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppDatabase? {
            if (null == searchDb) {
                searchDb = buildDatabaseInstance(context)
            }
            return searchDb
        }

        private fun buildDatabaseInstance(context: Context): AppDatabase {
            // allowMainThreadQueries lets DAO calls run on the UI thread instead of Room throwing.
            return Room.databaseBuilder(context, AppDatabase::class.java, "UniRetailer.db")
                .allowMainThreadQueries().build()
        }
    }

    abstract fun getSearchDao(): SearchDao

}
