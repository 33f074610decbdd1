/*
 * Pairs an Activity with the AllerenPurchase to be started from it.
 */
package billing

import android.app.Activity

data class PurchaseTrigger(
    val activity: Activity,
    val allerenPurchase: AllerenPurchase
)
