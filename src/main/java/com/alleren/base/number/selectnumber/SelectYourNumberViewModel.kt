/*
 * Turns a tapped phone id into a mapped view object and publishes the outcome through state,
 * emitting Loading while the lookup runs.
 */
package com.alleren.base.number.selectnumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.numberselector.PhoneNumberLookup
import mapping.mapPhoneNumber
import kotlinx.coroutines.launch

class SelectYourNumberViewModel(private val getPhoneNumbersUseCase: PhoneNumberLookup) : ViewModel() {

    private val mutableState = MutableLiveData<SyncManager>()

    val state: LiveData<SyncManager> = mutableState

    fun selectNumber(phoneId: String) {
        viewModelScope.launch {
            // Kept so a failed lookup can undo Loading; otherwise the fragment would leave its
            // progress bar shown and its list hidden.
            val previousState = mutableState.value
            mutableState.value = SyncManager.Loading
            // When no number matches the id, the previous state is restored and no Success is emitted.
            val phoneNumber = getPhoneNumbersUseCase.findPhoneNumberById(phoneId)?.let(::mapPhoneNumber) ?: run {
                mutableState.value = previousState
                return@launch
            }
            // Success carries the mapped number that the fragment forwards to the shared view
            // model.
            mutableState.value = SyncManager.Success(phoneNumber)
        }
    }

}
