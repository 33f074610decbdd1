/*
 * Runs a diagnostic test call and reports the outcome to a DiagnosticsListener.
 * connectDiagnosticsCall checks microphone permission and SIP registration, posts an outgoing
 * voice call and arms a main-thread timeout. handleDiagnosticFlow then handles the incoming
 * invite: it rejects it and reports either success or timeout. The call, listener, start time and
 * deadline are state shared by these paths. reset clears all of it and hangs up any pending call,
 * after either a timeout or a handled invite.
 */
package app.calls

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.analytics.ErrorLogger
import app.permission.PermissionHelper
import com.alleren.base.settings.support.diagnostics.DiagnosticResult
import com.alleren.base.settings.support.diagnostics.DiagnosticsListener
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.data.Call
import cz.dorvezo.libsoftphone.data.DialAction
import cz.dorvezo.libsoftphone.event.CallEvent
import cz.dorvezo.libsoftphone.event.StreamParty

class DiagnosticCallController(
  private val context: Context,
  private val registrationService: SipRegistrationService
) {
  /**
   * Set when a diagnostic call starts; together with timeoutMillis it decides whether an invite
   * arrived in time.
   */
  private var startTimeMillis: Long = 0
  private var timeoutMillis: Long = 0
  private var diagnosticCall: CallEvent? = null
  private var diagnosticsListener: DiagnosticsListener? = null;
  /**
   * Kept as a single instance so that reset can cancel exactly the pending timeout through
   * removeCallbacks.
   */
  private val timeoutRunnable = Runnable { onTimeout() }
  private var handler: Handler = Handler(Looper.getMainLooper())

  /**
   * Built only on first use, then reused for every rejected invite.
   */
  private val rejectReason: Call.RejectReason by lazy { createRejectReason() }

  private fun createRejectReason(): Call.RejectReason {
    return Call.RejectReason("Test - Diagnostic reject call", Call.RejectReason.Type.Generic)
  }

  private fun reset() {
    Log.d("acromig", "diagcall reset()")
    handler.removeCallbacks(timeoutRunnable)
    startTimeMillis = 0
    timeoutMillis = 0
    diagnosticCall?.let { Instance.Calls.hangup(it) }
    diagnosticCall = null
    diagnosticsListener = null
  }

  private fun onTimeout() {
    diagnosticsListener?.onOverallLevel(
      DiagnosticResult.ResultLevel.LEVEL_ERROR,
      "timeout"
    )
    Log.d("acromig", "diagcall timeout, calling reset")
    reset()
  }

  // Places the diagnostics call; returns it, or null if it could not be posted
  fun connectDiagnosticsCall(
    maxDuration: Long,
    diagnosticsListener: DiagnosticsListener
  ): CallEvent? {
    Log.d("acromig", "diagcall connectDiagnosticsCall")
    val existingDiagnosticCall = diagnosticCall
    if (existingDiagnosticCall != null) {
      Log.d(
        "acromig",
        "diagcall connectDiagnosticsCall $existingDiagnosticCall not null, resetting..."
      )
      // Starting a new test first tears down the previous one, including its timeout and listener.
      reset()
    }

    startTimeMillis = System.currentTimeMillis()
    timeoutMillis = maxDuration
    this.diagnosticsListener = diagnosticsListener

    // Clears the listener's earlier results before any new level is reported.
    diagnosticsListener.onCleared()

    // Connect the call to the diagnostics server
    ErrorLogger.log("DemoPhone - Connect()")

    // No permission to use microphone
    if (!PermissionHelper.hasMicrophonePermission(context)) {
      diagnosticsListener.onOverallLevel(
        DiagnosticResult.ResultLevel.LEVEL_ERROR,
        "no permission"
      )
      return null
    }

    // No sip registration
    if ((!registrationService.isRegistered)) {
      diagnosticsListener.onOverallLevel(
        DiagnosticResult.ResultLevel.LEVEL_ERROR,
        "not registered"
      )
      return null
    }

    // Post the voip call
    val dialRequest =
      StreamParty("+15555550100").match(registrationService.accountName)
    diagnosticCall = CallEvent(dialRequest.toRemoteUser()).apply {
      transients["dialAction"] = DialAction.VOICE_CALL.id
    }
    val diagnosticsCallResult = Instance.Events.post(diagnosticCall!!)
    Log.d("acromig", "diagcall posting diagnostics call result: " + diagnosticsCallResult)
    if (diagnosticsCallResult != 0) {
      diagnosticsListener.onOverallLevel(
        DiagnosticResult.ResultLevel.LEVEL_ERROR,
        "Call Failed - Response Code: $diagnosticsCallResult"
      )
      diagnosticCall = null
      return null
    }

    // Subtracts the time already spent on the checks and on posting. For example, a maxDuration of
    // 30000 with 200 ms elapsed arms the timeout for 29800 ms. If no time remains, no timeout is
    // posted.
    val timeoutMs = timeoutMillis - (System.currentTimeMillis() - startTimeMillis)
    if (timeoutMs > 0) {
      handler.postDelayed(timeoutRunnable, timeoutMs)
    }

    return diagnosticCall
  }

  @Synchronized
  fun handleDiagnosticFlow(callInvite: CallEvent) {
    Log.d(
      "acromig",
      "diagcall handleDiagnosticFlow diagnosticCall $diagnosticCall, callInvite: $callInvite"
    )
    // There may be an outstanding diagnostics call already, so hang up if there is one.
    diagnosticCall?.let {
      Instance.Calls.hangup(it)
    }

    Instance.Calls.rejectIncomingEverywhere(callInvite, rejectReason)

    // An elapsed time at or past the deadline counts as a timeout, even though the invite did
    // arrive.
    if ((System.currentTimeMillis() - startTimeMillis) >= timeoutMillis) {
      diagnosticsListener?.onOverallLevel(
        DiagnosticResult.ResultLevel.LEVEL_ERROR,
        "timeout"
      )
    } else {
      // Success
      diagnosticsListener?.onOverallLevel(DiagnosticResult.ResultLevel.LEVEL_SUCCESS, null)
    }

    // Clears the state, so a later invite with no new test finds a null listener and reports
    // nothing.
    reset()
  }

  companion object
}
