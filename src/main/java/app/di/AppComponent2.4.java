package app.di;

import android.content.SharedPreferences;

import analytics.AnalyticsManager;
import analytics.EventLogger;
import authentication.IntegrationAuthenticateViewModelFactory;
import billing.BillingRepository;
import blocking.BlockedNumbersViewModelFactory;
import app.carousel.MediaCarouselFragment;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.AllerenAppInjector;
import com.alleren.base.core.app.AppLifecycleObserver;
import com.alleren.base.core.app.deepLinks.DeepLinkDispatcherActivity;
import com.alleren.base.core.app.permissions.PermissionsBottomSheet;
import com.alleren.base.core.platform.jobServices.FileDeletionService;
import com.alleren.base.core.platform.jobServices.JobServiceManager;
import com.alleren.base.core.platform.jobServices.NumberNotificationWorker;
import com.alleren.base.core.platform.jobServices.PurchaseReminderWorker;
import com.alleren.base.core.platform.jobServices.SubscriptionReminderWorker;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.core.platform.notifications.NotificationIntentProcessor;
import com.alleren.base.core.platform.notifications.NotificationService;
import com.alleren.base.core.platform.receivers.PhoneStateReceiver;
import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.core.util.AllerenGlideModule;
import com.alleren.base.gadgets.SingleFragmentActivity;
import com.alleren.base.home.LockScreenActivity;
import com.alleren.base.home.MainActivity;
import com.alleren.base.home.numberselector.NumberSelectorFragment;
import com.alleren.base.landing.LandingFragment;
import com.alleren.base.landing.LandingPageActivity;
import com.alleren.base.landing.SplashRoutingActivity;
import com.alleren.base.landing.login.ForgotPasswordFragment;
import com.alleren.base.landing.login.ForgotPasswordSentFragment;
import com.alleren.base.landing.login.LogInFragment;
import com.alleren.base.landing.login.ResetPasswordFragment;
import com.alleren.base.landing.signup.SignUpFragment;
import com.alleren.base.landing.signup.tos.TOSBottomSheet;
import com.alleren.base.number.NumberRestoreFragment;
import com.alleren.base.number.calls.CallsFragment;
import com.alleren.base.number.calls.DialerFragment;
import com.alleren.base.number.contacts.NumberContactsFragment;
import com.alleren.base.number.contacts.SharedMediaFragment;
import com.alleren.base.number.contacts.details.ContactDetailFragment;
import com.alleren.base.number.contacts.details.ContactDetailViewModelFactory;
import com.alleren.base.number.messaging.NumberComposeFragment;
import com.alleren.base.number.messaging.NumberMessageDetailFragment;
import com.alleren.base.number.messaging.NumberMessagesFragment;
import com.alleren.base.number.messaging.share.ShareMediaActivity;
import com.alleren.base.number.messaging.share.ShareMediaFragment;
import com.alleren.base.number.messaging.videorecorder.VideoRecorder;
import com.alleren.base.number.selectnumber.SelectYourNumberFragment;
import com.alleren.base.number.settings.CallForwardBottomSheet;
import com.alleren.base.number.settings.CallRoutingFragment;
import com.alleren.base.number.settings.NumberAutoReplyFragment;
import com.alleren.base.number.settings.NumberCallForwardFragment;
import com.alleren.base.number.settings.NumberCallManagementFragment;
import com.alleren.base.number.settings.NumberGreetingFragment;
import com.alleren.base.number.settings.NumberRingerTextToneFragment;
import com.alleren.base.number.settings.NumberSettingsFragment;
import com.alleren.base.promotions.AdCampaignFragment;
import com.alleren.base.promotions.FeedBackFragment;
import com.alleren.base.promotions.MarketingPromptActivity;
import com.alleren.base.promotions.RateAppBottomSheetFragment;
import com.alleren.base.promotions.RateAppFragment;
import com.alleren.base.purchases.ExtendFlowBottomSheet;
import com.alleren.base.purchases.GetTrialEligibilityUseCase_Factory;
import com.alleren.base.purchases.PurchaseFlowBottomSheet;
import com.alleren.base.purchases.SinglePurchaseFlowBottomSheet;
import com.alleren.base.purchases.countries.SelectCountryFragment;
import com.alleren.base.purchases.countries.SelectCountryViewModel_Factory;
import com.alleren.base.purchases.credits.BuyCreditsFragment;
import com.alleren.base.purchases.credits.CreditsBottomSheet;
import com.alleren.base.purchases.credits.CreditsPurchaseRepository_Factory;
import com.alleren.base.purchases.credits.PurchaseCreditsViewModel_Factory;
import com.alleren.base.purchases.numbers.SelectNumberFragment;
import com.alleren.base.purchases.numbers.SelectNumberViewModel_Factory;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeFragment;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeViewModel_Factory;
import com.alleren.base.purchases.packages.numbers.ChoosePackageFragment;
import com.alleren.base.purchases.packages.numbers.ChoosePackageViewModel_Factory;
import com.alleren.base.purchases.packages.numbers.NumberSummaryFragment;
import com.alleren.base.purchases.packages.numbers.NumberSummaryViewModel_Factory;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionFragment;
import com.alleren.base.purchases.region.SelectRegionFragment;
import com.alleren.base.purchases.region.SelectRegionViewModel_Factory;
import com.alleren.base.purchases.trial.TrialNumberFlowBottomSheet;
import com.alleren.base.purchases.trial.TrialNumberSearchFragment;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.MessageRepository_Factory;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.PhoneNumberDataDBTransaction_Factory;
import com.alleren.base.repository.http.apis.AuthenticationService;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.apis.DownloadMediaService;
import com.alleren.base.repository.integrations.IntegrationsAuthenticationRepository_Factory;
import com.alleren.base.repository.purchases.NumberPurchaseRepository_Factory;
import com.alleren.base.repository.token.TokenInfoProvider;
import com.alleren.base.repository.token.TokenLocalDataSource;
import com.alleren.base.repository.token.TokenRepository;
import com.alleren.base.repository.token.TokenValidator;
import com.alleren.base.routing.CallRoutingPrompt;
import com.alleren.base.settings.AppSettingsRootFragment;
import com.alleren.base.settings.AppSettingsRootFragmentMembersInjector;
import com.alleren.base.settings.account.AccountSettingsMyAccountFragment;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragment;
import com.alleren.base.settings.account.delete.DeleteAccountFragment;
import com.alleren.base.settings.account.integrations.IntegrationAuthenticateActivity;
import com.alleren.base.settings.account.integrations.dropbox.DropboxIntegrationsFragment;
import com.alleren.base.settings.account.integrations.slack.SlackIntegrationsFragment;
import com.alleren.base.settings.device.DeviceSettingsFragment;
import com.alleren.base.settings.device.PasscodeSetupFragment;
import com.alleren.base.settings.notification.ExpiryNotificationSettingsFragment;
import com.alleren.base.settings.support.SupportSettingsFragment;
import com.alleren.base.settings.support.diagnostics.DiagnosticsFragment;
import com.alleren.base.telephony.CallActivity;
import com.alleren.base.telephony.AllerenConnectionService;
import com.alleren.base.telephony.TelephonyService;
import common.DispatchersProvider;
import common.DispatchersProviderFactory;
import common.LocalDataSource;
import contactpicker.ContactPickerFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import device.DeviceInfo;
import integrations.DropboxViewModelFactory;
import integrations.IntegrationsViewModelFactory;
import logging.Logger;
import app.messages.NumberComposeViewModelFactory;
import app.di2.ApiModule;
import app.di2.AppModule;
import modules.AppSettingsRootFragmentSubcomponent;
import app.di2.AuthDataModule;
import app.di2.ContextServicesModule;
import app.di2.DatabaseTransactionsModule;
import app.di2.DomainUseCaseModule;
import modules.LocalStoreFactory;
import modules.NotificationSettingsFragmentSubcomponent;
import modules.TargetContextSourceFactory;
import app.notifications.NotificationSettingsFragment;
import app.autoreply.NumberSettingsViewModelFactory;
import player.PlayerRepositoryFactory;
import player.PlayerViewModelFactory;
import prompts.PromptFragment;
import app.promotions.AppRaterPrefs;
import reminders.PurchaseReminderScheduler;
import reminders.SubscriptionReminderScheduler;
import service.AppService;
import session.SessionManager;
import splash.PhoneNumberSplashFragment;
import subscriptions.SubscriptionManager;
import support.SupportViewModelFactory;
import kyc.inquiry.VerificationBottomSheet;

