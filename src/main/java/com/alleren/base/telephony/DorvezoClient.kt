/*
 * Wraps a SIP softphone SDK as a call session that places outgoing calls, takes incoming and
 * push-started calls, and reports progress through state flows and callbacks. The SDK calls back
 * into the listener methods, and state changes are handled one by one in coroutines on the main
 * dispatcher. Outgoing calls wait in pendingOutgoingCall until registration succeeds, and the
 * Registered callback then dials them. currentCall and callState are shared by the UI-facing
 * methods and the SDK callbacks, mostly under callLock. The client also keeps the chosen audio
 * route, publishes the route in use through audioRouteLiveData, and queues push messages until the
 * SDK is started.
 */
package com.alleren.base.telephony

import app.analytics.ErrorLogger
import app.calls.CallApi
import app.calls.CallException
import app.calls.CallHangupRequestedException
import app.calls.CallFailedException
import app.calls.CallInfo
import app.calls.CallNotificationReceiver
import app.calls.CallStartResult
import app.calls.ConnectionKind
import app.calls.DiagnosticCallController
import app.calls.ActiveAudioOutputDestination
import app.calls.AudioRoute2
import app.calls.MicrophonePermissionException
import app.calls.MissedCallEvent
import app.calls.NoInternetException
import app.calls.OutgoingCall
import app.calls.RegistrationState2 as SipAccountState
import app.calls.SipRegistrationService
import app.calls.DorvezoCallSession
import dispatchers.DispatchersProvider
import events.CallStateChangedEvent
import org.greenrobot.eventbus.EventBus
import app.permission.PermissionHelper
import phone.PhoneNumberHelper
import network.NetworkChecker
import util.RingtoneDefaults
import com.alleren.base.settings.support.diagnostics.DiagnosticResult
import com.alleren.base.settings.support.diagnostics.DiagnosticsListener
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.alleren.base.core.AllerenApp
import cz.dorvezo.ali.AndroidUtil
import cz.dorvezo.ali.Xml
import cz.dorvezo.commons.util.CollectionUtil
import cz.dorvezo.libsoftphone.Instance
import cz.dorvezo.libsoftphone.Preferences
import cz.dorvezo.libsoftphone.SDK
import cz.dorvezo.libsoftphone.data.AudioRoute
import cz.dorvezo.libsoftphone.data.Call
import cz.dorvezo.libsoftphone.data.DialAction
import cz.dorvezo.libsoftphone.data.RegistrationState
import cz.dorvezo.libsoftphone.event.CallEvent
import cz.dorvezo.libsoftphone.event.StreamParty
import cz.dorvezo.libsoftphone.network.Network
import cz.dorvezo.libsoftphone.support.Listeners
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import java.util.ArrayList

/**
 * SDK callbacks, UI calls and coroutines all read and write the same fields, so the call fields
 * are guarded by callLock and the push queue by its own monitor. The lateinit callbacks must be
 * assigned before any call flow starts, or Kotlin throws when they are first used.
 */
