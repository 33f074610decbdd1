package billing

import com.android.billingclient.api.BillingClient

/**
 * Reads the user's billing currency and country from the store (BillingInfoProvider).
 */
interface AccountConfig {
    suspend fun getUserBillingInfo(client: BillingClient): UserBillingInfo
}