import java.util.Map;

public abstract class AppComponent2 {
    /**
     * Injects AppSettingsRootFragment from the parent component's bindings. It keeps only a
     * reference to the parent, so the AccountManager is looked up again on every inject call.
     */
    private static final class AppSettingsRootFragmentInjector implements AppSettingsRootFragmentSubcomponent {
        private final AppSettingsRootFragmentInjector self = this;

        private final AppComponentImpl component;

        /**
         * Returns the same fragment it was given, after setting its injected field.
         */
        private AppSettingsRootFragment injectFields(AppSettingsRootFragment fragment) {
            // Reads the parent's account manager provider through the static accessor at injection
            // time. The fragment receives whatever that provider returns at that moment, and this
            // subcomponent keeps no copy.
            AppSettingsRootFragmentMembersInjector.injectAccountManager(
                    fragment, (AccountManager) AppComponentImpl.accessAccountManagerProvider(component).get()
            );
            return fragment;
        }

        @Override
        public void inject(AppSettingsRootFragment fragment) {
            injectFields(fragment);
        }

        private AppSettingsRootFragmentInjector(
                AppComponentImpl component, AppSettingsRootFragment fragment
        ) {
            this.component = component;
        }
    }

    /**
     * Builds a notification settings subcomponent for one fragment instance. Its only state is the
     * parent component.
     */
    private static final class NotificationSettingsFragmentSubcomponentFactory implements
            NotificationSettingsFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        @Override
        public NotificationSettingsFragmentSubcomponent create(NotificationSettingsFragment fragment) {
            // Dagger's checkNotNull throws NullPointerException on a null fragment. A subcomponent
            // is therefore never created for a missing fragment.
            Preconditions.checkNotNull(fragment);
            // Each create call builds a new subcomponent bound to the shared parent component.
            // Nothing is cached between fragments.
            return new NotificationSettingsFragmentSubcomponentImpl(component, fragment);
        }

