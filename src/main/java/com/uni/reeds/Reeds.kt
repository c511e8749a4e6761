package com.uni.reeds

import android.app.Application
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.db.SearchWorker
import com.uni.reeds.data.network.model.login.UserData
import java.util.concurrent.TimeUnit

class Reeds : Application() {

    override fun onCreate() {
        super.onCreate()
        DataHolder.getInstance().deviceId =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        initUserInfo()
        // SearchWorker empties the search form kept in Room once a day (first a day from now), so a
        // fresh form is asked. No manifest merging registers WorkManager's initializer, so it is
        // initialised here; an Application created again in the same process finds it done.
        try {
            WorkManager.initialize(this, Configuration.Builder().build())
        } catch (e: IllegalStateException) {
        }
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "SearchWorker", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(SearchWorker::class.java, 1, TimeUnit.DAYS)
                .setInitialDelay(1, TimeUnit.DAYS).build()
        )
    }

    /**
     * Restores the signed-in user and their token from USER_DATA; with none saved both are
     * cleared.
     */
    fun initUserInfo() {
        val holder = DataHolder.getInstance()
        val saved = holder.getStore(this)?.getString("USER_DATA")
        holder.userData = if (saved.isNullOrEmpty()) null else UserData.create(saved)
        holder.userToken = holder.userData?.userToken ?: ""
    }
}
