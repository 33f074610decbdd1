/*
 * Holds the landing screen's username and password and exposes the signal that tells the activity
 * login has finished. At creation, an account that has already completed its first sync gets a
 * LiveData that is already true, so the activity moves on at once. Otherwise the sync manager's
 * completion LiveData is used. Remote config listening runs in viewModelScope and stops when the
 * ViewModel is cleared.
 */
package com.alleren.base.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.AllerenSettings
import javax.inject.Inject
import kotlinx.coroutines.launch

class LandingPageViewModel @Inject constructor(
        private val allerenSettings: AllerenSettings,
        accountManager: AccountManager,
        syncManager: SyncManager
) : ViewModel() {

    private var username = ""
    private var password = ""

    var isLoginOrSignupInProgress = false

    var loginFinishStatus: LiveData<Boolean?>? = null

    init {
        val account = accountManager.getAccount()
        loginFinishStatus = if (account != null && account.isCompletedFirstSync()) {
            MutableLiveData(true)
        } else {
            syncManager.syncComplete
        }
        // Starts listening to remote config updates as soon as the ViewModel is created.
        listenToRemoteConfigUpdates()
    }

    private fun listenToRemoteConfigUpdates() {
        viewModelScope.launch {
            allerenSettings.listenToRemoteConfigUpdates()
        }
    }

    fun getUsername(): String = username

    // Null resets the stored value to an empty string.
    fun setUsername(username: String?) {
        this.username = username ?: ""
    }

    fun getPassword(): String = password

    fun setPassword(password: String?) {
        this.password = password ?: ""
    }

    /**
     * Both fields are reset to empty strings; the password is cleared through clearPassword.
     */
    fun clearCredentials() {
        username = ""
        clearPassword()
    }

    fun clearPassword() {
        password = ""
    }

}
