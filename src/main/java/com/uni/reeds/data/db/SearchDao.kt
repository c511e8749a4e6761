/*
 * Room DAO for the search table. Inserts replace rows with a matching primary key, reads come back
 * as LiveData, and one call empties the table.
 */
package com.uni.reeds.data.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFilters(vararg searchData: SearchEntity)

    @Query("SELECT * FROM search")
    fun getSearchData(): LiveData<List<SearchEntity>>

    @Query("DELETE FROM search")
    fun clearSearchTable()

}
