package app.account.deletion

import com.alleren.base.repository.http.entities.ErrorResponse

/**
 * The steps of an account deletion request (AccountSettingsRepository.deleteAccount), published
 * by SyncStatusViewModel to DeleteAccountFragment.
 */
sealed class DeleteAccountResult {
    object NoNetwork : DeleteAccountResult()
    object Loading : DeleteAccountResult()
    object Success : DeleteAccountResult()
    data class Failure(val error: ErrorResponse) : DeleteAccountResult()
}
