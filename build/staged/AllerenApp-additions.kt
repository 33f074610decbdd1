// STAGED by start2: members for com.alleren.base.core.AllerenApp, to add once their types compile
// (AllerenSettings, AccountManager and the graph: app.di.AppComponent + AppComponent2/DaggerAppComponent).
// The graph's injectAllerenApp (AllerenAppInjector.set*) fills the fields below.

    // --- in the class body ---
    /** The dependency graph (Java: AllerenApp.instance.getAppComponent()). */
    fun getAppComponent(): app.di.AppComponent = appComponent!!
    lateinit var accountManager: com.alleren.base.repository.AccountManager
    lateinit var allerenSettings: com.alleren.base.repository.AllerenSettings

    fun getSettings(): com.alleren.base.repository.AllerenSettings = allerenSettings

    /** Signs the current account out and shows the landing screen as the only screen. */
    fun logout(activity: android.app.Activity?) {
        accountManager.signoutCurrentAccount()
        val intent = android.content.Intent(this, com.alleren.base.landing.LandingPageActivity::class.java)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        activity?.finish()
    }

    // --- in onCreate, after appContext = applicationContext ---
        appComponent = app.di.AppComponent2.builder()
            .appModule(app.di2.AppModule(this))
            .networkModule(app.di2.ApiModule())
            .build()
        appComponent!!.inject(this)

    // --- in the companion ---
        /** The dependency graph, built in onCreate before anything is injected (Java: AllerenApp.appComponent). */
        @JvmField
        var appComponent: app.di.AppComponent? = null   // lateinit can't be @JvmField in a companion of an open class; callers use it after onCreate

        @JvmStatic
        fun appComponent(): app.di.AppComponent = appComponent!!   // SubscriptionReminderWorker: AllerenApp.appComponent()

        /** The server refused the session's tokens (AuthAuthenticator, an OkHttp thread): signs out from no screen. */
        @JvmStatic
        fun signOutUser() = instance.logout(null)
