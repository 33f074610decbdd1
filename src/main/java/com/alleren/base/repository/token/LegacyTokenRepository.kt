/*
 * Moves a user who still has a stored hashed password over to token authentication: it signs in
 * with basic credentials, and on success clears the password and saves the access and refresh
 * tokens. isUserComingFromOldVersion decides whether this path applies, and clearing the password
 * makes it return false afterwards. Every failure is logged and mapped to an AccessTokenStatus
 * rather than thrown.
 */
package com.alleren.base.repository.token

import app.analytics.ErrorLogger
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.account.AllerenAuthResponse
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.http.apis.AuthenticationService
import retrofit2.Response
import okhttp3.Credentials
import text.StringUtils
import java.util.Locale

class LegacyTokenRepository(
    private val accountManager: AccountManager,
    private val accountsDBTransaction: AccountsDBTransaction,
    private val authenticationService: AuthenticationService,
    private val tokenLocalDataSource: TokenLocalDataSource,
) {

    suspend fun fetchAccessTokenFromOldVersion(): AccessTokenStatus {
        // A missing account gives an empty username, while a missing or empty password returns
        // GenericError before any network call is made.
        val username = accountManager.getAccount()?.username ?: ""
        val userPassword = accountManager.getAccount()?.hashPassword

        if (userPassword.isNullOrEmpty()) return AccessTokenStatus.GenericError

        // The username is lowercased with locale-independent rules, then encoded as UTF-8 basic
        // credentials.
        val credential = Credentials.basic(username.lowercase(Locale.ROOT), userPassword, Charsets.UTF_8)

        // Exceptions thrown by the signIn call are logged and become GenericError.
        val response: Response<AllerenAuthResponse> = try {
            authenticationService.signIn(credential)
        } catch (ex: Exception) {
            ex.printStackTrace()
            logLegacyTokenRefreshException(cause = ex)
            return AccessTokenStatus.GenericError
        }

        // Exceptions thrown while handling the response, including the local writes, also become
        // GenericError.
        return try {
            if (response.isSuccessful) onSuccessfulSignIn(response) else onFailedSignIn(response)
        } catch (e: Exception) {
            e.printStackTrace()
            logLegacyTokenRefreshException(cause = e)
            AccessTokenStatus.GenericError
        }
    }

    /**
     * A successful status with no body still fails, and it is logged with its HTTP code.
     */
    private fun onSuccessfulSignIn(signInResponse: Response<AllerenAuthResponse>): AccessTokenStatus {
        return signInResponse.body()?.let { response ->
            deleteUserPassword()
            saveTokenLocally(response)
            AccessTokenStatus.Success(response.accessToken)
        } ?: AccessTokenStatus.GenericError.also {
            logLegacyTokenRefreshException(errorCode = signInResponse.code())
        }
    }

    private fun onFailedSignIn(signInResponse: Response<AllerenAuthResponse>): AccessTokenStatus {
        // Only 401 maps to UnauthorizedError, so callers can handle bad credentials apart from
        // other failures; for example, a 500 gives GenericError.
        val accessTokenStatus: AccessTokenStatus = if (signInResponse.code() == 401) {
            AccessTokenStatus.UnauthorizedError
        } else {
            AccessTokenStatus.GenericError
        }

        logLegacyTokenRefreshException(errorCode = signInResponse.code())

        return accessTokenStatus
    }

    private fun saveTokenLocally(authResponse: AllerenAuthResponse) {
        tokenLocalDataSource.saveAccessToken(authResponse.accessToken)
        tokenLocalDataSource.saveRefreshToken(authResponse.refreshToken)
    }

    private fun deleteUserPassword() {
        accountManager.getAccount()?.let { account ->
            account.clearPassword()
            accountsDBTransaction.update(account, false, true)
        }
    }

    fun isUserComingFromOldVersion(): Boolean {
        return StringUtils.isNotEmpty(accountManager.getAccount()?.hashPassword)
    }

    /**
     * When only a cause is given, errorCode is null and the message reads error code: null.
     */
    private fun logLegacyTokenRefreshException(errorCode: Int? = null, cause: Throwable? = null) {
        ErrorLogger.logException(exception = LegacyTokenRefreshException(errorCode.toString(), cause))
    }

    class LegacyTokenRefreshException(errorCode: String, cause: Throwable? = null) : Exception("Fail to sign in, error code: $errorCode", cause)
}