        private NotificationSettingsFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * The provider fields are declared with the raw Provider type, so every get() returns Object
     * and is cast at the point of use. If a binding produces a different type than the cast
     * expects, the cast throws ClassCastException there, not when the component is built. The
     * fields are not final and stay null until the initialize methods assign them.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider messageProvider;
        private Provider deviceSettingsFragmentInjectorProvider;
        private Provider newContactsManagerProvider;
        private Provider passcodeSetupFragmentInjectorProvider;
        private Provider expiryNotificationSettingsFragmentInjectorProvider;
        private Provider sessionManagerProvider;
        private Provider resetPasswordFragmentInjectorProvider;
        private Provider localDataSourceProvider;
        private Provider forgotPasswordFragmentInjectorProvider;
        private Provider notificationHelperProvider;
        private Provider syncManagerProvider;
        private Provider forgotPasswordSentFragmentInjectorProvider;
        private Provider logInFragmentInjectorProvider;
        private Provider signUpFragmentInjectorProvider;
        private Provider blockedNumbersFragmentInjectorProvider;
        private Provider subscriptionManagerProvider;
        private Provider callsFragmentInjectorProvider;
        private Provider notificationServiceInjectorProvider;
        private Provider contactPickerFragmentInjectorProvider;
        private Provider supportConfigProvider;
        private Provider allerenConnectionServiceInjectorProvider;
        private Provider permissionsBottomSheetInjectorProvider;
        private Provider appServiceInjectorProvider;
        private Provider sharedMediaFragmentInjectorProvider;
        private Provider supportRepositoryProvider;
        private Provider fileDeletionServiceInjectorProvider;
        private Provider mediaCarouselFragmentInjectorProvider;
        private Provider downloadMediaServiceInjectorProvider;
        private Provider numberAutoReplyFragmentInjectorProvider;
        private Provider notificationIntentProcessorInjectorProvider;
        private Provider numberCallManagementFragmentInjectorProvider;
        private Provider numberNotificationWorkerInjectorProvider;
        private Provider numberRingerTextToneFragmentInjectorProvider;
        private Provider subscriptionReminderWorkerInjectorProvider;
        private Provider numberCallForwardFragmentInjectorProvider;
        private Provider purchaseReminderWorkerInjectorProvider;
        private Provider numberGreetingFragmentInjectorProvider;
        private Provider callActivityInjectorProvider;
        private Provider numberRestoreFragmentInjectorProvider;
        private Provider landingPageActivityInjectorProvider;
        private Provider phoneNumberSplashFragmentInjectorProvider;
        private Provider numberPurchaseRepositoryProvider;
        private Provider mainActivityInjectorProvider;
        private Provider purchaseFlowBottomSheetInjectorProvider;
        private Provider getTrialEligibilityUseCaseProvider;
        private Provider marketingPromptActivityInjectorProvider;
        private Provider trialNumberFlowBottomSheetInjectorProvider;
        private Provider selectCountryViewModelFactory;
        private Provider baseApiManagerProvider;
        private Provider splashRoutingActivityInjectorProvider;
        private Provider extendFlowBottomSheetInjectorProvider;
        private Provider selectNumberTypeViewModelFactory;
        private Provider eventLoggerProvider;
        private Provider singleFragmentActivityInjectorProvider;
        private Provider creditsBottomSheetInjectorProvider;
        private Provider selectRegionViewModelFactory;
        private Provider blockedNumbersSourceProvider;
        private Provider integrationAuthenticateActivityInjectorProvider;
        private Provider callRoutingFragmentInjectorProvider;
        private Provider choosePackageViewModelFactory;
        private Provider tokenSourceProvider;
        private Provider lockScreenActivityInjectorProvider;
        private Provider singlePurchaseFlowBottomSheetInjectorProvider;
        private Provider selectNumberViewModelFactory;
        private Provider videoRecorderInjectorProvider;
        private Provider rateAppBottomSheetFragmentInjectorProvider;
        private Provider numberSummaryViewModelFactory;
        private Provider contextProvider;
        private Provider applicationProvider;
        private Provider deepLinkDispatcherActivityInjectorProvider;
        private Provider feedBackFragmentInjectorProvider;
        private Provider phoneNumberDataDBTransactionProvider;
        private Provider shareMediaActivityInjectorProvider;
        private Provider rateAppFragmentInjectorProvider;
        private Provider messageRepositoryProvider;
        private Provider sharedPreferencesProvider;
        private Provider clockDriftProvider;
        private Provider accountSettingsMyAccountFragmentInjectorProvider;
        private Provider landingFragmentInjectorProvider;
        private Provider targetContextSourceProvider;
        private Provider composeViewModelFactoryProvider;
        private Provider daoSessionProvider;
        private Provider settingsViewModelFactoryProvider;
        private Provider initialSyncStatusDBTransactionProvider;
        private Provider blockedNumbersViewModelProvider;
        private Provider accountSubscriptionsDbTransactionProvider;
        private Provider deviceStateProvider;
        private Provider creditsPurchaseRepositoryProvider;
        private Provider contactDetailSourceProvider;
        private Provider purchaseCreditsViewModelFactoryProvider;
        private Provider contactDetailsViewModelProvider;
        private Provider numbersDbTransactionProvider;
        private Provider integrationsViewModelProvider;
        private Provider appOptionsProvider;
        private Provider dropboxViewModelProvider;
        private Provider purchaseReminderSchedulerProvider;
        private Provider integrationsAuthenticationRepositoryProvider;
        private Provider integrationAuthenticateViewModelProvider;
        private Provider firebaseAnalyticsProvider;
        private Provider integrationsStorageProvider;
        private Provider playerRepositoryProvider;
        private Provider workManagerProvider;
        private Provider playerViewModelProvider;
        private Provider okHttpClientProvider;
        private Provider retrofitProvider;
        private Provider localStoreProvider;
        private Provider accountManagerProvider;
        private Provider loggerProvider;
        private Provider supportViewModelProvider;
        private Provider gsonProvider;
        private Provider deviceInfoProvider;
        private Provider audioManagerProvider;
        private Provider analyticsManagerProvider;
        private Provider allerenSettingsProvider;
        private Provider powerManagerProvider;
        private Provider appLifecycleObserverProvider;
        private Provider playerSourceProvider;
        private Provider connectivityManagerProvider;
        private Provider notificationManagerProvider;
        private Provider billingRepositoryProvider;
        private Provider contactsManagerProvider;
        private Provider telephonyServiceProvider;
        /**
         * This is the only module kept as a field; the other modules are used only as arguments
         * while the component is being set up.
         */
        private final ApiModule apiModule;

