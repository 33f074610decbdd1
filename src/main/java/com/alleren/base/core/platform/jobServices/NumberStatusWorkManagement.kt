package com.alleren.base.core.platform.jobServices

import android.content.Context
import androidx.work.WorkManager

/**
 * Owns the background work that watches the account's numbers for expiry; all of it carries
 * [WORK_TAG].
 */
class NumberStatusWorkManagement(private val context: Context) {

    /** Cancels every queued number-status job, as when the account signs out. */
    fun cancelAllWork() {
        WorkManager.getInstance(context).cancelAllWorkByTag(WORK_TAG)
    }

    companion object {
        const val WORK_TAG = "number_status_work"
    }
}
