package com.alleren.base.core

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import java.io.File

/**
 * The Application: Android creates it before any activity. It keeps the process-wide instance
 * and context that the app's classes reach through the companion, and hands the dependency
 * graph's injectors to the activities, fragments and services (HasAndroidInjector).
 */
open class AllerenApp : Application(), HasAndroidInjector, androidx.work.Configuration.Provider {

    /** Set from the dependency graph; AndroidInjection asks it for each screen's injector. */
    @JvmField
    var androidInjector: DispatchingAndroidInjector<Any>? = null

    /** The database session, set from the dependency graph (AllerenAppInjector.setDaoSession). */
    lateinit var daoSession: com.alleren.base.repository.database.DaoSession

    /** The app's default preferences, set from the dependency graph. */
    lateinit var sharedPreferences: SharedPreferences

    /** The server's app options, set from the dependency graph (AllerenAppInjector.setAppOptions). */
    lateinit var appOptions: com.alleren.base.core.platform.notifications.AppOptions

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        appComponent = app.di.AppComponent2.builder()
            .appModule(app.di2.AppModule(this))
            .networkModule(app.di2.ApiModule())
            .build()
        appComponent!!.inject(this)
        // whether the app's screens are started: the purchase reminder leaves the billing connection of a shown screen open
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        // stale message attachments are removed once a day; KEEP leaves the cleanup already queued as it is on a restart
        androidx.work.WorkManager.getInstance(this).enqueueUniquePeriodicWork("local_file_cache_cleanup", androidx.work.ExistingPeriodicWorkPolicy.KEEP,
            com.alleren.base.core.platform.jobServices.LocalFileCacheCleanUpWorker.getCleanUpRequest())
    }

    /** The signed-in account's store; set from the dependency graph (AllerenAppInjector). */
    lateinit var accountManager: com.alleren.base.repository.AccountManager

    /** The account's settings and feature flags; set from the dependency graph. */
    lateinit var allerenSettings: com.alleren.base.repository.AllerenSettings

    fun getSettings(): com.alleren.base.repository.AllerenSettings = allerenSettings

    /** The dependency graph (Java: AllerenApp.instance.getAppComponent()). */
    fun getAppComponent(): app.di.AppComponent = appComponent!!

    /** Signs the current account out, drops its stored tokens and shows the landing screen as the only screen. */
    fun logout(activity: android.app.Activity?) {
        // a sync still running would store the account again (SyncManager.stop is for this)
        syncManager.stop()
        // the account's work (number expiry notices, plan reminders) and preferences go with it
        accountManager.removeUserDefaults(accountManager.account)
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

    /** (landing) A log-in or sign-up stored the account: analytics names its user (sign-out clears it) and its subscriptions' reminders are scheduled. */
    fun OnUserLogin() {
        firebaseAnalytics.setUserId(accountManager.account?.id)
        subscriptionReminderScheduler.scheduleForAccount(accountManager.accountId)
    }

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


    // (graph) filled by AllerenAppInjector's set* methods (AppComponent2.injectAllerenApp)
    lateinit var analyticsTracker: app.analytics.AnalyticsTracker
    lateinit var appLifecycleObserver: com.alleren.base.core.app.AppLifecycleObserver
    lateinit var appRaterPrefs: app.promotions.AppRaterPrefs
    lateinit var appUtils: com.alleren.base.core.util.ShortcutHelper
    lateinit var contactsManager: com.alleren.base.repository.contacts.ContactsManager
    lateinit var initialSyncStatus: com.alleren.base.repository.database.InitialSyncStatusDBTransaction
    lateinit var jobServiceManager: com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement
    lateinit var notificationHelper: com.alleren.base.core.platform.notifications.NotificationHelper
    lateinit var subscriptionReminderScheduler: reminders.SubscriptionReminderScheduler
    lateinit var syncManager: com.alleren.base.core.platform.sync.SyncManager
    lateinit var tokenRegistrar: com.alleren.base.core.platform.notifications.TokenRegistrar
    lateinit var purchaseReminderScheduler: reminders.PurchaseReminderScheduler

    /** The Play Store billing side (AllerenAppInjector.setBillingRepository); until it is set, the default billing info is sent. */
    @JvmField
    var billingRepository: billing.BillingRepository? = null

    override fun androidInjector(): AndroidInjector<Any> = androidInjector!!

    /** WorkManager starts on demand with the graph's worker factory (the workers that take the graph's objects). */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration =
        androidx.work.Configuration.Builder().setWorkerFactory(appComponent().workerFactory()).build()

    companion object {
        /** The account's Play Store currency and country, which DefaultHeaderInterceptor sends with each request. */
        @JvmStatic
        fun getBillingInfo(): billing.UserBillingInfo = instance.billingRepository?.getSubscriptionState() ?: billing.UserBillingInfo()

        /** The dependency graph; the graph's builder sets it in onCreate (Java: AllerenApp.appComponent). */
        @JvmField
        var appComponent: app.di.AppComponent? = null

        @JvmStatic
        fun appComponent(): app.di.AppComponent = appComponent!!

        /** The server refused the session's tokens (AuthAuthenticator, an OkHttp thread): signs out from no screen. */
        @JvmStatic
        fun signOutUser() = instance.logout(null)


        @get:JvmName("instance")
        lateinit var instance: AllerenApp

        @get:JvmName("appContext")
        lateinit var appContext: Context

        /** The conversation on screen, if any; notifications of it are not shown. */
        private var activeConversationId: String? = null

        /** Set just before the app opens another app's screen (the store's purchase sheet, a share sheet). */
        @JvmStatic
        var externalActivityLaunched = false

        @JvmStatic
        fun markExternalActivityLaunch() {
            externalActivityLaunched = true
        }

        /** The system permission prompt, a share chooser or another app's screen is about to show. */
        @JvmStatic
        fun onPermissionRequest() = markExternalActivityLaunch()

        @JvmStatic
        fun onLaunchingExternalActivity() = markExternalActivityLaunch()

        @JvmStatic
        fun markExternalActivityStarted() = markExternalActivityLaunch()

        /** When the passcode was last typed right on the lock screen (ms); 0 before that. */
        @JvmStatic
        var unlockedAt = 0L

        @JvmStatic
        fun markUnlocked() {
            unlockedAt = System.currentTimeMillis()
        }

        val J: AllerenApp
            get() = instance

        @JvmStatic
        fun getInstance(): AllerenApp = instance

        @JvmStatic
        fun appConfig(): com.alleren.base.core.platform.notifications.AppOptions = instance.appOptions

        @JvmStatic
        fun getAppContext(): Context = appContext

        /** Crash reports (ErrorLogger) carry the signed-in user once the sync knows it. */
        @JvmStatic
        fun getCrashReporter(): app.analytics.ErrorLogger = app.analytics.ErrorLogger

        /** Breadcrumbs in the crash log around the account's syncs. */
        @JvmStatic
        fun onSyncStarting() = app.analytics.ErrorLogger.log("sync starting")

        @JvmStatic
        fun onFirstSyncCompleted() = app.analytics.ErrorLogger.log("first sync completed")

        /** A signed-in account is stored: calls ring and dial only then. */
        @JvmStatic
        fun isLoggedIn(): Boolean =
            com.alleren.base.repository.database.AccountsDBTransaction(instance.daoSession).find() != null

        /** The softphone registers only for a signed-in account. */
        @JvmStatic
        fun isRegistrationAllowed(): Boolean = isLoggedIn()

        /** The signed-in account's id (new conversations are filed under it), or null. */
        @JvmStatic
        fun getAccountId(): String? =
            com.alleren.base.repository.database.AccountsDBTransaction(instance.daoSession).find()?.id

        /**
         * Opens the thread of a conversation on the home screen, with the intent a message
         * notification opens it with (ContactDetailFragment's message action).
         */
        @JvmStatic
        fun openConversation(phoneId: String, conversationId: String) {
            val number = instance.daoSession.phoneNumberDao.load(phoneId) ?: return
            val conversation = com.alleren.base.repository.database.ConversationsDBTransaction.findById(conversationId, phoneId) ?: return
            appContext.startActivity(android.content.Intent(appContext, com.alleren.base.home.MainActivity::class.java)
                .putExtra("XTRAS_NUMBER", number.number).putExtra("XTRAS_OTHER_NUMBER", conversation.otherNumber)
                .putExtra("XTRAS_ITEM", com.alleren.base.core.app.Destination.NUMBER_MESSAGE_DETAIL)
                .setAction(conversation.otherNumber).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** Ringing follows the phone's ringer mode: off when silent or vibrate only. */
        @JvmStatic
        fun isRingingEnabled(): Boolean =
            (appContext.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager).ringerMode ==
                android.media.AudioManager.RINGER_MODE_NORMAL

        /** The softphone's own ringtone is left out when ringing is off. */
        @JvmStatic
        fun isRingtoneSuppressed(): Boolean = !isRingingEnabled()

        /** Holds the database session for classes that reach it statically. */
        @JvmStatic
        fun getDaoManager(): AllerenApp = instance

        @JvmStatic
        fun getContext(): Context = appContext

        /** The Application is created and its dependency graph has injected it. */
        @JvmStatic
        fun isReady(): Boolean = this::instance.isInitialized && instance.androidInjector != null

        /** The support desk's account, kept with the app's resources (strings_support.xml). */
        @JvmStatic
        fun getZendeskUrl(): String = appContext.getString(com.alleren.base.R.string.zendesk_url)

        @JvmStatic
        fun getZendeskAppId(): String = appContext.getString(com.alleren.base.R.string.zendesk_app_id)

        @JvmStatic
        fun getZendeskClientId(): String = appContext.getString(com.alleren.base.R.string.zendesk_client_id)

        @JvmStatic
        fun getAppResources(): Resources = appContext.resources

        /** Whether the user keeps the app's screens out of screenshots and the recents preview. */
        @JvmStatic
        fun isScreenSecurityEnabled(): Boolean =
            android.preference.PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("screen_security_enabled", false)

        /** Whether the device shows the night (dark) theme. */
        @JvmStatic
        fun isDarkThemeEnabled(): Boolean =
            (appContext.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES

        @JvmStatic
        fun setActiveConversationId(conversationId: String?) {
            activeConversationId = conversationId
        }

        @JvmStatic
        fun isConversationVisible(conversationId: String?): Boolean =
            conversationId != null && conversationId == activeConversationId

        @JvmStatic
        fun dismissDialog(dialog: Dialog?) {
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        }

        @JvmStatic
        fun dismissSafely(dialog: Dialog?) {
            try {
                dismissDialog(dialog)
            } catch (e: IllegalArgumentException) {
                // the dialog's window is already gone with its activity
            }
        }

        @JvmStatic
        fun getVersionName(): String =
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""

        @JvmStatic
        fun getVersionCode(): String =
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).longVersionCode.toString()

        @JvmStatic
        fun getStorageDirectory(): File = appContext.getExternalFilesDir(null) ?: appContext.filesDir

        @JvmStatic
        fun getImagesDirectory(): File = File(appContext.filesDir, "images").apply { mkdirs() }

        @JvmStatic
        fun getFilesDirectory(): File = appContext.filesDir

        @JvmStatic
        fun getCacheDirectory(): File = appContext.cacheDir
    }
}