        /**
         * Each factory call below reads the provider fields as they are at that moment. A field
         * that has not been assigned yet is passed as null and stays null inside the factory that
         * received it. So a provider must be assigned before any later line passes it on. For
         * example, numberPurchaseRepositoryProvider is set first because the next six assignments
         * read it. Reordering these statements can leave a factory holding null, and the failure
         * only shows when get() is called.
         */
        private void initializeFactories(
                AppModule appModuleParam,
                ApiModule apiModuleParam,
                DatabaseTransactionsModule daoTransactionsModuleParam,
                ContextServicesModule contextServicesModuleParam,
                DomainUseCaseModule domainUseCaseModuleParam,
                AuthDataModule authDataModuleParam
        ) {
            this.numberPurchaseRepositoryProvider = NumberPurchaseRepository_Factory.create(
                    this.localDataSourceProvider, this.baseApiManagerProvider);

            // Must follow the purchase repository assignment, because it reads that field along
            // with the billing repository provider.
            this.getTrialEligibilityUseCaseProvider = GetTrialEligibilityUseCase_Factory.create(
                    this.numberPurchaseRepositoryProvider,
                    this.billingRepositoryProvider
            );

            // Reads both the purchase repository and the trial eligibility use case, so it has to
            // come after both assignments above.
            this.selectCountryViewModelFactory = SelectCountryViewModel_Factory.create(
                    this.numberPurchaseRepositoryProvider,
                    this.getTrialEligibilityUseCaseProvider
            );

            this.selectNumberTypeViewModelFactory = SelectNumberTypeViewModel_Factory.create(
                    this.accountManagerProvider,
                    this.numberPurchaseRepositoryProvider
            );

            this.selectRegionViewModelFactory = SelectRegionViewModel_Factory.create(
                    this.accountManagerProvider,
                    this.numberPurchaseRepositoryProvider
            );

            this.choosePackageViewModelFactory = ChoosePackageViewModel_Factory.create(
                    this.numberPurchaseRepositoryProvider
            );

            this.selectNumberViewModelFactory = SelectNumberViewModel_Factory.create(
                    this.accountManagerProvider,
                    this.numberPurchaseRepositoryProvider
            );

            // Needs only the billing repository. It reads that field as it stands now, so
            // billingRepositoryProvider must already be set when this method runs.
            this.numberSummaryViewModelFactory = NumberSummaryViewModel_Factory.create(
                    this.billingRepositoryProvider);

            // Assigned before the message repository, which reads this field on the next
            // statement.
            this.phoneNumberDataDBTransactionProvider = PhoneNumberDataDBTransaction_Factory.create(
                    this.daoSessionProvider);

            // Depends on the phone number data transaction assigned just above. The compose view
            // model factory below then reads this repository provider.
            this.messageRepositoryProvider = MessageRepository_Factory.create(
                    this.phoneNumberDataDBTransactionProvider,
                    this.notificationHelperProvider
            );

            // Built from the domain use case module and the context provider. It must be assigned
            // before the compose view model factory, which takes it as its last argument.
            this.targetContextSourceProvider = TargetContextSourceFactory.create(
                    domainUseCaseModuleParam,
                    this.contextProvider
            );

            // Takes six providers. The message repository and target context providers are
            // assigned above in this method; the others must already hold values when this runs.
            this.composeViewModelFactoryProvider = NumberComposeViewModelFactory.create(
                    this.messageRepositoryProvider,
                    this.messageProvider,
                    this.clockDriftProvider,
                    this.tokenSourceProvider,
                    this.contactsManagerProvider,
                    this.targetContextSourceProvider
            );

            this.settingsViewModelFactoryProvider = NumberSettingsViewModelFactory.create(
                    this.newContactsManagerProvider,
                    this.accountManagerProvider,
                    this.numbersDbTransactionProvider
            );

            // Receives both the new contacts manager and the contacts manager providers, along
            // with the blocked number source, local data source and DAO session.
            this.blockedNumbersViewModelProvider = BlockedNumbersViewModelFactory.create(
                    this.newContactsManagerProvider,
                    this.blockedNumbersSourceProvider,
                    this.localDataSourceProvider,
                    this.daoSessionProvider,
                    this.contactsManagerProvider
            );

            this.creditsPurchaseRepositoryProvider = CreditsPurchaseRepository_Factory.create(
                    this.localDataSourceProvider, this.baseApiManagerProvider);

            this.purchaseCreditsViewModelFactoryProvider = PurchaseCreditsViewModel_Factory.create(
                    this.creditsPurchaseRepositoryProvider, this.billingRepositoryProvider);

            // Its only dependency is the contact detail source provider, which must already be
            // assigned.
            this.contactDetailsViewModelProvider = ContactDetailViewModelFactory.create(
                    this.contactDetailSourceProvider);

            // The integrations view model and the Dropbox view model factory below both read
            // integrationsStorageProvider, so that field must be set before this method runs.
            this.integrationsViewModelProvider = IntegrationsViewModelFactory.create(
                    this.newContactsManagerProvider,
                    this.integrationsStorageProvider);

            this.dropboxViewModelProvider = DropboxViewModelFactory.create(
                    this.newContactsManagerProvider,
                    this.numbersDbTransactionProvider, this.integrationsStorageProvider);

            // DoubleCheck.provider wraps the factory so the repository is created on the first
            // get() and the same instance is returned afterwards, with creation guarded for
            // concurrent callers. Providers below that are not wrapped create a new object on
            // every get(), so the integration view model factory always sees this one shared
            // repository.
            this.integrationsAuthenticationRepositoryProvider = DoubleCheck.provider(
                    IntegrationsAuthenticationRepository_Factory.create(
                            this.localDataSourceProvider, this.baseApiManagerProvider,
                            this.integrationsStorageProvider));

            // Receives the scoped repository wrapper from the assignment above. Every view model
            // it creates uses the same repository instance.
            this.integrationAuthenticateViewModelProvider = IntegrationAuthenticateViewModelFactory.create(
                    this.integrationsAuthenticationRepositoryProvider);

            // Wraps the player source. The player view model factory reads this field on the next
            // statement.
            this.playerRepositoryProvider = PlayerRepositoryFactory.create(this.playerSourceProvider);

            // A DispatchersProviderFactory is created inline here, not stored in a field. The
            // support view model below gets a separate one.
            this.playerViewModelProvider = PlayerViewModelFactory.create(
                    this.playerRepositoryProvider,
                    DispatchersProviderFactory.create()
            );

            // Scoped the same way as the integrations repository: one LocalStore is created lazily
            // from the api module and context and then reused. The support view model factory
            // below takes this wrapped provider, so every support view model shares that single
            // store.
            this.localStoreProvider = DoubleCheck.provider(
                    LocalStoreFactory.create(apiModuleParam, this.contextProvider));

            // Combines the scoped local store with six other providers. It is the last assignment,
            // so every provider it reads must be set before this point.
            this.supportViewModelProvider = SupportViewModelFactory.create(
                    this.accountManagerProvider,
                    DispatchersProviderFactory.create(),
                    this.eventLoggerProvider,
                    this.localStoreProvider,
                    this.supportConfigProvider,
                    this.deviceStateProvider,
                    this.supportRepositoryProvider
            );
        }

