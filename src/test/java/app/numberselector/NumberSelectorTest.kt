/*
 * Takes a tel: link through number lookup and the number selector. With no account, the lookup
 * reports none. The test then signs up, saves the synced account as signed in, buys a second
 * number through the store's billing flow and syncs numbers. After that, the lookup returns both
 * numbers and the selector view model shows the list passed in its fragment arguments. Choosing
 * the trial number builds an action that calls the link's number from it.
 */
package app.numberselector

import android.os.Looper
import billing.NewNumberPurchase
import billing.PaymentMethod
import com.alleren.base.core.platform.sync.SyncRepository
import com.alleren.base.home.LinkType
import com.alleren.base.purchases.PurchaseStore
import com.alleren.base.purchases.packages.numbers.NumberSummaryViewModel
import com.alleren.base.repository.PhoneNumberRepository
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.settled
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.purchases.AvailableNumbersQueryParams
import com.alleren.base.repository.purchases.ChoosePackageQueryParams
import com.alleren.base.repository.purchases.SearchType
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AllerenServer

/** A tel: link on an account with two numbers: the selector lists both, and the one tapped calls the link's number. */
@RunWith(RobolectricTestRunner::class)
class NumberSelectorTest {
    /**
     * The purchase store is built on the backend and is the one stopped after each test.
     */
    private val backend = SignedInBackend()
    private val store = PurchaseStore(backend)

    @After
    fun stop() = store.stop()

    /**
     * A new lookup for each call, over the backend's numbers and the account manager, so each call
     * reads the current state.
     */
    private fun lookup() = PhoneNumberLookup(PhoneNumberRepository(backend.numbers, NumbersDBNotifier(backend.dispatchers), backend.dispatchers),
        backend.accountManager)

    @Test
    fun theSelectorListsTheAccountsNumbersAndCallsFromTheOneChosen() {
        // Before any sign-up, the account manager holds no account, so the lookup reports
        // NoAccount.
        assertEquals(NumberLookupResult.NoAccount, runBlocking { lookup().resolveSelection(LinkType.TEL_LINK) })
        val trial = backend.signUpWithNumber()
        // signed in, as the log-in screen leaves the account
        val account = runBlocking { backend.api.baseApiService.syncAccount() }!!.body()!!.data!!
        backend.accountManager.save(Account(account).apply { signedIn = true }, true)

        // A second number, bought and paid, then synced as the app syncs its numbers
        BillingClient.Store.pay("order-selector")
        AllerenServer.confirmPaid("GOOGLE;order-selector")
        // The first number found by the area-code search for 212 in the US is the one bought.
        val bought = settled(backend.purchases.getAvailableNumbersResource(
            AvailableNumbersQueryParams("212", "US", "local", SearchType.AREA_CODE))).data.first().number
        val offer = settled(backend.purchases.getChoosePackageResource(ChoosePackageQueryParams("US", "local")))
        val summary = NumberSummaryViewModel(store.billing)
        // Buys the first package of the first package group for that number, paying through the
        // app store. The purchase live data is awaited before syncing.
        summary.makePurchase(store.activity, NewNumberPurchase(offer.data.packageGroups.first().numberPackages.first(), "US", "local",
            bought, PaymentMethod.appstore))
        settled(summary.purchaseLiveData())
        // Sync writes through the same backend.numbers that the lookup's repository reads, so the
        // second number shows there.
        SyncRepository(backend.api, backend.accountManager, backend.numbers, backend.subscriptions).syncPhoneNumbers()

        val found = runBlocking { lookup().resolveSelection(LinkType.TEL_LINK) }
        assertTrue(found is NumberLookupResult.ActiveNumbersFound)
        val listed = (found as NumberLookupResult.ActiveNumbersFound).data
        // Numbers are compared by their last seven digits, since listed numbers may carry
        // formatting and a country code.
        assertEquals(setOf(trial.number, bought).map { it.takeLast(7) }.toSet(), listed.map { it.phoneNumber.filter(Char::isDigit).takeLast(7) }.toSet())

        val selector = PhoneNumberViewModel()
        // The arguments go to a Bundle and back, as navigation passes them to the fragment, so
        // their round trip is covered too.
        selector.populate(NumberSelectorFragmentArgs.fromBundle(NumberSelectorFragmentArgs.Builder("+13125550100", LinkType.TEL_LINK, listed).build().toBundle()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listed, selector.numbers.value)
        // The action pairs the chosen number's id with the link's number and link type.
        assertEquals(NumberSelectionAction(trial.id, "+13125550100", LinkType.TEL_LINK), selector.createAction(trial.id))
    }
}
