/*
 * Handles account registration, email and social sign-in and sign-up, forgotten-password mail,
 * token-based password reset, token lookup and credential checks. It uses two call styles. Suspend
 * entry points switch to the IO dispatcher and return a LogInResource or SignUpResource. LiveData
 * entry points hand the blocking Retrofit call to the network executor and post LOADING and then a
 * result state. After a successful email sign-in or sign-up, tokens are saved first. Then a
 * follow-up endpoint returns the Account, handleUnAuthorizedSession rejects a clash with a
 * different logged-in account, and afterSuccessfulAuth stores the account and starts the app's
 * post-login work.
 */
package com.alleren.base.repository.account

import app.analytics.AnalyticsTracker
import app.analytics.ErrorLogger
import android.util.Log
import androidx.lifecycle.MutableLiveData
import assessment.NetworkAssessmentResponse
import auth.AuthenticationType
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.core.util.CredentialHasher
import com.alleren.base.core.util.EmailValidator
import com.alleren.base.landing.login.LogInViewModel
import com.alleren.base.landing.signup.SignUpViewModel
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.http.HTTPHelper
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.json.SingleItemResponse
import com.alleren.base.repository.token.ClockDriftValidator
import com.alleren.base.repository.token.TokenInfoProvider
import com.alleren.base.repository.token.TokenRepository
import java.nio.charset.StandardCharsets
import java.util.Locale
import okhttp3.Credentials
import okhttp3.ResponseBody
import retrofit2.Response
import executors.AppExecutors
import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext

/**
 * Social sign-in and sign-up are passed to socialRegistrationRepository; everything else uses the
 * services injected here.
 */
