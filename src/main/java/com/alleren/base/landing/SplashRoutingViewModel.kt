/*
 * Answers whether the account is authorized by asking the account manager on the provider's IO
 * dispatcher, so a suspended caller on the main thread is not blocked.
 */
package com.alleren.base.landing

import androidx.lifecycle.ViewModel
import com.alleren.base.repository.AccountManager
import dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SplashRoutingViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val dispatchersProvider: DispatchersProvider
): ViewModel() {

    suspend fun isAccountAuthorized(): Boolean {
        return withContext(dispatchersProvider.io) {
            return@withContext accountManager.isAuthorized()
        }
    }
}
