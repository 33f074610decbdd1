/*
 * Collects the phone connection's call states for as long as the ViewModel lives and reduces them
 * to the lock screen's three CallState values.
 */
package lockscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alleren.base.telephony.AllerenPhoneConnection
import com.alleren.base.telephony.CallState2
import kotlinx.coroutines.launch

/** The lock screen's view of the phone: the call state LockScreenActivity switches its views on. */
class LockScreenViewModel(phone: AllerenPhoneConnection) : ViewModel() {
    private val callState = MutableLiveData<CallState>()

    init {
        // The collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            // Initiated, answering and ongoing become ONGOING_CALL, ended becomes
            // TRIGGERING_CALL_ENDED, and any other state becomes NO_CALL; with postValue, states
            // posted in quick succession can reach observers as only the last one.
            phone.callStateFlow.collect { state ->
                callState.postValue(
                    when (state) {
                        is CallState2.CallInitiated, is CallState2.CallAnswering, is CallState2.CallOngoing -> CallState.ONGOING_CALL
                        is CallState2.CallEnded -> CallState.TRIGGERING_CALL_ENDED
                        else -> CallState.NO_CALL
                    }
                )
            }
        }
    }

    /**
     * The LiveData has no value until the first call state has been collected.
     */
    fun getCallState(): LiveData<CallState> = callState
}
