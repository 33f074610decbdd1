/*
 * Tests buying credits the way the credits screen does. The view model loads the credit packages,
 * the cheapest one is bought through the store, and the purchase's end state is returned. The
 * server's balance is then read through syncAccount. Unpaid, the balance stays at 0; once both the
 * store and the server record the order, it rises by the 500 credits bought.
 */
package com.alleren.base.purchases.credits

import billing.PurchaseRequest
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.settled
import com.alleren.base.purchases.PurchaseStore
import com.alleren.base.repository.FetchResource
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AllerenServer

/** Buying credits as the credits screen does: the packages on sale, then one bought through the store. */
@RunWith(RobolectricTestRunner::class)
class BuyCreditsTest {
    private val backend = SignedInBackend().apply { signUp() }
    private val store = PurchaseStore(backend)
    /**
     * Building the view model reads store.billing, so billing connects while the test instance is
     * being built.
     */
    private val viewModel = PurchaseCreditsViewModel(CreditsPurchaseRepository(backend.executors, backend.api), store.billing)

    @After
    fun stop() = store.stop()

    private fun balanceOnServer() = runBlocking { backend.api.baseApiService.syncAccount()!!.body()!!.data.balance }

    /** Lists the packages and buys the cheapest; returns the purchase's end state. */
    private fun buyCheapest(): FetchResource.State {
        viewModel.getCredits()
        val packages = settled(viewModel.resource).data.creditPackages
        // The order is checked, so first() below is the 500-credit package.
        assertEquals(listOf("500 credits", "1000 credits", "2500 credits"), packages.map { it.name })
        viewModel.makePurchase(store.activity, PurchaseRequest(packages.first()))
        return settled(viewModel.purchaseLiveData()).state
    }

    @Test
    fun unpaidCreditsLeaveTheBalance() {
        assertEquals(FetchResource.State.ERROR, buyCheapest())
        // The delta of 0.0 demands an exact balance.
        assertEquals(0.0, balanceOnServer(), 0.0)
    }

    @Test
    fun paidCreditsAreAddedToTheBalance() {
        BillingClient.Store.pay("credits-1")
        AllerenServer.confirmPaid("GOOGLE;credits-1")
        assertEquals(FetchResource.State.SUCCESS, buyCheapest())
        assertEquals(500.0, balanceOnServer(), 0.0)
    }
}
