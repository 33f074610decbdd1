/*
 * Signs a user in or up with a Google or Apple SSO token, then loads and stores the resulting
 * account. doSocialSignIn and doSocialSignUp run on the IO dispatcher, post a payload to the
 * matching registration endpoint, save any returned token pair and record an analytics event. Both
 * then call onSuccessfulSocialAuthentication, which fetches the account through an SSOAction,
 * refuses it when a different account is already stored, and otherwise passes it to
 * afterSuccessfulLogin for saving and the app's login hooks. Failures come back as LogInResource
 * or SignUpResource values rather than as thrown exceptions, with a separate version-deprecated
 * state.
 */
package com.alleren.base.repository.account

import app.analytics.AnalyticsTracker
import app.analytics.ErrorLogger
import assessment.NetworkAssessmentResponse
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.landing.signup.SignUpViewModel
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.account.ssoactions.AuthenticationResource
import com.alleren.base.repository.account.ssoactions.SSOAction
import com.alleren.base.repository.account.ssoactions.SocialSignInAction
import com.alleren.base.repository.account.ssoactions.SocialSignUpAction
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.http.HTTPHelper
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.json.SingleItemResponse
import com.alleren.base.repository.token.TokenRepository
import dispatchers.DispatchersProvider
import auth.AuthenticationType.SocialAuthenticationType
import kotlinx.coroutines.withContext
import retrofit2.Response

