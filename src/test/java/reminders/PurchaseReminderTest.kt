package reminders

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.audio.AudioOutputAvailabilityProvider
import app.calls.AudioRouter
import com.alleren.base.telephony.CallAudioHandler
import app.calls.CallNotificationReceiver
import app.calls.RingTonePlayer
import app.calls.SipRegistrationService
import app.cysavia.AppCysaVia
import billing.BillingRepository
import billing.NewNumberPurchase
import billing.PaymentMethod
import com.alleren.base.core.app.AppLifecycleObserver
import com.alleren.base.core.platform.jobServices.PurchaseReminderWorker
import com.alleren.base.core.platform.notifications.NotificationGenerator
import com.alleren.base.core.platform.notifications.NotificationHelper
import com.alleren.base.core.platform.notifications.PushHandler
import com.alleren.base.purchases.PurchaseStore
import com.alleren.base.purchases.packages.numbers.NumberSummaryViewModel
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.SignedInBackend.Companion.settled
import com.alleren.base.repository.SignedInBackend.Companion.waitFor
import com.alleren.base.repository.database.AccountsDBTransaction
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.purchases.AvailableNumbersQueryParams
import com.alleren.base.repository.purchases.ChoosePackageQueryParams
import com.alleren.base.repository.purchases.SearchType
import com.alleren.base.telephony.AllerenPhoneConnection
import com.alleren.base.telephony.DorvezoClient
import com.android.billingclient.api.BillingClient
import contacts.ContactsHelper
import contacts.ContactsLocalRepository
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import java.util.concurrent.Executors
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AllerenServer

/**
 * The daily purchase reminder: PurchaseReminderScheduler enqueues PurchaseReminderWorker on WorkManager, which asks
 * the store what is owned; a purchase paid at the store but never confirmed by the server shows the incomplete-purchase
 * reminder, and with nothing pending the reminders stop.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseReminderTest {
    private val backend = SignedInBackend().apply { signUp() }
    private val store = PurchaseStore(backend)
    private val shown = mutableListOf<String>()

    @Before
    fun wire() = with(backend) {
        // WorkManager runs its work here (the fixture's own one doesn't)
        val config = Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        // the worker's members as the graph's PurchaseReminderWorker injector sets them
        val notifications = NotificationHelper(app, contacts, numbers, ContactsLocalRepository(numbers, contacts), ContactsHelper(app),
            PushHandler { _, _, _ -> })
        val reminders = object : NotificationGenerator {
            override fun showBuyNumberReminder(accountSubscription: AccountSubscription?) {}
            override fun cancelConversation(conversation: Conversation?) {}
            override fun showBuyNumberPrompt(accountSubscription: AccountSubscription?) {}
            override fun showIncompletePurchase() { shown += "incomplete" }
            override fun cancelAll() { shown += "cancelAll" }
        }
        val callNotifications = CallNotificationReceiver(app, contacts, notifications, dispatchers)
        val callApi = AppCysaVia(contacts, numbers, accountManager)
        val sip = SipRegistrationService(api, dispatchers, AccountsDBTransaction(session), accountManager, numbers)
        val availability = AudioOutputAvailabilityProvider(app)
        val phone = AllerenPhoneConnection(app, CallAudioHandler(app, availability, AudioRouter(app, availability)),
            DorvezoClient(app, callApi, callNotifications, sip, dispatchers), RingTonePlayer(app), notifications, callNotifications,
            callApi, dispatchers, contacts)
        val scheduler = PurchaseReminderScheduler()
        app.androidInjector = DispatchingAndroidInjector_Factory.newInstance(mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
            PurchaseReminderWorker::class.java to Provider {
                AndroidInjector.Factory<PurchaseReminderWorker> {
                    AndroidInjector { worker ->
                        worker.dispatchersProvider = dispatchers
                        worker.notificationGenerator = reminders
                        worker.settings = prefs
                        worker.billingRepository = store.billing
                        worker.applicationLifecycleListener = AppLifecycleObserver(phone)
                        worker.purchaseReminderScheduler = scheduler
                    }
                }
            }), emptyMap())
    }

    @After
    fun stop() {
        backend.app.androidInjector = null
        store.stop()
    }

    private fun reminderState() =
        WorkManager.getInstance(backend.app).getWorkInfosForUniqueWork("PurchaseReminderScheduler").get().single().state

    private fun reminderRuns() {
        PurchaseReminderScheduler().schedule()
        waitFor { shown.isNotEmpty() }
    }

    /** Buys the first 415 number with the first package through billing, as the summary screen does. */
    private fun buyNumber(billing: BillingRepository): Pair<String, FetchResource.State> {
        val number = settled(backend.purchases.getAvailableNumbersResource(
            AvailableNumbersQueryParams("415", "US", "local", SearchType.AREA_CODE))).data.first().number
        val offer = settled(backend.purchases.getChoosePackageResource(ChoosePackageQueryParams("US", "local")))
        val summary = NumberSummaryViewModel(billing)
        summary.makePurchase(store.activity, NewNumberPurchase(offer.data.packageGroups.first().numberPackages.first(), "US", "local",
            number, PaymentMethod.appstore))
        return number to settled(summary.purchaseLiveData()).state
    }

    @Test
    fun aPurchaseTheServerNeverConfirmedShowsTheIncompletePurchaseReminder() {
        BillingClient.Store.pay("order-unconfirmed")
        buyNumber(store.billing)

        reminderRuns()
        assertEquals(listOf("incomplete"), shown)
        // the worker saves the time it showed the reminder after showing it
        waitFor { backend.prefs.getLong("lastShownNotificationTimestamp", 0) > 0 }
        assertTrue(backend.prefs.getLong("lastShownNotificationTimestamp", 0) > 0)
    }

    @Test
    fun theReminderLeadsToCompletingThePurchaseTheStoreHoldsNotToPayingAgain() {
        // an earlier run of the app: the store took the payment, the server had not heard of it and refused it
        BillingClient.Store.pay("order-held")
        assertEquals(FetchResource.State.ERROR, buyNumber(PurchaseStore(backend).billing).second)
        // the app starts anew and the reminder finds the purchase held
        reminderRuns()
        assertEquals(listOf("incomplete"), shown)
        // the server hears of the payment; the reminder's sheet leads to the number's package again, which the store holds
        AllerenServer.confirmPaid("GOOGLE;order-held")
        store.billing.reconnectIfNeeded() // home's ON_RESUME: the worker ended the connection
        val (number, state) = buyNumber(store.billing)
        assertEquals(FetchResource.State.SUCCESS, state)
        assertTrue(backend.api.baseApiService.syncNumbers().execute().body()!!.data.any { it.number == number })
        // the held purchase was consumed, and no other taken
        assertTrue(BillingClient.Store.owned().isEmpty())
    }

    @Test
    fun withNothingPendingTheRemindersStop() {
        reminderRuns()
        assertEquals(listOf("cancelAll"), shown)
        waitFor { reminderState() == WorkInfo.State.CANCELLED }
        assertEquals(WorkInfo.State.CANCELLED, reminderState())
    }
}
