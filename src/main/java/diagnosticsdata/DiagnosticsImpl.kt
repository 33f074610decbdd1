/*
 * Opens help-center pages in a browser and files the diagnostics report as a support ticket
 * through the Zendesk support SDK. helpCenter initializes the SDK on first use and returns the
 * base URL that each page path is appended to. uploadDiagnostics runs on a background scope. It
 * uploads the log and then the optional screenshot, collects their tokens and creates the request.
 * Any exception becomes a failure reported on the main thread.
 */
package diagnosticsdata

import android.content.Context
import android.content.SharedPreferences
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.core.util.BrowserUtils
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.DiagnosticsUploadParams
import com.alleren.base.settings.support.diagnostics.DiagnosticsManager
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import diagnostics.DiagnosticsSource
import dispatchers.DispatchersProvider
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import zendesk.core.Zendesk
import zendesk.support.CreateRequest
import zendesk.support.Request
import zendesk.support.Support
import zendesk.support.UploadResponse

/**
 * The help desk as the app opens it (AppModule.provideDiagnostics): its pages, and the diagnostics
 * report (the log of the last run and a screenshot) sent as a new support ticket.
 */
class DiagnosticsImpl(
    private val prefs: SharedPreferences,
    private val accountManager: AccountManager,
    private val appOptions: AppOptions,
    private val diagnosticsManager: DiagnosticsManager,
    private val dispatchers: DispatchersProvider
) : DiagnosticsSource {

    /**
     * With a SupervisorJob, one failed child does not cancel the scope, so later uploads can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io())

    override fun openSupport(context: Context) = BrowserUtils.openUrl(context, helpCenter())

    override fun showAnswerBot(context: Context) = BrowserUtils.openUrl(context, helpCenter())

    override fun showFaq(context: Context) = BrowserUtils.openUrl(context, helpCenter() + "hc")

    /**
     * When support tickets are disabled, the new-ticket page falls back to the help-center home.
     */
    override fun showSupportTicket(context: Context) =
        BrowserUtils.openUrl(context, helpCenter() + if (appOptions.isSupportTicketEnabled) "hc/requests/new" else "hc")

    private fun helpCenter(): String {
        // Checked on every call so the SDK is initialized only once, before the support providers
        // are used.
        if (!Zendesk.INSTANCE.isInitialized) {
            Zendesk.INSTANCE.init(AllerenApp.getContext(), AllerenApp.getZendeskUrl(), AllerenApp.getZendeskAppId(), AllerenApp.getZendeskClientId())
        }
        return AllerenApp.getZendeskUrl()
    }

    /**
     * Uploads the log (params.uri, else a fresh export of the last run) and the screenshot
     * (params.file), then opens a ticket naming both; the listener hears of it on the main thread.
     */
    override fun uploadDiagnostics(params: DiagnosticsUploadParams) {
        // Fired on the calling thread before any work starts, unlike the result callbacks that
        // follow.
        params.listener?.onUploadStarted()
        helpCenter()
        scope.launch {
            val sent = try {
                val provider = Support.INSTANCE.provider()
                // A null params.uri triggers a fresh export. A null path makes the !! operator
                // throw, which the catch turns into a failure.
                val log = File((params.uri ?: diagnosticsManager.exportDiagnostics()).path!!)
                val tokens = mutableListOf(upload(provider, log.name, log, "text/plain"))
                params.file?.let { tokens.add(upload(provider, params.filename ?: it.name, it, "image/jpeg")) }
                val account = accountManager.account
                val request = CreateRequest().apply {
                    subject = "Android diagnostics"
                    // For example, a null description with no account gives two line breaks
                    // followed by "Account: none".
                    description = (params.issueDescription ?: "") + "\n\nAccount: " + (account?.username ?: "none")
                    attachments = tokens
                    tags = listOf("diagnostics", "android")
                }
                suspendCancellableCoroutine<Boolean> { done ->
                    provider.requestProvider().createRequest(request, object : ZendeskCallback<Request>() {
                        override fun onSuccess(result: Request) = done.resume(true)
                        override fun onError(errorResponse: ErrorResponse) = done.resume(false)
                    })
                }
            } catch (e: Exception) {
                // Any exception ends as false, including the error raised when an attachment
                // upload fails.
                false
            }
            withContext(dispatchers.main()) {
                // Switching to the main thread lets listeners touch views; for example,
                // SendResultsDialog dismisses itself on success.
                if (sent) params.listener?.onUploadSucceeded() else params.listener?.onUploadFailed()
            }
        }
    }

    private suspend fun upload(provider: zendesk.support.ProviderStore, name: String, file: File, mimeType: String): String =
        suspendCancellableCoroutine { done ->
            provider.uploadProvider().uploadAttachment(name, file, mimeType, object : ZendeskCallback<UploadResponse>() {
                override fun onSuccess(result: UploadResponse) = done.resume(result.token)
                // Cancelling with the error's reason stops the rest of the upload chain.
                override fun onError(errorResponse: ErrorResponse) { done.cancel(IllegalStateException(errorResponse.reason)) }
            })
        }
}
