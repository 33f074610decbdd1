/*
 * Tracks call routing edits against a saved baseline and sends number updates to the repository.
 * updatePhoneNumber feeds a switchMap into repository.updateCallRouting, and each result is
 * forwarded to resourceResult, with a success resetting the baseline. applyPhoneNumber must run
 * before the setters because both states are lateinit. hasChanges compares the two states whenever
 * a new state is posted.
 */
package com.alleren.base.number.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.settings.NumberSettingsRepository
import com.alleren.base.repository.settings.NumberSettingsResource

class CallRoutingViewModel(
    repository: NumberSettingsRepository
) : ViewModel() {

    private lateinit var initialState: CallRoutingScreenState
    lateinit var currentState: CallRoutingScreenState
    private var phoneNumber: PhoneNumber? = null

    private val updateResult: LiveData<NumberSettingsResource>
    private val phoneNumberLiveData = MutableLiveData<PhoneNumber>()
    private val resultLiveData: MediatorLiveData<NumberSettingsResource> =
        MediatorLiveData()
    private val stateLiveData = MutableLiveData<CallRoutingScreenState>()

    val hasChanges = stateLiveData.map { isDirty() }
    val resourceResult: LiveData<NumberSettingsResource>
        get() = resultLiveData

    init {
        // The repository call only runs while resourceResult has an active observer, since a
        // mediator observes its sources only then.
        updateResult = phoneNumberLiveData.switchMap { number: PhoneNumber ->
            repository.updateCallRouting(number)
        }

        resultLiveData.addSource(updateResult) { resource: NumberSettingsResource ->
            if (resource.state == FetchResource.State.SUCCESS) {
                // phoneNumber still holds the previously applied number here, and if it had no
                // bridge target, the edited number is cleared before it becomes the baseline.
                if (phoneNumber?.bridgeTo == null) {
                    currentState = currentState.copy(
                            phoneNumber = ""
                    )
                }

                initialState = currentState.copy()

                // When the result carries data, both states are replaced again from the saved
                // number.
                applyPhoneNumber(resource.data)
                stateLiveData.postValue(currentState)
            }

            // Every resource, successful or not, is passed on unchanged.
            resultLiveData.postValue(resource)
        }
    }

    data class CallRoutingScreenState(
            val isCallRoutingSwitchEnabled: Boolean,
            val isCallRoutingNumberSame: Boolean,
            val phoneNumber: String?
    )

    fun setBridgeTo(bridgeTo: String?) {
        // We should only respect to set bridgeTo field in call routing when it is en-able
        if (currentState.isCallRoutingSwitchEnabled) {
            // The null-safe String? equals counts null against a null initial number as the same;
            // an initial "555" set to "555" gives true.
            currentState = currentState.copy(
                    phoneNumber = bridgeTo,
                    // Whether the phone number is the same as the initial phone number
                    isCallRoutingNumberSame = bridgeTo.equals(initialState.phoneNumber))

            stateLiveData.postValue(currentState)
        }
    }

    fun setCallRoutingEnabled(isEnabled: Boolean) {
        currentState = currentState.copy(isCallRoutingSwitchEnabled = isEnabled)
        stateLiveData.postValue(currentState)
    }

    fun applyPhoneNumber(phoneNumber: PhoneNumber?) {
        this.phoneNumber = phoneNumber
        phoneNumber?.let { it ->
            initialState = CallRoutingScreenState(
                    isCallRoutingSwitchEnabled = it.isCallRoutingEnabled,
                    isCallRoutingNumberSame = true,
                    phoneNumber = it.bridgeTo)

            currentState = initialState.copy()

            stateLiveData.postValue(currentState)
        }
    }

    fun updatePhoneNumber(number: PhoneNumber) {
        // This uses setValue, so it must be called on the main thread, and switchMap stops
        // listening to the previous request's LiveData.
        phoneNumberLiveData.value = number
    }

    private fun isDirty() : Boolean {
        // All three fields are compared, so turning the switch off and back on reads as unchanged.
        return initialState != currentState
    }
}
