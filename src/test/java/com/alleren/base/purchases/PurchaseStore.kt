package com.alleren.base.purchases

import android.app.Activity
import android.content.Context
import billing.BillingInfoProvider
import billing.BillingRepository
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.core.platform.notifications.NotificationGenerator
import com.alleren.base.core.platform.notifications.TokenRegistrar
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.core.platform.sync.SyncRepository
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction
import com.alleren.base.repository.database.NumbersDBTransaction
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.android.billingclient.api.BillingClient
import org.robolectric.Robolectric

/** The store side of a purchase, wired as the graph wires BillingRepository, over a signed-in PurchaseBackend. */
class PurchaseStore(private val backend: PurchaseBackend) {
    private val numbers = NumbersDBTransaction(backend.session, NumbersDBNotifier(backend.dispatchers))
    private val subscriptions = AccountSubscriptionsDbTransaction(backend.session)
    private val settings = backend.app.getSharedPreferences("settings", Context.MODE_PRIVATE)

    init {
        // As the graph does when the app starts (AllerenAppInjector.setAppOptions): purchase analytics read the app options
        (backend.app as AllerenApp).appOptions = AppOptions(settings)
    }

    /** The store side, connected; the billing stand-in answers unpaid unless the test paid with BillingClient.Store.pay. */
    val billing by lazy {
        BillingRepository(backend.app, backend.accountManager, backend.api, object : NotificationGenerator {
            override fun showBuyNumberReminder(accountSubscription: AccountSubscription?) {}
            override fun cancelConversation(conversation: Conversation?) {}
            override fun showBuyNumberPrompt(accountSubscription: AccountSubscription?) {}
            override fun showIncompletePurchase() {}
            override fun cancelAll() {}
        }, SyncManager(SyncRepository(backend.api, backend.accountManager, numbers, subscriptions), backend.dispatchers,
            TokenRegistrar(settings, backend.api), settings, backend.accountManager, InitialSyncStatusDBTransaction(backend.session)),
            backend.executors, numbers, subscriptions, backend.dispatchers, backend.analytics, BillingInfoProvider()).apply {
            setShouldConnect(true)
            reconnectIfNeeded()
        }
    }

    /** The activity a purchase is started from. */
    val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Forgets what the test paid for. */
    fun reset() = BillingClient.Store.reset()
}
