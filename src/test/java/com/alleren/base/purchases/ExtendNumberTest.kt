/*
 * Tests extending a number: after the store and the server both record payment, the number's
 * expiry moves forward by exactly the package's days. The move is checked both on the server and
 * in the device database.
 */
package com.alleren.base.purchases

import billing.ExtendNumberPurchase
import billing.PaymentMethod
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.settled
import com.alleren.base.purchases.packages.numbers.NumberSummaryViewModel
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.purchases.ChoosePackageQueryParams
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AllerenServer

/** Extending a number from the summary screen: once the store was paid, the number's period grows by the package's days, on the server and on the device. */
@RunWith(RobolectricTestRunner::class)
class ExtendNumberTest {
    private val backend = SignedInBackend()
    private val store = PurchaseStore(backend)

    @After
    fun stop() = store.stop()

    @Test
    fun aPaidExtensionAddsThePackagesDays() {
        // signUpWithNumber signs up on its own, so the fixture above skips signUp; the claimed 415
        // trial number is saved on the device and given back at stop.
        val number = backend.signUpWithNumber()
        val week = settled(backend.purchases.getChoosePackageResource(ChoosePackageQueryParams("US", "local")))
            .data.packageGroups.first().numberPackages.first { it.numDays == 7 }
        BillingClient.Store.pay("extend-1")
        AllerenServer.confirmPaid("GOOGLE;extend-1")

        val summary = NumberSummaryViewModel(store.billing)
        summary.makePurchase(store.activity, ExtendNumberPurchase(week, number, PaymentMethod.appstore))

        assertEquals(FetchResource.State.SUCCESS, settled(summary.purchaseLiveData()).state)
        // 7 × 24 × 3600 × 1000 = 604,800,000 ms, computed as a Long.
        val weekMs = 7 * 24 * 3600 * 1000L
        // number.expiresAt is the value from claim time, so both sides must equal it plus exactly
        // one week.
        assertEquals(number.expiresAt + weekMs, backend.numberOnServer(number.id).expiresAt)
        assertEquals(number.expiresAt + weekMs, backend.numbers.findById(number.id).expiresAt)
    }
}
