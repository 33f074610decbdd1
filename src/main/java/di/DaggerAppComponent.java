/*
 * Builds the objects that fill the fields of activities, fragments, services, workers and other
 * Android objects from one shared AppComponentImpl. Each factory's create(Object) casts its
 * argument to one target type, rejects null through Preconditions.checkNotNull, and returns a new
 * injector bound to the same component. Each injector's inject(Object) casts again and forwards to
 * a typed method, which makes one static members-injector call per field, with a value fetched
 * from the component at that moment. Injectors keep only the component and a reference to
 * themselves, so every injection asks the component's accessors again and builds any helper
 * objects anew. Several service injectors set no fields at all and only check the target's type.
 */
package di;

import app.analytics.BrazeManager;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.lifecycle.ViewModelProvider;
import auth.TokenLocalSource;
import billing.BillingRepository;
import com.alleren.base.core.app.AppLifecycleObserver;
import com.alleren.base.core.app.BaseActivityInjector;
import com.alleren.base.core.platform.jobServices.FileDeletionService;
import com.alleren.base.core.platform.jobServices.NumberNotificationWorker;
import com.alleren.base.core.platform.jobServices.PurchaseReminderWorker;
import com.alleren.base.core.platform.jobServices.SubscriptionReminderWorker;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.core.platform.notifications.NotificationIntentProcessor;
import com.alleren.base.core.platform.notifications.NotificationIntentProcessorMembersInjector;
import com.alleren.base.core.platform.notifications.NotificationService;
import com.alleren.base.core.platform.notifications.NotificationServiceMembersInjector;
import com.alleren.base.core.platform.receivers.PhoneStateReceiver;
import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.AllerenGlideModule;
import com.alleren.base.home.MainActivity;
import com.alleren.base.home.MainActivityMembersInjector;
import com.alleren.base.home.numberselector.NumberSelectorFragment;
import com.alleren.base.landing.LandingPageActivity;
import com.alleren.base.landing.LandingPageActivity_MembersInjector;
import com.alleren.base.landing.login.ForgotPasswordSentFragment;
import com.alleren.base.landing.login.ForgotPasswordSentFragment_MembersInjector;
import com.alleren.base.landing.signup.tos.TOSBottomSheet;
import com.alleren.base.number.messaging.share.ShareMediaFragment;
import com.alleren.base.number.selectnumber.SelectYourNumberFragment;
import com.alleren.base.promotions.AdCampaignFragment;
import com.alleren.base.purchases.credits.BuyCreditsFragment;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeFragment;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionFragment;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.apis.DownloadMediaService;
import com.alleren.base.settings.AppSettingsRootFragment;
import com.alleren.base.settings.AppSettingsRootFragmentMembersInjector;
import com.alleren.base.settings.account.AccountSettingsMyAccountFragment;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragment;
import com.alleren.base.telephony.CallActivity;
import com.alleren.base.telephony.CallActivityMembersInjector;
import com.alleren.base.telephony.CallManager;
import com.alleren.base.telephony.AllerenConnectionService;
import components.AdCampaignFragmentSubcomponent;
import app.di2.AuthComponent;
import components.ChooseSubscriptionFragmentSubcomponent;
import components.DialogSubcomponent;
import components.DownloadMediaServiceSubcomponent;
import components.FileDeletionServiceSubcomponent;
import components.HushedConnectionServiceSubcomponent;
import components.HushedGlideModuleSubcomponent;
import components.NotificationIntentProcessorSubcomponent;
import components.NotificationServiceSubcomponent;
import components.NumberNotificationWorkerSubcomponent;
import components.NumberSelectorFragmentSubcomponent;
import components.PhoneStateReceiverSubcomponent;
import app.di2.PreferencesComponent;
import components.PurchaseReminderWorkerSubcomponent;
import app.di2.ScopeAcorn;
import app.di2.ScopeDelta;
import app.di2.ScopeFjord;
import app.di2.ScopeGable;
import app.di2.ScopeJasper;
import app.di2.ScopeLantern;
import app.di2.ScopeMeadow;
import app.di2.ScopePebble;
import app.di2.ScopeQuill;
import app.di2.ScopeUpland;
import components.ServiceSubcomponent;
import app.di2.StorageComponent;
import components.SubscriptionReminderWorkerSubcomponent;
import components.TOSBottomSheetSubcomponent;
import device.DeviceSettings;
import diagnostics.DiagnosticsSource;
import dialogs.DialogSheet;
import kyc.inquiry.VerificationBottomSheet;
import app.notifications.NotificationSettingsFragment;
import app.permission.PermissionHelper;
import app.promotions.AdCampaignFragmentMembersInjector;
import app.ratings.InAppReviewHelper;
import app.ratings.NativeRateAppRepository;
import reminders.NumberNotificationWorkerMembersInjector;
import reminders.PurchaseReminderScheduler;
import reminders.PurchaseReminderWorkerMembersInjector;
import reminders.SubscriptionReminderWorkerMembersInjector;
import services.ServiceTarget;
import threading.AppExecutors;
import threading.DispatchersProvider;

// This file is one part of the DaggerAppComponent class: the nested factories and injectors that
// hand the app's dependencies to screens, services and workers. AppComponentImpl and its static
// provider accessors (getViewModelFactory, getContactsManager, getSharedPreferences and the rest)
// are declared in other parts of the class.
public abstract class DaggerAppComponent {

