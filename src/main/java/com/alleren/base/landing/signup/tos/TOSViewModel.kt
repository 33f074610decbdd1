/*
 * Loads the marketing opt-in status once for each view model instance and exposes it as LiveData
 * for TOSBottomSheet. The check is marked SIGNUP when no account is present and EXISTING_USER
 * otherwise.
 */
package com.alleren.base.landing.signup.tos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alleren.base.repository.AccountManager
import javax.inject.Inject
import kotlinx.coroutines.launch

class TOSViewModel @Inject constructor(
    accountManager: AccountManager,
    marketingStatusUseCase: MarketingStatusUseCase
) : ViewModel() {

    private val _marketingStatus: MutableLiveData<MarketingStatusResource> = MutableLiveData()
    val marketingStatus: LiveData<MarketingStatusResource> = _marketingStatus

    init {
        // Runs in viewModelScope, so collection stops when the view model is cleared; each emitted
        // resource replaces the previous value.
        viewModelScope.launch {
            val origin = if (accountManager.account == null) {
                MarketingStatusCheckOrigin.SIGNUP
            } else {
                MarketingStatusCheckOrigin.EXISTING_USER
            }
            marketingStatusUseCase.precheckMarktingStatus(origin)
                .collect { resource -> _marketingStatus.value = resource }
        }
    }

}
