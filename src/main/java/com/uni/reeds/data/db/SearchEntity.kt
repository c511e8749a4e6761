package com.uni.reeds.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name must match the "search" table named in the SearchDao queries.
 */
@Entity(tableName = "search")
class SearchEntity {

    @PrimaryKey
    private var tsCatId: String = ""   //catId for search of a stone
    private var content: String? = null    //content for search of a stone

    fun getTsCatId() = tsCatId
    fun setTsCatId(tsCatId: String?) { this.tsCatId = tsCatId.orEmpty() }
    fun getContent() = content
    fun setContent(content: String?) { this.content = content }

}
