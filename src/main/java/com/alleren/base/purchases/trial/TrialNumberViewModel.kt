/*
 * Searches for free trial numbers by area code and exposes whether the last search found any.
 * setSearchParams posts the code to trigger, and trigger's switchMap asks the repository for
 * numbers within viewModelScope. wasSuccessfulSearch recomputes a three-way result whenever the
 * resource state or visibility changes, where null means no answer yet.
 */
package com.alleren.base.purchases.trial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.alleren.base.core.app.viewmodel.FetchResourceViewModel
import com.alleren.base.repository.AvailableTrialNumber
import com.alleren.base.repository.FetchResource.State
import com.alleren.base.repository.TrialNumberRepository
import com.alleren.base.repository.TrialNumberSearchResource

class TrialNumberViewModel(val repository: TrialNumberRepository) : FetchResourceViewModel<
        TrialNumberSearchResource, String>() {

    val wasSuccessfulSearch = MediatorLiveData<Boolean?>().apply { postValue(null) }

    private fun determineIfSearchSuccessful(state : State): Boolean? {
        return when (state) {
            // Search has not yet started or is currently loading
            State.UNINITIALIZED, State.LOADING -> null
            // Check if empty list was returned
            State.SUCCESS -> resourceLiveData.value?.data?.isEmpty() != true
            // Errors are never successful
            State.ERROR -> false
        }
    }


    init {
        initializeResource(
            getResourceTransformation()
        )
        wasSuccessfulSearch.addSource(liveResourceState) {
            wasSuccessfulSearch.postValue(
                determineIfSearchSuccessful(it)
            )
        }
        // A visibility change re-reads the current state. If no state exists yet, it counts as
        // UNINITIALIZED and yields null.
        wasSuccessfulSearch.addSource(liveDataVisibility) {
            wasSuccessfulSearch.postValue(
                determineIfSearchSuccessful(liveResourceState.value ?: State.UNINITIALIZED)
            )
        }
        // Post an initial, empty search resource
        resourceLiveData.postValue(TrialNumberSearchResource())
    }

    private fun getResourceTransformation(): LiveData<TrialNumberSearchResource> =
        trigger.switchMap { areaCode ->
            repository.getFreeNumbers(viewModelScope.coroutineContext, trigger.value!!)
        }

    /**
     * A null area code is sent as an empty string, so the trigger always receives a non-null
     * value.
     */
    fun setSearchParams(areaCode: String?) {
        trigger.postValue(areaCode ?: "")
    }
}
