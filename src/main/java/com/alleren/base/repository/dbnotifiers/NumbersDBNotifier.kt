package com.alleren.base.repository.dbnotifiers

import com.alleren.base.repository.database.entities.PhoneNumber
import dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class NumbersDBNotifier(
    private val dispatchers: DispatchersProvider,
) {

    private val _phoneNumber = MutableSharedFlow<PhoneNumber>(extraBufferCapacity = 64)
    val phoneNumber: SharedFlow<PhoneNumber> = _phoneNumber

    private val _phoneNumbersUpdated = MutableSharedFlow<PhoneNumbersUpdated>()
    val phoneNumbersUpdated: SharedFlow<PhoneNumbersUpdated> = _phoneNumbersUpdated

    /**
     * tryEmit never suspends. The buffer holds the value for the collectors (without one, tryEmit
     * fails whenever a collector is there); it is lost only when they lag the whole buffer behind.
     */
    fun notifyPhoneNumberUpdate(phoneNumber: PhoneNumber) {
        _phoneNumber.tryEmit(phoneNumber)
    }

    /**
     * This launches on a new scope so the caller does not suspend. The event carries no data, so
     * collectors must reload the numbers themselves.
     */
    fun notifyPhoneNumberUpdates() {
        CoroutineScope(dispatchers.background()).launch  {
            _phoneNumbersUpdated.emit(PhoneNumbersUpdated)
        }
    }

    data object PhoneNumbersUpdated
}
