/*
 * Exposes the account's marketing opt-in state to the UI. A toggle request is forwarded to the
 * settings repository, and each result it emits is pushed into observable LiveData.
 */
package app.promotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alleren.base.repository.AccountManager
import com.alleren.base.settings.account.AccountSettingsRepository
import kotlinx.coroutines.launch

class AccountMarketingViewModel(
    private val accountManager: AccountManager,
    private val accountRepository: AccountSettingsRepository
) : ViewModel() {
    private val mutableMarketing = MutableLiveData<FetchState>()
    val marketing : LiveData<FetchState> = mutableMarketing

    fun hasMarketing() : Boolean {
        // False when no account is loaded.
        return accountManager.account?.hasMarketing ?: false
    }

    fun syncMarketing (
        isEnabled : Boolean
    ) {
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared. Each emitted
        // FetchState replaces the previous value.
        viewModelScope.launch {
            accountRepository.setMarketingEnabled(isEnabled)
                .collect { result ->
                    mutableMarketing.value = result
                }
        }
    }
}