        /**
         * Field-injects the application object and returns the same instance. The provider calls
         * run in the order written, so any provider that builds its object lazily is first created
         * here in this sequence. The create* helpers construct a new object on each call. The app
         * therefore gets its own AppRaterPrefs, AppUtils, JobServiceManager, TokenRepository and
         * reminder scheduler, not a copy shared with other consumers.
         */
        private AllerenApp injectAllerenApp(AllerenApp allerenApp) {
            // A new AppRaterPrefs is built here, not fetched from a provider. Only the app holds
            // this instance.
            AllerenAppInjector.setAppRaterPrefs(allerenApp, createPreferenceHelper());
            AllerenAppInjector.setSubscriptionManager(allerenApp,
                    (SubscriptionManager) this.subscriptionManagerProvider.get());
            AllerenAppInjector.setPreferences(allerenApp,
                    (SharedPreferences) this.sharedPreferencesProvider.get());
            AllerenAppInjector.setDaoSession(allerenApp, (DaoSession) this.daoSessionProvider.get());
            AllerenAppInjector.setAccountManager(allerenApp,
                    (AccountManager) this.accountManagerProvider.get());
            AllerenAppInjector.setAllerenSettings(allerenApp,
                    (AllerenSettings) this.allerenSettingsProvider.get());
            // AppUtils is assembled from the account manager, preferences and numbers transaction
            // at this call. Changing those bindings changes what this object wraps.
            AllerenAppInjector.setAppUtils(allerenApp, createUserConfig());
            AllerenAppInjector.setSessionManager(allerenApp,
                    (SessionManager) this.sessionManagerProvider.get());
            AllerenAppInjector.setInitialSyncStatus(allerenApp,
                    (InitialSyncStatusDBTransaction) this.initialSyncStatusDBTransactionProvider.get());
            AllerenAppInjector.setLocalDataSource(allerenApp,
                    (LocalDataSource) this.localDataSourceProvider.get());
            AllerenAppInjector.setNotificationRepository(allerenApp,
                    createNotificationRepository());
            AllerenAppInjector.setApiManager(allerenApp,
                    (BaseApiManager) this.baseApiManagerProvider.get());
            AllerenAppInjector.setTelephonyService(allerenApp,
                    (TelephonyService) this.telephonyServiceProvider.get());
            AllerenAppInjector.setLogger(allerenApp, (Logger) this.loggerProvider.get());
            AllerenAppInjector.setFirebaseAnalytics(allerenApp,
                    (FirebaseAnalytics) this.firebaseAnalyticsProvider.get());
            AllerenAppInjector.setContactsManager(allerenApp,
                    (ContactsManager) this.contactsManagerProvider.get());
            AllerenAppInjector.setAndroidInjector(allerenApp, dispatchingAndroidInjector());
            AllerenAppInjector.setSyncManager(allerenApp, (SyncManager) this.syncManagerProvider.get());
            AllerenAppInjector.setAppOptions(allerenApp, (AppOptions) this.appOptionsProvider.get());
            // The helper with this name builds a SubscriptionReminderScheduler, which is what this
            // setter receives.
            AllerenAppInjector.setSubscriptionReminderScheduler(allerenApp, createSubscriptionManager());
            AllerenAppInjector.setNotificationHelper(allerenApp,
                    (NotificationHelper) this.notificationHelperProvider.get());
            AllerenAppInjector.setDeviceInfo(allerenApp, (DeviceInfo) this.deviceInfoProvider.get());
            AllerenAppInjector.setJobServiceManager(allerenApp, createJobServiceManager());
            AllerenAppInjector.setAnalyticsTracker(allerenApp, createAnalyticsTracker());
            AllerenAppInjector.setAnalyticsManager(allerenApp,
                    (AnalyticsManager) this.analyticsManagerProvider.get());
            AllerenAppInjector.setEventLogger(allerenApp, (EventLogger) this.eventLoggerProvider.get());
            AllerenAppInjector.setTokenRepository(allerenApp, createTokenRepository());
            AllerenAppInjector.setAppLifecycleObserver(allerenApp,
                    (AppLifecycleObserver) this.appLifecycleObserverProvider.get());
            AllerenAppInjector.setPurchaseReminderScheduler(allerenApp,
                    (PurchaseReminderScheduler) this.purchaseReminderSchedulerProvider.get());
            AllerenAppInjector.setBillingRepository(allerenApp,
                    (BillingRepository) this.billingRepositoryProvider.get());
            // The argument is returned unchanged, so callers may keep using their own reference.
            return allerenApp;
        }

