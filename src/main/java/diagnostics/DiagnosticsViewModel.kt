package diagnostics

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.alleren.base.telephony.AllerenPhoneConnection
import com.alleren.base.telephony.RegistrationState2
import com.alleren.base.telephony.ResetStatus
import kotlinx.coroutines.flow.mapNotNull

/**
 * The diagnostics screen's view of the softphone reset: once the reset dropped the calling
 * registration, the next registration that comes up completes it and an error fails it.
 */
class DiagnosticsViewModel(phoneConnection: AllerenPhoneConnection) : ViewModel() {

    val resetStatus: LiveData<ResetStatus> = phoneConnection.pendingStateFlow.mapNotNull { state ->
        when (state) {
            is RegistrationState2.Registered -> ResetStatus.ResetCompleted
            is RegistrationState2.Error -> ResetStatus.ResetFailed
            else -> null
        }
    }.asLiveData()
}
