// STAGED (start2, core): members for com.alleren.base.core.AllerenApp that come in with the base
// group (they name AccountManager, AllerenSettings and app.di.AppComponent, all out of the build
// until the group lands). The graph's injectAllerenApp (AllerenAppInjector.set*) fills the fields.
// Machine-applied by the core probe (/tmp/core-land.sh): the "class body" block goes just before
// `override fun androidInjector()`, the "companion" block just after `companion object {`.
// The "onCreate (graph)" block goes in only once the graph (AppComponent2.builder) compiles.

// --- in the class body ---
//    (applied to AllerenApp.kt by the lead, 22:45: the base group landed)

// --- in the companion ---
//        (applied)

// --- onCreate (graph), after appContext = applicationContext ---
//        (graph3: AppComponent2.builder() returns its own AppComponent2.ComponentBuilder; app.di.AppComponent has no Builder)
//        appComponent = app.di.AppComponent2.builder()
//            .appModule(app.di2.AppModule(this))
//            .networkModule(app.di2.ApiModule())
//            .build()
//        appComponent!!.inject(this)

// --- in the class body, once AllerenAppInjector comes in (graph: the fields its set* methods fill; AppComponent2.injectAllerenApp) ---
//    (graph3, 22:50: applied to src AllerenApp.kt, all but purchaseReminderScheduler, which needs reminders.PurchaseReminderScheduler -> PurchaseReminderWorker -> billing.BillingRepository)
//    lateinit var analyticsTracker: app.analytics.AnalyticsTracker
//    lateinit var appLifecycleObserver: com.alleren.base.core.app.AppLifecycleObserver
//    lateinit var appRaterPrefs: app.promotions.AppRaterPrefs
//    lateinit var appUtils: com.alleren.base.core.util.ShortcutHelper
//    (billingRepository: given above by landing, nullable: getBillingInfo reads it before the graph sets it)
//    lateinit var contactsManager: com.alleren.base.repository.contacts.ContactsManager
//    lateinit var initialSyncStatus: com.alleren.base.repository.database.InitialSyncStatusDBTransaction
//    lateinit var jobServiceManager: com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
//    lateinit var notificationHelper: com.alleren.base.core.platform.notifications.NotificationHelper
//    lateinit var purchaseReminderScheduler: reminders.PurchaseReminderScheduler
//    lateinit var subscriptionReminderScheduler: reminders.SubscriptionReminderScheduler
//    lateinit var syncManager: com.alleren.base.core.platform.sync.SyncManager
//    lateinit var tokenRegistrar: com.alleren.base.core.platform.notifications.TokenRegistrar
// (set* of types that exist nowhere yet, not given fields: analyticsManager, eventLogger, deviceInfo, localDataSource, logger, sessionManager, subscriptionManager, telephonyService)

// (lead, 23:30) the billing members and purchaseReminderScheduler are in AllerenApp.kt now.

// (graph4, 01:30) The "onCreate (graph)" block above was run in a scratch build (/tmp/graph-rt: the graph with the bindings of
// still-out classes cut): AllerenApp -> SplashRoutingActivity -> LandingPageActivity works. Before it goes into AllerenApp.onCreate,
// Robolectric needs a stand-in for the device's AndroidKeyStore (AppModule.provideEncryptedPrefs returns null without it, and its
// factory throws in injectAllerenApp), or every Robolectric test fails at Application creation.
