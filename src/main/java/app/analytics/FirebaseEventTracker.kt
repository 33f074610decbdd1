/*
 * Turns login, sign-up and purchase data into Firebase Analytics events, and every event goes
 * through the single logEvent method. Login and sign-up use Firebase's standard events, with a
 * method name taken from the authentication type. A purchase produces either one custom-named
 * event with full detail, or a pair of standard PURCHASE and VIEW_ITEM events. The hashed email is
 * read from the account manager each time an event is built, and is empty when there is no
 * account.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import auth.AuthenticationType
import billing.AllerenPurchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.alleren.base.repository.AccountManager

class FirebaseEventTracker(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val accountManager: AccountManager,
) {
    /**
     * A null bundle is passed through unchanged, which logs the event with no parameters.
     */
    fun logEvent(event: String, bundle: Bundle?) = firebaseAnalytics.logEvent(event, bundle)

    fun logLogin(authenticationType: AuthenticationType) {
        logEvent(
            FirebaseAnalytics.Event.LOGIN,
            bundleOf(FirebaseAnalytics.Param.METHOD to toMethodName(authenticationType))
        )
    }

    /**
     * The event name is the caller's type. Nullable string fields fall back to an empty string,
     * and "affiliation" carries the name of the purchase source. The hashed email falls back to an
     * empty string when no account is present.
     */
    fun logPurchaseEvent(type: String, allerenPurchase: AllerenPurchase) = logEvent(
        type,
        bundleOf("alleren_purchase_id" to (allerenPurchase.id ?: ""),
            "analytics_type" to (allerenPurchase.analyticsType ?: ""),
            "transaction_id" to (allerenPurchase.transactionId ?: ""),
            "affiliation" to allerenPurchase.purchaseSource.name,

            "price" to allerenPurchase.price,
            "source" to (allerenPurchase.paymentSource ?: ""),
            "currency" to (allerenPurchase.currency ?: ""),

            "store_id" to (allerenPurchase.storeId ?: ""),
            "error_code" to (allerenPurchase.errorCode ?: ""),
            "error_reason" to (allerenPurchase.errorReason ?: ""),

            "sha256_email_address" to
                    (accountManager.account?.hashedEmail ?: "")
            )
        )

    /**
     * The two bundles are built by local functions, so they are filled only when logged. Both
     * bundles carry the same transaction id, which lets the purchase and the view-item record be
     * linked.
     */
    fun logPurchaseAndViewItem(allerenPurchase: AllerenPurchase) {
        fun purchaseEvent() = bundleOf(
            FirebaseAnalytics.Param.TRANSACTION_ID to (allerenPurchase.transactionId
                ?: ""),
            FirebaseAnalytics.Param.AFFILIATION to allerenPurchase.purchaseSource.name,
            FirebaseAnalytics.Param.PRICE to allerenPurchase.price,
            FirebaseAnalytics.Param.CURRENCY to (allerenPurchase.currency
                ?: ""),
            "sha256_email_address" to
                    (accountManager.account?.hashedEmail ?: ""))

        // The purchase id becomes ITEM_ID and the analytics type becomes ITEM_CATEGORY. QUANTITY
        // is always 1, so each purchase counts as one item.
        fun viewItemEvent() = bundleOf(
            FirebaseAnalytics.Param.TRANSACTION_ID to
                    (allerenPurchase.transactionId ?: ""),
            FirebaseAnalytics.Param.ITEM_NAME to (allerenPurchase.itemName
                ?: ""),
            FirebaseAnalytics.Param.ITEM_ID to (allerenPurchase.id ?: ""),
            FirebaseAnalytics.Param.ITEM_CATEGORY to
                    (allerenPurchase.analyticsType ?: ""),

            FirebaseAnalytics.Param.PRICE to allerenPurchase.price,
            FirebaseAnalytics.Param.QUANTITY to 1,
            FirebaseAnalytics.Param.CURRENCY to (allerenPurchase.currency
                ?: "")
        )

        // PURCHASE is logged before VIEW_ITEM, each through the same logEvent path.
        logEvent(FirebaseAnalytics.Event.PURCHASE, purchaseEvent())
        logEvent(FirebaseAnalytics.Event.VIEW_ITEM, viewItemEvent())
    }

    fun logSignUpEvent(authenticationType: AuthenticationType) {
        logEvent(
            FirebaseAnalytics.Event.SIGN_UP,
            bundleOf(FirebaseAnalytics.Param.METHOD to toMethodName(authenticationType))
        )
    }

    /**
     * This when is an expression without an else, so it must cover every authentication type. A
     * new subtype added without a branch here stops compiling. For example, Google maps to
     * "GOOGLE".
     */
    private fun toMethodName(authenticationType: AuthenticationType): String {
        return when (authenticationType) {
            AuthenticationType.Email -> "EMAIL"
            AuthenticationType.SocialAuthenticationType.Apple -> "APPLE"
            AuthenticationType.SocialAuthenticationType.Google -> "GOOGLE"
        }
    }
}
