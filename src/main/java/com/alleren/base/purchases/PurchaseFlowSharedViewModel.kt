/*
 * Holds a completion flag for the purchase flow, starting at false. Both setters use postValue, so
 * they work from any thread but apply asynchronously on the main thread.
 */
package com.alleren.base.purchases

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PurchaseFlowSharedViewModel : ViewModel() {
    private val _flowCompleted = MutableLiveData<Boolean>().apply { value = false }
    val flowCompleted: LiveData<Boolean>
        get() = _flowCompleted

    init {
        Log.d("PurchaseSharedVM", "Created and Started")
    }

    fun purchaseFlowCompleted() {
        _flowCompleted.postValue(true)
    }

    fun reset() {
        _flowCompleted.postValue(false)
    }
}
