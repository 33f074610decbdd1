/*
 * Wraps a Braze instance, turning app events into Braze custom events or purchase records.
 * Purchase custom events turn nullable purchase fields into empty strings. Recording an actual
 * purchase also depends on a flag in the app config.
 */
package app.analytics

import billing.AllerenPurchase
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.alleren.base.core.AllerenApp
import java.math.BigDecimal

class BrazeEventTracker(
    private val braze: Braze
) {
    fun logEvent(event: String) {
        braze.logCustomEvent(event)
    }

    fun logEventWithProperties(event: String, properties: BrazeProperties) {
        braze.logCustomEvent(event, properties)
    }

    /**
     * The caller's type is the event name. Each nullable string field falls back to an empty
     * string, so every property key appears on every event even when the purchase lacks a value.
     */
    fun logPurchaseCustomEvent(type: String, allerenPurchase: AllerenPurchase) {
        logEventWithProperties(
            type,
            BrazeProperties().apply {
                addProperty("alleren_purchase_id", allerenPurchase.id ?: "")
                addProperty("analytics_type", allerenPurchase.analyticsType ?: "")

                addProperty("price", allerenPurchase.price)
                addProperty("payment_source", allerenPurchase.paymentSource ?: "")
                addProperty("currency", allerenPurchase.currency ?: "")

                addProperty("store_id", allerenPurchase.storeId.orEmpty())
                addProperty("error_code", allerenPurchase.errorCode.orEmpty())
                addProperty("error_reason", allerenPurchase.errorReason.orEmpty())
            })
    }

    /**
     * Sign-in and sign-up are plain custom events with fixed names and no properties.
     */
    fun logSignIn() {
        logEvent("SIGN_IN")
    }

    /**
     * When the app config flag is off, nothing is sent. A missing id or currency is sent as an
     * empty string, and the price is converted to a BigDecimal for Braze's purchase call.
     */
    fun logPurchase(allerenPurchase: AllerenPurchase) {
        if (AllerenApp.Companion.appConfig().isPurchaseLoggingEnabled()) {
            braze.logPurchase(
                allerenPurchase.id ?: "",
                allerenPurchase.currency ?: "",
                BigDecimal.valueOf(allerenPurchase.price),
                BrazeProperties().apply {
                    addProperty("purchase_source", allerenPurchase.purchaseSource.name)
                }
            )
        }
    }

    fun logSignUp() {
        logEvent("SIGN_UP")
    }
}