open class SocialRegistrationRepository(
    internal val accountRegistrationService: AccountRegistrationService,
    private val tokenRepository: TokenRepository,
    private val baseApiService: BaseApiService,
    private val accountManager: AccountManager,
    private val allerenSettings: AllerenSettings,
    private val syncManager: SyncManager,
    private val dispatchers: DispatchersProvider,
    private val eventTrackerKt: AnalyticsTracker
) {

    /**
     * Stores the authenticated account locally and then runs the app's login follow-ups; the
     * lookup by id sends a returning account down the sync-and-update path instead of save.
     */
    private fun afterSuccessfulLogin(account: Account, firstTime: Boolean) {
        val accountExisted: Boolean = (accountManager.getAccountById(account.id) != null)

        if (accountExisted) {
            accountManager.syncAccountFields(account)
            accountManager.updateAccount(account, true, false)
        } else {
            accountManager.save(account, false)
        }

        // Only a caller-reported sign-up (isSignUp true) turns on the first-time setting; a repeat
        // sign-in leaves it unchanged.
        if (firstTime) {
            allerenSettings.enableFirstTime()
        }

        AllerenApp.instance.OnUserLogin()

        AllerenApp.instance.updateTextOptions()
        syncManager.resumeIfIncomplete()
    }

    internal suspend fun onSuccessfulSocialAuthentication(isSignUp: Boolean): AuthenticationResource {
        // The action supplies both the follow-up request and the resource type returned, so
        // sign-up and sign-in results differ in type; the callers below rely on that when they
        // check or cast the result.
        val action: SSOAction = if(isSignUp) SocialSignUpAction() else SocialSignInAction()

        try {
            // execute() blocks the calling thread until the response arrives, which is why both
            // public entry points wrap this work in withContext(dispatchers.io).
            val response: Response<*> = action.getAfterAuthenticationCall(baseApiService).execute()

            if (response.isSuccessful) {
                // A missing body or missing data yields a null account, which skips to the
                // default-message error at the end.
                val account: Account? =
                    (response.body() as SingleItemResponse<Account>?)?.getData()?.also {
                    it.signedIn = true
                }

                if (account != null) {
                    val currentAccount = accountManager.getAccount()
                    // IF an account is logged in and the social logged in account does not match
                    // with the currently logged in account
                    if (currentAccount != null && currentAccount.id != account.id) {
                        // The new account is not stored: the error is logged, the app logout hook
                        // runs, and an error resource is returned.
                        ErrorLogger.log(Exception("Already logged into an account"))
                        AllerenApp.instance.OnUserLogout()
                        return action.getErrorResource()
                    }

                    afterSuccessfulLogin(account, isSignUp)
                    return action.getSuccessResource()
                }
            }
        } catch (e: Exception) {
            // Any failure of the request or of storing the account, such as a network error, is
            // logged and reported through the action's error resource.
            ErrorLogger.log(e)
            return action.getErrorResource()
        }

        return action.getErrorResourceWithDefaultMessage()
    }

    /**
     * Both tokens must be non-empty to be saved; if either is null or empty nothing is stored, and
     * the caller still goes on to fetch the account.
     */
    internal fun saveTokens(accessToken: String?, refreshToken: String?) {
        if (
            !accessToken.isNullOrEmpty() &&
            !refreshToken.isNullOrEmpty()
        ) {
            // Sending tokens to Token repository to save the tokens
            tokenRepository.saveTokens(accessToken, refreshToken)
        }
    }

    internal fun trackSocialSignIn(authenticationType: SocialAuthenticationType) {
        eventTrackerKt.trackLogin(authenticationType)
    }

    internal fun trackSocialSignUp(authenticationType: SocialAuthenticationType) {
        eventTrackerKt.trackSignUp(authenticationType)
    }

    suspend fun doSocialSignIn(
        ssoToken: String,
        authenticationType: SocialAuthenticationType,
        assessmentResponse: NetworkAssessmentResponse?
    ): LogInResource = withContext(dispatchers.io) {
        val payload = SocialSignInPayload(
            token = ssoToken,
            networkAssessment = assessmentResponse?.assessment
        )

        try {
            // The when is used as a value, so it must cover every social type; adding a type needs
            // a new branch here and in doSocialSignUp.
            val response: Response<AllerenAuthResponse> =
                when (authenticationType) {
                    SocialAuthenticationType.Google -> accountRegistrationService.signInWithGoogle(payload)
                    SocialAuthenticationType.Apple -> accountRegistrationService.signInWithApple(payload)
                }

            if (response.isSuccessful) {
                saveTokens(
                    accessToken = response.body()?.accessToken,
                    refreshToken = response.body()?.refreshToken
                )

                trackSocialSignIn(authenticationType)

                // The cast holds because the sign-in action produces LogInResource values; any
                // other type would throw ClassCastException, which the catch below turns into a
                // generic error.
                return@withContext onSuccessfulSocialAuthentication(isSignUp = false) as LogInResource
            } else {
                // A deprecated-version status is reported with the fixed error code "412" instead
                // of parsing the error body.
                if (HTTPHelper.isVersionDeprecatedError(response.code())) {
                    val errorResponse = ErrorResponse()
                    errorResponse.setErrorCode("412")
                    return@withContext LogInResource(LogInResource.State.VERSION_DEPRECATED, errorResponse)
                }

                return@withContext LogInResource(LogInResource.State.ERROR, HTTPHelper.getErrorResponse(response.errorBody()))
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        return@withContext LogInResource(LogInResource.State.ERROR, ErrorResponse())
    }

    suspend fun doSocialSignUp(
        ssoToken: String,
        queryParams: SignUpViewModel.SignUpQueryParams,
        authenticationType: SocialAuthenticationType,
        assessmentResponse: NetworkAssessmentResponse?
    ): SignUpResource = withContext(dispatchers.io) {
        val payload = SocialSignUpPayload(
            token = ssoToken,
            acceptedTOS = queryParams.isTosAccepted,
            marketingEnabled = queryParams.isMarketingEnabled,
            networkAssessment = assessmentResponse?.assessment
        )

        try {
            val response =
                when (authenticationType) {
                    SocialAuthenticationType.Google -> accountRegistrationService.signUpWithGoogle(payload)
                    SocialAuthenticationType.Apple -> accountRegistrationService.signUpWithApple(payload)
                }

            if (response.isSuccessful) {
                saveTokens(response.body()?.accessToken, response.body()?.refreshToken)

                // userCreated true means the backend made a new account. False or a missing body
                // means the token matched an existing account, so the flow continues as a sign-in.
                // Example: userCreated=false gives a LogInResource, which is tracked as a login
                // and converted below.
                val isFirstTime = response.body()?.userCreated == true

                val result: AuthenticationResource =
                    onSuccessfulSocialAuthentication(isSignUp = isFirstTime)

                if (result is SignUpResource) {
                    trackSocialSignUp(authenticationType)
                    return@withContext result
                } else if (result is LogInResource) {
                    trackSocialSignIn(authenticationType)
                    // The conversion maps states by name through valueOf. A LogInResource state
                    // with no SignUpResource state of the same name throws
                    // IllegalArgumentException, which the catch turns into a generic error.
                    return@withContext toSignUpResource(result)
                }
            } else {
                if (HTTPHelper.isVersionDeprecatedError(response.code())) {
                    val errorResponse = ErrorResponse()
                    errorResponse.setErrorCode("412")
                    return@withContext SignUpResource(
                        SignUpResource.State.VERSION_DEPRECATED,
                        errorResponse
                    )
                }

                return@withContext SignUpResource(
                    SignUpResource.State.ERROR,
                    HTTPHelper.getErrorResponse(response.errorBody())
                )
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

        // Reached after an exception, or when the result was neither resource type.
        return@withContext SignUpResource(SignUpResource.State.ERROR, ErrorResponse())
    }

    /** A social sign-up that signed an existing account in reports its outcome as a sign-up. */
    private fun toSignUpResource(result: LogInResource): SignUpResource =
        SignUpResource(SignUpResource.State.valueOf(result.state.name), result.errorResponse)
}
