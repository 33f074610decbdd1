/*
 * Tests buying a number on the summary screen against a store whose payment state each test sets.
 * Each test gets a new signed-up account and a PurchaseStore over it. buy() looks up a number and
 * a package through the purchase repository, starts the purchase on NumberSummaryViewModel, and
 * waits for its end state. numbersOnServer() then asks the server which numbers the account holds.
 * Unpaid, the purchase ends in ERROR and the number is absent; paid, it ends in SUCCESS and the
 * number is listed.
 */
package com.alleren.base.purchases

import billing.NewNumberPurchase
import billing.PaymentMethod
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.settled
import com.alleren.base.purchases.packages.numbers.NumberSummaryViewModel
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.purchases.AvailableNumbersQueryParams
import com.alleren.base.repository.purchases.ChoosePackageQueryParams
import com.alleren.base.repository.purchases.SearchType
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AllerenServer

/** Buying a number from the summary screen: the server hears of it only when the store says it was paid. */
@RunWith(RobolectricTestRunner::class)
class BuyNumberTest {
    /**
     * JUnit builds a new instance for each test method, so every test signs up its own account
     * here.
     */
    private val backend = SignedInBackend().apply { signUp() }
    private val store = PurchaseStore(backend)

    /**
     * BillingClient.Store is reached through the class, not this instance, so what a test paid
     * would carry into the next test unless stop resets it.
     */
    @After
    fun stop() = store.stop()

    /** Picks the first 415 number and the first package, and buys it through the store as the summary screen does. */
    private fun buy(): Pair<String, FetchResource.State> {
        // settled runs the main looper until the state leaves UNINITIALIZED and LOADING; first()
        // throws if area 415 has no numbers left.
        val number = settled(backend.purchases.getAvailableNumbersResource(
            AvailableNumbersQueryParams("415", "US", "local", SearchType.AREA_CODE))).data.first().number
        val offer = settled(backend.purchases.getChoosePackageResource(ChoosePackageQueryParams("US", "local")))
        // Reading store.billing builds and connects the billing repository the first time it is
        // used.
        val summary = NumberSummaryViewModel(store.billing)
        summary.makePurchase(store.activity, NewNumberPurchase(offer.data.packageGroups.first().numberPackages.first(), "US", "local",
            number, PaymentMethod.appstore))
        return number to settled(summary.purchaseLiveData()).state
    }

    private fun numbersOnServer() = backend.api.baseApiService.syncNumbers().execute().body()!!.data.map { it.number }

    @Test
    fun anUnpaidPurchaseNeverReachesTheServer() {
        val (number, state) = buy()
        assertEquals(FetchResource.State.ERROR, state)
        assertFalse(numbersOnServer().contains(number))
    }

    @Test
    fun aPaidPurchaseBuysTheNumber() {
        // Both sides are set before buy(): the store answers paid for order-1, and the server is
        // told that the same order, with the GOOGLE; prefix, was paid.
        BillingClient.Store.pay("order-1")
        AllerenServer.confirmPaid("GOOGLE;order-1")
        val (number, state) = buy()
        assertEquals(FetchResource.State.SUCCESS, state)
        assertTrue(numbersOnServer().contains(number))
    }
}
