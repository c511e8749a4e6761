/*
 * WorkManager job that empties the search table through the shared database instance and reports
 * success once clearDb returns.
 */
package com.uni.reeds.data.db

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

class SearchWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        clearDb()
        return Result.success()
    }

    fun clearDb() {
        println("clearDb ******")
        val appDatabase = AppDatabase.getInstance(applicationContext)
        appDatabase?.getSearchDao()?.clearSearchTable()
    }
}