    private static final class AdCampaignFragmentInjector implements AdCampaignFragmentSubcomponent {
        private final AdCampaignFragmentInjector self;
        /**
         * The app component whose accessors supply every value this injector sets. It is assigned
         * once in the constructor, and every injection made through this instance reads from it.
         */
        private final AppComponentImpl component;

        /**
         * Each dependency is read at injection time by calling get() on what the component
         * accessor returns, then cast to the type that the members-injector setter expects. The
         * fragment is changed in place and the same reference is returned.
         */
        private AdCampaignFragment injectAdCampaignFragment(AdCampaignFragment adCampaignFragment) {
            AdCampaignFragmentMembersInjector.injectViewModelFactory(adCampaignFragment, (ViewModelProvider.Factory) getViewModelFactory(component).get());
            AdCampaignFragmentMembersInjector.injectRepository(adCampaignFragment, (BrazeManager) getBrazeManager(component).get());
            return adCampaignFragment;
        }

        @Override
        public void inject(Object obj) {
            // A ClassCastException here means the framework routed some other type to this
            // injector. A null obj passes the cast unchanged and reaches the typed method.
            injectMembers((AdCampaignFragment) obj);
        }

        /**
         * The result of the private method is dropped because injection changes the fragment in
         * place; the return value is only a convenience.
         */
        public void injectMembers(AdCampaignFragment adCampaignFragment) {
            injectAdCampaignFragment(adCampaignFragment);
        }

        /**
         * Built by AdCampaignFragmentFactory.createInjector further down, which null-checks the
         * fragment before calling this.
         */
        private AdCampaignFragmentInjector(AppComponentImpl appComponentImpl, AdCampaignFragment adCampaignFragment) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Gives a BlockedNumbersFragment its view-model factory and ContactsManager. It uses the same
     * get-and-cast pattern as the other fragment injectors here.
     */
    private static final class BlockedNumbersFragmentInjector implements ScopeJasper {
        private final BlockedNumbersFragmentInjector self;
        private final AppComponentImpl component;

        private BlockedNumbersFragment injectBlockedNumbersFragment(BlockedNumbersFragment blockedNumbersFragment) {
            // The setter class has the same simple name as this nested class, so it is written
            // with its full package path; a bare BlockedNumbersFragmentInjector would refer to
            // this nested type, which has no such static method.
            com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentInjector.injectViewModelFactory(blockedNumbersFragment, (ViewModelProvider.Factory) getViewModelFactory(component).get());
            com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentInjector.injectContactsManager(blockedNumbersFragment, (ContactsManager) getContactsManager(component).get());
            return blockedNumbersFragment;
        }

        @Override
        public void inject(Object obj) {
            // Casts to BlockedNumbersFragment and throws ClassCastException for any other type, so
            // one injector instance serves only this fragment type.
            injectMembers((BlockedNumbersFragment) obj);
        }

        public void injectMembers(BlockedNumbersFragment blockedNumbersFragment) {
            injectBlockedNumbersFragment(blockedNumbersFragment);
        }

        private BlockedNumbersFragmentInjector(AppComponentImpl appComponentImpl, BlockedNumbersFragment blockedNumbersFragment) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Implements AuthComponent and fills a single member of ForgotPasswordSentFragment, its
     * view-model factory.
     */
    private static final class ForgotPasswordSentFragmentInjector implements AuthComponent {
        private final ForgotPasswordSentFragmentInjector self;
        private final AppComponentImpl component;

        /**
         * The only member set is the view-model factory. Any other field of the fragment is left
         * as the fragment's own code initialised it.
         */
        private ForgotPasswordSentFragment injectForgotPasswordSentFragment(ForgotPasswordSentFragment forgotPasswordSentFragment) {
            ForgotPasswordSentFragment_MembersInjector.injectViewModelFactory(forgotPasswordSentFragment, (ViewModelProvider.Factory) getViewModelFactory(component).get());
            return forgotPasswordSentFragment;
        }

        @Override
        public void inject(Object obj) {
            // Casts and forwards. A wrong type fails here with ClassCastException before any field
            // is touched.
            injectMembers((ForgotPasswordSentFragment) obj);
        }

        public void injectMembers(ForgotPasswordSentFragment forgotPasswordSentFragment) {
            injectForgotPasswordSentFragment(forgotPasswordSentFragment);
        }

        private ForgotPasswordSentFragmentInjector(AppComponentImpl appComponentImpl, ForgotPasswordSentFragment forgotPasswordSentFragment) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Gives AppSettingsRootFragment its AccountManager. Unlike most injectors here, its typed
     * entry point is an overload of inject rather than a method named injectMembers.
     */
    private static final class AppSettingsRootFragmentInjector implements ScopeQuill {
        private final AppSettingsRootFragmentInjector self;
        private final AppComponentImpl component;

        private AppSettingsRootFragment injectAppSettingsRootFragment(AppSettingsRootFragment appSettingsRootFragment) {
            // The AccountManager is obtained fresh through the component accessor on every
            // injection, not stored in this injector.
            AppSettingsRootFragmentMembersInjector.injectAccountManager(appSettingsRootFragment, (AccountManager) getAccountManager(component).get());
            return appSettingsRootFragment;
        }

