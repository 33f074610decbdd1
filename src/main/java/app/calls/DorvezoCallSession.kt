package app.calls

import com.alleren.base.settings.support.diagnostics.DiagnosticsListener
import com.google.firebase.messaging.RemoteMessage

/**
 * One call session on the softphone: DorvezoClient runs it on the SDK, AllerenPhoneConnection hands
 * it on to its DorvezoClient and adds ringing, notifications and the call screen around it.
 */
interface DorvezoCallSession {
    var onCallCleared: () -> Unit
    var onOutgoingCallInitiating: () -> Unit
    var onOutgoingCallInitiated: () -> Unit
    var onNewCallArrived: (String, String) -> Unit

    fun connect(callInfo: CallInfo)
    fun disconnect()
    fun hangUpCall()
    fun answerCall()
    fun rejectCall(showNotificationIfPossible: Boolean = false)
    fun hasConnection(): Boolean
    fun hasPendingConnection(): Boolean
    fun isInActiveCall(): Boolean
    fun setMuted(muted: Boolean)
    fun sendDtmfDigit(digit: String)
    fun stopDtmfTone()
    fun isRegistered(): Boolean
    fun registerSip(isRegisteredBySIP: Boolean)
    fun unregister(disconnectCallIfPossible: Boolean = false)
    fun registerPushToken(token: String)
    fun onPushReceived(data: RemoteMessage)
    fun runDiagnostics(timeoutMillis: Long, listener: DiagnosticsListener)
}
