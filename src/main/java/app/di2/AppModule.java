/*
 * Builds the application-wide objects that the Dagger factories in this package hand out. Each
 * provide method does one of three things: it returns the Application held since construction,
 * constructs a new instance from its arguments, or returns a library-held instance. Factories such
 * as AccountFacadeFactory call these methods from their static provide helpers and null-check the
 * result, so a method here that returns null turns into an exception at injection time. The module
 * caches nothing itself, so most methods create a new object per call, and any reuse is decided by
 * whoever calls them.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.braze.Braze;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alleren.base.core.app.AppLifecycleObserver;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.account.AppVersionManager;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.contacts.SpecialContactsProvider;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.sharedData.SharedData;
import com.alleren.base.settings.support.diagnostics.DiagnosticsManager;
import com.alleren.base.telephony.AllerenPhoneConnection;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.analytics.AnalyticsTracker;
import app.analytics.BrazeEventTracker;
import app.analytics.ErrorLogger;
import app.analytics.EventQueue;
import app.analytics.FirebaseEventTracker;
import app.analytics.MessageBus;
import billing.AccountConfig;
import billing.BillingRepository;
import app.cysavia.AppCysaVia;
import app.calls.CallApi;
import executors.AppExecutors;
import dispatchers.DispatchersProvider;
import contacts.ContactsApiRepository;
import contacts.ContactsHelper;
import contacts.ContactsLocalRepository;
import contacts.ContactsRepository;
import diagnostics.DiagnosticsSource;
import diagnosticsdata.DiagnosticsImpl;
import app.flags.FeatureFlags;
import reminders.PurchaseReminderScheduler;
import app.flags.RemoteConfigImpl;
import resources.ResourceProvider;

public class AppModule {

    /**
     * The Application given at construction. provideContext returns it as the Context, and
     * provideAccountFacade passes it straight into BillingRepository.
     */
    private Application application;
    /**
     * Fixed file name, so every instance returned by provideEncryptedPrefs is backed by the same
     * preferences file.
     */
    private final String encryptedPrefsName = "ENCRYPTED_PREF";

    public AppModule(Application app){
        this.application = app;
    }

    public AppLifecycleObserver provideCoreApp(AllerenPhoneConnection connection){
        return new AppLifecycleObserver(connection);
    }

    public MessageBus provideMessageBus(Context context, DispatchersProvider dispatchers){
        // A fresh EventQueue is made per call, so two MessageBus objects built here never share a
        // queue.
        final EventQueue queue = new EventQueue();
        return new MessageBus(context, queue, dispatchers);
    }

    public BillingRepository provideAccountFacade(AccountManager accountManager, BaseApiManager apiManager, NotificationHelper notificationHelper, SyncManager syncManager, AppExecutors appExecutors, NumbersDBTransaction numbersDBTransaction, AccountSubscriptionsDbTransaction subscriptionsDbTransaction, DispatchersProvider dispatchersProvider, AnalyticsTracker tracker, AccountConfig cfg) {
        // The Application field is inserted as the first argument; the other ten come from the
        // caller in the same order.
        return new BillingRepository(application, accountManager, apiManager, notificationHelper, syncManager, appExecutors, numbersDBTransaction, subscriptionsDbTransaction, dispatchersProvider, tracker, cfg);
    }

    public SpecialContactsProvider provideSpecialContacts(ResourceProvider source){
        return new SpecialContactsProvider(source);
    }

    public Context provideContext(){
        return application;
    }


    public SharedPreferences provideEncryptedPrefs(Context context){
        try {
            // The master key uses the AES256_GCM scheme. Building it can throw
            // GeneralSecurityException or IOException, which the catch below treats the same as a
            // failure in create.
            MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            // Preference keys are encrypted with AES256_SIV, a deterministic scheme, so a given
            // key name always maps to the same stored entry. Values use AES256_GCM.
            return EncryptedSharedPreferences.create(
                    context,
                    encryptedPrefsName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException | IOException e){
            // The failure is only logged; control then falls through to the null return.
            ErrorLogger.log(e);
        }

        // Reached only when key or file setup threw, so callers get null instead of an exception
        // and must cope with it.
        return null;
    }

    public EmergencyDialer provideUtilSettings(Context context, AllerenSettings settings, AnalyticsTracker tracker){
        return new EmergencyDialer(context, settings, tracker);
    }

    public ContactsHelper provideContactsHelper(Context context){
        return new ContactsHelper(context);
    }

    public NotificationManagerCompat provideNotificationManager(Context context){
        return NotificationManagerCompat.from(context);
    }

    public ContactsRepository provideContactsRepository(Context context, NumbersDBTransaction numbersDBTransaction, ContactsManager manager, ContactsHelper helper){
        // Android 11 (API 30) and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new ContactsApiRepository(context, numbersDBTransaction, manager, helper);
        }
        // Below API 30 the context and helper arguments go unused. For example, a device reporting
        // SDK_INT 29 gets this repository, built from only the numbers transaction and the
        // ContactsManager.
        return new ContactsLocalRepository(numbersDBTransaction, manager);
    }

    public ResourceProvider provideSpecialContactsSource(Context context){
        return new ResourceProvider(context);
    }

    public SharedPreferences provideDefaultPrefs(Context context) {
        // The app's default shared preferences, a plain store separate from the encrypted file
        // above.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    public DiagnosticsSource provideDiagnostics(SharedPreferences prefs, AccountManager accountManager, AppOptions appOptions, DiagnosticsManager diagnosticsManager, DispatchersProvider iOThread) {
        return new DiagnosticsImpl(prefs, accountManager, appOptions, diagnosticsManager, iOThread);
    }

    public CallApi provideNumbersRepository(ContactsManager contactsManager, NumbersDBTransaction numbersDBTransaction, AccountManager manager) {
        // Declared to return CallApi; the concrete object is an AppCysaVia built from the contacts
        // manager, the numbers transaction and the account manager.
        return new AppCysaVia(contactsManager, numbersDBTransaction, manager);
    }

    public AppVersionManager provideAppVersionManager() { return new AppVersionManager(); }

    public Braze provideBraze(Context context){
        // Braze.getInstance returns the library's shared instance for the context, so repeated
        // calls do not create separate clients.
        return Braze.getInstance(context);
    }

    public AnalyticsTracker provideSessionManager(FirebaseEventTracker firebaseManager, BrazeEventTracker brazeManager, AccountManager accountManager){
        return new AnalyticsTracker(firebaseManager, brazeManager, accountManager);
    }

    public FirebaseAnalytics provideFirebaseAnalytics(Context context){
        // Returns the shared FirebaseAnalytics instance for the context rather than a new one.
        return FirebaseAnalytics.getInstance(context);
    }

    public FeatureFlags provideFeatureFlags(){
        // Delegates to provideRemoteConfig, so both methods hand out equivalent but distinct
        // RemoteConfigImpl objects on every call.
        return provideRemoteConfig();
    }

    public PurchaseReminderScheduler provideTracker() {
        // Takes no inputs and returns a new PurchaseReminderScheduler each time.
        return new PurchaseReminderScheduler();
    }

    public FeatureFlags provideRemoteConfig() {
        // Only the wrapper is new per call; the FirebaseRemoteConfig inside is the library's
        // default instance.
        return new RemoteConfigImpl(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance());
    }

    public SharedData provideSharedData(){
        // Returns whatever SharedData.getInstance gives instead of constructing one here.
        return SharedData.getInstance();
    }
}
