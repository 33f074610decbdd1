/*
 * Turns a username passed to sendPassword into the repository's request result, exposed as
 * forgotPasswordState.
 */
package com.alleren.base.landing.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.alleren.base.repository.account.AccountRegistrationRepository

class ForgotPasswordViewModel(accountRegistrationRepository: AccountRegistrationRepository) : ViewModel() {

    private val forgotPasswordTrigger = MutableLiveData<String>()
    /**
     * Each new username starts a fresh repository call, and only the latest call's result is
     * forwarded.
     */
    val forgotPasswordState: LiveData<*> =
        forgotPasswordTrigger.switchMap { username -> accountRegistrationRepository.sendPassword(username) }

    fun sendPassword(username: String) {
        // postValue works off the main thread, but quick successive posts keep only the last
        // username.
        forgotPasswordTrigger.postValue(username)
    }
}
