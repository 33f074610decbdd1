/*
 * Ties a VoIP client's call lifecycle to ringing, audio focus, notifications and the call screen.
 * The constructor wires notification actions, collects the client's call-state flow on a
 * main-thread scope, hooks the client's incoming and outgoing callbacks, and registers with
 * EventBus. An incoming call flows through handleNumberPair, which checks on IO whether the called
 * number is handled, to handleIncomingCall, which stores call info, checks microphone permission
 * and login, starts ringing, arms a 30-second reject timeout, then shows a notification or opens
 * the call screen. The ringing flag is shared state: startRinging sets it, stopRinging and the
 * collector's cleanup clear it, and isInActiveCall counts it as active. Members of
 * DorvezoCallSession not overridden here are forwarded to voipClient by Kotlin delegation.
 */
package com.alleren.base.telephony

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import com.google.firebase.messaging.RemoteMessage
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.notifications.NotificationHelper
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.settings.support.diagnostics.DiagnosticsListener
import com.alleren.base.core.util.FeatureFlags
import cz.dorvezo.libsoftphone.telecom.TelecomUtil
import dispatchers.DispatchersProvider
import events.PhoneNumberUpdatedEvent
import events.PhoneNumbersUpdatedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alleren.base.core.util.PermissionUtils
import app.analytics.ErrorLogger as ErrorReporter
import util.RingtoneDefaults
import app.calls.DorvezoCallSession
import app.calls.AudioRoute2
import app.calls.CallApi
import app.calls.CallDirection
import app.calls.CallHangupRequestedException
import app.calls.CallInfo
import app.calls.CallNotificationReceiver
import app.calls.CallScreenInfo
import app.calls.CallFailedException as CallSetupException
import app.calls.CallStartResult
import app.calls.ConnectionKind
import app.calls.IntentDispatcher
import app.calls.MicrophonePermissionException
import app.calls.MissedCallEvent
import app.calls.NoInternetException
import app.calls.RingTonePlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * AllerenPhoneConnection is the main entrypoint for all call related actions.
 */