        // Injector factories keyed by the class they inject.
        private Map createClassKeyedMap() {
            // ImmutableMap rejects null keys and values, so every injector provider field must
            // already be assigned when this runs, or put throws NullPointerException. buildOrThrow
            // throws IllegalArgumentException if a class is put twice, so each injected type may
            // appear only once. The expected size of 86 only presizes the builder; adding or
            // removing entries still builds, just with a different initial capacity. Iteration
            // follows insertion order.
            return ImmutableMap.builderWithExpectedSize(86).put(NotificationService.class,
                            this.notificationServiceInjectorProvider)
                    .put(AllerenConnectionService.class, this.allerenConnectionServiceInjectorProvider)
                    .put(AppService.class, this.appServiceInjectorProvider)
                    .put(FileDeletionService.class, this.fileDeletionServiceInjectorProvider)
                    .put(DownloadMediaService.class, this.downloadMediaServiceInjectorProvider)
                    .put(NotificationIntentProcessor.class, this.notificationIntentProcessorInjectorProvider)
                    .put(NumberNotificationWorker.class, this.numberNotificationWorkerInjectorProvider)
                    .put(SubscriptionReminderWorker.class, this.subscriptionReminderWorkerInjectorProvider)
                    .put(PurchaseReminderWorker.class, this.purchaseReminderWorkerInjectorProvider)
                    .put(CallActivity.class, this.callActivityInjectorProvider)
                    .put(LandingPageActivity.class, this.landingPageActivityInjectorProvider)
                    .put(MainActivity.class, this.mainActivityInjectorProvider)
                    .put(MarketingPromptActivity.class, this.marketingPromptActivityInjectorProvider)
                    .put(SplashRoutingActivity.class, this.splashRoutingActivityInjectorProvider)
                    .put(SingleFragmentActivity.class, this.singleFragmentActivityInjectorProvider)
                    .put(IntegrationAuthenticateActivity.class,
                            this.integrationAuthenticateActivityInjectorProvider)
                    .put(LockScreenActivity.class, this.lockScreenActivityInjectorProvider)
                    .put(VideoRecorder.class, this.videoRecorderInjectorProvider)
                    .put(DeepLinkDispatcherActivity.class, this.deepLinkDispatcherActivityInjectorProvider)
                    .put(ShareMediaActivity.class, this.shareMediaActivityInjectorProvider)
                    .put(AccountSettingsMyAccountFragment.class,
                            this.accountSettingsMyAccountFragmentInjectorProvider)
                    .put(AppSettingsRootFragment.class, this.appSettingsRootFragmentInjectorProvider)
                    .put(BuyCreditsFragment.class, this.buyCreditsFragmentInjectorProvider)
                    .put(DeleteAccountFragment.class, this.deleteAccountFragmentInjectorProvider)
                    .put(DiagnosticsFragment.class, this.diagnosticsFragmentInjectorProvider)
                    .put(NumberMessagesFragment.class, this.numberMessagesFragmentInjectorProvider)
                    .put(DialerFragment.class, this.dialerFragmentInjectorProvider)
                    .put(NumberSettingsFragment.class, this.numberSettingsFragmentInjectorProvider)
                    .put(NumberSummaryFragment.class, this.numberSummaryFragmentInjectorProvider)
                    .put(TrialNumberSearchFragment.class, this.trialNumberSearchFragmentInjectorProvider)
                    .put(DropboxIntegrationsFragment.class, this.dropboxIntegrationsFragmentInjectorProvider)
                    .put(SlackIntegrationsFragment.class, this.slackIntegrationsFragmentInjectorProvider)
                    .put(ContactDetailFragment.class, this.contactDetailFragmentInjectorProvider)
                    .put(NumberMessageDetailFragment.class, this.numberMessageDetailFragmentInjectorProvider)
                    .put(NumberContactsFragment.class, this.numberContactsFragmentInjectorProvider)
                    .put(NumberComposeFragment.class, this.numberComposeFragmentInjectorProvider)
                    .put(ChoosePackageFragment.class, this.choosePackageFragmentInjectorProvider)
                    .put(SelectCountryFragment.class, this.selectCountryFragmentInjectorProvider)
                    .put(SelectNumberTypeFragment.class, this.selectNumberTypeFragmentInjectorProvider)
                    .put(SelectRegionFragment.class, this.selectRegionFragmentInjectorProvider)
                    .put(SelectNumberFragment.class, this.selectNumberFragmentInjectorProvider)
                    .put(NotificationSettingsFragment.class, this.notificationSettingsFragmentInjectorProvider)
                    .put(DeviceSettingsFragment.class, this.deviceSettingsFragmentInjectorProvider)
                    .put(PasscodeSetupFragment.class, this.passcodeSetupFragmentInjectorProvider)
                    .put(ExpiryNotificationSettingsFragment.class,
                            this.expiryNotificationSettingsFragmentInjectorProvider)
                    .put(ResetPasswordFragment.class, this.resetPasswordFragmentInjectorProvider)
                    .put(ForgotPasswordFragment.class, this.forgotPasswordFragmentInjectorProvider)
                    .put(ForgotPasswordSentFragment.class, this.forgotPasswordSentFragmentInjectorProvider)
                    .put(LogInFragment.class, this.logInFragmentInjectorProvider)
                    .put(SignUpFragment.class, this.signUpFragmentInjectorProvider)
                    .put(BlockedNumbersFragment.class, this.blockedNumbersFragmentInjectorProvider)
                    .put(CallsFragment.class, this.callsFragmentInjectorProvider)
                    .put(ContactPickerFragment.class, this.contactPickerFragmentInjectorProvider)
                    .put(PermissionsBottomSheet.class, this.permissionsBottomSheetInjectorProvider)
                    .put(SharedMediaFragment.class, this.sharedMediaFragmentInjectorProvider)
                    .put(MediaCarouselFragment.class, this.mediaCarouselFragmentInjectorProvider)
                    .put(NumberAutoReplyFragment.class, this.numberAutoReplyFragmentInjectorProvider)
                    .put(NumberCallManagementFragment.class, this.numberCallManagementFragmentInjectorProvider)
                    .put(NumberRingerTextToneFragment.class, this.numberRingerTextToneFragmentInjectorProvider)
                    .put(NumberCallForwardFragment.class, this.numberCallForwardFragmentInjectorProvider)
                    .put(NumberGreetingFragment.class, this.numberGreetingFragmentInjectorProvider)
                    .put(NumberRestoreFragment.class, this.numberRestoreFragmentInjectorProvider)
                    .put(PhoneNumberSplashFragment.class, this.phoneNumberSplashFragmentInjectorProvider)
                    .put(PurchaseFlowBottomSheet.class, this.purchaseFlowBottomSheetInjectorProvider)
                    .put(TrialNumberFlowBottomSheet.class, this.trialNumberFlowBottomSheetInjectorProvider)
                    .put(ExtendFlowBottomSheet.class, this.extendFlowBottomSheetInjectorProvider)
                    .put(CreditsBottomSheet.class, this.creditsBottomSheetInjectorProvider)
                    .put(CallRoutingFragment.class, this.callRoutingFragmentInjectorProvider)
                    .put(SinglePurchaseFlowBottomSheet.class,
                            this.singlePurchaseFlowBottomSheetInjectorProvider)
                    .put(RateAppBottomSheetFragment.class, this.rateAppBottomSheetFragmentInjectorProvider)
                    .put(FeedBackFragment.class, this.feedBackFragmentInjectorProvider)
                    .put(RateAppFragment.class, this.rateAppFragmentInjectorProvider)
                    .put(LandingFragment.class, this.landingFragmentInjectorProvider)
                    .put(SupportSettingsFragment.class, this.supportSettingsFragmentInjectorProvider)
                    .put(CallForwardBottomSheet.class, this.callForwardBottomSheetInjectorProvider)
                    .put(CallRoutingPrompt.class, this.callRoutingPromptInjectorProvider)
                    .put(PromptFragment.class, this.promptFragmentInjectorProvider)
                    .put(ChooseSubscriptionFragment.class, this.chooseSubscriptionFragmentInjectorProvider)
                    .put(AdCampaignFragment.class, this.adCampaignFragmentInjectorProvider)
                    .put(TOSBottomSheet.class, this.tosBottomSheetInjectorProvider)
                    .put(NumberSelectorFragment.class, this.numberSelectorFragmentInjectorProvider)
                    .put(ShareMediaFragment.class, this.shareMediaFragmentInjectorProvider)
                    .put(SelectYourNumberFragment.class, this.selectYourNumberFragmentInjectorProvider)
                    .put(VerificationBottomSheet.class, this.verificationBottomSheetInjectorProvider)
                    .put(PhoneStateReceiver.class, this.phoneStateReceiverInjectorProvider)
                    .put(AllerenGlideModule.class, this.allerenGlideModuleInjectorProvider)
                    .buildOrThrow();
        }

