/*
 * Drives the log-in screen. Password and social sign-in build a LogInQueryParam that captures the
 * current permission flag. A private launcher then validates it and posts either the validation
 * state, or LOADING followed by the use case result, to logIn. The last parameter set is kept so
 * the sign-in can be replayed. SSO visibility is exposed separately as a StateFlow.
 */
package com.alleren.base.landing.login

import auth.AuthenticationType

import app.analytics.AnalyticsTracker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alleren.base.landing.usecases.SSOLogInEnabled
import com.alleren.base.landing.usecases.SSOVisibilityUseCase
import com.alleren.base.repository.account.LogInResource
import com.alleren.base.landing.validateLogInParams

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class LogInViewModel(
    private val eventTrackerKt: AnalyticsTracker,
    private val ssoVisibilityUseCase: SSOVisibilityUseCase,
    private val logInUseCase: LogInUseCase
) : ViewModel() {
    private val _logIn = MutableLiveData<LogInResource?>()
    open val logIn: LiveData<LogInResource?> = _logIn

    private val _ssoLogInEnabled: MutableStateFlow<SSOLogInEnabled> =
        MutableStateFlow(SSOLogInEnabled())
    open val ssoLogInEnabled: StateFlow<SSOLogInEnabled> = _ssoLogInEnabled

    /**
     * Set on every doLogin call, including ones that fail validation, so repeatLastSignInAttempt
     * can replay them. It stays null until the first attempt.
     */
    private var lastLogInQueryParam: LogInQueryParam? = null
    /**
     * Copied into each query param when it is built, so a later change affects only new or
     * repeated attempts.
     */
    open var askedForPermissions: Boolean = false

    open fun logIn(username: String, password: String) {
        doLogin(
            LogInQueryParam(
                username = username,
                password = password,
                permissionAsked = askedForPermissions
            )
        )
    }

    fun doSocialSignIn(token: String, signUpType: AuthenticationType.SocialAuthenticationType) {
        doLogin(
            LogInQueryParam(
                permissionAsked = askedForPermissions,
                socialToken = token,
                authenticationType = signUpType
            )
        )
    }

    open fun doAfterLoginPreauthSuccess() {
        viewModelScope.launch {
            if (!askedForPermissions) {
                _logIn.postValue(LogInResource(LogInResource.State.PERMISSION_NOT_GRANTED))
                return@launch
            }
            _logIn.postValue(LogInResource(LogInResource.State.LOADING))
            _logIn.postValue(logInUseCase.doAfterLoginPreauthSuccess())
        }
    }

    fun repeatLastSignInAttempt() {
        lastLogInQueryParam?.let {
            // Replays the stored parameters with the current permission flag, and does nothing if
            // no attempt has been made yet.
            doLogin(it.copy(permissionAsked = askedForPermissions))
        }
    }

    fun retrieveSSOLogInEnabled() {
        _ssoLogInEnabled.value = ssoVisibilityUseCase.isSSOLogInEnabled()
    }

    /**
     * Clears the result by casting the public LiveData back to its mutable type and setting it
     * synchronously, unlike the postValue calls elsewhere. If a subclass overrides logIn with a
     * non-mutable LiveData, the cast fails and nothing is cleared.
     */
    open fun errorAcknowledged() {
        (logIn as? MutableLiveData<LogInResource?>)?.value = null
    }

    fun trackAppleSignInSelected() {
        eventTrackerKt.trackAppleLoginSelect()
    }

    fun trackGoogleSignInSelected() {
        eventTrackerKt.trackGoogleLoginSelect()
    }

    open fun setAskedForPermission(askedForPermission: Boolean) {
        this.askedForPermissions = askedForPermission
    }

    private fun doLogin(logInQueryParam: LogInQueryParam) {
        viewModelScope.launch {
            lastLogInQueryParam = logInQueryParam
            // A non-null state means the parameters were rejected, and that state is posted
            // without calling the use case.
            val state = validateLogInParams(logInQueryParam)
            if (state != null) {
                _logIn.postValue(LogInResource(state))
            } else {
                _logIn.postValue(LogInResource(LogInResource.State.LOADING))
                _logIn.postValue(logInUseCase.doLogIn(logInQueryParam))
            }
        }
    }

    /**
     * Every field has a default, so password log-ins leave the social fields null and social
     * sign-ins leave username and password null.
     */
    data class LogInQueryParam(
        val username: String? = null,
        val password: String? = null,
        val permissionAsked: Boolean = false,
        val socialToken: String? = null,
        val authenticationType: AuthenticationType? = null
    )
}
