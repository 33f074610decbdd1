/*
 * Queues a background media download for an event: the event is converted to JSON with Gson and
 * put, with a notification flag, into WorkManager input Data, then a one-time DownloadMediaWorker
 * request is enqueued.
 */
package com.alleren.base.repository.http.apis

import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.jobServices.DownloadMediaWorker
import com.alleren.base.repository.database.entities.Event

class DownloadMediaService {
    companion object {
        const val TAG = "DownloadMediaService"
        const val EXTRA_EVENT = "event"
        const val EXTRA_SHOW_NOTIFICATION = "showMMSNotification"

        @JvmStatic
        @JvmOverloads
        fun startDownloadService(event: Event?, showMMSNotification: Boolean = false) {
            Log.d(TAG, "startDownloadService for $TAG")

            val context = AllerenApp.getAppContext()
            val gson = Gson()
            // Gson writes a null event as the JSON text null rather than leaving the key out.
            val data = Data.Builder()
                    .putString(EXTRA_EVENT, gson.toJson(event))
                    .putBoolean(EXTRA_SHOW_NOTIFICATION, showMMSNotification)
                    .build()
            val workRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(DownloadMediaWorker::class.java).setInputData(data).build() as OneTimeWorkRequest
            // No unique work name is used, so repeated calls each queue their own download.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
