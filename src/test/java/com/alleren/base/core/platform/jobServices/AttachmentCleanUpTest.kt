package com.alleren.base.core.platform.jobServices

import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.database.EventsDBTransaction
import com.alleren.base.repository.database.entities.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The daily clean-up of downloaded message attachments: queued by the app's start, run by its WorkManager when due. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AttachmentCleanUpTest {
    @Before
    fun newProcess() {
        // WorkManager's instance is static and would outlive an earlier test's Application: this start makes its own, as a new process does
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aDayLaterTheCleanUpRemovesOnlyTheAttachmentsDownloadedBeforeTheLastDay() {
        val app = RuntimeEnvironment.getApplication() as AllerenApp
        val work = WorkManagerImpl.getInstance(app)
        val specs = work.workDatabase.workSpecDao()
        // the work database takes no queries on the main thread
        val cleanUp = { CompletableFuture.supplyAsync { specs.getWorkSpecIdAndStatesForName("local_file_cache_cleanup").map { specs.getWorkSpec(it.id)!! } }.get() }
        // the start queued it, and its first run is over
        waitFor { cleanUp().singleOrNull()?.let { it.periodCount == 1 && it.state == WorkInfo.State.ENQUEUED } == true }

        val old = attachment("ev-old", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25))
        val recent = attachment("ev-recent", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23))
        // a day on, WorkManager starts it again (the wall clock can't be moved here: the last run is moved a day back)
        val due = cleanUp().single()
        CompletableFuture.runAsync { specs.setLastEnqueuedTime(due.id, due.lastEnqueueTime - TimeUnit.HOURS.toMillis(24)) }.get()
        work.startWork(StartStopToken(WorkGenerationalId(due.id, due.generation)))
        waitFor { cleanUp().single().periodCount == 2 }

        assertFalse(old.exists())
        assertTrue(recent.exists())
        // the message no longer points at the removed file: its thread downloads it again
        assertNull(EventsDBTransaction.find("ev-old", NUMBER)!!.localFileLocation)
        assertEquals(recent.path, EventsDBTransaction.find("ev-recent", NUMBER)!!.localFileLocation)
    }

    /** A photo of a text message, downloaded at that time. */
    private fun attachment(id: String, downloadedAt: Long): File {
        val file = File(AllerenApp.getStorageDirectory(), "$id.jpg").apply { writeText("jpeg") }
        EventsDBTransaction.save(Event().apply {
            this.id = id; number = NUMBER; type = Event.Type.Sms; localFileLocation = file.path; localFileTimeStamp = downloadedAt
        }, false)
        return file
    }

    private companion object {
        const val NUMBER = "+14155550100"
    }
}
