/*
 * Holds the currently selected phone number and publishes it as phoneNumberUpdated, which reloads
 * it from the database whenever the numbers notifier signals a change and also forwards the
 * notifier's own phoneNumber values. All database reads switch to the io dispatcher, while the
 * derived flow is collected eagerly on the main dispatcher.
 */
package com.alleren.base.repository

import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import dispatchers.DispatchersProvider

class PhoneNumberRepository(
    private val numbersDBTransaction: NumbersDBTransaction,
    numbersDBNotifier: NumbersDBNotifier,
    private val dispatchersProvider: DispatchersProvider
) {
    /**
     * Starts as null, so the derived flow stays null until setCurrentPhoneNumber is first called.
     */
    private val _phoneNumber = MutableStateFlow<PhoneNumber?>(null)
    val phoneNumber: StateFlow<PhoneNumber?> = _phoneNumber

    // Re-reads the current number from the database whenever the numbers change
    val phoneNumberUpdated: StateFlow<PhoneNumber?> = phoneNumber.flatMapLatest { number ->
        merge(
            numbersDBNotifier.phoneNumbersUpdated.mapNotNull { getPhoneNumberById(number?.id ?: "")},
            numbersDBNotifier.phoneNumber,
        ).map { it as PhoneNumber? }
    }
        .stateIn(
            scope = CoroutineScope(dispatchersProvider.main),
            started = SharingStarted.Eagerly,
            initialValue = phoneNumber.value
        )

    /**
     * Used by phoneNumberUpdated on each change signal; when this returns null, nothing is emitted
     * there.
     */
    suspend fun getPhoneNumberById(numberId: String): PhoneNumber? {
        return withContext(dispatchersProvider.io) {
            numbersDBTransaction.findById(numberId)
        }
    }


    suspend fun getVerifiedActiveNumbersForCall(): List<PhoneNumber> {
        return withContext(dispatchersProvider.io) {
            numbersDBTransaction.getVerifiedActiveNumbersForCall()
        }
    }

    suspend fun getVerifiedActiveNumbersForSMS(): List<PhoneNumber> {
        return withContext(dispatchersProvider.io) {
            numbersDBTransaction.getVerifiedActiveNumbersForSMS()
        }
    }
    /**
     * Setting a number equal to the current one does not emit, so the merge in phoneNumberUpdated
     * keeps running; a different number cancels the previous merge and starts a new one.
     */
    fun setCurrentPhoneNumber(phoneNumber: PhoneNumber) {
        _phoneNumber.value = phoneNumber
    }


}