open class AllerenPhoneConnection(
        context: Context,
        private val callAudioHandler: CallAudioHandler,
        private val voipClient: DorvezoClient,
        private val ringTonePlayer: RingTonePlayer,
        private val notificationGenerator: NotificationHelper,
        private val callNotifications: CallNotificationReceiver,
        private val appCysaVia: CallApi,
        private val dispatchers: DispatchersProvider,
        private val contactsManager: ContactsManager
) : DorvezoCallSession by voipClient {
    /**
     * handleIncomingCall refreshes the output destination before ringing only when this returns
     * false, which happens below API 26 or when the feature flag is off.
     */
    companion object {
        /**
         * Check if ConnectionService classes are supported on this device.
         *
         * @return `true` when supported, `false` when not.
         */
        @JvmStatic
        fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && FeatureFlags.isEnabled()
    }

    // Indicates that the call is being dialed out or is ringing in.
    private var ringing = false

    private val appContext: Context = context

    /**
     * Exposed for observers and read by the do-not-disturb listener to check for CallInitiated.
     */
    val callStateFlow = voipClient.getCallStateFlow()

    val pendingStateFlow = voipClient.getRegistrationStateFlow()

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings, such as the
     * long-running state collector. The main dispatcher keeps most writes to ringing on the main
     * thread.
     */
    private val scope = CoroutineScope(dispatchers.main() + SupervisorJob())

    /**
     * Guards only callType.
     */
    private val lock = Any()

    /**
     * Main-looper handler that runs rejectRunnable and lets each end path cancel it with
     * removeCallbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Rejects an incoming call that is still ringing when the timeout elapses.
    private val rejectRunnable = Runnable {
        Log.d("AllerenPhone", "rejectRunnable running, isRinging: $ringing, isInActiveCall: ${isInActiveCall()}")
        // Because isInActiveCall already includes ringing, the rejection happens when the client
        // has no active call or the call is still ringing. Once answered, the client is active and
        // ringing is false, so nothing happens.
        if (!isInActiveCall() || ringing) {
            callAudioHandler.releaseCallFocus()
            stopRinging()

            // Calls the client directly, so unlike this class's rejectCall it does not reset the
            // audio mode.
            voipClient.rejectCall(true)
        }
    }

    /**
     * Maps each notification action to call handling. Incoming opens the screen only for an active
     * PHONE call, outgoing rejects without a notification, answer opens the screen in answer mode,
     * and hold disconnects.
     */
    private fun registerListeners() {
        callNotifications.registerActions()
        callNotifications.setListener(object : IntentDispatcher {
            override fun dispatchIncoming(intent: Intent) {
                callNotifications.cancelNotification()

                if (isInActiveCall() && callType() == ConnectionKind.PHONE) {
                    startCallScreen()
                }
            }

            override fun dispatchOutgoing(intent: Intent) {
                callNotifications.cancelNotification()
                rejectCall(false)
            }

            override fun dispatchAnswer(intent: Intent) {
                callNotifications.cancelNotification()
                startCallScreen(true)
            }

            override fun dispatchHangup(intent: Intent) {
                // Acts only while a connection is pending. With microphone permission and login
                // the call screen opens; otherwise stopRingtone silences and rejects the call.
                if (hasPendingConnection()) {
                    when (abilityResult()) {
                        CallStartResult.YES -> startCallScreen()
                        else -> stopRingtone()
                    }
                }
            }

            override fun setMuted(enabled: Boolean) {
                Log.d("AllerenPhone", "Dnd enabled: $enabled")
                // Only while the call is in CallInitiated. Enabling do-not-disturb during ringing
                // stops the ringer; any other combination re-enters startRinging for the current
                // call's number, which itself decides from the ringer info whether to play.
                if (callStateFlow.value is CallState2.CallInitiated) {
                    if (enabled && ringing) {
                        stopRinging()
                    } else {
                        startRinging(currentCallInfo()?.number)
                    }
                }
            }

            override fun dispatchHold(intent: Intent) {
                callNotifications.cancelNotification()
                disconnect()
            }
        })
    }

    init {
        registerListeners()

        // A lambda, so the audio handler reads the call state at the moment it asks rather than at
        // construction.
        callAudioHandler.shouldSkipRouting = {
            isInActiveCall()
        }

        scope.launch {
            // Cancels the timeout, clears ringing and stops the player. An in-app sound plays only
            // for a non-null error that is not a missed call, so a normal end with null stays
            // silent.
            fun cleanUp(error: Exception?) {
                Log.d("AllerenPhone", "acroaudio cleanUp $error")
                handler.removeCallbacks(rejectRunnable)
                ringing = false
                ringTonePlayer.stopRinging()
                if (error != null && error !is MissedCallEvent) {
                    Log.d("AllerenPhone", "acroaudio ringTonePlayer.playInAppSound() problem???")
                    ringTonePlayer.playInAppSound()
                }
            }

            fun showMissedCallNotification(event: MissedCallEvent) {
                val callerNumber = event.callerNumber
                val targetNumber = event.targetNumber
                // A notification is posted only when both numbers are known; the lookup and
                // posting run on IO.
                if (callerNumber != null && targetNumber != null) {
                    scope.launch {
                        withContext(Dispatchers.IO) {
                            notificationGenerator.showMissedCall(callerNumber, targetNumber)
                        }
                    }
                }
            }

            // collect suspends for the life of the scope. launch returns at once, so the callback
            // setup below still runs during construction.
            voipClient.getCallStateFlow().collect { state ->
                when (state) {
                    is CallState2.CallOngoing -> {
                        callNotifications.cancelNotification()
                        stopRinging()
                    }
                    is CallState2.CallEnded -> {
                        // A hangup request only cancels the notification and skips cleanup. A
                        // missed call also posts the missed-call notification. Microphone and
                        // network errors disconnect. Every other case, including a null error,
                        // goes through cleanUp.
                        when (val error = state.e) {
                            is CallHangupRequestedException -> {
                                callNotifications.cancelNotification()
                                Log.d("AllerenPhone", "CallCancelRequested. We'll not cleanup the Connection anymore, as we are not managing the connection")
                            }
                            is MissedCallEvent -> {
                                callNotifications.cancelNotification()
                                showMissedCallNotification(error)
                                cleanUp(error)
                            }
                            is MicrophonePermissionException -> {
                                // The permission notification is shown only when a rationale
                                // should be shown, but the call is disconnected either way.
                                if (error.shouldShowRationale) {
                                    notificationGenerator.showMicPermission()
                                }
                                disconnect()
                            }
                            is NoInternetException -> {
                                disconnect()
                            }
                            else -> {
                                cleanUp(error)
                            }
                        }
                    }
                    is CallState2.CallAnswering -> {
                        callNotifications.cancelNotification()
                    }
                    else -> Unit
                }
            }
        }

        voipClient.onCallCleared = {
            onAudioFocusReleaseRequested()
        }

        // The client reports the called number first and the caller second.
        voipClient.onNewCallArrived = { forNumber, fromNumber ->
            handleNumberPair(forNumber, fromNumber)
        }

        voipClient.onOutgoingCallInitiated = {
            onOutgoingCallInitiatedNow()
        }

        voipClient.onOutgoingCallInitiating = {
            onOutgoingCallInitiating()
        }

        // The guard avoids EventBus's error on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Microphone permission is checked before login, so a user lacking both gets
     * NO_MIC_PERMISSION.
     */
    private fun abilityResult(): CallStartResult {
        return when {
            !PermissionUtils.hasMicPermission(appContext) -> {
                CallStartResult.NO_MIC_PERMISSION
            }

            !AllerenApp.isLoggedIn() -> {
                CallStartResult.NOT_LOGGED_IN
            }

            else -> {
                CallStartResult.YES
            }
        }.also {
            Log.d("DorvezoClient", "AC isAbleToProceed is $it")
        }
    }

    /**
     * Besides silencing, this asks the client to reject the active call for missing permission.
     */
    private fun stopRingtone() {
        stopRinging()
        voipClient.rejectActiveCallNoPermission()
    }

    private fun onAudioFocusReleaseRequested() {
        Log.d("AllerenPhone", "acroaudio AllerenPhone onAudioFocusReleaseRequested")
    }

    private fun handleNumberPair(forNumber: String, fromNumber: String) {
        scope.launch {
            val canHandle = withContext(dispatchers.io()) {
                // The API result is cast to Boolean. False rejects the call before any ringing or
                // call info is set.
                appCysaVia.fetchByName(forNumber) as Boolean
            }
            if (!canHandle) {
                rejectCall()
            } else {
                handleIncomingCall(forNumber, fromNumber)
            }
        }
    }

    private suspend fun handleIncomingCall(forNumber: String, fromNumber: String) {
        // The caller id may be null; it is stored with the call info.
        val callerId = withContext(dispatchers.io()) {
            appCysaVia.fetchById(fromNumber) as String?
        }
        // Call info is stored before the ability check, so even a call that cannot proceed is
        // visible through currentCallInfo.
        voipClient.setCallInfo(CallInfo(forNumber, fromNumber, ConnectionKind.PHONE, callerId, CallDirection.INCOMING))
        when (abilityResult()) {
            // Without permission or login the failure is only reported. The call is neither rung
            // nor rejected here.
            CallStartResult.NO_MIC_PERMISSION -> {
                ErrorReporter.report(CallSetupException(CallStartResult.NO_MIC_PERMISSION, "AC handleIncomingCall not able to proceed"))
            }
            CallStartResult.NOT_LOGGED_IN -> {
                ErrorReporter.report(CallSetupException(CallStartResult.NOT_LOGGED_IN, "AC handleIncomingCall not able to proceed"))
            }
            CallStartResult.YES -> {
                Log.d("DorvezoClient", "AC handleIncomingCall isAbleToProceed is ${CallStartResult.YES}")
                if (!isSupported()) {
                    callAudioHandler.refreshOutputDestination()
                }
                // The timeout is armed after ringing starts; answer, reject, hangup, disconnect,
                // unregister and cleanUp cancel it.
                startRinging(forNumber)
                // Reject the call if it is still unanswered after 30 seconds
                handler.postDelayed(rejectRunnable, 30000L)
                voipClient.notifyCallConnecting()
                // From API 29 onward a notification is shown instead of starting the call activity
                // directly.
                if (Build.VERSION.SDK_INT >= 29) {
                    showIncomingCallNotification()
                } else {
                    startCallScreen()
                }
            }
            else -> Unit
        }
    }

    private suspend fun showIncomingCallNotification() {
        Log.d("AllerenPhone", "Incoming Call, showing notification")
        // Returns early if the client already has a connection.
        if (hasConnection()) {
            return
        }
        val fromNumber = currentCallInfo()?.otherNumber ?: ""
        val forNumber = currentCallInfo()?.number ?: ""
        // Looks up the party that is not one of the account's own numbers. If the caller number
        // belongs to the account, the called number is used.
        val number = if (contactsManager.isAccountOwnedNumber(fromNumber)) forNumber else fromNumber
        val contact = withContext(dispatchers.io()) {
            contactsManager.findContact(number)
        }
        callNotifications.showIncomingCallNotification(contact, getCallScreenInfo())
    }

    private fun playRingtone(ringtoneUri: String, vibrate: Boolean) {
        // Plays only when in-app ringing is enabled and the notification receiver does not report
        // the interruption filter as allowed. The tone starts inside the focus-request callback,
        // while vibration starts without waiting for focus.
        if (AllerenApp.isRingingEnabled() && !callNotifications.isInterruptionFilterAllowed) {
            callAudioHandler.requestRingerFocus {
                ringTonePlayer.startRinging(ringtoneUri)
            }
            if (vibrate) {
                startVibration()
            }
        }
    }

    private fun startVibration() {
        ringTonePlayer.startVibrating()
    }

    private fun onOutgoingCallInitiatedNow() {
        startCallScreen()
    }

    private fun onOutgoingCallInitiating() {
        Log.d("acromig", "AllerenPhone onOutgoingCallInitiated")
        callAudioHandler.refreshOutputDestination()
    }

    /**
     * Both number-change events rerun the non-forced registration check on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneNumbersUpdatedEvent(event: PhoneNumbersUpdatedEvent?) {
        Log.d("AllerenPhone", "onPhoneNumbersUpdatedEvent")
        voipClient.registerOrUnregisterIfNeeded(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneNumberUpdatedEvent(event: PhoneNumberUpdatedEvent?) {
        Log.d("AllerenPhone", "onPhoneNumberUpdatedEvent")
        voipClient.registerOrUnregisterIfNeeded(false)
    }

    /**
     * Fetched on IO and cast to CallScreenInfo; the notification needs it.
     */
    suspend fun getCallScreenInfo(): CallScreenInfo {
        return withContext(dispatchers.io()) {
            appCysaVia.fetchByRequest(currentCallInfo()) as CallScreenInfo
        }
    }

    override fun connect(callInfo: CallInfo) {
        Log.d("AllerenPhone", "AllerenPhone connect() $callInfo")
        // Call info is stored before connecting so getCallInfo reflects the outgoing call at once.
        voipClient.setCallInfo(callInfo)
        voipClient.connect(callInfo)
    }

    override fun runDiagnostics(phoneAccount: Long, diagnosticsListener: DiagnosticsListener) {
        voipClient.runDiagnostics(phoneAccount, diagnosticsListener)
    }

    override fun disconnect() {
        Log.d("AllerenPhone", "acroaudio disconnect")

        // cancel the unanswered-call timeout
        handler.removeCallbacks(rejectRunnable)

        voipClient.disconnect()
    }

    /**
     * Getters that read the client again on each access, not cached snapshots.
     */
    val callStatus get() = voipClient.getCallStateFlow().value

    val audioState get() = callAudioHandler.connectedOutputStatus

    val activeAudioDestination get() = voipClient.audioRouteLiveData

    open fun handleMessage(data: RemoteMessage) {
        Log.d("acromig", "AllerenPhone handleMessage $data")
        voipClient.onPushReceived(data)
    }

    /**
     * The server asks for a new SIP registration (ResetSIP push, diagnostics' reset): unless a call is
     * up, the registration is forced afresh (new credentials), and its Registered state completes the reset.
     */
    fun setCallPending(pending: Boolean) {
        // A false argument is ignored. A forced update is skipped while a call is active or
        // ringing.
        if (pending && !isInActiveCall()) updateRegistration(true)
    }

    open fun hangupCall() {
        Log.d("AllerenPhone", "acroaudio hangupCall")

        // cancel the unanswered-call timeout
        handler.removeCallbacks(rejectRunnable)

        voipClient.hangUpCall()
    }

    override fun hasConnection(): Boolean {
        val hasConnection = voipClient.hasConnection()
        Log.d("acromig", "AllerenPhone hasConnection $hasConnection")
        return hasConnection
    }

    override fun hasPendingConnection(): Boolean {
        val hasPendingConnection = voipClient.hasPendingConnection()
        Log.d("acromig", "AllerenPhone hasPendingConnection $hasPendingConnection")
        return hasPendingConnection
    }

    private fun unregisterIfNeeded() {
        // Hangs up only when a call is ringing or active, so unregistering while idle sends no
        // hangup.
        if (!ringing && !isInActiveCall()) {
            return
        }
        hangupCall()
    }

    override fun unregister(disconnectCallIfPossible: Boolean) {
        Log.d("AllerenPhone", "acroaudio unregister")

        // The hangup runs before the client unregisters.
        unregisterIfNeeded()

        // cancel the unanswered-call timeout
        handler.removeCallbacks(rejectRunnable)

        voipClient.unregister(disconnectCallIfPossible)
    }

    override fun rejectCall(showNotificationIfPossible: Boolean) {
        Log.d("AllerenPhone", "acroaudio rejectCall")

        // cancel the unanswered-call timeout
        handler.removeCallbacks(rejectRunnable)

        // Ringing stops and the audio mode resets before the client is told to reject.
        stopRinging()
        callAudioHandler.resetAudioMode()
        voipClient.rejectCall(showNotificationIfPossible)
    }

    /**
     * Starts the activity which displays the call screen.
     *
     * @param answer whether the screen is opened to answer the call
     */
    private fun startCallScreen(answer: Boolean = false) {
        // The screen info is fetched on IO, then the activity starts from the main thread with the
        // intent built by the notification receiver.
        scope.launch {
            Log.d("AllerenPhone", "Incoming call, starting CallActivity")
            val intent = callNotifications.createCallActivityIntent(answer, withContext(dispatchers.io()) {
                appCysaVia.fetchByRequest(currentCallInfo())
            } as CallScreenInfo)
            appContext.startActivity(intent)
        }
    }

    open fun toggleSpeaker() {
        voipClient.toggleSpeaker()
    }

    fun updateAudioOutputDestination(outputType: AudioRoute2) {
        Log.d("AllerenPhone", "acromig acroaudio AllerenPhone updateAudioOutputDestination $outputType")
        voipClient.setDesiredAudioRoute(outputType)
    }

    fun callType(): ConnectionKind {
        synchronized(lock) {
            // Maps through the ordinal of the call info's type. With no call info the ordinal is
            // 0, so the first ConnectionKind is returned.
            return ConnectionKind.values()[voipClient.getCallInfo()?.callTypes?.ordinal ?: 0]
        }
    }

    fun currentCallInfo(): CallInfo? {
        return voipClient.getCallInfo()
    }

    override fun isInActiveCall(): Boolean {
        // A ringing call counts as active, which also shapes rejectRunnable, unregisterIfNeeded
        // and processVolumeButtonEvent.
        return voipClient.isInActiveCall() || ringing
    }

    open fun isMuted(): Boolean {
        return voipClient.isMuted()
    }

    override fun setMuted(muted: Boolean) {
        voipClient.setMuted(muted)
    }

    /**
     * Serialises concurrent calls on this instance's monitor, which is a different lock from the
     * one used by callType.
     */
    @Synchronized
    open fun updateRegistration(force: Boolean) {
        voipClient.registerOrUnregisterIfNeeded(force)
    }

    fun processTelephonyState(state: Int) {
        Log.d("AllerenPhone", "Processing telephony state: $state")
    }

    private fun startRinging(number: String?) {
        Log.d("AllerenPhone", "startRinging")
        scope.launch {
            val ringerInfo = withContext(dispatchers.io()) {
                // Ringer info for the number is fetched on IO and cast to RingerInfo.
                appCysaVia.fetchNumber(number) as app.calls.RingerInfo
            }
            val ringtoneUri = ringerInfo.ringtoneUri
            // With no ringtone URI the default tone plays with vibration, ignoring
            // shouldSkipRinging and shouldVibrate. With a URI the info's flags apply. A skipped
            // call is reported and ringing stays false.
            if (ringtoneUri == null) {
                // Set before playRingtone, so the flag is true even when settings keep
                // playRingtone from sounding.
                ringing = true
                playRingtone(RingtoneDefaults.DEFAULT.toString(), true)
            } else if (!ringerInfo.shouldSkipRinging) {
                ringing = true
                playRingtone(ringtoneUri, ringerInfo.shouldVibrate)
            } else {
                ErrorReporter.report(Exception("Number or Phone is null. Cannot ring phone"))
            }
        }
    }

    fun showCallScreen(bundle: Bundle?) {
        scope.launch {
            // Does nothing unless a PHONE call is active or ringing.
            if (!isInActiveCall() || callType() != ConnectionKind.PHONE) return@launch

            // With no bundle a fresh one is used; the fetched screen info must be Parcelable to be
            // stored.
            val localBundle = bundle ?: Bundle()
            localBundle.putParcelable("XTRAS_CALL_SCREEN_INFO", withContext(dispatchers.io()) {
                appCysaVia.fetchByRequest(currentCallInfo())
            } as Parcelable)

            // NEW_TASK is needed to start an activity from a non-activity context, and
            // replaceExtras makes the bundle the intent's only extras.
            appContext.startActivity(
                    Intent(appContext, CallActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .replaceExtras(localBundle))
        }
    }

    fun stopRinging() {
        Log.d("AllerenPhone", "acroaudio stopRinging")
        ringing = false
        ringTonePlayer.stopRinging()
        // Ringer focus is released as well, so a later startRinging must request it again.
        callAudioHandler.releaseRingerFocus()
    }

    open fun acceptConnection() {
        Log.d("AllerenPhone", "AllerenPhone acceptConnection")

        // cancel the unanswered-call timeout
        handler.removeCallbacks(rejectRunnable)

        stopRinging()
        voipClient.answerCall()
    }

    open fun updatePushToken(token: String) {
        voipClient.registerPushToken(token)
    }

    fun registerCallingAccount() {
        try {
            // Failures are reported and swallowed, so callers never see an exception.
            TelecomUtil.registerCallingAccount(ComponentName(appContext, AllerenConnectionService::class.java), true)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun toggleHold() {
        voipClient.toggleHold()
    }

    open fun sendDtmf(digit: String) {
        voipClient.sendDtmfDigit(digit)
    }

    fun processVolumeButtonEvent(keyCode: Int): Boolean {
        Log.d("AllerenPhone", "acroaudio processVolumeButtonEvent")
        // While in a call or ringing the audio handler decides whether the key is consumed;
        // otherwise ringing is stopped and true is returned.
        return if (isInActiveCall()) {
            callAudioHandler.processVolumeButtonEvent(keyCode)
        } else {
            stopRinging()
            true
        }
    }

    fun refreshAudio() {
        callAudioHandler.refreshAudioOutputs()
    }
}