        /**
         * Each call makes a new JobServiceManager with its own DispatchersProvider. The numbers
         * transaction comes from the shared provider.
         */
        private JobServiceManager createJobServiceManager(
        ) {
            return new JobServiceManager((NumbersDBTransaction) this.numbersDbTransactionProvider.get(),
                    new DispatchersProvider());
        }

        /**
         * Builds rater preferences over the bound SharedPreferences and event logger. Each call
         * returns a new instance.
         */
        private AppRaterPrefs createPreferenceHelper(
        ) {
            return new AppRaterPrefs((SharedPreferences) this.sharedPreferencesProvider.get(),
                    (EventLogger) this.eventLoggerProvider.get());
        }

        /**
         * Each call returns a new AppUtils from the current account manager, preferences and
         * numbers transaction.
         */
        private AppUtils createUserConfig(
        ) {
            return new AppUtils((AccountManager) this.accountManagerProvider.get(),
                    (SharedPreferences) this.sharedPreferencesProvider.get(),
                    (NumbersDBTransaction) this.numbersDbTransactionProvider.get());
        }

        /**
         * Each call creates a scheduler with a fresh DispatchersProvider over the account
         * subscriptions transaction.
         */
        private SubscriptionReminderScheduler createSubscriptionManager(
        ) {
            return new SubscriptionReminderScheduler(new DispatchersProvider(),
                    (AccountSubscriptionsDbTransaction) this.accountSubscriptionsDbTransactionProvider.get());
        }

        private TokenRepository createTokenRepository(
        ) {
            // The repository gets its own TokenInfoProvider, while createTokenValidator builds a
            // second one. The repository and its validator therefore never share a
            // TokenInfoProvider instance. A new DispatchersProvider is also created for each
            // repository.
            return new TokenRepository((TokenLocalDataSource) this.tokenLocalDataSourceProvider.get(),
                    (AuthenticationService) this.authenticationServiceProvider.get(),
                    createTokenValidator(), createClockDriftValidator(),
                    new TokenInfoProvider(), new DispatchersProvider());
        }

        /**
         * Each validator gets its own new TokenInfoProvider.
         */
        private TokenValidator createTokenValidator(
        ) {
            return new TokenValidator(new TokenInfoProvider());
        }
    }
}
