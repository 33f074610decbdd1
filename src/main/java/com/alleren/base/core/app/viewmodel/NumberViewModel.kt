/*
 * Looks up a phone number by id on the IO dispatcher within the view model's scope. The stored
 * record is then passed to the subclass hook and posted to a private live data holder. When no
 * record matches the id, neither the hook nor the live data is touched.
 */
package com.alleren.base.core.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.PhoneNumber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base class for view models that fetch phone numbers observed by views.
 */
abstract class NumberViewModel(
    val numberDBTransaction: NumbersDBTransaction
) : ViewModel() {

    private val numberLiveData = MutableLiveData<PhoneNumber>()

    protected abstract fun onNumberFetched(phoneNumber: PhoneNumber)

    fun fetchNumber(phoneNumber: PhoneNumber) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                numberDBTransaction.findById(phoneNumber.id)
            }?.let {
                onNumberFetched(it)
                numberLiveData.postValue(it)
            }
        }
    }
}
