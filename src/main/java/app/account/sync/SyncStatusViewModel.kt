/*
 * Handles account cancellation. On creation it checks on the IO dispatcher whether an active
 * subscription number exists. submitCancellation sends the reason and comment for the current
 * account to the settings repository and exposes each result of the returned flow through state.
 */
package app.account.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.settings.account.AccountSettingsRepository
import dispatchers.DispatchersProvider
import kotlinx.coroutines.launch
import app.account.deletion.DeleteAccountResult

class SyncStatusViewModel(
    private val accountManager: AccountManager,
    private val syncManager: SyncManager,
    private val accountSettingsRepository: AccountSettingsRepository,
    dispatchers: DispatchersProvider,
    numbersDBTransaction: NumbersDBTransaction,
) : ViewModel() {

    /**
     * Stays unset until the flow started by submitCancellation emits its first result.
     */
    private val _state = MutableLiveData<DeleteAccountResult>()
    val state: LiveData<DeleteAccountResult> = _state

    /**
     * Stays false until the lookup started in init finishes, so a read right after construction
     * can see false even when a subscription exists.
     */
    var hasActiveSubscription = false
        private set

    init {
        viewModelScope.launch(dispatchers.io()) {
            val number = numbersDBTransaction.findActiveSubscriptionNumber()
            hasActiveSubscription = number.isNotEmpty()
        }
    }

    /**
     * Each call starts a separate deletion on viewModelScope, and that deletion is cancelled when
     * the ViewModel is cleared.
     */
    fun submitCancellation(reason: String, comment: String) {
        viewModelScope.launch {
            val data = hashMapOf("reason" to reason, "comment" to comment)
            accountSettingsRepository
                .deleteAccount(accountManager.getAccountId(), data)
                .collect {
                    // Once the cancellation has completed, stop syncing and clear the local account data.
                    if (it is DeleteAccountResult.Success) {
                        syncManager.stopSyncing()
                        accountManager.deleteTableEntries(accountManager.getAccountId())
                    }
                    // This runs after the cleanup above, so observers see Success only once
                    // syncing has stopped and the local entries are gone. Every other result is
                    // published unchanged.
                    _state.value = it
                }
        }
    }

    private companion object

}
