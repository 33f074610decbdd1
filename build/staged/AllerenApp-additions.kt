// STAGED (start2, core): members for com.alleren.base.core.AllerenApp that come in with the base
// group (they name AccountManager, AllerenSettings and app.di.AppComponent, all out of the build
// until the group lands). The graph's injectAllerenApp (AllerenAppInjector.set*) fills the fields.
// Machine-applied by the core probe (/tmp/core-land.sh): the "class body" block goes just before
// `override fun androidInjector()`, the "companion" block just after `companion object {`.
// The "onCreate (graph)" block goes in only once the graph (AppComponent2.builder) compiles.

// --- in the class body ---
    /** The signed-in account's store; set from the dependency graph (AllerenAppInjector). */
    lateinit var accountManager: com.alleren.base.repository.AccountManager

    /** The account's settings and feature flags; set from the dependency graph. */
    lateinit var allerenSettings: com.alleren.base.repository.AllerenSettings

    fun getSettings(): com.alleren.base.repository.AllerenSettings = allerenSettings

    /** The dependency graph (Java: AllerenApp.instance.getAppComponent()). */
    fun getAppComponent(): app.di.AppComponent = appComponent!!

    /** Signs the current account out, drops its stored tokens and shows the landing screen as the only screen. */
    fun logout(activity: android.app.Activity?) {
        accountManager.signoutCurrentAccount()
        tokenRepository.clearTokens()
        // By class name: the landing screens are the landing part's and come in with it.
        val intent = android.content.Intent().setClassName(this, "com.alleren.base.landing.LandingPageActivity")
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        activity?.finish()
    }

    // (landing) the graph's AllerenAppInjector.setApiManager / setTokenRepository / setFirebaseAnalytics fill these
    lateinit var baseApiManager: com.alleren.base.repository.http.apis.BaseApiManager
    lateinit var tokenRepository: com.alleren.base.repository.token.TokenRepository
    lateinit var firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics

    /** (landing) A log-in or sign-up stored the account: analytics names its user (sign-out clears it). */
    fun OnUserLogin() = firebaseAnalytics.setUserId(accountManager.account?.id)

    /** (landing) After a log-in, on a network thread: the account's app options (users-api/options) are fetched and kept. */
    fun updateTextOptions() {
        try {
            baseApiManager.baseApiService.loadAppOptions().execute().body()?.let { appOptions.update(it.string()) }
        } catch (e: java.io.IOException) {
            app.analytics.ErrorLogger.logException(e)
        }
    }

    /** (landing) A log-in found another account signed in on this device: that session is dropped. */
    fun OnUserLogout() = accountManager.signoutCurrentAccount()

    /** (landing) The Play Store billing side (AllerenAppInjector.setBillingRepository); until it is set, the default billing info is sent. */
    @JvmField
    var billingRepository: billing.BillingRepository? = null

// --- in the companion ---
        /** The dependency graph; the graph's builder sets it in onCreate (Java: AllerenApp.appComponent). */
        @JvmField
        var appComponent: app.di.AppComponent? = null

        @JvmStatic
        fun appComponent(): app.di.AppComponent = appComponent!!

        /** The server refused the session's tokens (AuthAuthenticator, an OkHttp thread): signs out from no screen. */
        @JvmStatic
        fun signOutUser() = instance.logout(null)

        /** (landing) The account's Play Store currency and country, which DefaultHeaderInterceptor sends with each request. */
        @JvmStatic
        fun getBillingInfo(): billing.UserBillingInfo = instance.billingRepository?.getSubscriptionState() ?: billing.UserBillingInfo()

// --- onCreate (graph), after appContext = applicationContext ---
//        appComponent = app.di.AppComponent2.builder()
//            .appModule(app.di2.AppModule(this))
//            .networkModule(app.di2.ApiModule())
//            .build()
//        appComponent!!.inject(this)

// --- in the class body, once AllerenAppInjector comes in (graph: the fields its set* methods fill; AppComponent2.injectAllerenApp) ---
//    lateinit var analyticsTracker: app.analytics.AnalyticsTracker
//    lateinit var appLifecycleObserver: com.alleren.base.core.app.AppLifecycleObserver
//    lateinit var appRaterPrefs: app.promotions.AppRaterPrefs
//    lateinit var appUtils: com.alleren.base.core.util.AppUtils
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
