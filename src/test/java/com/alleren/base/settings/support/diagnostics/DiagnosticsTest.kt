/*
 * Runs DiagnosticsManager end to end for a signed-in user whose softphone connection is
 * registered, then uploads its report through DiagnosticsImpl. A listener records the overall
 * level. Once the first result is running, the test raises an incoming call on Instance so the
 * call check can finish, then expects six successful results. The upload sends a small screenshot
 * and an issue description. It then checks the newest help-desk request, its tag, and the exported
 * log.
 */
package com.alleren.base.settings.support.diagnostics

import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.repository.DiagnosticsUploadParams
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.apis.MediaApiService
import com.alleren.base.repository.token.TokenInfoProvider
import com.alleren.base.repository.token.TokenValidator
import com.alleren.base.settings.support.diagnostics.DiagnosticResult.ResultLevel
import com.alleren.base.telephony.CallingStack
import cz.dorvezo.libsoftphone.Instance
import diagnosticsdata.DiagnosticsImpl
import java.io.File
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import upload.DiagnosticsUploadListener
import zendesk.support.Support

/**
 * Support's diagnostics: DiagnosticsManager runs its tests against the backend and softphone
 * stand-ins for a signed-in account, and the report goes to the help desk as a ticket.
 */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {
    private val backend = SignedInBackend()
    /**
     * CallingStack's constructor grants the microphone, brings the network up, and signs the user
     * in and syncs, so the backend must already exist.
     */
    private val calling = CallingStack(backend, backend.User("dora@example.org"))

    @After
    fun stop() {
        // The stack is closed first, taking its connection off the event bus while the backend is
        // still up.
        calling.close()
        backend.stop()
    }

    @Test
    fun aRunReportsEachTestAndItsReportIsSentToSupport() = with(backend) {
        val user = calling.user
        // Uploads carry AuthInterceptor over the user's tokens, so files go up as this user.
        val uploader = FileRepository(service(MediaApiService::class.java, OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(user.tokens, TokenValidator(TokenInfoProvider()))).build()), user.tokens, dispatchers, OkHttpClient.Builder())
        // Diagnostics start only after the SIP service reports the account registered.
        calling.waitFor { calling.sip.isRegistered }

        val manager = DiagnosticsManager(accountManager, InitialSyncStatusDBTransaction(session), user.api, app, calling.phone, settings,
            uploader, numbers, blocked, contacts)
        var overall: ResultLevel? = null
        manager.setListener(object : DiagnosticsListener {
            // Only this callback sets overall, so a non-null value marks the end of the run.
            override fun onOverallLevel(level: ResultLevel, message: String?) { overall = level }
            override fun onCleared() {}
        })
        manager.runDiagnostics()
        // the diagnostics service calls the softphone back
        calling.waitFor { manager.buildResults()[0].level == ResultLevel.LEVEL_RUNNING }
        // The call is raised only once the run is under way, so the waiting check receives it; it
        // is addressed to the user's own number.
        Instance.Calls.raiseIncoming("15555550100", user.number)
        calling.waitFor { overall != null }

        // Exactly six results, each at success level.
        assertEquals(List(6) { ResultLevel.LEVEL_SUCCESS }, manager.buildResults().map { it.level })
        assertEquals(ResultLevel.LEVEL_SUCCESS, overall)

        // Send results: the log and the screenshot reach the help desk as one ticket
        val screenshot = File(app.filesDir, "allerenDiagScreenshot.jpeg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        var sent: Boolean? = null
        // The listener sets sent to true or false; null means the upload is still pending.
        DiagnosticsImpl(prefs, accountManager, AppOptions(prefs), manager, dispatchers).uploadDiagnostics(DiagnosticsUploadParams()
            .setFile(screenshot).setFilename(screenshot.name).setIssueDescription("Calls drop after a minute")
            .setListener(object : DiagnosticsUploadListener {
                override fun onUploadStarted() {}
                override fun onUploadSucceeded() { sent = true }
                override fun onUploadFailed() { sent = false }
            }))
        calling.waitFor { sent != null }
        assertEquals(true, sent)
        // The newest request is taken as the one this upload created.
        val ticket = Support.INSTANCE.provider().requestProvider().allRequests.last()
        assertTrue(ticket.description.startsWith("Calls drop after a minute"))
        assertTrue(ticket.tags.contains("diagnostics"))
        // exportDiagnostics must return a file path, and its text includes the account line.
        assertTrue(File(manager.exportDiagnostics().path!!).readText().contains("Account: "))
    }
}
