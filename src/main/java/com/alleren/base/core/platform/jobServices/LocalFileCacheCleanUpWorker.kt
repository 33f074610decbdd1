/*
 * Deletes the cached attachment and thumbnail files of stale message events and saves the events
 * with their local paths and file key cleared. The worker runs the same cleanup as the static
 * cleanUpStaleFiles, which can also be called directly. getCleanUpRequest repeats the worker at
 * the retention interval.
 */
package com.alleren.base.core.platform.jobServices

import android.content.Context
import android.text.TextUtils
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.alleren.base.core.util.ExpiryFormatter
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.entities.Event
import java.io.File
import java.util.concurrent.TimeUnit

class LocalFileCacheCleanUpWorker(
    appContext: Context,
    params: WorkerParameters
) : Worker(appContext, params) {

    companion object {
        /**
         * The number of seconds in the 24-hour expiry window, used as the repeat interval of the
         * periodic request.
         */
        private var retentionSeconds = ExpiryFormatter.ExpiryWindow.HOUR24.seconds

        /**
         * When clearing all the cached media files, also remove retrieval key
         */
        @JvmStatic
        @Synchronized
        fun removeLocalFiles(event: Event): Event {
            // The path is cleared whenever it was set, even if the file was already gone or could
            // not be deleted, because the result of delete is ignored. Locking on the companion
            // makes concurrent callers clear events one at a time.
            if (!TextUtils.isEmpty(event.localFileLocation)) {
                val file = File(event.localFileLocation)
                if (file.exists()) {
                    file.delete()
                }
                event.localFileLocation = null
            }
            if (!TextUtils.isEmpty(event.localThumbnailLocation)) {
                val file = File(event.localThumbnailLocation)
                if (file.exists()) {
                    file.delete()
                }
                event.localThumbnailLocation = null
            }
            event.localFileKey = null
            // The passed event is changed in place, and a new Event built from it is returned.
            return Event(event)
        }

        /**
         * Clean up stale files immediately on call
         */
        @JvmStatic
        fun cleanUpStaleFiles() {
            val staleMessageEvents = EventsDBTransaction.getAllStaleMessageEventsWithAttachments()
            // Every file is removed first, and then all the cleaned events are saved in a single
            // call.
            EventsDBTransaction.saveEvents(staleMessageEvents.map {
                removeLocalFiles(it)
            })
        }

        @JvmStatic
        fun getCleanUpRequest(): PeriodicWorkRequest {
            return PeriodicWorkRequest.Builder(LocalFileCacheCleanUpWorker::class.java, retentionSeconds, TimeUnit.SECONDS).build()
        }
    }

    override fun doWork(): Result {
        cleanUpStaleFiles()
        return Result.success()
    }

}
