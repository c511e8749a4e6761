package com.uni.reeds.data.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store of the app's settings. A key that was never saved reads as "".
 */
class PrefStore(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("reeds_prefs", Context.MODE_PRIVATE)

    fun getString(key: String): String {
        return prefs.getString(key, "") ?: ""
    }

    fun saveString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