        @Override
        public void inject(Object obj) {
            // After the cast, Java picks inject(AppSettingsRootFragment) because it is the more
            // specific overload, so this forwards instead of calling itself. Without the cast,
            // inject(obj) would resolve to inject(Object) again and recurse until a
            // StackOverflowError.
            inject((AppSettingsRootFragment) obj);
        }

        /**
         * Typed overload reached from inject(Object). It delegates to the private method that
         * performs the single setter call.
         */
        public void inject(AppSettingsRootFragment appSettingsRootFragment) {
            injectAppSettingsRootFragment(appSettingsRootFragment);
        }

        private AppSettingsRootFragmentInjector(AppComponentImpl appComponentImpl, AppSettingsRootFragment appSettingsRootFragment) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Implements StorageComponent.Builder for NotificationSettingsFragment and hands back a
     * NotificationSettingsSubcomponent built on the shared component.
     */
    private static final class ContentSubcomponentFactory implements StorageComponent.Builder {
        private final AppComponentImpl component;

        private ContentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            // Casting null succeeds in Java, so a null argument gets past this line. It is then
            // stopped by the null check in createSubcomponent, which throws NullPointerException.
            // A non-null object of another type throws ClassCastException here instead.
            return createSubcomponent((NotificationSettingsFragment) obj);
        }

        /**
         * Builds a new NotificationSettingsSubcomponent on every call, passing it both the
         * component and the fragment. Two calls for the same fragment therefore produce two
         * separate subcomponents.
         */
        public StorageComponent createSubcomponent(NotificationSettingsFragment notificationSettingsFragment) {
            dagger.internal.Preconditions.checkNotNull(notificationSettingsFragment);
            return new NotificationSettingsSubcomponent(component, notificationSettingsFragment);
        }
    }

    /**
     * Creates ScopeDelta injectors for SelectNumberTypeFragment. It follows the same cast,
     * null-check and construct sequence as the other factories.
     */
    private static final class SelectNumberTypeFragmentFactory implements ScopeDelta.Builder {
        private final AppComponentImpl component;

        private SelectNumberTypeFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((SelectNumberTypeFragment) obj);
        }

        /**
         * Each call returns a new SelectNumberTypeFragmentInjector bound to this factory's
         * component. The fragment must be non-null or checkNotNull throws.
         */
        public ScopeDelta createInjector(SelectNumberTypeFragment selectNumberTypeFragment) {
            dagger.internal.Preconditions.checkNotNull(selectNumberTypeFragment);
            return new SelectNumberTypeFragmentInjector(component, selectNumberTypeFragment);
        }
    }

    /**
     * Creates ScopeMeadow instances for BuyCreditsFragment. The object it returns is a
     * BuyCreditsFragmentSubcomponent rather than a class named as an injector.
     */
    private static final class BuyCreditsFragmentFactory implements ScopeMeadow.Builder {
        private final AppComponentImpl component;

        private BuyCreditsFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((BuyCreditsFragment) obj);
        }

        /**
         * The null check runs before construction, so create(null) fails with NullPointerException
         * without building anything.
         */
        public ScopeMeadow createInjector(BuyCreditsFragment buyCreditsFragment) {
            dagger.internal.Preconditions.checkNotNull(buyCreditsFragment);
            return new BuyCreditsFragmentSubcomponent(component, buyCreditsFragment);
        }
    }

    /**
     * Creates ScopePebble instances for AccountSettingsMyAccountFragment. Its typed method is
     * named build, where most factories here use createInjector.
     */
    private static final class AccountSettingsMyAccountFragmentFactory implements ScopePebble.Builder {
        private final AppComponentImpl component;

        private AccountSettingsMyAccountFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return build((AccountSettingsMyAccountFragment) obj);
        }

        /**
         * A new AccountSettingsMyAccountFragmentSubcomponent is built per call. Callers that want
         * to reuse one must keep the returned object themselves.
         */
        public ScopePebble build(AccountSettingsMyAccountFragment accountSettingsMyAccountFragment) {
            dagger.internal.Preconditions.checkNotNull(accountSettingsMyAccountFragment);
            return new AccountSettingsMyAccountFragmentSubcomponent(component, accountSettingsMyAccountFragment);
        }
    }

    /**
     * Fills MainActivity, the injector in this file with the most members. It sets fields declared
     * by the base activity first and then those of MainActivity itself.
     */
    private static final class MainActivityInjector implements ScopeAcorn {
        private final MainActivityInjector self;
        private final AppComponentImpl component;

