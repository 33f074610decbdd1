/*
 * Validates and submits account credential changes (password and username), account deletion and
 * the marketing opt-in, and reports each outcome as a stream of status values rather than thrown
 * errors. The password and username flows first run local checks, then confirm the current
 * password through AccountRegistrationRepository, and only then send hashed credentials to
 * AccountRegistrationService; their LiveData emits a loading state before the request and a
 * success or error state after it. After a successful username or marketing change, the cached
 * account held by AccountManager is changed in place and persisted through updateAccount. Deletion
 * and marketing requests use BaseApiService Calls executed synchronously on the IO dispatcher and
 * surface results as a Flow.
 */
package com.alleren.base.settings.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import app.account.deletion.DeleteAccountResult
import app.account.update.NewUsernamePasswordParams
import app.account.update.UsernamePasswordParams
import app.analytics.BrazeManager
import app.analytics.ErrorLogger
import dispatchers.DispatchersProvider
import storage.LocalStore
import app.promotions.FetchState
import com.alleren.base.core.util.CredentialHasher
import com.alleren.base.core.util.EmailValidator
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.account.AccountRegistrationRepository
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.json.SimpleResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

/**
 * A repository to perform various networking operations for changing account credentials
 */

class AccountSettingsRepository(
    private val accountManager: AccountManager,
    private val dispatchersProvider: DispatchersProvider,
    private val brazeHelper: BrazeManager,
    private val networkChecker: LocalStore,
    private val accountRegistrationService: AccountRegistrationService,
    private val baseApiService: BaseApiService,
    private val accountRegistrationRepository: AccountRegistrationRepository
) {

    /**
     * Exact, case-sensitive comparison, so any difference in character or case counts as a
     * mismatch.
     */
    private fun passwordsMatch(newPassword: String, newConfirmPassword: String): Boolean {
        return newPassword == newConfirmPassword
    }

    private fun isPasswordLengthValid(newPassword: String): Boolean {
        // Counts characters only: "abc" fails and "abcd" passes; there is no upper bound or
        // content rule.
        return newPassword.length >= 4
    }

    /**
     * Expects the caller to have already confirmed the current password; this only hashes both
     * passwords and asks the server to swap them, emitting loading and then exactly one success or
     * UPDATE_FAILED state.
     */
    private suspend fun updatePassword(
        account: Account,
        oldNewPassword: String,
        oldCurrentPassword: String,
        collector: LiveDataScope<AccountUpdateResource>
    ) {
        // 1. Set the resource state to loading
        collector.emit(AccountUpdateResource().markLoading())

        // Hashing and the network call share one try, so any exception from either becomes
        // UPDATE_FAILED instead of escaping the liveData block.
        try {
            // 2. Get username
            val username = account.username

            // 3. Hash new and current password
            val encryptedOldCurrentPassword = CredentialHasher.getHashPasswordWithUsername(
                username = username,
                password = oldCurrentPassword
            )
            // Both hashes are keyed by the same current username, and only the hashes, never the
            // plain passwords, go into the request params.
            val encryptedOldNewPassword = CredentialHasher.getHashPasswordWithUsername(
                username = username,
                password = oldNewPassword
            )

            // 4. Attempt to change password
            val usernamePasswordParams = UsernamePasswordParams(
                username,
                encryptedOldNewPassword,
                encryptedOldCurrentPassword
            )

            val response = accountRegistrationService.changePassword(usernamePasswordParams)

            // A non-successful HTTP status is not inspected further; the server's error details
            // are dropped and an empty ErrorResponse is sent with UPDATE_FAILED.
            if (response.isSuccessful()) {
                collector.emit(AccountUpdateResource().markSuccess())
            } else {
                emitUpdateFailure(collector = collector)
            }
        } catch (exception: Exception) {
            emitUpdateFailure(collector = collector)
        }
    }

    /**
     * Shared by the password and username paths, so both report every server or exception failure
     * as the same UPDATE_FAILED state.
     */
    private suspend fun emitUpdateFailure(collector: LiveDataScope<AccountUpdateResource>) {
        collector.emit(
            AccountUpdateResource().markError(
                errorResponse = ErrorResponse(),
                errorState = AccountUpdateResource.AccountUpdateErrorState.UPDATE_FAILED
            )
        )
    }

    /**
     * The hash depends on the username, so the same password is hashed twice: once with the new
     * username and once with the current one. If no account is open, the current-username hash is
     * computed with an empty string.
     */
    private suspend fun submitUsernameChange(
        newUsername: String,
        oldCurrentPassword: String,
        collector: LiveDataScope<AccountUpdateResource>
    ) {

        // 1. Set the resource state to loading
        collector.emit(AccountUpdateResource().markLoading())

        try {
            // Hash the password with the new username
            val encryptedNewUsernameNewPassword =
                CredentialHasher.getHashPasswordWithUsername(
                    username = newUsername,
                    password = oldCurrentPassword
                )

            // Hash the password with the current username
            val encryptedNewUsernameOldPassword =
                CredentialHasher.getHashPasswordWithUsername(
                    username = accountManager.account?.username ?: "",
                    password = oldCurrentPassword
                )

            //3. Attempt to change username
            val newUsernamePasswordParams = NewUsernamePasswordParams(
                newUsername,
                encryptedNewUsernameNewPassword,
                encryptedNewUsernameOldPassword
            )

            val response: Response<*> =
                this.accountRegistrationService.changeUsername(newUsernamePasswordParams)

            // The account is read again after the request; if it is null by then, a successful
            // server response is still reported as a failure and nothing local is changed.
            val account = accountManager.account

            // The cached account object is changed in place before being persisted, so anything
            // holding the same instance sees the new username at once.
            if (response.isSuccessful() && account != null) {
                // update the username in accountdatabase
                account.username = newUsername

                // update the credential
                accountManager.updateAccount(account, true, true)

                // if success, emit to success
                collector.emit(AccountUpdateResource().markSuccess())
            } else {
                emitUpdateFailure(collector = collector)
            }
        } catch (exception: Exception) {
            // if failure, emit to update failed state
            emitUpdateFailure(collector = collector)
        }
    }

    /**
     * With no network it emits only NoNetwork and makes no request; otherwise it emits Loading and
     * then exactly one Success or Failure, all on the IO dispatcher via flowOn.
     */
    fun deleteAccount(accountId: String, payload: Map<String, String>): Flow<DeleteAccountResult> =
        flow {
            if (!networkChecker.isNetworkAvailable()) {
                emit(DeleteAccountResult.NoNetwork)
            } else {
                try {
                    emit(DeleteAccountResult.Loading)

                    // execute() blocks the thread, which is why the whole flow is moved to the IO
                    // dispatcher.
                    val response = baseApiService.deleteAccount(accountId, payload).execute()
                    val result = if (response.isSuccessful()) {
                        DeleteAccountResult.Success
                    } else {
                        // Retrofit leaves body() null for unsuccessful responses, and the cast
                        // targets a nullable type, so a null body passes into ErrorResponse
                        // without a cast exception.
                        DeleteAccountResult.Failure(
                            ErrorResponse(response.body() as SimpleResponse?)
                        )
                    }

                    emit(result)
                } catch (exception: Exception) {
                    // The failure is emitted before the exception is logged, so the collector
                    // receives a result even if logging is slow.
                    emit(DeleteAccountResult.Failure(ErrorResponse()))
                    ErrorLogger.log(exception)
                }
            }
        }.flowOn(dispatchersProvider.io())

    /**
     * Not wrapped in any try here, so an exception from the password check propagates out of the
     * calling liveData block rather than becoming an error state.
     */
    private suspend fun isCurrentPasswordValid(username: String, password: String): Boolean {
        return accountRegistrationRepository.isPasswordValid(
            username = username,
            password = password
        )
    }

    /**
     * Pure local check with no network. Length is tested before matching, so ("abc", "abd") yields
     * INCORRECT_PASSWORD_LENGTH, not PASSWORD_MISMATCH.
     */
    fun validateNewPassword(newPassword: String, confirmNewPassword: String): AccountUpdateResource {
        return if (!isPasswordLengthValid(newPassword = newPassword)) {
            AccountUpdateResource().markError(
                errorState = AccountUpdateResource.AccountUpdateErrorState.INCORRECT_PASSWORD_LENGTH,
                errorResponse = ErrorResponse()
            )
        } else if (!passwordsMatch(
                newPassword = newPassword,
                newConfirmPassword = confirmNewPassword
            )
        ) {
            AccountUpdateResource().markError(
                errorState = AccountUpdateResource.AccountUpdateErrorState.PASSWORD_MISMATCH,
                errorResponse = ErrorResponse()
            )
        } else {
            AccountUpdateResource().markSuccess()
        }
    }

    /**
     * Validation runs before the account lookup. Each outcome ends with one error emission, or,
     * when updatePassword runs, loading followed by its result. The block runs on the caller's
     * context combined with the IO dispatcher.
     */
    fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmNewPassword: String,
        context: CoroutineContext
    ): LiveData<AccountUpdateResource> =
        liveData(context + dispatchersProvider.io()) {

            // 1. Check if password length is at least 4 characters and passwords match
            val passwordValidationResource =
                validateNewPassword(
                    newPassword = newPassword,
                    confirmNewPassword = confirmNewPassword
                )
            // A validation failure is emitted as-is with no preceding loading state.
            if (passwordValidationResource.isSuccess) {

                // 2. Check if the current open account exists
                val account = accountManager.account

                // The let block always yields a non-null Unit, so the elvis branch runs only when
                // no account is open, and that case reports UPDATE_FAILED.
                account?.let {
                    // 3. if the current open account exists
                    if (isCurrentPasswordValid(
                            username = it.username,
                            password = currentPassword
                        )
                    ) {
                        // 3.a. Send a network call to update the password
                        updatePassword(
                            account = account,
                            oldNewPassword = newPassword,
                            oldCurrentPassword = currentPassword,
                            collector = this
                        )
                    } else {
                        // 4. if the current password is not valid
                        emit(
                            AccountUpdateResource().markError(
                                errorResponse = ErrorResponse(),
                                errorState = AccountUpdateResource.AccountUpdateErrorState.INVALID_PASSWORD
                            )
                        )
                    }
                } ?: emit(
                    // 5. if the current open account doesn't exist
                    AccountUpdateResource().markError(
                        errorResponse = ErrorResponse(),
                        errorState = AccountUpdateResource.AccountUpdateErrorState.UPDATE_FAILED
                    )
                )
            } else {
                // 6. else send a failed/password validation error
                emit(passwordValidationResource)
            }
        }

    fun validateNewUsername(
        username: String,
        newUsername: String,
        confirmNewUsername: String,
        password: String
    ): AccountUpdateResource {
        return if (!isPasswordLengthValid(newPassword = password)) {
            AccountUpdateResource().markError(
                errorState = AccountUpdateResource.AccountUpdateErrorState.INCORRECT_PASSWORD_LENGTH,
                errorResponse = ErrorResponse()
            )
        } else if (newUsername == username) {
            AccountUpdateResource().markError(
                errorState = AccountUpdateResource.AccountUpdateErrorState.EMAIL_ENTERED_MATCHES_CURRENT_EMAIL,
                errorResponse = ErrorResponse()
            )
        } else if (newUsername != confirmNewUsername) {
            AccountUpdateResource().markError(
                errorState = AccountUpdateResource.AccountUpdateErrorState.EMAIL_MISMATCH,
                errorResponse = ErrorResponse()
            )
        } else if (!EmailValidator.isValid(newUsername)) {
            AccountUpdateResource().markError(
                errorState = AccountUpdateResource.AccountUpdateErrorState.INVALID_EMAIL,
                errorResponse = ErrorResponse()
            )
        } else {
            AccountUpdateResource().markSuccess()
        }
    }

    /**
     * Here the parameter named username is the requested new username. Unlike changePassword, the
     * open account is required before any validation, because validation needs the current
     * username.
     */
    fun changeUsername(
        username: String,
        confirmUsername: String,
        password: String,
        context: CoroutineContext
    ): LiveData<AccountUpdateResource> =
        liveData(context + dispatchersProvider.io()) {

            // 1. Get the currently open account
            val account = accountManager.account

            account?.let {
                // 2. Validate the new username
                val usernameValidationResource =
                    validateNewUsername(
                        username = account.username,
                        newUsername = username,
                        confirmNewUsername = confirmUsername,
                        password = password
                    )

                // 3. If username is success, proceed to send a change username request
                if (usernameValidationResource.isSuccess) {

                    // 4. Check if the password is valid
                    if (isCurrentPasswordValid(
                            username = account.username,
                            password = password
                        )
                    ) {
                        // 5. Send the username & password to cloud API
                        submitUsernameChange(
                            newUsername = username,
                            oldCurrentPassword = password,
                            collector = this
                        )
                    } else {
                        // A rejected current password ends the flow with INVALID_PASSWORD and no
                        // loading emission, because submitUsernameChange is never reached.
                        emit(
                            /* value = */ AccountUpdateResource().markError(
                                errorState = AccountUpdateResource.AccountUpdateErrorState.INVALID_PASSWORD,
                                errorResponse = ErrorResponse()
                            )
                        )
                    }
                } else {
                    // 3.b. If username is fails validation, emit username validation failure
                    emit(
                        /* value = */
                        usernameValidationResource
                    )
                }
            } ?: run {
                // 2.b. If there is no active account
                emit(
                    /* value = */ AccountUpdateResource().markError(
                        errorState = AccountUpdateResource.AccountUpdateErrorState.UPDATE_FAILED,
                        errorResponse = ErrorResponse()
                    )
                )
            }
        }

    /**
     * Only the blocking execute() is moved to the IO dispatcher; account updates, the BrazeManager
     * call and emissions run in the collector's context. Any exception is printed and reported as
     * an error state.
     */
    suspend fun setMarketingEnabled(enabled: Boolean): Flow<FetchState> = flow {
        try {
            val response: Call<SimpleResponse> = if (enabled) {
                baseApiService.enableNotifications()
            } else {
                baseApiService.disableNotifications()
            }

            val result: Response<SimpleResponse> = withContext(dispatchersProvider.io()) {
                response.execute()
            }

            val account = accountManager.account
            // A successful response with no open account is still reported as an error, and the
            // local flag and BrazeManager are left unchanged.
            if (result.isSuccessful() && account != null) {
                account.hasMarketing = enabled
                accountManager.updateAccount(account, true, true)

                // BrazeManager is told only after the local account has been persisted, so it is
                // never updated for a change the server rejected.
                brazeHelper.setMarketingEnabled(enabled)

                emit(FetchState().toSuccess())
            } else {
                emit(FetchState().toError())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(FetchState().toError())
        }
    }
}
