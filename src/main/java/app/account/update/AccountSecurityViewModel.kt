/*
 * Turns account security actions into observable results. Each public call posts its arguments to
 * a private trigger LiveData, and a switchMap on that trigger swaps in the LiveData returned by
 * the matching repository call. Repository work for a result runs only while that result has an
 * active observer.
 */
package app.account.update

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import billing.BillingRepository
import com.alleren.base.settings.account.AccountSettingsRepository

class AccountSecurityViewModel(
    private val accountSettingsRepository: AccountSettingsRepository,
    private val billingRepository: BillingRepository
) : ViewModel() {

    fun logout() {
        // Posting null still counts as a new value, so each call re-fires the logoutResult
        // switchMap.
        logoutTrigger.postValue(null)
    }
    fun updateUsername(username: String, confirmUsername: String, password: String) {
        // postValue dispatches on the main thread, and if several calls land before it runs, only
        // the last value is delivered.
        updateUsernameTrigger.postValue(
            UpdateUsernameParams(
                username = username,
                confirmUsername = confirmUsername,
                currentPassword = password
            )
        )
    }
    fun updatePassword(currentPassword: String, newPassword: String, confirmNewPassword: String) {
        updatePasswordTrigger.postValue(
            UpdatePasswordParams(currentPassword, newPassword, confirmNewPassword)
        )
    }

    private val updatePasswordTrigger = MutableLiveData<UpdatePasswordParams>()
    /**
     * switchMap drops the previous repository LiveData when a new value arrives, so observers see
     * only the latest request's result.
     */
    val updatePasswordResult = updatePasswordTrigger.switchMap { params ->
        updatePasswordFlow(params)
    }

    private val updateUsernameTrigger = MutableLiveData<UpdateUsernameParams>()
    val updateUsernameResult = updateUsernameTrigger.switchMap { params ->
        updateUsernameFlow(params)
    }

    private val logoutTrigger = MutableLiveData<Void>()
    val logoutResult = logoutTrigger.switchMap {
        logoutFlow(it)
    }

    /**
     * viewModelScope's job is cancelled when this ViewModel is cleared.
     */
    private fun updatePasswordFlow(params: UpdatePasswordParams) =
        accountSettingsRepository.changePassword(
            params.currentPassword,
            params.newPassword,
            params.confirmNewPassword,
            viewModelScope.coroutineContext
        )

    private fun updateUsernameFlow(params: UpdateUsernameParams) =
        accountSettingsRepository.changeUsername(
            params.username,
            params.confirmUsername,
            params.currentPassword,
            viewModelScope.coroutineContext
        )

    /**
     * The posted value is ignored, and logoutResult is whatever restoreAccountSubscriptions
     * returns.
     */
    private fun logoutFlow(nothing: Void?) = billingRepository.restoreAccountSubscriptions()

    data class UpdateUsernameParams(
        val username: String,
        val confirmUsername: String,
        val currentPassword: String
    )

    data class UpdatePasswordParams(
        val currentPassword: String,
        val newPassword: String,
        val confirmNewPassword: String
    )
}
