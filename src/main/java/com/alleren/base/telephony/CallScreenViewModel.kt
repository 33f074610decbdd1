/*
 * Turns the phone connection's stream of CallState2 events into CallState values for the call
 * screen and publishes them through LiveData. startCollecting launches one collector in
 * viewModelScope. Each event passes through mapCallEvent, which gets screen info from
 * fetchCallInfo. fetchCallInfo builds that info once and then caches it in activeCall. While it
 * builds the info on the IO dispatcher, it also looks up the call's number in the numbers database
 * and stores any match in sharedData. setActiveCall lets a caller seed or clear that cache.
 */
package com.alleren.base.telephony

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calls.CallDirection
import app.calls.CallInfo
import app.calls.CallScreenInfo
import app.contacts2.buildContactInfo
import com.alleren.base.repository.contacts.ContactsManager
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.sharedData.SharedData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dispatchers.DispatchersProvider

class CallScreenViewModel(
    private val phone: AllerenPhoneConnection,
    private val sharedData: SharedData,
    private val numbersDBTransaction: NumbersDBTransaction,
    private val dispatchers: DispatchersProvider,
    private val contactsManager: ContactsManager,
): ViewModel() {
    /**
     * This is set on the first startCollecting call and is never reset here, so any later call
     * returns without launching a second collector.
     */
    private var collectJob: Job? = null

    private val callStateLiveData = MutableLiveData<CallState>()
    val callState: LiveData<CallState> get() {
        return callStateLiveData
    }

    /**
     * After this is set, every later event reuses it even when that event carries different
     * callInfo, until setActiveCall replaces or clears it.
     */
    private var activeCall: CallScreenInfo? = null

    val activeNumber: PhoneNumber? get() {
        return SharedData.getInstance().number
    }

    // Builds the screen info once and reuses it for later call events.
    private suspend fun fetchCallInfo(callInfo: CallInfo?): CallScreenInfo {
        activeCall?.let { return it }

        // The number lookup and the contact build both run on the IO dispatcher, so the database
        // and contacts work stays off the main thread.
        val callInfoScreen = withContext(dispatchers.io()) {
            selectNumber(callInfo?.number)
            callInfo.buildContactInfo(contactsManager)
        }

        activeCall = callInfoScreen

        return callInfoScreen
    }

    private suspend fun mapCallEvent(event: CallState2): CallState? {
        return when (event) {
            is CallState2.CallFlowInitiating -> {
                // An incoming call, or one with no direction or no callInfo, maps to the bare
                // CallFlowInitiating state without building screen info.
                if (event.callInfo?.direction != CallDirection.OUTGOING) {
                    return CallState.CallFlowInitiating
                }

                val callInfoScreen = fetchCallInfo(event.callInfo)
                return CallState.CallInitiatedOrInitiatingOutgoing(callInfoScreen)
            }

            is CallState2.CallInitiated -> {
                val callInfoScreen = fetchCallInfo(event.callInfo)

                // A null direction falls through to the outgoing state below.
                if (event.callInfo?.direction == CallDirection.INCOMING) {
                    return CallState.CallInitiatedIncoming(callInfoScreen)
                }

                return CallState.CallInitiatedOrInitiatingOutgoing(callInfoScreen)
            }

            is CallState2.CallAnswering -> {
                val callInfoScreen = fetchCallInfo(event.callInfo)

                return CallState.CallAnswering(callInfoScreen)
            }

            is CallState2.CallOngoing -> {
                val callInfoScreen = fetchCallInfo(event.callInfo)

                return CallState.CallOngoing(callInfoScreen, event.callTimeOnSystemClock)
            }

            is CallState2.CallEnded -> {
                // CallEnded leaves activeCall as it is, so the next call reuses the cached info
                // unless setActiveCall clears it.
                return CallState.Closing
            }

            else -> null
        }
    }

    private fun selectNumber(number: String?) {
        // A null number is looked up as an empty string. When nothing is found, sharedData keeps
        // the number it already had.
        val activeNumber = numbersDBTransaction.findActiveNumber(number ?: "")

        if (activeNumber != null) {
            sharedData.setNumber(activeNumber)
        }
    }

    fun startCollecting() {
        if (collectJob != null) return

        collectJob = viewModelScope.launch {
            phone.callStateFlow.collect {
                Log.d("CallScreenVM", it.toString())

                // Events that map to null, such as None, leave the LiveData value unchanged.
                mapCallEvent(it)?.let { callState ->
                    callStateLiveData.value = callState
                }
            }
        }
    }

    fun setActiveCall(callInfo: CallScreenInfo?) {
        activeCall = callInfo

        if (callInfo != null) {
            // The number is selected asynchronously, so this method returns before sharedData is
            // updated.
            viewModelScope.launch {
                withContext(dispatchers.io()) {
                    selectNumber(callInfo.number)
                }
            }
        }
    }
}