        /**
         * The two BaseActivityInjector calls set the members handled through the base activity;
         * the MainActivityMembersInjector calls follow. SharedPreferences is fetched twice, once
         * for the base and once for setPreferences, through two separate get() calls. Both fields
         * hold the same object only if that provider returns the same instance each time.
         */
        private MainActivity injectMainActivity(MainActivity mainActivity) {
            BaseActivityInjector.injectPermissionHelper(mainActivity, createContactsHelper());
            BaseActivityInjector.injectSharedPreferences(mainActivity, (SharedPreferences) getSharedPreferences(component).get());
            // getUtilities, getNavigator, getSessionManager and getEventRepository are passed as
            // returned, without a get() call, unlike most other accessors in this method.
            MainActivityMembersInjector.setManager(mainActivity, getUtilities(component));
            MainActivityMembersInjector.setUtil(mainActivity, (CallStarter) getCallStarter(component).get());
            MainActivityMembersInjector.setHelper(mainActivity, getNavigator(component));
            MainActivityMembersInjector.setPreferences(mainActivity, (SharedPreferences) getSharedPreferences(component).get());
            MainActivityMembersInjector.setViewModelFactory(mainActivity, (ViewModelProvider.Factory) getViewModelFactory(component).get());
            MainActivityMembersInjector.setApiManager(mainActivity, (BaseApiManager) getApiManager(component).get());
            MainActivityMembersInjector.setLogger(mainActivity, getSessionManager(component));
            MainActivityMembersInjector.setCallManager(mainActivity, (CallManager) getTelephonyManagerSource(component).get());
            MainActivityMembersInjector.setSyncStatusDb(mainActivity, (InitialSyncStatusDBTransaction) getInitialSyncStatusSource(component).get());
            MainActivityMembersInjector.setEventRepository(mainActivity, getEventRepository(component));
            MainActivityMembersInjector.setAppOptions(mainActivity, (AppOptions) getAppOptions(component).get());
            MainActivityMembersInjector.setContactsManager(mainActivity, (ContactsManager) getContactsManager(component).get());
            // The value from getAppExecutors is cast to AppExecutors and handed to a setter named
            // setStore; the setter name is kept exactly as the members injector declares it.
            MainActivityMembersInjector.setStore(mainActivity, (AppExecutors) getAppExecutors(component).get());
            // This second createContactsHelper call builds a separate PermissionHelper. The
            // repository field and the base permission helper set earlier are therefore two
            // distinct objects, each over its own ContactsManager lookup.
            MainActivityMembersInjector.setRepository(mainActivity, createContactsHelper());
            MainActivityMembersInjector.setNumbersDb(mainActivity, (NumbersDBTransaction) getNumbersTransactionSource(component).get());
            MainActivityMembersInjector.setAccountProvider(mainActivity, (TokenLocalSource) getTokenLocalSource(component).get());
            MainActivityMembersInjector.setSubscriptionsDb(mainActivity, (AccountSubscriptionsDbTransaction) getAccountSubscriptionsDb(component).get());
            // The PurchaseReminderScheduler goes to setPresenter. The same scheduler accessor also
            // feeds PurchaseReminderWorkerInjector below.
            MainActivityMembersInjector.setPresenter(mainActivity, (PurchaseReminderScheduler) getPurchaseReminderScheduler(component).get());
            MainActivityMembersInjector.setTracker(mainActivity, (DiagnosticsSource) getDiagnosticsSource(component).get());
            // setNavigator receives the InAppReviewHelper from createContextHelper, while
            // setHelper above receives what getNavigator returns. The two are separate values.
            MainActivityMembersInjector.setNavigator(mainActivity, createContextHelper());
            return mainActivity;
        }

        /**
         * Builds a new InAppReviewHelper on each call over the Context returned by the component.
         * Nothing is cached, so each injection gets its own helper.
         */
        private InAppReviewHelper createContextHelper() {
            return new InAppReviewHelper((Context) getContext(component).get());
        }

        /**
         * Returns a new PermissionHelper on each call, wrapping the ContactsManager that the
         * component yields for that call. injectMainActivity calls it twice.
         */
        private PermissionHelper createContactsHelper() {
            return new PermissionHelper((ContactsManager) getContactsManager(component).get());
        }

        @Override
        public void inject(Object obj) {
            injectMembers((MainActivity) obj);
        }

