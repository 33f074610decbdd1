package com.alleren.base.purchases

import android.app.Activity
import billing.BillingInfoProvider
import billing.BillingRepository
import com.alleren.base.core.platform.notifications.AppOptions
import com.alleren.base.core.platform.notifications.NotificationGenerator
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.database.entities.AccountSubscription
import com.alleren.base.repository.database.entities.Conversation
import com.android.billingclient.api.BillingClient
import org.robolectric.Robolectric

/** The store side of a purchase, wired as the graph wires BillingRepository, over a signed-in SignedInBackend (the shared fixture). */
class PurchaseStore(private val backend: SignedInBackend) {
    init {
        // As the graph does when the app starts (AllerenAppInjector.setAppOptions): purchase analytics read the app options
        backend.app.appOptions = AppOptions(backend.prefs)
    }

    /** The plan notices the purchases raised. */
    val shown = mutableListOf<String>()

    /** The store side, connected; the billing stand-in answers unpaid unless the test paid with BillingClient.Store.pay. */
    val billing by lazy {
        BillingRepository(backend.app, backend.accountManager, backend.api, object : NotificationGenerator {
            override fun showBuyNumberReminder(accountSubscription: AccountSubscription?) { shown += "buy-number reminder" }
            override fun cancelConversation(conversation: Conversation?) {}
            override fun showBuyNumberPrompt(accountSubscription: AccountSubscription?) { shown += "buy-number prompt" }
            override fun showIncompletePurchase() {}
            override fun cancelAll() {}
        }, backend.syncManager, backend.executors, backend.numbers, backend.subscriptions, backend.dispatchers, backend.analytics,
            BillingInfoProvider()).apply {
            setShouldConnect(true)
            reconnectIfNeeded()
        }
    }

    /** The activity a purchase is started from. */
    val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Forgets what the test paid for. */
    fun reset() = BillingClient.Store.reset()

    /** Forgets what the test paid for and stops the backend: a test's end. */
    fun stop() {
        reset()
        backend.stop()
    }
}
