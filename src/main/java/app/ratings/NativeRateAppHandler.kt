/*
 * Decides whether the native rate-app prompt may be shown, and lets callers turn it off through
 * the flag kept by NativeRateAppRepository.
 */
package app.ratings

import dispatchers.DispatchersProvider
import com.alleren.base.repository.AccountManager
import com.alleren.base.telephony.AllerenPhoneConnection as PhoneConnection
import kotlinx.coroutines.withContext

open class NativeRateAppHandler(
    private val nativeRateAppRepository: NativeRateAppRepository,
    private val accountManager: AccountManager,
    private val allerenPhone: PhoneConnection,
    private val dispatchersProvider: DispatchersProvider
) : NativeRateAppUseCase {

    override suspend fun isRateAppEligible(): Boolean {
        return withContext(dispatchersProvider.background()) {
            // && short-circuits: the call state is checked only for an authorized account, and the
            // stored flag only when no call is active.
            accountManager.isAuthorized() && !allerenPhone.isInActiveCall() && nativeRateAppRepository.isShowNativeRateApp()
        }
    }

    override fun disableRateApp() {
        // This class never sets the flag back to true.
        nativeRateAppRepository.setShowNativeRateApp(false)
    }
}
