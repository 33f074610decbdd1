package com.alleren.base.purchases

import billing.SubscriptionPurchase
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.settled
import com.alleren.base.purchases.packages.numbers.NumberSummaryViewModel
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.purchases.AvailableNumbersQueryParams
import com.alleren.base.repository.purchases.ChoosePackageQueryParams
import com.alleren.base.repository.purchases.SearchType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AllerenServer

/**
 * A plan chosen on the subscription page and paid at the store: the server holds the plan, the number is its first line,
 * kept on the device too, and the plan's reminder to pick numbers for its free lines is queued (for a day later, not shown now).
 */
@RunWith(RobolectricTestRunner::class)
class BuySubscriptionTest {
    private val backend = SignedInBackend().apply { signUp() }
    private val store = PurchaseStore(backend)

    @After
    fun stop() = store.stop()

    @Test
    fun aPaidPlanTakesTheNumberAsItsFirstLineAndQueuesItsReminder() {
        val number = settled(backend.purchases.getAvailableNumbersResource(
            AvailableNumbersQueryParams("415", "US", "local", SearchType.AREA_CODE))).data.first().number
        val offer = settled(backend.purchases.getChoosePackageResource(ChoosePackageQueryParams("US", "local")))
        val monthly = offer.data.packageGroups.first().subscriptionGroups.first().packages.first { it.billingCycle == "monthly" }
        BillingClient.Store.pay("plan-1")
        AllerenServer.confirmPaid("GOOGLE;plan-1")

        val summary = NumberSummaryViewModel(store.billing)
        summary.makePurchase(store.activity, SubscriptionPurchase(monthly, "US", number, null, false))

        assertEquals(FetchResource.State.SUCCESS, settled(summary.purchaseLiveData()).state)
        val plan = backend.api.baseApiService.syncSubscription().execute().body()!!.data.single()
        assertEquals(1, plan.remainingLines)
        val line = backend.numbers.findByNumber(number)
        assertNotNull(line)
        val reminder = WorkManager.getInstance(backend.app).getWorkInfosForUniqueWork(plan.id + "subscription_reminder_scheduler").get()
        assertEquals(WorkInfo.State.ENQUEUED, reminder.single().state)
        // the reminder is only queued: nothing is shown at purchase
        assertEquals(emptyList<String>(), store.shown)
        // the number goes back to the server's stock, which the whole run shares
        backend.api.baseApiService.deleteNumber(line.id).execute()
    }
}
