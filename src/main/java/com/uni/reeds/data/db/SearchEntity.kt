package com.uni.reeds.data.db

import androidx.room.Entity

/**
 * The table name must match the "search" table named in the SearchDao queries.
 */
@Entity(tableName = "search")
class SearchEntity {

    var tsCatId: String? = null   //catId for search of a stone
    var content: String? = null    //content for search of a stone

}