        public void injectMembers(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        private MainActivityInjector(AppComponentImpl appComponentImpl, MainActivity mainActivity) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Fills LandingPageActivity only through LandingPageActivity_MembersInjector. Unlike
     * MainActivity and CallActivity, it makes no BaseActivityInjector calls.
     */
    private static final class LandingPageActivityInjector implements ScopeUpland {
        private final LandingPageActivityInjector self;
        private final AppComponentImpl component;

        private LandingPageActivity injectLandingPageActivity(LandingPageActivity landingPageActivity) {
            // The value from getNavigator is passed as returned to a setter named
            // injectAndroidInjector. It is the same accessor that MainActivity's setHelper uses.
            LandingPageActivity_MembersInjector.injectAndroidInjector(landingPageActivity, getNavigator(component));
            LandingPageActivity_MembersInjector.injectAccountManager(landingPageActivity, (AccountManager) getAccountManager(component).get());
            LandingPageActivity_MembersInjector.injectSettings(landingPageActivity, (SharedPreferences) getSharedPreferences(component).get());
            LandingPageActivity_MembersInjector.injectViewModelFactory(landingPageActivity, (ViewModelProvider.Factory) getViewModelFactory(component).get());
            LandingPageActivity_MembersInjector.injectPermissionHelper(landingPageActivity, createContactsHelper());
            return landingPageActivity;
        }

        /**
         * Private to this injector and identical in body to MainActivityInjector's helper. Each
         * call wraps a fresh ContactsManager lookup in a new PermissionHelper.
         */
        private PermissionHelper createContactsHelper() {
            return new PermissionHelper((ContactsManager) getContactsManager(component).get());
        }

        @Override
        public void inject(Object obj) {
            // Casts to LandingPageActivity, so a wrong type fails with ClassCastException before
            // any setter runs.
            injectMembers((LandingPageActivity) obj);
        }

        public void injectMembers(LandingPageActivity landingPageActivity) {
            injectLandingPageActivity(landingPageActivity);
        }

        private LandingPageActivityInjector(AppComponentImpl appComponentImpl, LandingPageActivity landingPageActivity) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Fills CallActivity. Base-activity members are set first, then the activity's own members.
     */
    private static final class CallActivityInjector implements ScopeLantern {
        private final CallActivityInjector self;
        private final AppComponentImpl component;

        /**
         * SharedPreferences and a PermissionHelper are each set twice, once through
         * BaseActivityInjector and again through CallActivityMembersInjector. The two
         * PermissionHelpers come from separate createContactsHelper calls and are distinct
         * objects.
         */
        private CallActivity injectCallActivity(CallActivity callActivity) {
            BaseActivityInjector.injectPermissionHelper(callActivity, createContactsHelper());
            BaseActivityInjector.injectSharedPreferences(callActivity, (SharedPreferences) getSharedPreferences(component).get());
            CallActivityMembersInjector.injectNumbersDBTransaction(callActivity, (NumbersDBTransaction) getNumbersTransactionSource(component).get());
            CallActivityMembersInjector.injectSharedPreferences(callActivity, (SharedPreferences) getSharedPreferences(component).get());
            CallActivityMembersInjector.injectContactsManager(callActivity, (ContactsManager) getContactsManager(component).get());
            // The CallManager comes from getTelephonyManagerSource and goes to a setter named
            // injectCallController. MainActivity, NotificationIntentProcessor and
            // NotificationService use the same accessor.
            CallActivityMembersInjector.injectCallController(callActivity, (CallManager) getTelephonyManagerSource(component).get());
            CallActivityMembersInjector.injectPermissionHelper(callActivity, createContactsHelper());
            CallActivityMembersInjector.injectViewModelFactory(callActivity, (ViewModelProvider.Factory) getViewModelFactory(component).get());
            return callActivity;
        }

        /**
         * Builds a new PermissionHelper per call. injectCallActivity calls it twice, at the base
         * step and at the activity step.
         */
        private PermissionHelper createContactsHelper() {
            return new PermissionHelper((ContactsManager) getContactsManager(component).get());
        }

        @Override
        public void inject(Object obj) {
            injectMembers((CallActivity) obj);
        }

        public void injectMembers(CallActivity callActivity) {
            injectCallActivity(callActivity);
        }

        private CallActivityInjector(AppComponentImpl appComponentImpl, CallActivity callActivity) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Fills PurchaseReminderWorker with six members. Most come from the component; the dispatchers
     * provider is created here.
     */
    private static final class PurchaseReminderWorkerInjector implements PurchaseReminderWorkerSubcomponent {
        private final PurchaseReminderWorkerInjector self;
        private final AppComponentImpl component;

        private PurchaseReminderWorker injectPurchaseReminderWorker(PurchaseReminderWorker purchaseReminderWorker) {
            // The DispatchersProvider is created with new on every injection instead of coming
            // from the component. Each worker therefore gets its own instance, and the same holds
            // for the other two workers below.
            PurchaseReminderWorkerMembersInjector.injectDispatchersProvider(purchaseReminderWorker, new DispatchersProvider());
            PurchaseReminderWorkerMembersInjector.injectNotificationGenerator(purchaseReminderWorker, (NotificationHelper) getNotificationGenerator(component).get());
            PurchaseReminderWorkerMembersInjector.injectSettings(purchaseReminderWorker, (SharedPreferences) getSharedPreferences(component).get());
            PurchaseReminderWorkerMembersInjector.injectBillingRepository(purchaseReminderWorker, (BillingRepository) getBillingRepository(component).get());
            // The AppLifecycleObserver is passed to a setter named
            // injectApplicationLifecycleListener, so the setter name and the value's type do not
            // match by name.
            PurchaseReminderWorkerMembersInjector.injectApplicationLifecycleListener(purchaseReminderWorker, (AppLifecycleObserver) getAppLifecycleObserver(component).get());
            PurchaseReminderWorkerMembersInjector.injectPurchaseReminderScheduler(purchaseReminderWorker, (PurchaseReminderScheduler) getPurchaseReminderScheduler(component).get());
            return purchaseReminderWorker;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((PurchaseReminderWorker) obj);
        }

        public void injectMembers(PurchaseReminderWorker purchaseReminderWorker) {
            injectPurchaseReminderWorker(purchaseReminderWorker);
        }

        private PurchaseReminderWorkerInjector(AppComponentImpl appComponentImpl, PurchaseReminderWorker purchaseReminderWorker) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Fills SubscriptionReminderWorker with only two members: a fresh DispatchersProvider and the
     * NotificationHelper from the component.
     */
    private static final class SubscriptionReminderWorkerInjector implements SubscriptionReminderWorkerSubcomponent {
        private final SubscriptionReminderWorkerInjector self;
        private final AppComponentImpl component;

        private SubscriptionReminderWorker injectSubscriptionReminderWorker(SubscriptionReminderWorker subscriptionReminderWorker) {
            // A new DispatchersProvider is made for each worker injection, just as in
            // PurchaseReminderWorkerInjector.
            SubscriptionReminderWorkerMembersInjector.injectDispatchersProvider(subscriptionReminderWorker, new DispatchersProvider());
            SubscriptionReminderWorkerMembersInjector.injectNotificationGenerator(subscriptionReminderWorker, (NotificationHelper) getNotificationGenerator(component).get());
            return subscriptionReminderWorker;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((SubscriptionReminderWorker) obj);
        }

        public void injectMembers(SubscriptionReminderWorker subscriptionReminderWorker) {
            injectSubscriptionReminderWorker(subscriptionReminderWorker);
        }

        private SubscriptionReminderWorkerInjector(AppComponentImpl appComponentImpl, SubscriptionReminderWorker subscriptionReminderWorker) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Fills NumberNotificationWorker with the numbers database transaction, a dispatchers
     * provider, the notification helper and a value from getJobServices.
     */
    private static final class NumberNotificationWorkerInjector implements NumberNotificationWorkerSubcomponent {
        private final NumberNotificationWorkerInjector self;
        private final AppComponentImpl component;

        private NumberNotificationWorker injectNumberNotificationWorker(NumberNotificationWorker numberNotificationWorker) {
            NumberNotificationWorkerMembersInjector.injectNumbersDBTransaction(numberNotificationWorker, (NumbersDBTransaction) getNumbersTransactionSource(component).get());
            NumberNotificationWorkerMembersInjector.injectDispatchersProvider(numberNotificationWorker, new DispatchersProvider());
            NumberNotificationWorkerMembersInjector.injectNotificationGenerator(numberNotificationWorker, (NotificationHelper) getNotificationGenerator(component).get());
            // getJobServices is passed as returned, without a get() call.
            // NotificationIntentProcessorInjector uses the same accessor for its job dispatcher.
            NumberNotificationWorkerMembersInjector.injectNumberStatusWorkManagement(numberNotificationWorker, getJobServices(component));
            return numberNotificationWorker;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((NumberNotificationWorker) obj);
        }

        public void injectMembers(NumberNotificationWorker numberNotificationWorker) {
            injectNumberNotificationWorker(numberNotificationWorker);
        }

        private NumberNotificationWorkerInjector(AppComponentImpl appComponentImpl, NumberNotificationWorker numberNotificationWorker) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Fills NotificationIntentProcessor with seven members that are taken from the component or
     * passed as returned by an accessor.
     */
    private static final class NotificationIntentProcessorInjector implements NotificationIntentProcessorSubcomponent {
        private final NotificationIntentProcessorInjector self;
        private final AppComponentImpl component;

        private NotificationIntentProcessor injectNotificationIntentProcessor(NotificationIntentProcessor notificationIntentProcessor) {
            // The NotificationHelper comes from getNotificationGenerator, the same accessor that
            // the worker and notification-service injectors use.
            NotificationIntentProcessorMembersInjector.injectNotificationHelper(notificationIntentProcessor, (NotificationHelper) getNotificationGenerator(component).get());
            NotificationIntentProcessorMembersInjector.injectCallManager(notificationIntentProcessor, (CallManager) getTelephonyManagerSource(component).get());
            NotificationIntentProcessorMembersInjector.injectCallStarter(notificationIntentProcessor, (CallStarter) getCallStarter(component).get());
            // DeviceSettings is obtained through the component and passed to a setter named
            // injectSettings; other injectors pass SharedPreferences to setters with similar
            // names.
            NotificationIntentProcessorMembersInjector.injectSettings(notificationIntentProcessor, (DeviceSettings) getDeviceSettings(component).get());
            NotificationIntentProcessorMembersInjector.injectEventRepository(notificationIntentProcessor, getEventRepository(component));
            NotificationIntentProcessorMembersInjector.injectNumbersDBTransaction(notificationIntentProcessor, (NumbersDBTransaction) getNumbersTransactionSource(component).get());
            NotificationIntentProcessorMembersInjector.injectJobDispatcher(notificationIntentProcessor, getJobServices(component));
            return notificationIntentProcessor;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((NotificationIntentProcessor) obj);
        }

        public void injectMembers(NotificationIntentProcessor notificationIntentProcessor) {
            injectNotificationIntentProcessor(notificationIntentProcessor);
        }

        private NotificationIntentProcessorInjector(AppComponentImpl appComponentImpl, NotificationIntentProcessor notificationIntentProcessor) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Matches DownloadMediaService to an injector that sets no fields. inject(Object) still casts,
     * so a different type throws ClassCastException.
     */
    private static final class DownloadMediaServiceInjector implements DownloadMediaServiceSubcomponent {
        private final DownloadMediaServiceInjector self;
        private final AppComponentImpl component;

        @Override
        public void inject(Object obj) {
            injectMembers((DownloadMediaService) obj);
        }

        /**
         * Empty body: the service is left exactly as it was, and the component is never read
         * during this call.
         */
        public void injectMembers(DownloadMediaService downloadMediaService) {
        }

        private DownloadMediaServiceInjector(AppComponentImpl appComponentImpl, DownloadMediaService downloadMediaService) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Matches FileDeletionService to an injector that sets no fields. Only the type check in
     * inject(Object) has any effect.
     */
    private static final class FileDeletionServiceInjector implements FileDeletionServiceSubcomponent {
        private final FileDeletionServiceInjector self;
        private final AppComponentImpl component;

        @Override
        public void inject(Object obj) {
            injectMembers((FileDeletionService) obj);
        }

        /**
         * Empty body: the service keeps whatever state it already had.
         */
        public void injectMembers(FileDeletionService fileDeletionService) {
        }

        private FileDeletionServiceInjector(AppComponentImpl appComponentImpl, FileDeletionService fileDeletionService) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Matches ServiceTarget to an injector that sets no fields.
     */
    private static final class ServiceInjector implements ServiceSubcomponent {
        private final ServiceInjector self;
        private final AppComponentImpl component;

        @Override
        public void inject(Object obj) {
            // The cast is the only work done. Passing anything other than a ServiceTarget throws
            // ClassCastException.
            injectMembers((ServiceTarget) obj);
        }

        public void injectMembers(ServiceTarget serviceTarget) {
        }

        private ServiceInjector(AppComponentImpl appComponentImpl, ServiceTarget serviceTarget) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Injector for AllerenConnectionService. Its typed injectMembers leaves the service unchanged,
     * and the cast in a(Object) still checks the type.
     */
    private static final class AllerenConnectionServiceInjector implements HushedConnectionServiceSubcomponent {
        private final AllerenConnectionServiceInjector self;
        private final AppComponentImpl component;

        @Override
        public void inject(Object obj) {
            injectMembers((AllerenConnectionService) obj);
        }

        public void injectMembers(AllerenConnectionService allerenConnectionService) {
        }

        /**
         * Keeps only the component. The service argument plays no part in injection because
         * injectMembers sets nothing.
         */
        private AllerenConnectionServiceInjector(AppComponentImpl appComponentImpl, AllerenConnectionService allerenConnectionService) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Fills NotificationService with nine members: most come from the component and one is a
     * helper built here.
     */
    private static final class NotificationServiceInjector implements NotificationServiceSubcomponent {
        private final NotificationServiceInjector self;
        private final AppComponentImpl component;

        private NotificationService injectNotificationService(NotificationService notificationService) {
            NotificationServiceMembersInjector.injectAccountManager(notificationService, (AccountManager) getAccountManager(component).get());
            // This SharedPreferences get() is separate from the one in createPreferencesHelper.
            // The service field and the rating repository share one object only if the provider
            // returns the same instance.
            NotificationServiceMembersInjector.injectSharedPreferences(notificationService, (SharedPreferences) getSharedPreferences(component).get());
            // getNotificationRepository and getSessionManager are passed as returned, without a
            // get() call.
            NotificationServiceMembersInjector.injectNotificationRepository(notificationService, getNotificationRepository(component));
            NotificationServiceMembersInjector.injectCallManager(notificationService, (CallManager) getTelephonyManagerSource(component).get());
            NotificationServiceMembersInjector.injectSyncManager(notificationService, (SyncManager) getSyncManager(component).get());
            NotificationServiceMembersInjector.injectContactsManager(notificationService, (ContactsManager) getContactsManager(component).get());
            NotificationServiceMembersInjector.injectNotificationHelper(notificationService, (NotificationHelper) getNotificationGenerator(component).get());
            NotificationServiceMembersInjector.injectSessionManager(notificationService, getSessionManager(component));
            // The rating-prompt member receives a NativeRateAppRepository built anew for this
            // injection.
            NotificationServiceMembersInjector.injectNativeRatingPrompt(notificationService, createPreferencesHelper());
            return notificationService;
        }

        /**
         * Builds a new NativeRateAppRepository over SharedPreferences on every call. Nothing is
         * kept between injections.
         */
        private NativeRateAppRepository createPreferencesHelper() {
            return new NativeRateAppRepository((SharedPreferences) getSharedPreferences(component).get());
        }

        @Override
        public void inject(Object obj) {
            injectMembers((NotificationService) obj);
        }

        public void injectMembers(NotificationService notificationService) {
            injectNotificationService(notificationService);
        }

        private NotificationServiceInjector(AppComponentImpl appComponentImpl, NotificationService notificationService) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Factory for AllerenGlideModule. Each call builds a new GlideModuleInjector bound to the app
     * component.
     */
    private static final class AllerenGlideModuleFactory implements HushedGlideModuleSubcomponent.Builder {
        private final AppComponentImpl component;

        private AllerenGlideModuleFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            // Casts to AllerenGlideModule. A null argument passes the cast and is then rejected
            // with NullPointerException by createInjector.
            return createInjector((AllerenGlideModule) obj);
        }

        public HushedGlideModuleSubcomponent createInjector(AllerenGlideModule allerenGlideModule) {
            dagger.internal.Preconditions.checkNotNull(allerenGlideModule);
            return new GlideModuleInjector(component, allerenGlideModule);
        }
    }

    /**
     * Creates PhoneStateReceiverSubcomponent instances for PhoneStateReceiver. It uses the same
     * cast and null-check sequence as the other factories.
     */
    private static final class PhoneStateReceiverFactory implements PhoneStateReceiverSubcomponent.Builder {
        private final AppComponentImpl component;

        private PhoneStateReceiverFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((PhoneStateReceiver) obj);
        }

        public PhoneStateReceiverSubcomponent createInjector(PhoneStateReceiver phoneStateReceiver) {
            dagger.internal.Preconditions.checkNotNull(phoneStateReceiver);
            // A new PhoneStateReceiverInjector is built per call on this factory's component.
            return new PhoneStateReceiverInjector(component, phoneStateReceiver);
        }
    }

    /**
     * Implements PreferencesComponent.Builder for VerificationBottomSheet. The object it returns
     * is a ScreenInjector.
     */
    private static final class MessageServiceFactory implements PreferencesComponent.Builder {
        private final AppComponentImpl component;

        private MessageServiceFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((VerificationBottomSheet) obj);
        }

        /**
         * After the null check, it returns a new ScreenInjector holding the component and the
         * bottom sheet.
         */
        public PreferencesComponent createInjector(VerificationBottomSheet verificationBottomSheet) {
            dagger.internal.Preconditions.checkNotNull(verificationBottomSheet);
            return new ScreenInjector(component, verificationBottomSheet);
        }
    }

    /**
     * Creates ScopeFjord instances for SelectYourNumberFragment. The object it returns is a
     * SelectYourNumberInjector.
     */
    private static final class SelectYourNumberFragmentFactory implements ScopeFjord.Builder {
        private final AppComponentImpl component;

        private SelectYourNumberFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((SelectYourNumberFragment) obj);
        }

        public ScopeFjord createInjector(SelectYourNumberFragment selectYourNumberFragment) {
            dagger.internal.Preconditions.checkNotNull(selectYourNumberFragment);
            // Each call gives a new injector, so nothing is shared between two
            // SelectYourNumberFragment instances.
            return new SelectYourNumberInjector(component, selectYourNumberFragment);
        }
    }

    /**
     * Creates ScopeGable instances for ShareMediaFragment. The object it returns is a
     * ShareMediaInjector.
     */
    private static final class ShareMediaFragmentFactory implements ScopeGable.Builder {
        private final AppComponentImpl component;

        private ShareMediaFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((ShareMediaFragment) obj);
        }

        public ScopeGable createInjector(ShareMediaFragment shareMediaFragment) {
            dagger.internal.Preconditions.checkNotNull(shareMediaFragment);
            // Built only after checkNotNull confirms the fragment is non-null.
            return new ShareMediaInjector(component, shareMediaFragment);
        }
    }

    /**
     * Creates NumberSelectorFragmentSubcomponent instances for NumberSelectorFragment.
     */
    private static final class NumberSelectorFragmentFactory implements NumberSelectorFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private NumberSelectorFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((NumberSelectorFragment) obj);
        }

        public NumberSelectorFragmentSubcomponent createInjector(NumberSelectorFragment numberSelectorFragment) {
            dagger.internal.Preconditions.checkNotNull(numberSelectorFragment);
            // Returns a new NumberSelectorFragmentInjector on every call, bound to the shared
            // component.
            return new NumberSelectorFragmentInjector(component, numberSelectorFragment);
        }
    }

    /**
     * Creates TOSBottomSheetSubcomponent instances for TOSBottomSheet. The object it returns is a
     * TosBottomSheetInjector.
     */
    private static final class TOSBottomSheetFactory implements TOSBottomSheetSubcomponent.Builder {
        private final AppComponentImpl component;

        private TOSBottomSheetFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((TOSBottomSheet) obj);
        }

        public TOSBottomSheetSubcomponent createInjector(TOSBottomSheet tOSBottomSheet) {
            dagger.internal.Preconditions.checkNotNull(tOSBottomSheet);
            // A null sheet is rejected here with NullPointerException; a non-null one gets its own
            // injector.
            return new TosBottomSheetInjector(component, tOSBottomSheet);
        }
    }

    /**
     * The factory that produces AdCampaignFragmentInjector, defined at the top of this file. It is
     * the only code in this file that constructs that injector.
     */
    private static final class AdCampaignFragmentFactory implements AdCampaignFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private AdCampaignFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((AdCampaignFragment) obj);
        }

        public AdCampaignFragmentSubcomponent createInjector(AdCampaignFragment adCampaignFragment) {
            dagger.internal.Preconditions.checkNotNull(adCampaignFragment);
            // A new AdCampaignFragmentInjector per call. Injection itself happens later, when
            // inject is called on the returned object.
            return new AdCampaignFragmentInjector(component, adCampaignFragment);
        }
    }

    /**
     * Creates ChooseSubscriptionFragmentSubcomponent instances for ChooseSubscriptionFragment. The
     * object it returns is a ChooseSubscriptionInjector.
     */
    private static final class ChooseSubscriptionFragmentFactory implements ChooseSubscriptionFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        private ChooseSubscriptionFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((ChooseSubscriptionFragment) obj);
        }

        public ChooseSubscriptionFragmentSubcomponent createInjector(ChooseSubscriptionFragment chooseSubscriptionFragment) {
            dagger.internal.Preconditions.checkNotNull(chooseSubscriptionFragment);
            // Built only after the null check, with the shared component and the fragment.
            return new ChooseSubscriptionInjector(component, chooseSubscriptionFragment);
        }
    }

    /**
     * Implements DialogSubcomponent.Builder for DialogSheet. The object it returns is an
     * ItemInjector.
     */
    private static final class DialogFactory implements DialogSubcomponent.Builder {
        private final AppComponentImpl component;

        private DialogFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            // A wrong type throws ClassCastException here. A null argument passes the cast and is
            // then rejected by the null check in createInjector.
            return createInjector((DialogSheet) obj);
        }

        public DialogSubcomponent createInjector(DialogSheet dialogSheet) {
            dagger.internal.Preconditions.checkNotNull(dialogSheet);
            // Each call returns a new ItemInjector holding the component and the dialog sheet.
            return new ItemInjector(component, dialogSheet);
        }
    }
}