class DorvezoClient(
    private val context: Context,
    private val appCysaVia: CallApi,
    private val callNotifications: CallNotificationReceiver,
    private val registrationService: SipRegistrationService,
    private val dispatchers: DispatchersProvider
) : DorvezoCallSession, Listeners.OnRegistrationErrorMessage, Listeners.OnRegistrationStateChanged,
    Listeners.OnAudioRouteChanged, Listeners.OnCallHoldStateChanged, Listeners.OnNewCall,
    Listeners.OnCallStateChanged, Listeners.OnNetworkChangeDetected {

    /**
     * Set by initSdk. processPendingPushes reads it so the SDK is set up before a push is handed
     * over.
     */
    private var started = false

    override lateinit var onCallCleared: () -> Unit

    override lateinit var onOutgoingCallInitiating: () -> Unit

    override lateinit var onOutgoingCallInitiated: () -> Unit

    override lateinit var onNewCallArrived: (String, String) -> Unit

    /**
     * Holds an outgoing call until registration and caller-id setup let makeCall dial it. It is
     * cleared by dialing, hanging up, unregistering, diagnostics and registration failure.
     */
    private var pendingOutgoingCall: OutgoingCall? = null

    /**
     * The one call this client tracks. A non-null value makes onNewCall reject further calls as
     * busy. It is cleared only when a terminal state arrives, on unregister, on a failed post, or
     * when a timed-out call is rejected after registration.
     */
    private var currentCall: CallEvent? = null

    /**
     * Last non-terminal SDK state of currentCall. hasConnection and hasPendingConnection answer
     * from it, and it is reset to null when the call ends.
     */
    private var callState: Call.State? = null

    /**
     * Set once handleIncomingCall has found both number headers and notified onNewCallArrived. It
     * stops a later IncomingRinging from announcing the same call twice, and it is cleared
     * whenever a call is closed or hung up.
     */
    private var incomingCallHandled = false

    private var callInfo: CallInfo? = null

    /**
     * Incoming call left unrejected by rejectCall because no SIP account state existed yet.
     * onRegistrationStateChanged rejects it with noAccountRejectReason once registration succeeds.
     */
    private var pendingTimedOutIncomingCall: CallEvent? = null

    /**
     * Route the SDK last reported. onAudioRouteChanged compares it by identity with
     * desiredAudioRoute.
     */
    private var currentAudioRoute: AudioRoute? = null
    private var registrationJob: Job? = null

    private var diagnosticsHelper: DiagnosticCallController

    /**
     * Set from the calleeNumber field of each handled push. The ringtone lookup reads it to choose
     * a ringtone for that number.
     */
    private var pushCalleeNumber: String? = null

    /**
     * Pushes received before or while the SDK starts wait here until processPendingPushes drains
     * them.
     */
    private val pushQueue = ArrayList<RemoteMessage>()

    @JvmField
    val audioRouteLiveData: MutableLiveData<ActiveAudioOutputDestination> =
        MutableLiveData<ActiveAudioOutputDestination>()

    /**
     * Guards currentCall, callState and the dial and post sequence in makeCall. Nested use, as in
     * sendDtmfDigit calling isInActiveCall, works because JVM monitors are reentrant.
     */
    private val callLock = Any()

    /**
     * Route the user chose, or the route this client adopted. It is applied again at Trying,
     * Ringing and Established, and resetAudioRoute sets it back to Unselected.
     */
    private var desiredAudioRoute: AudioRoute = AudioRoute.Unselected

    private val callStateFlow: MutableStateFlow<CallState2> = MutableStateFlow(CallState2.None)

    private val registrationStateFlow: MutableStateFlow<RegistrationState2> =
        MutableStateFlow(RegistrationState2.Registering)

    /**
     * The reject reasons are built lazily, once each, on first use.
     */
    private val unregisteredRejectReason: Call.RejectReason by lazy { createUnregisteredRejectReason() }
    private val permissionRejectReason: Call.RejectReason by lazy { createPermissionRejectReason() }
    private val busyRejectReason: Call.RejectReason by lazy { createBusyRejectReason() }
    private val noAccountRejectReason: Call.RejectReason by lazy { createNoAccountRejectReason() }
    /**
     * Runs on the main dispatcher, so handlers run one at a time between suspensions. The
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(dispatchers.main() + SupervisorJob())

    private val ringtoneListener: Listeners

    init {
        Log.d("DorvezoClient", "acroclient init " + hashCode())
        diagnosticsHelper = DiagnosticCallController(context, registrationService)
        // This object is both the SDK observer and the registry that initSdk adds this client to.
        // getRingtone returns null while ringtones are suppressed. Otherwise it blocks the calling
        // thread until the ringtone URI for pushCalleeNumber has been looked up on the IO
        // dispatcher.
        ringtoneListener = object : Listeners() {
            override fun getRingtone(call: CallEvent): Ringtone? {
                if (AllerenApp.isRingtoneSuppressed()) return null
                val ringerInfo = runBlocking { resolveRingtoneUri() }
                Log.d("DorvezoClient", "Inside the getRingtone: " + pushCalleeNumber)
                return RingtoneManager.getRingtone(context, ringerInfo)
            }
        }
        // Runs last, after ringtoneListener and diagnosticsHelper exist, because initSdk installs
        // and registers through them.
        initSdk()
    }

    /**
     * Closes any call still tracked, then stores the new call as pending. If the client is not
     * registered, the call waits for the Registered callback. If it is registered under a
     * different caller id, only a failed setUserCallerId is handled here: it ends the flow and
     * drops the pending call, and the call is otherwise left pending. Only a registered client
     * with a matching caller id dials at once.
     */
    private fun startCall(number: String, otherNumber: String) {
        ErrorLogger.log("DorvezoClient", "DorvezoClient callNumber")
        currentCall?.let { nonNullCall ->
            incomingCallHandled = false
            Instance.Calls.close(nonNullCall)
        }
        pendingOutgoingCall = OutgoingCall(number, otherNumber)
        if (!registrationService.isRegistered) {
            performRegistration(false, number)
        } else if (!TextUtils.equals(registrationService.userCallerId, number)) {
            if (!registrationService.setUserCallerId(number)) {
                callStateFlow.value =
                    CallState2.CallEnded(
                        CallException(
                            "Call Failed - callId set failed"
                        )
                    )
                pendingOutgoingCall = null
            }
        } else {
            makeCall()
        }
    }

    private fun createUnregisteredRejectReason(): Call.RejectReason {
        return Call.RejectReason("User is unregistered", Call.RejectReason.Type.User)
    }

    /**
     * A call counts as DIAGNOSTIC when its sender equals the fixed value below or when it carries
     * an X-IsDiagnostic header with any value. A null call maps to DISCONNECTED, and every other
     * call maps to PHONE.
     */
    private fun getIncomingCallType(call: CallEvent?): ConnectionKind {
        Log.d("DorvezoClient", "diagcall getIncomingCallType $call")
        return if (call != null) {
            val sender = call.sender
            if (sender == "15555550100") {
                Log.d("DorvezoClient", "diagcall getIncomingCallType sender is diagnostic")
                ConnectionKind.DIAGNOSTIC
            } else {
                val xml = Instance.Calls.findSipHeader(call, "X-IsDiagnostic")
                val value = xml?.value
                Log.d("DorvezoClient", "diagcall getIncomingCallType $call $value, sender: $sender")
                if (value != null) {
                    ConnectionKind.DIAGNOSTIC
                } else ConnectionKind.PHONE
            }
        } else {
            Log.d("DorvezoClient", "diagcall getIncomingCallType call is null")
            ConnectionKind.DISCONNECTED
        }
    }

    /**
     * Runs the number lookup on the IO dispatcher. When the result has no ringtoneUri, it falls
     * back to RingtoneDefaults.DEFAULT_URI.
     */
    private suspend fun resolveRingtoneUri(): Uri {
        return withContext(dispatchers.io()) {
            val ringerInfo = appCysaVia.fetchNumber(pushCalleeNumber) as app.calls.RingerInfo
            val ringertone = ringerInfo.ringtoneUri?.let { Uri.parse(it) }
            ringertone ?: RingtoneDefaults.DEFAULT_URI
        }
    }

    /**
     * Handles one SDK state change. Events for any call other than currentCall only close that
     * call. A terminal state tears everything down and returns before callState is updated, so
     * callState never holds a terminal value. Other states are stored in callState first and then
     * handled by kind. Because of the withContext switches, a later state change can start while
     * an earlier one is suspended.
     */
    private suspend fun handleCallStateChangeFor(call: CallEvent, state: Call.State) {
        ErrorLogger.log("DorvezoClient", "DorvezoClient onCallStateChanged $state")
        // A call the client does not track is closed if it is still open. An exception is recorded
        // only when its state is not Terminated.
        if (call != currentCall) {
            if (state != Call.State.Terminated) {
                Log.d("DorvezoClient", "onCallStateChanged for mystery call, closing...")
                ErrorLogger.recordException(Exception("Dorvezo Close Mystery Call"))
            }
            if (!call.isClosed) {
                incomingCallHandled = false
                Instance.Calls.close(call)
            }
            Log.d("DorvezoClient", "acroaudio onCallStateChanged state " + state.label + " COOL MYSTERY")
        } else {
            // Order matters here. The route is reset and the call closed first, then the end state
            // is published, the notification goes back to the base one, and currentCall and
            // callState are cleared last under the lock.
            if (state.isTerminal || state == Call.State.Terminated) {
                Log.d(
                    "DorvezoClient",
                    "acroaudio onCallStateChanged state " + state.label + " is terminal, closing call..."
                )
                ErrorLogger.recordException(Exception("Dorvezo Call Terminal close"))
                resetAudioRoute()
                incomingCallHandled = false
                Instance.Calls.close(currentCall!!)
                EventBus.getDefault().post(CallStateChangedEvent())
                when (state) {
                    // For a missed call, the number is looked up again so the CallEnded state
                    // carries a MissedCallEvent with both numbers.
                    Call.State.IncomingMissed -> {
                        val number = withContext(dispatchers.io()) {
                            appCysaVia.deleteById(getCallInfo()?.number) as String?
                        }
                        callStateFlow.value = CallState2.CallEnded(MissedCallEvent(number, callInfo?.otherNumber))
                    }
                    else -> {
                        callStateFlow.value = CallState2.CallEnded()
                    }
                }
                val notification = callNotifications.buildBaseNotification("SDKForegroundServiceRepository")
                Instance.Notifications.update(notification)
                synchronized(callLock) {
                    currentCall = null
                    callState = null
                }
                return
            }
            callState = state
            when (state) {
                Call.State.Established -> {
                    Log.d("DorvezoClient", "onCallStateChanged acroaudio Call.State.Established")
                    // Each active state applies desiredAudioRoute again, because the SDK may have
                    // chosen another route while setting up the call.
                    Instance.Audio.setCallAudioRoute(desiredAudioRoute)
                    // CallOngoing is sent only once, even if Established arrives again, for
                    // example through onCallHoldStateChanged.
                    if (callStateFlow.value !is CallState2.CallOngoing) {
                        callStateFlow.value = CallState2.CallOngoing(callInfo)
                    }
                    val callerNumber = callInfo?.otherNumber
                    val contactName = withContext(dispatchers.io()) {
                        appCysaVia.fetchByRequest(
                            getCallInfo()
                        ) as app.calls.CallScreenInfo
                    }
                    val notification = callNotifications.buildCallNotification(
                        callerNumber,
                        "SDKForegroundServiceRepository",
                        contactName
                    )
                    Instance.Notifications.update(notification)
                    for (audioRoute in Instance.Audio.getAvailableCallAudioRoutes()) {
                        Log.d(
                            "DorvezoClient",
                            "acromig acroaudio Call.State.Established available audio route: $audioRoute"
                        )
                    }
                    val currentCallRoute = Instance.Audio.getCallAudioRoute()
                    val currentHardwareRoute = Instance.Audio.getCurrentHardwareAudioRoute()
                    Log.d(
                        "DorvezoClient",
                        "acromig acroaudio Call.State.Established current audio route: $currentCallRoute current hardware audio route: $currentHardwareRoute"
                    )
                }
                Call.State.IncomingRinging -> {
                    // Retries the header check for a call whose headers were missing in onNewCall.
                    // incomingCallHandled stops a second announcement.
                    if (!incomingCallHandled) {
                        val xml = Instance.Calls.findSipHeader(call, "X-CalleeNumber")
                        val xml2 = Instance.Calls.findSipHeader(call, "X-CallerNumber")
                        val toNumber = xml?.value
                        val fromNumber = xml2?.value
                        Log.d(
                            "DorvezoClient",
                            "onCallStateChanged Call.State.IncomingRinging, toNumber: $toNumber, fromNumber: $fromNumber"
                        )
                        if (toNumber != null && fromNumber != null) {
                            handleIncomingCall(call)
                        }
                    }
                }
                Call.State.Ringing -> {
                    Log.d("DorvezoClient", "onCallStateChanged acroaudio Call.State.Ringing")
                    Instance.Audio.setCallAudioRoute(desiredAudioRoute)
                }
                Call.State.Trying -> {
                    Log.d("DorvezoClient", "onCallStateChanged acroaudio Call.State.Trying")
                    Instance.Audio.setCallAudioRoute(desiredAudioRoute)
                }
                // Once an incoming call is answered, the call screen is started with contact data
                // looked up for the current callInfo.
                Call.State.IncomingAnswered -> {
                    val contactName = withContext(dispatchers.io()) {
                        appCysaVia.fetchByRequest(getCallInfo()) as app.calls.CallScreenInfo
                    }
                    val callActivityIntent: Intent = callNotifications.createCallActivityIntent(
                        true,
                        contactName
                    )
                    context.startActivity(callActivityIntent)
                }
                else -> Log.d(
                    "DorvezoClient",
                    "onCallStateChanged else block, state: " + state.label + " isFailed: " + state.isFailed
                )
            }
        }
    }

    /**
     * Publishes CallFlowInitiating and takes ownership of the call first. Only when both the
     * X-CalleeNumber and X-CallerNumber headers are non-empty does it mark the call handled and
     * call onNewCallArrived with the callee and caller numbers. Otherwise it returns, leaving the
     * call to a later IncomingRinging.
     */
    private fun handleIncomingCall(call: CallEvent) {
        callStateFlow.value = CallState2.CallFlowInitiating(callInfo)
        synchronized(callLock) { currentCall = call }
        val xml = Instance.Calls.findSipHeader(call, "X-CalleeNumber")
        val xml2 = Instance.Calls.findSipHeader(call, "X-CallerNumber")
        val toNumber = xml?.value
        val fromNumber = xml2?.value
        if (toNumber != null && toNumber.isNotEmpty() && fromNumber != null && fromNumber.isNotEmpty()) {
            incomingCallHandled = true
            Log.d(
                "DorvezoClient",
                "Call info available on handleIncomingCall, toNumber: $toNumber, fromNumber: $fromNumber"
            )
            onNewCallArrived(toNumber, fromNumber)
        } else {
            Log.d(
                "DorvezoClient",
                "Returning from handleIncomingCall as no call info available yet, toNumber: $toNumber, fromNumber: $fromNumber"
            )
        }
    }

    /**
     * Hangs up without clearing currentCall. The terminal state the SDK reports afterwards closes
     * and clears it in handleCallStateChangeFor. With no current call, only the pending outgoing
     * call is dropped.
     */
    private fun hangupCall(reason: String) {
        incomingCallHandled = false
        EventBus.getDefault().post(CallStateChangedEvent())
        synchronized(callLock) {
            pendingOutgoingCall = null
            currentCall?.let { nonNullCall ->
                Instance.Calls.hangup(nonNullCall, reason)
                resetAudioRoute()
            }
        }
    }

    /**
     * The full SDK setup runs only while Instance.preferences is null. The steps after it run on
     * every call: registering this client with the observer, setting runtime preferences, syncing
     * the route state and asking for the push token. A second registration raises
     * AlreadyRegisteredException, which is swallowed, so the method can run again from
     * processPendingPushes.
     */
    private fun initSdk() {
        // if it is not initialized we need to do a lot of things
        if (Instance.preferences == null) {
            Instance.loadLibrary(AllerenApp.getAppContext())
            Instance.Notifications.update(callNotifications.buildBaseNotification("SDKForegroundServiceRepository"))
            var provisioning: Xml? = null
            // take provisioning xml config from assets
            if (CollectionUtil.contains(SDK.features, SDK.Feature.Provisioning)) {
                provisioning = Xml.parse(AndroidUtil.getAsset("dorvezo_provisioning.xml"))
            }

            // initialize sdk
            Instance.init(
                AllerenApp.getAppContext(),
                provisioning!!,
                null as Preferences.Factory?
            )
            Instance.preferences.trafficLogging.set(false)

            Instance.setObserver(
                ringtoneListener
            )
        } else {
            Log.d("DorvezoClient", "DorvezoClient sdk already initialized")
        }
        started = true
        try {
            Log.d("DorvezoClient", "DORVEZO REGISTERING")
            ringtoneListener.register(this)
        } catch (e: Listeners.AlreadyRegisteredException) {
            Log.d("DorvezoClient", "Listeners.AlreadyRegisteredException")
        }
        // supply preferences at runtime
        Instance.preferences.callIntegrationMode.set("bestEffort")
        Instance.preferences.incomingCallsMode.set("push")

        Instance.preferences.proximitySensorLock.set(false)

        val routes: Array<AudioRoute> = Instance.Audio.getAvailableCallAudioRoutes()
        for (audioRoute in routes) {
            Log.d("DorvezoClient", "sdk initialize available audio route: $audioRoute")
        }
        // Passes the SDK's current route through the usual handler so audioRouteLiveData starts
        // out matching it.
        onAudioRouteChanged(Instance.Audio.getCallAudioRoute())

        // get registration id from firebase
        FirebaseMessaging.getInstance()
            .token.addOnCompleteListener { onPushTokenReceived(this@DorvezoClient, it) }
    }

    /**
     * Only a successful, non-empty token is passed to the SDK. A failed task is ignored.
     */
    private fun onPushTokenReceived(client: DorvezoClient, task: Task<String>) {
        if (task.isSuccessful) {
            val registrationId = task.result
            if (registrationId!!.isNotEmpty()) {
                client.registerPushToken(registrationId)
            }
        }
    }

    /**
     * Looks only at the remote side's hold state. A call held only locally counts as not on hold.
     */
    private fun isCallOnHold(call: CallEvent): Boolean {
        val holdStates = Instance.Calls.isHeld(call)
        return holdStates.remote == Call.HoldState.Held
    }

    /**
     * Dials pendingOutgoingCall. The event is built, posted and checked under callLock so readers
     * never see a half-set currentCall. A non-zero response code from Instance.Events.post ends
     * the flow, shows a toast with the code, clears currentCall and returns before any connecting
     * state. A zero code moves the flow to CallInitiated and calls onOutgoingCallInitiated.
     */
    private fun makeCall() {
        val isRegistered = registrationService.isRegistered
        if (!isRegistered) {
            pendingOutgoingCall?.fromNumber.let { performRegistration(false, it) }
        } else {
            pendingOutgoingCall?.let { outgoingCall: OutgoingCall ->
                ErrorLogger.log(
                    "DorvezoClient",
                    "makeCall " + outgoingCall.toNumber + " from " + outgoingCall.fromNumber
                )
                synchronized(callLock) {
                    val event = CallEvent(
                        StreamParty(outgoingCall.toNumber)
                            .match(registrationService.accountName)
                            .toRemoteUser()
                    )
                    currentCall = event
                    // The SDK event carries the caller's own number as its account name, and a
                    // voice-call dial action as a transient.
                    event.setAttribute("accountName", outgoingCall.fromNumber)
                    event.transients.put("dialAction", DialAction.VOICE_CALL.id)
                    pendingOutgoingCall = null
                    val responseCode = Instance.Events.post(currentCall!!)
                    if (responseCode != 0) {
                        callStateFlow.value =
                            CallState2.CallEnded(
                                CallException("Call Failed - Response Code: $responseCode")
                            )
                        Toast.makeText(context, "Call failed: $responseCode", Toast.LENGTH_SHORT)
                            .show()
                        currentCall = null
                        return
                    }
                }
                notifyCallConnecting()
                onOutgoingCallInitiated()
            }
        }
    }

    private fun createBusyRejectReason(): Call.RejectReason {
        return Call.RejectReason(
            "Another call is in progress",
            Call.RejectReason.Type.Generic
        )
    }

    private fun createPermissionRejectReason(): Call.RejectReason {
        return Call.RejectReason(
            "Permissions hasn't been granted or user is not logged in",
            Call.RejectReason.Type.Generic
        )
    }

    private fun createNoAccountRejectReason(): Call.RejectReason {
        return Call.RejectReason(
            "Incoming call that couldn't be rejected since there was no saved sip account",
            Call.RejectReason.Type.Generic
        )
    }

    /**
     * Does nothing while AllerenApp forbids registration. Otherwise it publishes Registering
     * before asking the registration service to register. Registered or Error arrive later through
     * the registration listeners.
     */
    @Synchronized
    private fun performRegistration(includePush: Boolean, callerId: String?) {
        if (!AllerenApp.isRegistrationAllowed()) {
            return
        }
        Log.d("DorvezoClient", "performRegistration")
        registrationStateFlow.value = RegistrationState2.Registering
        ErrorLogger.log("DorvezoClient", "performRegistration _registrationState " + registrationStateFlow.value)
        registrationService.register(includePush, callerId)
    }

    /**
     * A null call is ignored, so callers may pass currentCall without checking it.
     */
    private fun rejectIncomingCall(
        call: CallEvent?, reason: Call.RejectReason?
    ) {
        call?.let { notNullCall: CallEvent ->
            Instance.Calls.rejectIncomingHere(notNullCall, reason)
        }
    }

    /**
     * Clears both route fields and then, in a coroutine, runs the route handler with Unselected.
     * Desired and current then match, so no adjustment runs, and audioRouteLiveData gets PHONE
     * with its last flag set.
     */
    private fun resetAudioRoute() {
        Log.d("DorvezoClient", "resetRoute acromig acroaudio beginning mRoute: $currentAudioRoute")
        desiredAudioRoute = AudioRoute.Unselected
        currentAudioRoute = null
        scope.launch {
            onAudioRouteChanged(desiredAudioRoute)
        }
    }

    /**
     * Starts the SDK if this client has not done so yet. It then turns each queued message's data
     * into a pushData Xml and passes it to the SDK, marked urgent when the message has high
     * priority. A message that throws is recorded and skipped, so the rest are still handled, and
     * the queue is emptied at the end while the lock is still held.
     */
    private fun processPendingPushes() {
        Log.d("acrobgcall", "acroclient hacky start(), isRunning: $started")
        if (!started) {
            initSdk()
        }
        Log.d("DorvezoClient", "acroclient handlePushes is running")
        synchronized(pushQueue) {
            for (it in pushQueue) {
                try {
                    val data = it.data
                    val pushData = Xml.toXml("pushData", data)
                    val isUrgent = it.priority == RemoteMessage.PRIORITY_HIGH
                    // Set before handle runs so the ringtone lookup for a call started by this
                    // push finds its callee number.
                    pushCalleeNumber = it.data["calleeNumber"]
                    Instance.Notifications.Push.handle(pushData, isUrgent)
                } catch (e: Throwable) {
                    ErrorLogger.recordException(e)
                }
            }
            pushQueue.clear()
        }
    }

    /**
     * Ends the tone that sendDtmfDigit starts.
     */
    override fun stopDtmfTone() {
        Instance.Audio.dtmfOff()
    }

    /**
     * Publishes CallFlowInitiating and fires onOutgoingCallInitiating at once. The checks then run
     * in a coroutine in this order: microphone permission, connectivity, then that both numbers
     * are non-null and valid. The first check that fails decides which CallEnded reason is sent,
     * and only a call that passes all three reaches startCall.
     */
    override fun connect(callInfo: CallInfo) {
        this.callInfo = callInfo
        callStateFlow.value = CallState2.CallFlowInitiating(this.callInfo)
        onOutgoingCallInitiating()
        scope.launch {
            Log.d("DorvezoClient", "connect() " + callInfo.toString())

            val number = withContext(dispatchers.io()) {
                appCysaVia.deleteById(callInfo.number) as String?
            }
            val otherNumber: String? = callInfo.otherNumber
            if (!PermissionHelper.hasMicrophonePermission(context)) {
                callStateFlow.value = CallState2.CallEnded(MicrophonePermissionException())
            } else if (!NetworkChecker.isOnline()) {
                callStateFlow.value = CallState2.CallEnded(NoInternetException())
            } else if (number != null && PhoneNumberHelper.isValid(number) && otherNumber != null && PhoneNumberHelper.isValid(otherNumber)) {
                Log.d("DorvezoClient", "AC connect calling callNumber...")
                startCall(number, otherNumber)
            } else {
                callStateFlow.value =
                    CallState2.CallEnded(
                        CallFailedException(
                            CallStartResult.NUMBER_OR_OTHERNUMBER_WAS_NULL,
                            "AC connect NOT calling number,either number: $number or otherNumber: $otherNumber is null. CallInfo: $callInfo"
                        )
                    )
            }
        }
    }

    /**
     * Any pending outgoing call is dropped. A diagnostic call starts only when no call is active.
     * Otherwise the listener gets an error result and currentCall is left untouched.
     */
    override fun runDiagnostics(timeoutMillis: Long, listener: DiagnosticsListener) {
        pendingOutgoingCall = null
        if (!isInActiveCall()) {
            currentCall = diagnosticsHelper.connectDiagnosticsCall(timeoutMillis, listener)
        } else {
            listener.onOverallLevel(
                DiagnosticResult.ResultLevel.LEVEL_ERROR,
                "A call is in progress"
            )
        }
    }

    override fun disconnect() {
        hangupCall("disconnect")
    }

    fun getCallInfo(): CallInfo? {
        return callInfo
    }

    fun getCallStateFlow(): StateFlow<CallState2> {
        return callStateFlow
    }

    fun getRegistrationStateFlow(): StateFlow<RegistrationState2> {
        return registrationStateFlow
    }

    /**
     * Queues the message under the queue lock, then passes processing to AndroidUtil.rendezvous.
     * Messages that arrive together are drained in one pass.
     */
    override fun onPushReceived(data: RemoteMessage) {
        synchronized(pushQueue) {
            Log.d("DorvezoClient", "Push notification queing for handling $data")
            pushQueue.add(data)
        }
        // start the sdk.
        AndroidUtil.rendezvous {
            Log.d("acrobgcall", "acroclient doing rendezvous...")
            processPendingPushes()
        }
    }

    /**
     * CallEnded is published before the SDK hangup, with callInfo marked DISCONNECTED, so
     * observers see the request even if no call is tracked.
     */
    override fun hangUpCall() {
        callInfo = callInfo?.copy(callTypes = ConnectionKind.DISCONNECTED)
        callStateFlow.value = CallState2.CallEnded(CallHangupRequestedException())
        hangupCall("DorvezoClient hanging up call...")
    }

    /**
     * Only Established counts. The log line reports whether a call is tracked, which can differ
     * from the result.
     */
    override fun hasConnection(): Boolean {
        synchronized(callLock) {
            Log.d("DorvezoClient", "hasConnection " + (currentCall != null))
            return callState == Call.State.Established
        }
    }

    /**
     * True for the four setup states: IncomingTrying, IncomingRinging, Ringing and Trying. Null
     * and every other state give false.
     */
    override fun hasPendingConnection(): Boolean {
        Log.d("DorvezoClient", "hasPendingConnection call state is: $callState")
        if (callState === Call.State.IncomingTrying || callState === Call.State.IncomingRinging || callState === Call.State.Ringing || callState === Call.State.Trying) {
            return true
        }
        return false
    }

    /**
     * Tears down any tracked call first: it closes the call, publishes CallEnded, clears the state
     * and resets the SDK route to Unselected. It then unregisters, synchronously or not as the
     * flag asks. CallEnded is sent only when a call was being tracked.
     */
    override fun unregister(forceSynchronousUnregister: Boolean) {
        Log.d(
            "DorvezoClient",
            "DorvezoClient VOIPClient unregister(), forceSynchronousUnregister: $forceSynchronousUnregister acroaudio"
        )
        pendingOutgoingCall = null
        incomingCallHandled = false
        synchronized(callLock) {
            currentCall?.let { notNullCall ->
                Instance.Calls.close(notNullCall)
                callStateFlow.value = CallState2.CallEnded()
                currentCall = null
                callState = null
                currentAudioRoute = null
                Instance.Audio.setCallAudioRoute(AudioRoute.Unselected)
            }
        }
        if (forceSynchronousUnregister) {
            ErrorLogger.log("DorvezoClient", "forceSynchronousUnregister")
            registrationService.synchronousUnregister()
        } else {
            ErrorLogger.log("DorvezoClient", "Unregister")
            registrationService.unregister()
        }
    }

    /**
     * A tracked call that the SDK has already closed does not count as active.
     */
    override fun isInActiveCall(): Boolean {
        synchronized(callLock) {
            Log.d("DorvezoClient", "isInActiveCall " + (currentCall != null && !currentCall!!.isClosed))
            return currentCall != null && !currentCall!!.isClosed
        }
    }

    /**
     * Publishes CallEnded at once, then picks a reject path from the registration state. With
     * isRegisteredBySIP set and no account state, the call is stashed for rejection after
     * registration. With any account state, it is rejected now as unregistered. With the flag
     * clear and no account state, nothing is rejected. When the flag is set, the end state is
     * replaced by a MissedCallEvent holding both numbers.
     */
    override fun rejectCall(isRegisteredBySIP: Boolean) {
        scope.launch {
            callStateFlow.value = CallState2.CallEnded(CallHangupRequestedException())
            if (isRegisteredBySIP && registrationService.state == SipAccountState.None
            ) {
                pendingTimedOutIncomingCall = currentCall
            } else if (registrationService.state != SipAccountState.None) {
                synchronized(callLock) {
                    rejectIncomingCall(
                        currentCall,
                        unregisteredRejectReason
                    )
                }
            }
            EventBus.getDefault().post(CallStateChangedEvent())
            if (isRegisteredBySIP) {
                val flow = callStateFlow
                val number = withContext(dispatchers.io()) {
                    appCysaVia.deleteById(
                        getCallInfo()?.number
                    ) as String?
                }
                val otherNumber: String? = getCallInfo()?.otherNumber
                flow.value = CallState2.CallEnded(MissedCallEvent(number, otherNumber))
            }
        }
    }

    override fun isRegistered(): Boolean {
        return registrationService.isRegistered
    }

    override fun setMuted(muted: Boolean) {
        Instance.Audio.setMuted(muted)
    }

    /**
     * Called only after the outgoing event was posted successfully, so CallInitiated means the SDK
     * accepted the dial.
     */
    fun notifyCallConnecting() {
        // Updating our call state here to reflect the outgoing event post.
        callStateFlow.value = CallState2.CallInitiated(callInfo)
    }

    /**
     * Completes the no-permission path in onNewCall, which keeps the call as currentCall without
     * rejecting it.
     */
    fun rejectActiveCallNoPermission() {
        synchronized(callLock) {
            rejectIncomingCall(
                currentCall,
                permissionRejectReason
            )
        }
    }

    /**
     * CallAnswering is published even when nothing is answered. Without microphone permission, or
     * with no current call, the method returns without telling the SDK.
     */
    override fun answerCall() {
        callStateFlow.value = CallState2.CallAnswering(callInfo)
        synchronized(callLock) {
            if (PermissionHelper.hasMicrophonePermission(context)) {
                if (currentCall == null) {
                    Log.d("DorvezoClient", "No Call to answer")
                    return
                }
                Log.d("DorvezoClient", "Answering incoming call")
                currentCall?.let { nonNullCall: CallEvent ->
                    Instance.Calls.answerIncoming(
                        nonNullCall,
                        Call.DesiredMedia.voiceOnly()
                    )
                }
            }
        }
    }

    @Synchronized
    override fun registerSip(isRegisteredBySIP: Boolean) {
        performRegistration(isRegisteredBySIP, null)
    }

    /**
     * Only one check runs at a time. A call made while a check is active is ignored. Example: if
     * numbers are active, the client is registered and isRegisteredBySIP is false, no branch
     * changes registration, and only Registered is published. If isRegisteredBySIP is true, the
     * client registers again even though it is already registered.
     */
    fun registerOrUnregisterIfNeeded(isRegisteredBySIP: Boolean) {
        if (registrationJob == null || registrationJob?.isActive == false) {
            registrationJob = scope.launch {
                val hasActiveNumbers = withContext(dispatchers.io()) {
                    appCysaVia.fetchAll() as Boolean
                }
                if (!hasActiveNumbers && isRegistered()) {
                    Log.d("DorvezoClient", "no active numbers and voip client is registered, unregistering...")
                    unregister()
                } else if (hasActiveNumbers && (!isRegistered() || isRegisteredBySIP)) {
                    Log.d("DorvezoClient", "has active numbers and voip client is not registered, registering...")
                    registerSip(isRegisteredBySIP)
                } else {
                    Log.d(
                        "DorvezoClient",
                        "registerOrUnregisterIfNeeded not changing registration, has active numbers: $hasActiveNumbers, is registered: ${isRegistered()} "
                    )
                    // Nothing changes: a registration in place is reported as such.
                    if (isRegistered()) registrationStateFlow.value = RegistrationState2.Registered
                }
            }
        }
    }

    /**
     * Records the reported route. If it differs from the desired route while the desired one is
     * still available, the reported route is adopted as the new desired route. Example: with
     * Speaker desired and BluetoothSCO reported, setDesiredAudioRoute(BLUETOOTH) makes
     * BluetoothSCO desired and applies it. Unselected, BluetoothA2DP or null map to no route,
     * which makes the desired route Unselected.
     */
    override fun onAudioRouteChanged(route: AudioRoute?) {
        Log.d(
            "DorvezoClient",
            "onAudioRouteChanged, acroaudio was: $currentAudioRoute, setting to: $route, desired route is $desiredAudioRoute"
        )
        currentAudioRoute = route
        if (currentAudioRoute !== desiredAudioRoute) {
            for (audioRoute in Instance.Audio.getAvailableCallAudioRoutes()) {
                if (audioRoute == desiredAudioRoute) {
                    Log.d(
                        "DorvezoClient",
                        "acroaudio onAudioRouteChanged to $route but $desiredAudioRoute was desired and available BIG BAD, doing a hack now..."
                    )
                    val newRoute: AudioRoute2? = when (route) {
                        AudioRoute.Receiver -> AudioRoute2.PHONE
                        AudioRoute.Speaker -> AudioRoute2.PHONE_SPEAKER
                        AudioRoute.BluetoothSCO -> AudioRoute2.BLUETOOTH
                        AudioRoute.Headset -> AudioRoute2.WIRED_HEADSET
                        else -> {
                            Log.d("DorvezoClient", "This shouldn't happen: " + route)
                            ErrorLogger.logMessage("This shouldn't happen: " + route)
                            null
                        }
                    }
                    setDesiredAudioRoute(newRoute)
                }
            }
        }

        // Unselected and null both map to PHONE with the last flag set. BluetoothSCO and
        // BluetoothA2DP both map to BLUETOOTH with the same name.
        val audioDestination = when (route) {
            AudioRoute.Receiver -> ActiveAudioOutputDestination(AudioRoute2.PHONE, null, false, false)
            AudioRoute.Speaker -> ActiveAudioOutputDestination(AudioRoute2.PHONE_SPEAKER, null, false, false)
            AudioRoute.BluetoothSCO -> ActiveAudioOutputDestination(AudioRoute2.BLUETOOTH, "bluetooth", false, false)
            AudioRoute.Headset -> ActiveAudioOutputDestination(AudioRoute2.WIRED_HEADSET, null, false, false)
            AudioRoute.Unselected -> ActiveAudioOutputDestination(AudioRoute2.PHONE, null, false, true)
            AudioRoute.BluetoothA2DP -> ActiveAudioOutputDestination(AudioRoute2.BLUETOOTH, "bluetooth", false, false)
            null -> ActiveAudioOutputDestination(AudioRoute2.PHONE, null, false, true)
        }
        audioRouteLiveData.value = audioDestination
    }

    /**
     * Ignores other calls and calls held by the remote side. When a hold ends, the SDK's current
     * state goes through onCallStateChanged again, so routes and notifications are applied again.
     */
    override fun onCallHoldStateChanged(call: CallEvent, states: Call.HoldStates) {
        if (call != currentCall) {
            return
        }

        if (isCallOnHold(currentCall!!)) {
            Log.d("DorvezoClient", "onCallHoldStateChanged on hold")
            return
        }

        onCallStateChanged(currentCall!!, Instance.Calls.getState(currentCall!!))
    }

    /**
     * Each SDK state change gets its own coroutine on the main dispatcher, so this callback
     * returns at once.
     */
    override fun onCallStateChanged(call: CallEvent, state: Call.State) {
        scope.launch {
            handleCallStateChangeFor(call, state)
        }
    }

    /**
     * Only logs a snapshot of the call fields. It changes no state.
     */
    override fun onNetworkChangeDetected(network: Network) {
        val call = currentCall
        val thisUsed = callState
        val timedOutCall = pendingTimedOutIncomingCall
        Log.d(
            "DorvezoClient",
            "AC onNetworkChangeDetected: $network, mCall: $call, mCallState: $thisUsed, pendingTimedOutIncomingCall: $timedOutCall"
        )
    }

    /**
     * Synchronized on the instance, like performRegistration and registerSip. Diagnostic calls go
     * to diagnosticsHelper whether or not a call is active. Any other call is rejected as busy
     * while currentCall is set, handled when the microphone is allowed, and otherwise kept for a
     * later rejection.
     */
    @Synchronized
    override fun onNewCall(call: CallEvent) {
        Log.d("DorvezoClient", "onNewCall diagcall eventId: " + call.eventId)
        val sender = call.sender
        val accountName = call.accountName
        val remoteUser = call.remoteUser
        val displayName = remoteUser?.getDisplayName()
        Log.d(
            "DorvezoClient",
            "onNewCall diagcall sender: $sender $accountName remoteUser: remoteUser displayname: $displayName"
        )
        if (getIncomingCallType(call) == ConnectionKind.DIAGNOSTIC) {
            diagnosticsHelper.handleDiagnosticFlow(call)
        } else if (currentCall != null) {
            rejectIncomingCall(call, busyRejectReason)
        } else {
            if (PermissionHelper.hasMicrophonePermission(context)) {
                val sender1 = call.sender
                val accountName1 = call.accountName
                val remoteUser1 = call.remoteUser
                val displayName1 = remoteUser1?.getDisplayName()
                Log.d(
                    "DorvezoClient",
                    "onNewCall sender: $sender1 $accountName1 remoteUser: remoteUser displayname: $displayName1"
                )
                handleIncomingCall(call)
            } else {
                // Without microphone permission the call is not rejected here; it is kept as
                // currentCall and CallEnded with isCallActive = true is emitted.
                // rejectActiveCallNoPermission does the rejecting.
                synchronized(callLock) { currentCall = call }
                callStateFlow.value =
                    CallState2.CallEnded(MicrophonePermissionException(isCallActive = true))
            }
        }
    }

    /**
     * Publishes the SDK's message as an Error state and leaves failure handling to the
     * registration service.
     */
    override fun onRegistrationErrorMessage(accountName: String?, message: String) {
        ErrorLogger.log("DorvezoClient", "onRegistrationErrorMessage $message")
        registrationStateFlow.value = RegistrationState2.Error(Exception(message))
        registrationService.handleRegistrationFailure()
    }

    /**
     * Registered rejects any stashed timed-out call, clearing currentCall if it was that call, and
     * then dials a pending outgoing call. Unauthorized and Error cancel a pending call and report
     * the failure. Registering marks the service as ongoing. Unregistering and PushHandshake do
     * nothing. Any other state cancels a pending call without the failure handling.
     */
    override fun onRegistrationStateChanged(accountName: String?, state: RegistrationState) {
        ErrorLogger.log("DorvezoClient", "onRegistrationStateChanged: $accountName $state")

        when (state) {
            RegistrationState.Registered -> {
                // A null account name is stored as an empty string.
                registrationService.markRegistered(accountName ?: "")
                registrationStateFlow.value = RegistrationState2.Registered
                if (pendingTimedOutIncomingCall != null) {
                    val same = currentCall == pendingTimedOutIncomingCall
                    Log.d(
                        "DorvezoClient",
                        "pendingTimedOutIncomingCall mCallState: $callState, pendingTimedOutIncomingCall: $pendingTimedOutIncomingCall, rejecting..."
                    )
                    Log.d("DorvezoClient", "mCall same as pendingTimedOutIncomingCall: $same")
                    rejectIncomingCall(
                        pendingTimedOutIncomingCall,
                        noAccountRejectReason
                    )

                    pendingTimedOutIncomingCall = null
                    if (same) {
                        synchronized(callLock) {
                            currentCall = null
                            callState = null
                        }
                    }
                }
                if (pendingOutgoingCall != null) {
                    makeCall()
                    pendingOutgoingCall = null
                }
            }
            RegistrationState.Unregistering -> {
            }
            RegistrationState.Registering -> {
                registrationService.markOngoing()
            }
            RegistrationState.Unauthorized, RegistrationState.Error -> {
                Log.d(
                    "DorvezoClient",
                    "Unauthorized or Error for account (of " + Instance.Registration.getAccountCount() + " ) " + Instance.Registration.getAccount(
                        0
                    )
                )
                if (pendingOutgoingCall != null) {
                    callStateFlow.value =
                        CallState2.CallEnded(
                            CallException("Registration failed, cancel pending")
                        )
                }
                pendingOutgoingCall = null
                registrationService.handleRegistrationFailure()
            }
            RegistrationState.PushHandshake -> {
            }
            else -> {
                if (pendingOutgoingCall != null) {
                    callStateFlow.value =
                        CallState2.CallEnded(
                            CallException("Registration failed, cancel pending")
                        )
                }
                pendingOutgoingCall = null
            }
        }
    }

    /**
     * Replaces the details that later states and notifications read. It does not publish a state.
     */
    fun setCallInfo(callInfo: CallInfo?) {
        this.callInfo = callInfo
    }

    /**
     * Maps the app route to the SDK route, with null or unmatched values becoming Unselected. It
     * stores the result as desired and applies it to the SDK at once.
     */
    fun setDesiredAudioRoute(audioRoute: AudioRoute2?) {
        Log.d("DorvezoClient", "DorvezoClient setDesiredAudioRoute $audioRoute")
        val route = when (audioRoute) {
            AudioRoute2.BLUETOOTH -> AudioRoute.BluetoothSCO
            AudioRoute2.WIRED_HEADSET -> AudioRoute.Headset
            AudioRoute2.PHONE_SPEAKER -> AudioRoute.Speaker
            AudioRoute2.PHONE -> AudioRoute.Receiver
            else -> AudioRoute.Unselected
        }
        desiredAudioRoute = route
        Instance.Audio.setCallAudioRoute(route)
    }

    /**
     * Passes the push registration id to the SDK. initSdk calls it with the Firebase token.
     */
    override fun registerPushToken(token: String) {
        Instance.Notifications.Push.setRegistrationId(token)
    }

    /**
     * Sends a tone only during an active call, and uses only the first character of the string.
     * The tone stays on until stopDtmfTone.
     */
    override fun sendDtmfDigit(digit: String) {
        synchronized(callLock) {
            if (!isInActiveCall()) {
                Log.d("DorvezoClient", "dorvezo client not sending digit, not in active call")
            } else {
                val chars = digit.toCharArray()
                Instance.Audio.dtmfOn(chars[0], true)
                Log.d("DorvezoClient", "dorvezo client begin sending digit: $digit, dtmfdigits")
            }
        }
    }

    fun isMuted(): Boolean = Instance.Audio.isMuted()

    /**
     * Flips the local hold state of the current call. With no call, nothing happens.
     */
    fun toggleHold() {
        synchronized(callLock) {
            currentCall?.let { Instance.Calls.setHeld(it, Instance.Calls.isHeld(it).local != Call.HoldState.Held) }
        }
    }

    /**
     * Speaker switches to Receiver. Any other desired route, including Unselected, switches to
     * Speaker.
     */
    fun toggleSpeaker() {
        setDesiredAudioRoute(if (desiredAudioRoute == AudioRoute.Speaker) AudioRoute2.PHONE else AudioRoute2.PHONE_SPEAKER)
    }

    /**
     * Goes straight to the registration service. Unlike performRegistration, it skips the
     * isRegistrationAllowed check and does not publish Registering.
     */
    @Synchronized
    fun refreshRegistration() {
        registrationService.register(true)
    }

    companion object
}
