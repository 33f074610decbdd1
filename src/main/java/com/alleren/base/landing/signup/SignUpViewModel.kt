/*
 * Holds the sign-up screen's state and turns user actions into sign-up requests. setAcceptTOS and
 * setAskedForPermission record the consent flags first, and signUp or doSocialSignUp then copies
 * them into a SignUpQueryParams. Each request runs in viewModelScope and publishes either a
 * validation error or LOADING followed by the use case result on signUp. The last request is kept
 * for repeatLastSignUpAttempt, and signUpStateConsumed returns the flow to UNINITIALIZED.
 */
package com.alleren.base.landing.signup

import auth.AuthenticationType
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import com.alleren.base.landing.usecases.SSOSignUpEnabled
import com.alleren.base.landing.usecases.SSOVisibilityUseCase
import com.alleren.base.landing.validateSignUpParams
import com.alleren.base.repository.account.SignUpResource

class SignUpViewModel(
    private val eventTrackerKt: AnalyticsTracker,
    private val ssoVisibilityUseCase: SSOVisibilityUseCase,
    private val signUpUseCase: SignUpUseCase,
) : ViewModel() {

    /**
     * Only setAcceptTOS assigns this, always to true, so once accepted it stays true for the life
     * of the view model.
     */
    var acceptTOS = false
        private set
    private var askedForPermissions = false
    /**
     * Null until the first sign-up call, and repeatLastSignUpAttempt does nothing while it is
     * null.
     */
    private var lastSignUpQueryParams: SignUpQueryParams? = null
    private var marketingEnabled = false

    private val _signUp: MutableStateFlow<SignUpResource> = MutableStateFlow(SignUpResource(SignUpResource.State.UNINITIALIZED))
    val signUp: StateFlow<SignUpResource> = _signUp

    private val _ssoSignUpEnabled: MutableStateFlow<SSOSignUpEnabled> = MutableStateFlow(SSOSignUpEnabled())
    val ssoSignUpEnabled: StateFlow<SSOSignUpEnabled> = _ssoSignUpEnabled


    private fun doSignUp(queryParams: SignUpQueryParams) {
        viewModelScope.launch {
            // This is saved before validation, so a retry resends even a request that failed
            // validation.
            lastSignUpQueryParams = queryParams

            val errorState = validateSignUpParams(queryParams)
            if (errorState != null) {
                _signUp.emit(SignUpResource(errorState))
            } else {
                // LOADING goes out before the suspending call, so the UI can show progress while
                // it runs.
                _signUp.emit(SignUpResource(SignUpResource.State.LOADING))
                val signUpResource = signUpUseCase.doSignUp(queryParams)
                _signUp.emit(signUpResource)
            }
        }
    }

    fun doSocialSignUp(token: String, authenticationType: AuthenticationType) {
        val signUpParams = SignUpQueryParams(
            isTosAccepted = acceptTOS,
            isPermissionAsked = askedForPermissions,
            isMarketingEnabled = marketingEnabled,
            socialToken = token,
            authenticationType = authenticationType
        )
        doSignUp(signUpParams)
    }

    fun repeatLastSignUpAttempt() {
        val signUpParams = lastSignUpQueryParams
        if (signUpParams != null) {
            // Keeps the saved credentials or social token but takes the consent flags as they are
            // now, for example after the user has just accepted the terms.
            doSignUp(signUpParams.copy(
                isTosAccepted = acceptTOS,
                isPermissionAsked = askedForPermissions,
                isMarketingEnabled = marketingEnabled
            ))
        }
    }

    fun retrieveSSOSignUpEnabled() {
        _ssoSignUpEnabled.value = ssoVisibilityUseCase.isSSOSignUpEnabled()
    }

    /**
     * The parameter only sets the marketing flag; terms are marked accepted on every call.
     */
    fun setAcceptTOS(marketingEnabled: Boolean) {
        acceptTOS = true
        this.marketingEnabled = marketingEnabled
    }

    fun setAskedForPermission(askedForPermission: Boolean) {
        askedForPermissions = askedForPermission
    }

    fun signUp(username: String, password: String) {
        val signUpParams = SignUpQueryParams(
            username = username,
            password = password,
            isTosAccepted = acceptTOS,
            isPermissionAsked = askedForPermissions,
            isMarketingEnabled = marketingEnabled
        )
        doSignUp(signUpParams)
    }

    fun signUpStateConsumed() =
        viewModelScope.launch {
            // Resetting stops a later collector from handling an old result again, because a
            // StateFlow hands its current value to each new collector.
            _signUp.emit(SignUpResource(SignUpResource.State.UNINITIALIZED))
        }

    /**
     * Callers fill either username and password or socialToken and authenticationType, and the
     * other pair keeps its null default.
     */
    data class SignUpQueryParams(
        val username: String? = null,
        val password: String? = null,
        val isTosAccepted: Boolean,
        val isPermissionAsked: Boolean,
        val isMarketingEnabled: Boolean,
        val socialToken: String? = null,
        val authenticationType: AuthenticationType? = null
    )

    fun trackAppleSignUpSelected() {
        eventTrackerKt.trackAppleSignupSelect()
    }

    fun trackGoogleSignUpSelected() {
        eventTrackerKt.trackGoogleSignupSelect()
    }
}
