/*
 * Room type converter that turns a SearchData object into a JSON string with Gson, using a
 * TypeToken for the declared type.
 */
package com.uni.reeds.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.uni.reeds.data.network.model.search.SearchData
import java.lang.reflect.Type

object TypeRoomConverter {

    @TypeConverter
    fun fromDetails(data: SearchData?): String? {
        val type: Type? = object : TypeToken<SearchData>() {}.type
        return Gson().toJson(data, type)
    }
}