class AccountRegistrationRepository(
    private val accountManager: AccountManager,
    private val accountRegistrationService: AccountRegistrationService,
    private val baseApiManager: BaseApiManager,
    private val allerenSettings: AllerenSettings,
    private val appExecutors: AppExecutors,
    private val syncManager: SyncManager,
    internal val socialRegistrationRepository: SocialRegistrationRepository,
    private val tokenRepository: TokenRepository,
    private val authenticationService: AuthenticationService,
    private val clockDriftValidator: ClockDriftValidator,
    private val tokenInfoProvider: TokenInfoProvider,
    private val eventTrackerKt: AnalyticsTracker,
    private val dispatchers: DispatchersProvider,
) {

    /**
     * Runs only after the server has returned the account, and stores it locally before the
     * app-wide login hooks and the sync resume run.
     */
    private fun afterSuccessfulAuth(acc: Account, isFirstTimeAccount: Boolean) {
        val accountFromLocalDB = accountManager.getAccountById(acc.id)
        // An unknown id is inserted; a known id has its fields merged into the stored row and is
        // then updated.
        if (accountFromLocalDB == null) {
            accountManager.save(acc, false)
        } else {
            accountManager.syncAccountFields(acc)
            accountManager.updateAccount(acc, true, false)
        }
        // Sign-up passes true here and login passes false, so only new accounts re-enable the
        // first-time flag.
        if (isFirstTimeAccount) {
            allerenSettings.enableFirstTime()
        }
        AllerenApp.instance.OnUserLogin()
        AllerenApp.instance.updateTextOptions()
        syncManager.resumeIfIncomplete()
    }

    /**
     * Runs on the network executor, so it uses postValue; each call posts LOADING and then exactly
     * one of SUCCESS, VERSION_DEPRECATED or ERROR.
     */
    private fun doSendPassword(username: String, passwordSendResource: MutableLiveData<ForgotPasswordResource>) {
        passwordSendResource.postValue(ForgotPasswordResource(ForgotPasswordResource.State.LOADING))
        val body = hashMapOf("username" to username)
        try {
            val response = accountRegistrationService.forgotPassword(body).execute()
            if (response.isSuccessful) {
                passwordSendResource.postValue(ForgotPasswordResource(ForgotPasswordResource.State.SUCCESS))
            } else {
                // A failed response is split into two cases: the server rejecting this app
                // version, or any other error.
                if (HTTPHelper.isVersionDeprecatedError(HTTPHelper.HTTPResponse(response))) {
                    passwordSendResource.postValue(
                        ForgotPasswordResource(
                            ForgotPasswordResource.State.VERSION_DEPRECATED,
                            HTTPHelper.getErrorResponse(response.errorBody())
                        )
                    )
                } else {
                    passwordSendResource.postValue(
                        ForgotPasswordResource(
                            ForgotPasswordResource.State.ERROR,
                            HTTPHelper.getErrorResponse(response.errorBody())
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Transport or parsing failures end as ERROR with an empty ErrorResponse, because
            // there is no error body to read.
            ErrorLogger.logException(e)
            passwordSendResource.postValue(
                ForgotPasswordResource(
                    ForgotPasswordResource.State.ERROR,
                    ErrorResponse()
                )
            )
        }
    }

    /**
     * Callers leave both arguments out when no HTTP response exists, for example after an
     * exception, so only the generic error path applies.
     */
    private fun getSignInErrorResponse(responseCode: Int? = null, errorBody: ResponseBody? = null): LogInResource {
        val errorResponse = HTTPHelper.getErrorResponse(errorBody)
        return if (HTTPHelper.isVersionDeprecatedError(responseCode)) {
            LogInResource(LogInResource.State.VERSION_DEPRECATED, errorResponse)
        } else {
            LogInResource(LogInResource.State.ERROR, errorResponse)
        }
    }

    /**
     * Unlike the sign-in variant, a non-deprecation error has its server message replaced with the
     * generic server-error string, so the server's own text never reaches the UI.
     */
    private fun getSignUpErrorResponse(responseCode: Int? = null, errorBody: ResponseBody? = null): SignUpResource {
        val errorResponse = HTTPHelper.getErrorResponse(errorBody)
        return if (HTTPHelper.isVersionDeprecatedError(responseCode)) {
            SignUpResource(SignUpResource.State.VERSION_DEPRECATED, errorResponse)
        } else {
            errorResponse.message = AllerenApp.getAppContext().getString(R.string.generic_server_error)
            SignUpResource(SignUpResource.State.ERROR, errorResponse)
        }
    }

    /**
     * Example: account 5 is logged in and the server returns account 7, or no account. The user is
     * logged out and true is returned, so callers report ERROR. With no logged-in account, or the
     * same id, it returns false.
     */
    private fun handleUnAuthorizedSession(loggedInAcc: Account?, acc: Account?): Boolean {
        if (loggedInAcc != null && loggedInAcc.id != acc?.id) {
            ErrorLogger.logException(Exception("Log in: already logged into an account"))
            AllerenApp.instance.OnUserLogout()
            return true
        }
        return false
    }
    
    /**
     * A null auth response skips saving tokens and checking clock drift, but the login is still
     * tracked and the follow-up request still runs.
     */
    private suspend fun onSuccessfulLogIn(authResponse: AllerenAuthResponse?): LogInResource {
        authResponse?.let {
            tokenRepository.saveTokens(it.accessToken, it.refreshToken)
            // The issued-at claim of the access token is compared with the device clock; this step
            // is skipped if the claim cannot be read.
            tokenInfoProvider.getIssuedAtFromToken(it.accessToken)?.toLong()?.let { issuedAt ->
                clockDriftValidator.checkClockDrift(issuedAt)
            }
        }
        // Tracking happens before the account is fetched, so a login is recorded even if the
        // follow-up step fails.
        eventTrackerKt.trackLogin(AuthenticationType.Email)
        return doAfterLoginPreauthSuccess()
    }

    /**
     * Not suspend; it runs inside doSignup's IO context through signUp. The first-time flag is set
     * before afterSignup is called, so it stays set even if that call fails.
     */
    private fun onSuccessfulSignUp(authResponse: AllerenAuthResponse?): SignUpResource {
        authResponse?.let {
            tokenRepository.saveTokens(it.accessToken, it.refreshToken)
        }
        allerenSettings.enableFirstTime()
        try {
            val signUpResponse = baseApiManager.baseApiService.afterSignup().execute()
            return if (signUpResponse.isSuccessful) {
                // A missing or non-Account data field throws here and is caught below as a generic
                // sign-up error.
                val signUpData = signUpResponse.body()?.data as Account
                signUpData.signedIn = true
                // A clash with another logged-in session logs that session out and returns a bare
                // ERROR.
                if (handleUnAuthorizedSession(accountManager.account, signUpData)) {
                    return  SignUpResource(SignUpResource.State.ERROR, ErrorResponse())
                }
                afterSuccessfulAuth(signUpData, true)
                SignUpResource(SignUpResource.State.SUCCESS)
            } else {
                getSignUpErrorResponse(signUpResponse.code(), signUpResponse.errorBody())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return getSignUpErrorResponse()
        }
    }

    /**
     * doSignup calls this only when username and password are both non-null, so the empty-string
     * fallbacks are not reached from there. Terms of service are always sent as accepted.
     */
    private suspend fun signUp(signUpParam: SignUpViewModel.SignUpQueryParams, networkAssessmentResponse: NetworkAssessmentResponse?): SignUpResource {
        val payload = SignupPayload()
            .setUsername(signUpParam.username ?: "")
            .setPassword(signUpParam.password ?: "")
            .setMarketingEnabled(signUpParam.isMarketingEnabled)
            .setAcceptedTOS(true)
            .setNetworkAssessment(networkAssessmentResponse?.assessment)
        val response: Response<*>
        try {
            // The service returns the Response directly, with no execute(). The first try covers
            // only the request; the second covers handling the response.
            response = accountRegistrationService.signUp(payload)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            return getSignUpErrorResponse()
        }
        try {
            return if (response.isSuccessful) {
                // Sign-up is tracked as soon as the server accepts it, before the afterSignup
                // follow-up.
                eventTrackerKt.trackSignUp(AuthenticationType.Email)
                onSuccessfulSignUp(response.body() as AllerenAuthResponse?)
            } else {
                getSignUpErrorResponse(response.code(), response.errorBody())
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            return getSignUpErrorResponse()
        }
    }
    
    /**
     * The initial value is set synchronously with setValue, before the task is queued, so the
     * private overload finds a non-LOADING value on its first run.
     */
    fun changePasswordByToken(
        payload: ResetPasswordPayload
    ): MutableLiveData<FetchResource<*>> {
        val resource: MutableLiveData<FetchResource<*>> = MutableLiveData()
        resource.value = ResetPasswordResource()
        appExecutors.networkIO().execute {
            changePasswordByToken(
                payload,
                resource
            )
        }
        return resource
    }

    /**
     * Public so that other sign-in paths can finish the same way once tokens are stored. Its
     * outcomes are SUCCESS, ERROR for a clashing session, an error built from the response, or a
     * generic error after an exception.
     */
    suspend fun doAfterLoginPreauthSuccess(): LogInResource {
        return withContext(dispatchers.io()) {
            val signInAfterLoginResponse: Response<*>
            try {
                signInAfterLoginResponse = baseApiManager.baseApiService.afterLoginPreauthSuccess().execute()
                return@withContext if (signInAfterLoginResponse.isSuccessful) {
                    signInAfterLoginResponse.body()?.let { singleItemResponse ->
                        (singleItemResponse as SingleItemResponse).let {
                            if (it.isSuccess) {
                                val account = it.data as Account
                                account.signedIn = true
                                if (handleUnAuthorizedSession(accountManager.account, account)) {
                                    return@withContext LogInResource(LogInResource.State.ERROR, ErrorResponse())
                                }
                                afterSuccessfulAuth(account, false)
                                return@withContext LogInResource(LogInResource.State.SUCCESS)
                            }
                        }
                    }
                    // Reached when an HTTP success has a null body or a body whose isSuccess is
                    // false; it uses that response's code and error body.
                    getSignInErrorResponse(signInAfterLoginResponse.code(), signInAfterLoginResponse.errorBody())
                } else {
                    getSignInErrorResponse(signInAfterLoginResponse.code(), signInAfterLoginResponse.errorBody())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only reached after an exception, since both branches above return.
            return@withContext getSignInErrorResponse()
        }
    }

    /**
     * If both credentials and a social token are present, the username/password path wins; with
     * neither present, a generic error is returned without any request.
     */
    suspend fun doLogin(params: LogInViewModel.LogInQueryParam, assessmentResponse: NetworkAssessmentResponse?): LogInResource {
        return withContext(dispatchers.io()) {
            if (params.username != null && params.password != null) {
                doLogin(params.username, params.password, assessmentResponse)
            } else if (params.socialToken != null && params.authenticationType is AuthenticationType.SocialAuthenticationType) {
                socialRegistrationRepository.doSocialSignIn(
                    params.socialToken,
                    params.authenticationType,
                    assessmentResponse
                )
            } else {
                getSignInErrorResponse()
            }
        }
    }

    /**
     * Here the order is the reverse of doLogin: a social token with a social authentication type
     * is tried before username and password.
     */
    suspend fun doSignup(params: SignUpViewModel.SignUpQueryParams, assessmentResponse: NetworkAssessmentResponse?): SignUpResource {
        return withContext(dispatchers.io()) {
            if (params.socialToken != null && params.authenticationType is AuthenticationType.SocialAuthenticationType) {
                socialRegistrationRepository.doSocialSignUp(
                    params.socialToken, params, params.authenticationType, assessmentResponse
                )
            } else if (params.username != null && params.password != null) {
                signUp(params, assessmentResponse)
            } else {
                getSignUpErrorResponse()
            }
        }
    }

    /**
     * Same pattern as changePasswordByToken: the placeholder is set synchronously, then the lookup
     * posts its states from the network executor.
     */
    fun getTokenInfo(token: String): MutableLiveData<FetchResource<*>> {
        val resource: MutableLiveData<FetchResource<*>> = MutableLiveData()
        resource.value = TokenInfoResource()
        appExecutors.networkIO().execute { getTokenInfo(resource, token) }
        return resource
    }

    // Checks the credentials by attempting a sign-in with them
    suspend fun isPasswordValid(username: String, password: String): Boolean {
        // Empty input returns false without any network call.
        if (username.isEmpty() || password.isEmpty()) {
            return false
        }
        // The !! throws if hash returns null. This happens before the try, so the exception
        // reaches the caller instead of producing false.
        val hashedPassword = CredentialHasher.hash(username, password)
        // The hash takes the username as given, while the Basic header carries it lowercased with
        // locale-independent rules.
        val credentials = Credentials.basic(username.lowercase(Locale.ROOT), hashedPassword!!, StandardCharsets.UTF_8)
        return try {
            // Only the success flag is used; tokens from this sign-in are not saved and the local
            // account is not touched.
            val signUpResponse = authenticationService.signIn(credentials)
            signUpResponse.isSuccessful
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Validation runs on the calling thread. An invalid address posts INVALID_EMAIL and no request
     * is queued.
     */
    fun sendPassword(username: String): MutableLiveData<ForgotPasswordResource> {
        val passwordSendResource: MutableLiveData<ForgotPasswordResource> = MutableLiveData()
        if (!EmailValidator.isValid(username)) {
            passwordSendResource.postValue(ForgotPasswordResource(ForgotPasswordResource.State.INVALID_EMAIL))
            return passwordSendResource
        }
        appExecutors.networkIO().execute { doSendPassword(username, passwordSendResource) }
        return passwordSendResource
    }

    /**
     * Builds the same Basic credentials as isPasswordValid and also sends the network assessment
     * in the body; the map value is null when there is no assessment.
     */
    private suspend fun doLogin(username: String, password: String, networkAssessmentResponse: NetworkAssessmentResponse?): LogInResource {
        val hashedPassword = CredentialHasher.hash(username, password)
        val credentials = Credentials.basic(username.lowercase(Locale.ROOT), hashedPassword!!, StandardCharsets.UTF_8)
        val signInResponse: Response<*>
        try {
            val body = mapOf("networkAssessment" to networkAssessmentResponse?.assessment)
            signInResponse = authenticationService.signIn(credentials, body)
        } catch (e: Exception) {
            e.printStackTrace()
            return getSignInErrorResponse()
        }
        try {
            // A non-2xx response goes straight to the error mapping; no token or account state
            // changes.
            return if (signInResponse.isSuccessful) {
                val body = signInResponse.body() as AllerenAuthResponse?
                onSuccessfulLogIn(body)
            } else {
                return getSignInErrorResponse(signInResponse.code(), signInResponse.errorBody())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return getSignInErrorResponse()
        }
    }

    /**
     * Reads the current value from the background thread and does nothing while a reset is already
     * LOADING. This prevents a second queued call from sending the request again.
     */
    private fun changePasswordByToken(
        payload: ResetPasswordPayload,
        resource: MutableLiveData<FetchResource<*>>
    ) {
        val preValue = resource.value as ResetPasswordResource?
        if (preValue?.state != FetchResource.State.LOADING) {
            resource.postValue(ResetPasswordResource().loading())
            val response: Response<*>
            try {
                response = accountRegistrationService.changePasswordByToken(payload).execute()
                if (response.isSuccessful) {
                    val authResponse = response.body() as AllerenAuthResponse?
                    authResponse?.let {
                        tokenRepository.saveTokens(it.accessToken, it.refreshToken)
                    }
                    resource.postValue(ResetPasswordResource().success())
                } else {
                    // Server-side rejections carry the parsed error body.
                    val errorResponse = HTTPHelper.getErrorResponse(response.errorBody())
                    resource.postValue(ResetPasswordResource().error(errorResponse))
                }
            } catch (ex: Exception) {
                ErrorLogger.logException(ex)
                val errorResponse = ErrorResponse()
                resource.postValue(ResetPasswordResource().error(errorResponse))
            }
        }
    }

    /**
     * Unlike the reset flow, there is no LOADING guard, so each call sends its own lookup.
     */
    private fun getTokenInfo(resource: MutableLiveData<FetchResource<*>>, token: String) {
        resource.postValue(TokenInfoResource().loading())
        val response: Response<*>
        try {
            response = accountRegistrationService.getTokenInfo(token).execute()
            if (response.isSuccessful) {
                // SUCCESS is posted even when the body is null, so observers may receive success
                // with null info.
                val tokenInfo = response.body() as TokenLookupSuccessResponse?
                resource.postValue(TokenInfoResource().success(tokenInfo))
                return
            } else {
                val errorResponse = TokenInfoResource().error(HTTPHelper.getErrorResponse(response.errorBody()))
                // The !! is inside the try; if it throws, the catch posts error(null) in place of
                // this error.
                Log.i("ResetPasswordFragment", "token failed: ${errorResponse.errorResponse!!.message}")
                resource.postValue(errorResponse)
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
            // Failures here post error(null), not an empty ErrorResponse as the other flows do.
            resource.postValue(TokenInfoResource().error(null))
        }
    }
}
