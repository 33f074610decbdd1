package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alleren.base.home.numberselector.NumberSelectorFragment;
import com.alleren.base.landing.LandingPageViewModel_Factory;
import com.alleren.base.landing.google.GoogleSignOut_Factory;
import com.alleren.base.promotions.RateAppFragment;
import com.alleren.base.purchases.packages.numbers.NumberSummaryFragment;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionRepository_Factory;
import com.alleren.base.purchases.region.SelectRegionFragment;
import com.alleren.base.purchases.trial.TrialNumberViewModel_Factory;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AccountManager_Factory;
import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.AllerenSettings_Factory;
import com.alleren.base.repository.TrialNumberRepository_Factory;
import com.alleren.base.repository.contacts.ContactDetailRepository;
import com.alleren.base.repository.contacts.ContactsManager_Factory;
import com.alleren.base.repository.database.AccountDeletionDatabaseTransactions_Factory;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.database.SettingDBTransaction_Factory;
import com.alleren.base.repository.events.EventRepository;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.apis.BaseApiService;
import com.alleren.base.repository.http.apis.MediaApiService;
import com.alleren.base.repository.token.ClockDriftValidator;
import com.alleren.base.settings.AppSettingsRootFragment;
import com.alleren.base.settings.account.delete.DeleteAccountFragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di2.ApiModule;
import app.di2.AppModule;
import app.di2.AuthDataModule;
import app.di2.ContextServicesModule;
import app.di2.DatabaseTransactionsModule;
import app.di2.DomainUseCaseModule;
import app.di2.NumberSelectorMembersInjector;
import app.di2.NumberSummaryComponent;
import app.di2.ScopeEmber;
import app.di2.ScopeFern;
import app.di2.ScopeKettle;
import app.di2.ScopeQuill;
import app.di2.StorageComponent;
import app.di2.DevOpenHelperFactory;
import app.di2.ContextFactory;
import app.di2.SharedPreferencesFactory2;
import app.di2.AccountsDBTransactionFactory;
import app.di2.DaoSessionFactory;
import app.di2.GreenDaoDatabaseFactory;
import app.di2.AccountSubscriptionsDbTransactionFactory;
import app.di2.NumbersDBNotifierFactory;
import app.di2.NumbersDBTransactionFactory;
import app.di2.ServiceBridgeFactory;
import app.di2.FirebaseAnalyticsFactory;
import app.di2.SettingsBridgeFactory;
import app.di2.ContactsDBTransactionFactory;
import app.di2.SpecialContactsProviderFactory;
import app.di2.StorageServiceFactory;
import app.di2.ContactsHelperFactory;
import app.di2.HomeStateFactory;

import app.account.sync.SyncTaskFactory;
import app.account.update.AccountUpdateFactory;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTrackerProvider;
import app.analytics.EventLogger;
import app.autoreply.AutoReplyRulesFactory;
import app.autoreply.ReplyRuleFactory;
import app.autoreply.SettingsAdapterFactory;
import app.autoreply.SettingsBinderFactory;
import app.autoreply.SettingsControllerFactory;
import app.autoreply.SettingsDelegateFactory;
import app.autoreply.SettingsHelperFactory;
import app.autoreply.SettingsListFactory;
import app.home.HomeViewModelFactory;
import app.messages.NumberSettingsViewModelFactory;
import app.notifications.NotificationSettingsFragment;
import app.number.ui.NumberUiFactory;
import app.number.ui.NumberUiSourceFactory;
import app.number.ui.NumberViewModelFactory;
import app.numberselector.NumberSelectorFragmentMembersInjector;
import app.player.PlayerViewModelFactory;
import app.calls.CallHandlerProvider;
import com.alleren.base.number.calls.CallsViewModelFactory;
import com.alleren.base.number.calls.CallsViewModelFactory2;
import com.alleren.base.settings.AppSettingsRootFragmentMembersInjector;
import com.alleren.base.settings.account.delete.DeleteAccountFragmentInjector;
import com.alleren.base.core.platform.notifications.TokenRegistrar;
import com.alleren.base.telephony.AllerenPhoneConnection;
import support.SupportHelper;
import data.HushedDataSource;
import dispatchers.AppExecutors;
import dispatchers.DispatchersProvider;
import dispatchers.DispatchersProviderFactory;
import balance.BalanceBarViewObjectFactory;
import reminders.ReminderAlarms;
import reminders.ReminderNotifierFactory;
import reminders.ReminderProviderFactory;
import reminders.ReminderScheduler;
import telephony.TelephonyViewModelFactory;

// Dagger component holder: the builder, the fragment injectors and their factories,
// and the component implementation with its binding setup.
public abstract class AppComponent2 {

    /**
     * Entry point: the caller must supply both appModule and networkModule before build().
     */
    public static AppComponent.Builder builder() {
        return new ComponentBuilder();
    }

    /**
     * Collects the two caller-supplied modules. Both start null and are checked in build().
     */
    private static final class ComponentBuilder implements AppComponent.Builder {
        private AppModule appModule;
        private ApiModule networkModule;

        @Override
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException when the module was never set.
            // A missing networkModule is reported at build() rather than on first use.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(networkModule, ApiModule.class);
            // Only appModule and networkModule come from the caller. The other four modules are
            // created fresh for every build(). Each build() returns a separate component with its
            // own set of single instances. Two components never share a database session or
            // AccountManager.
            return new AppComponentImpl(appModule, networkModule, new DatabaseTransactionsModule(), new ContextServicesModule(), new DomainUseCaseModule(), new AuthDataModule());
        }

        @Override
        public ComponentBuilder appModule(AppModule module) {
            // Passing null throws NullPointerException right away. Calling the setter again
            // replaces the earlier module, so the last value wins.
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public ComponentBuilder networkModule(ApiModule module) {
            this.networkModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Holds one Provider per binding. Bindings wrapped in DoubleCheck live as long as this
     * component. Subcomponents and injectors below read these fields directly through their
     * component reference.
     */
    private static final class AppComponentImpl implements AppComponent {
        private Provider contactsHelperProvider;
        private Provider binding77Provider;
        private Provider binding129Provider;
        private Provider numberDataRepositoryProvider;
        private Provider settingsControllerProvider;
        private Provider binding26Provider;
        private Provider binding78Provider;
        private Provider binding130Provider;
        private Provider numbersRepositoryProvider;
        private Provider settingsHelperProvider;
        private Provider binding27Provider;
        private Provider binding79Provider;
        private Provider binding131Provider;
        private Provider phoneNumberSourceProvider;
        private Provider settingsBinderProvider;
        private Provider binding28Provider;
        private Provider supportHelperProvider;
        private Provider binding132Provider;
        private Provider binding184Provider;
        private Provider settingsDelegateProvider;
        private Provider appExecutorsProvider;
        private Provider binding81Provider;
        private Provider binding133Provider;
        private Provider binding185Provider;
        private Provider numberUiSourceProvider;
        private Provider binding30Provider;
        private Provider syncServiceProvider;
        private Provider binding134Provider;
        private Provider eventRepositoryProvider;
        private Provider numberUiProvider;
        private Provider binding31Provider;
        private HushedDataSource allerenDataSource;
        private Provider binding135Provider;
        private Provider binding187Provider;
        private Provider settingsAdapterProvider;
        private Provider binding32Provider;
        private Provider binding84Provider;
        private Provider binding136Provider;
        private Provider binding188Provider;
        private Provider trialNumberRepositoryProvider;
        private Provider binding33Provider;
        private Provider binding85Provider;
        private Provider binding137Provider;
        private Provider binding189Provider;
        private Provider trialNumberViewModelFactoryProvider;
        private Provider binding34Provider;
        private Provider binding86Provider;
        private Provider binding138Provider;
        private Provider binding190Provider;
        private Provider callsViewModelFactoryProvider2;
        private Provider binding35Provider;
        private Provider binding87Provider;
        private Provider binding139Provider;
        private Provider binding191Provider;
        private Provider numberViewModelFactoryProvider;
        private Provider binding36Provider;
        private Provider binding88Provider;
        private Provider binding140Provider;
        private Provider binding192Provider;
        private Provider landingPageViewModelFactoryProvider;
        private Provider binding37Provider;
        private Provider binding89Provider;
        private Provider binding141Provider;
        private Provider binding193Provider;
        private Provider settingsListProvider;
        private Provider binding38Provider;
        private Provider binding90Provider;
        private Provider binding142Provider;
        private Provider binding194Provider;
        private Provider callHandlerProvider;
        private Provider binding39Provider;
        private Provider binding91Provider;
        private Provider binding143Provider;
        private Provider binding195Provider;
        private Provider homeStateProvider;
        private Provider binding40Provider;
        private Provider binding92Provider;
        private Provider binding144Provider;
        private Provider binding196Provider;
        private Provider homeViewModelFactoryProvider;
        private Provider binding41Provider;
        private Provider binding93Provider;
        private Provider binding145Provider;
        private Provider binding197Provider;
        private Provider telephonyViewModelFactoryProvider;
        private Provider binding42Provider;
        private Provider binding94Provider;
        private Provider binding146Provider;
        private Provider binding198Provider;
        private Provider chooseSubscriptionRepositoryProvider;
        private Provider binding43Provider;
        private Provider binding95Provider;
        private Provider binding147Provider;
        private Provider binding199Provider;
        private Provider binding251Provider;
        private Provider binding44Provider;
        private Provider binding96Provider;
        private Provider binding148Provider;
        private Provider binding200Provider;
        private Provider binding252Provider;
        private Provider binding45Provider;
        private Provider binding97Provider;
        private Provider binding149Provider;
        private Provider binding201Provider;
        private Provider binding253Provider;
        private Provider providesViewModelFactoryMapProvider;
        private Provider binding98Provider;
        private Provider binding150Provider;
        private Provider binding202Provider;
        private Provider binding254Provider;
        private Provider binding47Provider;
        private Provider binding99Provider;
        private Provider binding151Provider;
        private Provider binding203Provider;
        private Provider binding255Provider;
        private Provider apiManagerProvider;
        private Provider binding100Provider;
        private Provider binding152Provider;
        private Provider binding204Provider;
        private Provider binding256Provider;
        private Provider eventLoggerProvider;
        private Provider binding101Provider;
        private Provider binding153Provider;
        private Provider binding205Provider;
        private Provider binding257Provider;
        private Provider blockedNumbersDBTransactionProvider;
        private Provider binding102Provider;
        private Provider binding154Provider;
        private Provider binding206Provider;
        private Provider binding258Provider;
        private Provider tokenProvider;
        private Provider binding103Provider;
        private Provider binding155Provider;
        private Provider binding207Provider;
        private Provider binding259Provider;
        private ReminderScheduler reminderScheduler;
        private Provider binding104Provider;
        private Provider binding156Provider;
        private Provider binding208Provider;
        private Provider binding260Provider;
        private Provider applicationContextProvider;
        private Provider binding53Provider;
        private Provider binding105Provider;
        private Provider binding157Provider;
        private Provider binding209Provider;
        private Provider binding261Provider;
        private Provider devOpenHelperProvider;
        private Provider mediaApiServiceProvider;
        private Provider binding106Provider;
        private Provider binding158Provider;
        private Provider binding210Provider;
        private Provider binding262Provider;
        private Provider sharedPreferencesProvider;
        private Provider clockDriftValidatorProvider;
        private Provider binding107Provider;
        private Provider binding159Provider;
        private Provider binding211Provider;
        private Provider binding263Provider;
        private Provider greenDaoDatabaseProvider;
        private ReminderAlarms reminderAlarms;
        private Provider binding108Provider;
        private Provider binding160Provider;
        private Provider binding212Provider;
        private Provider binding264Provider;
        private Provider daoSessionProvider;
        private Provider binding57Provider;
        private Provider binding109Provider;
        private Provider binding161Provider;
        private Provider binding213Provider;
        private Provider binding265Provider;
        private Provider accountsDBTransactionProvider;
        private Provider binding58Provider;
        private Provider binding110Provider;
        private Provider binding162Provider;
        private Provider binding214Provider;
        private Provider binding266Provider;
        private Provider accountSubscriptionsDbTransactionProvider;
        private Provider baseApiProvider;
        private Provider binding111Provider;
        private Provider binding163Provider;
        private Provider binding215Provider;
        private Provider binding267Provider;
        private Provider reminderProvider;
        private Provider binding60Provider;
        private Provider binding112Provider;
        private Provider binding164Provider;
        private Provider binding216Provider;
        private Provider binding268Provider;
        private Provider numbersDBNotifierProvider;
        private Provider binding61Provider;
        private Provider binding113Provider;
        private Provider binding165Provider;
        private Provider binding217Provider;
        private Provider binding269Provider;
        private Provider numbersDBTransactionProvider;
        private Provider binding62Provider;
        private Provider binding114Provider;
        private Provider binding166Provider;
        private Provider binding218Provider;
        private Provider binding270Provider;
        private Provider reminderNotifierProvider;
        private Provider binding63Provider;
        private Provider binding115Provider;
        private Provider binding167Provider;
        private Provider binding219Provider;
        private Provider viewModelFactoryProvider;
        private Provider phoneStateTrackerProvider;
        private Provider autoReplyRulesDBTransactionProvider;
        private Provider binding116Provider;
        private Provider binding168Provider;
        private Provider binding220Provider;
        private Provider binding272Provider;
        private Provider accountDeletionDatabaseTransactionsProvider;
        private Provider binding65Provider;
        private Provider binding117Provider;
        private Provider binding169Provider;
        private Provider binding221Provider;
        private Provider binding273Provider;
        private Provider firebaseAnalyticsProvider;
        private Provider binding66Provider;
        private Provider binding118Provider;
        private Provider binding170Provider;
        private Provider binding222Provider;
        private Provider binding274Provider;
        private Provider analyticsTrackerProvider;
        private Provider binding67Provider;
        private Provider binding119Provider;
        private Provider binding171Provider;
        private Provider binding223Provider;
        private Provider googleSignOutProvider;
        private Provider binding68Provider;
        private Provider binding120Provider;
        private Provider binding172Provider;
        private Provider binding224Provider;
        private Provider accountManagerProvider;
        private Provider binding69Provider;
        private Provider binding121Provider;
        private Provider binding173Provider;
        private Provider supportSettingsSource;
        private Provider settingDBTransactionProvider;
        private Provider binding70Provider;
        private Provider binding122Provider;
        private Provider binding174Provider;
        private Provider syncTaskProvider;
        private Provider settingsBridgeProvider;
        private Provider binding71Provider;
        private Provider binding123Provider;
        private Provider binding175Provider;
        private Provider accountUpdateProvider;
        private Provider allerenSettingsProvider;
        private Provider binding72Provider;
        private Provider binding124Provider;
        private Provider binding176Provider;
        private Provider playerViewModelFactoryProvider;
        private Provider contactsDBTransactionProvider;
        private Provider binding73Provider;
        private Provider binding125Provider;
        private Provider binding177Provider;
        private Provider numberSettingsViewModelFactoryProvider;
        private Provider storageServiceProvider;
        private Provider binding74Provider;
        private Provider binding126Provider;
        private Provider accountUpdateSourceProvider;
        private Provider callsViewModelFactoryProvider;
        private Provider specialContactProvider;
        private Provider binding75Provider;
        private Provider binding127Provider;
        private Provider binding179Provider;
        private Provider autoReplyRulesProvider;
        private Provider contactsManagerProvider;
        private Provider phoneConnectionProvider;
        private Provider binding128Provider;
        private Provider binding180Provider;
        private Provider replyRuleProvider;
        private final AppComponentImpl self = this;
        private final ApiModule networkModule;

        /**
         * Builds a new view object on each call, sharing the component's single AccountManager.
         */
        private BalanceBarViewObjectFactory balanceBarViewObjectFactory() {
            return new BalanceBarViewObjectFactory((AccountManager) accountManagerProvider.get());
        }

        /**
         * Each call builds a new validator with its own DispatchersProvider. Only the application
         * context is shared.
         */
        private ClockDriftValidator clockDriftValidator() {
            return new ClockDriftValidator((Context) applicationContextProvider.get(), new DispatchersProvider());
        }

        /**
         * Each call creates a new FileRepository through fileRepository(). Executors, contacts
         * transaction, API service and settings come from the shared providers.
         */
        private ContactDetailRepository contactDetailRepository() {
            return new ContactDetailRepository((AppExecutors) appExecutorsProvider.get(), fileRepository(), (ContactsDBTransaction) contactsDBTransactionProvider.get(),
                    (BaseApiService) baseApiProvider.get(), (AllerenSettings) allerenSettingsProvider.get());
        }

        private DispatchingAndroidInjector dispatchingAndroidInjector() {
            // A new injector is built on every call. The string-keyed map is always empty, so
            // lookups resolve only through the class-keyed map from createClassKeyedMap().
            return DispatchingAndroidInjector_Factory.newInstance(createClassKeyedMap(), ImmutableMap.of());
        }

        /**
         * Each call builds a new EventRepository with a fresh DispatchersProvider. The
         * AccountManager, DAO session and API manager are the component-wide ones.
         */
        private EventRepository eventRepository() {
            return new EventRepository(new DispatchersProvider(), (AccountManager) accountManagerProvider.get(), (BlockedNumbersDBTransaction) blockedNumbersDBTransactionProvider.get(),
                    (DaoSession) daoSessionProvider.get(), (BaseApiManager) apiManagerProvider.get());
        }

        /**
         * Pulls support helper, preferences, API manager, phone connection and event logger from
         * the component. Each call returns a new registrar.
         */
        private TokenRegistrar tokenRegistrar() {
            return new TokenRegistrar((SupportHelper) supportHelperProvider.get(), (SharedPreferences) sharedPreferencesProvider.get(),
                    (BaseApiManager) apiManagerProvider.get(), (AllerenPhoneConnection) phoneConnectionProvider.get(), (EventLogger) eventLoggerProvider.get());
        }

        /**
         * Each call builds a new repository, token repository and OkHttp builder. Only the media
         * API service comes from a provider.
         */
        private FileRepository fileRepository() {
            return new FileRepository((MediaApiService) mediaApiServiceProvider.get(), createTokenRepository(), new DispatchersProvider(), okHttpBuilder());
        }

        /**
         * Each call wraps the shared Firebase instance in a new tracker.
         */
        private AnalyticsTracker analyticsTracker() {
            return new AnalyticsTracker((FirebaseAnalytics) firebaseAnalyticsProvider.get());
        }

        /**
         * Wires the database, preferences, account, settings and contacts bindings. Feature
         * bindings depend on these fields, so this must run first.
         */
        private void initializeCoreBindings(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule databaseTransactionsModule, ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule, AuthDataModule authDataModule) {
            // Order matters here. Each factory keeps the Provider object it is given when it is
            // created. A field must therefore be assigned above the first line that passes it on.
            // Moving a line above its dependency would hand the factory a null Provider, and the
            // failure would only show up on the first get().
            this.applicationContextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
            // Wrapping with DoubleCheck.provider means the first get() builds the instance. Every
            // later get(), from any thread, returns that same object. The database helper,
            // preferences, DAO session and the other DoubleCheck-wrapped bindings below are
            // therefore single instances per component.
            this.devOpenHelperProvider = DoubleCheck.provider(DevOpenHelperFactory.create(databaseTransactionsModule, applicationContextProvider));
            this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory2.create(appModule, applicationContextProvider));
            // The database opens through the dev open helper and also reads shared preferences.
            // Both providers must be set before this line. The DAO session and every DB
            // transaction provider chain off this one.
            this.greenDaoDatabaseProvider = DoubleCheck.provider(GreenDaoDatabaseFactory.create(databaseTransactionsModule, devOpenHelperProvider, sharedPreferencesProvider));
            this.daoSessionProvider = DoubleCheck.provider(DaoSessionFactory.create(databaseTransactionsModule, greenDaoDatabaseProvider));
            this.accountsDBTransactionProvider = DoubleCheck.provider(AccountsDBTransactionFactory.create(databaseTransactionsModule, daoSessionProvider));
            this.accountSubscriptionsDbTransactionProvider = DoubleCheck.provider(AccountSubscriptionsDbTransactionFactory.create(databaseTransactionsModule, daoSessionProvider));
            // This provider is not wrapped in DoubleCheck. Each get() may produce a fresh reminder
            // provider. AccountManager and the account-deletion transactions receive this
            // Provider, not one shared instance.
            this.reminderProvider = ReminderProviderFactory.create(DispatchersProviderFactory.create(), accountSubscriptionsDbTransactionProvider);
            this.numbersDBNotifierProvider = DoubleCheck.provider(NumbersDBNotifierFactory.create(databaseTransactionsModule, DispatchersProviderFactory.create()));
            // The numbers transaction takes the notifier as well as the DAO session. Keep it after
            // both. Contacts, trial, home and sync bindings all read numbersDBTransactionProvider.
            this.numbersDBTransactionProvider = DoubleCheck.provider(NumbersDBTransactionFactory.create(databaseTransactionsModule, daoSessionProvider, numbersDBNotifierProvider));
            // Also left unwrapped. It depends on numbersDBTransactionProvider, so it must come
            // after that line.
            this.reminderNotifierProvider = ReminderNotifierFactory.create(numbersDBTransactionProvider, DispatchersProviderFactory.create());
            this.phoneStateTrackerProvider = DoubleCheck.provider(ServiceBridgeFactory.create(appModule));
            // This is an unscoped binding, so each get() goes back to its factory. It needs the
            // database, reminder, notifier and phone-state providers, so it can only come after
            // all four are assigned.
            this.accountDeletionDatabaseTransactionsProvider = AccountDeletionDatabaseTransactions_Factory.create(greenDaoDatabaseProvider, reminderProvider, reminderNotifierProvider, phoneStateTrackerProvider);
            this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(appModule, applicationContextProvider));
            // The tracker is not wrapped in DoubleCheck here. The Firebase instance it wraps is
            // the shared one from the line above.
            this.analyticsTrackerProvider = AnalyticsTrackerProvider.create(firebaseAnalyticsProvider);
            this.googleSignOutProvider = GoogleSignOut_Factory.create(applicationContextProvider, DispatchersProviderFactory.create());
            // AccountManager is held once per component. It needs accounts, deletion, preferences,
            // reminder, notifier, analytics and sign-out providers, so it must follow every one of
            // them. AllerenSettings below and several feature bindings take accountManagerProvider,
            // so they must follow this line.
            this.accountManagerProvider = DoubleCheck.provider(AccountManager_Factory.create(accountsDBTransactionProvider, accountDeletionDatabaseTransactionsProvider, sharedPreferencesProvider, reminderProvider, reminderNotifierProvider, analyticsTrackerProvider, googleSignOutProvider));
            this.settingDBTransactionProvider = DoubleCheck.provider(SettingDBTransaction_Factory.create(daoSessionProvider));
            this.settingsBridgeProvider = DoubleCheck.provider(SettingsBridgeFactory.create(appModule));
            // Settings depend on the setting transaction, AccountManager and the settings bridge.
            // They must be wired after all three.
            this.allerenSettingsProvider = DoubleCheck.provider(AllerenSettings_Factory.create(settingDBTransactionProvider, accountManagerProvider, settingsBridgeProvider, DispatchersProviderFactory.create()));
            this.contactsDBTransactionProvider = DoubleCheck.provider(ContactsDBTransactionFactory.create(databaseTransactionsModule, daoSessionProvider));
            this.storageServiceProvider = DoubleCheck.provider(StorageServiceFactory.create(appModule, applicationContextProvider));
            this.specialContactProvider = DoubleCheck.provider(SpecialContactsProviderFactory.create(appModule, storageServiceProvider));
            // Contacts need the contacts and numbers transactions plus the special-contacts
            // provider. The special-contacts provider in turn needs storage, so the storage line
            // must stay first.
            this.contactsManagerProvider = DoubleCheck.provider(ContactsManager_Factory.create(contactsDBTransactionProvider, numbersDBTransactionProvider, specialContactProvider));
            this.contactsHelperProvider = DoubleCheck.provider(ContactsHelperFactory.create(appModule, applicationContextProvider));
        }

        /**
         * Wires view-model factories and feature repositories on top of the core bindings. None of
         * these are wrapped in DoubleCheck except homeStateProvider.
         */
        private void initializeFeatureBindings(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule databaseTransactionsModule, ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule, AuthDataModule authDataModule) {
            // Every Provider field read in this method must already hold its final value when this
            // runs. Each factory copies the reference at create time and never re-reads the field.
            this.syncTaskProvider = SyncTaskFactory.create(accountManagerProvider, syncServiceProvider, supportSettingsSource, DispatchersProviderFactory.create(), numbersDBTransactionProvider);
            this.accountUpdateProvider = AccountUpdateFactory.create(supportSettingsSource, accountUpdateSourceProvider);
            this.playerViewModelFactoryProvider = PlayerViewModelFactory.create(clockDriftValidatorProvider, tokenProvider);
            this.numberSettingsViewModelFactoryProvider = NumberSettingsViewModelFactory.create(daoSessionProvider, numberDataRepositoryProvider, tokenProvider, blockedNumbersDBTransactionProvider, DispatchersProviderFactory.create(), contactsManagerProvider, eventRepositoryProvider);
            this.callsViewModelFactoryProvider = CallsViewModelFactory.create(tokenProvider, daoSessionProvider, numberDataRepositoryProvider, DispatchersProviderFactory.create(), contactsManagerProvider, blockedNumbersDBTransactionProvider);
            this.autoReplyRulesProvider = AutoReplyRulesFactory.create(apiManagerProvider, autoReplyRulesDBTransactionProvider);
            this.replyRuleProvider = ReplyRuleFactory.create(autoReplyRulesProvider);
            this.settingsControllerProvider = SettingsControllerFactory.create(numberDataRepositoryProvider);
            this.settingsHelperProvider = SettingsHelperFactory.create(numberDataRepositoryProvider);
            this.settingsBinderProvider = SettingsBinderFactory.create(numberDataRepositoryProvider);
            this.settingsDelegateProvider = SettingsDelegateFactory.create(numberDataRepositoryProvider);
            this.numberUiSourceProvider = NumberUiSourceFactory.create(apiManagerProvider);
            this.numberUiProvider = NumberUiFactory.create(numberUiSourceProvider);
            this.settingsAdapterProvider = SettingsAdapterFactory.create(numberDataRepositoryProvider);
            this.trialNumberRepositoryProvider = TrialNumberRepository_Factory.create(apiManagerProvider, numbersDBTransactionProvider);
            this.trialNumberViewModelFactoryProvider = TrialNumberViewModel_Factory.create(trialNumberRepositoryProvider);
            this.callsViewModelFactoryProvider2 = CallsViewModelFactory2.create(tokenProvider, numbersRepositoryProvider, numbersDBTransactionProvider);
            this.numberViewModelFactoryProvider = NumberViewModelFactory.create(providesViewModelFactoryMapProvider, phoneNumberSourceProvider, allerenSettingsProvider);
            this.landingPageViewModelFactoryProvider = LandingPageViewModel_Factory.create(allerenSettingsProvider, accountManagerProvider, syncServiceProvider);
            this.settingsListProvider = SettingsListFactory.create(numberDataRepositoryProvider);
            this.callHandlerProvider = CallHandlerProvider.create(phoneConnectionProvider);
            // This is the only feature binding here wrapped in DoubleCheck. Home state is one
            // instance per component, while the view-model factories around it are unscoped.
            this.homeStateProvider = DoubleCheck.provider(HomeStateFactory.create(appModule));
            // The home view model shares homeStateProvider, so every instance sees the same home
            // state.
            this.homeViewModelFactoryProvider = HomeViewModelFactory.create(phoneConnectionProvider, homeStateProvider, numbersDBTransactionProvider, DispatchersProviderFactory.create(), contactsManagerProvider);
            this.telephonyViewModelFactoryProvider = TelephonyViewModelFactory.create(phoneConnectionProvider);
            // Subscription choice reads the shared subscriptions transaction. The repository
            // itself is unscoped.
            this.chooseSubscriptionRepositoryProvider = ChooseSubscriptionRepository_Factory.create(accountSubscriptionsDbTransactionProvider, DispatchersProviderFactory.create());
        }
    }

    /**
     * Creates the notification-settings subcomponent. The fragment must be non-null, and the
     * subcomponent shares this component's bindings.
     */
    private static final class ContentSubcomponentFactory implements StorageComponent.Builder {
        private final AppComponentImpl component;

        @Override
        public StorageComponent create(NotificationSettingsFragment fragment) {
            // A null fragment throws NullPointerException here, before any subcomponent is built.
            Preconditions.checkNotNull(fragment);
            return new NotificationSettingsFragmentSubcomponent(component, fragment);
        }

        private ContentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Creates the number-summary subcomponent for one fragment. It shares this component's
     * bindings.
     */
    private static final class NumberSummaryFragmentSubcomponentFactory implements NumberSummaryComponent.Builder {
        private final AppComponentImpl component;

        @Override
        public NumberSummaryComponent create(NumberSummaryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NumberSummaryFragmentSubcomponent(component, fragment);
        }

        private NumberSummaryFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Returns an injector for the region screen, bound to this component.
     */
    private static final class SelectRegionFragmentSubcomponentBuilder implements ScopeEmber.Builder {
        private final AppComponentImpl component;

        @Override
        public ScopeEmber create(SelectRegionFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectRegionFragmentInjector(component, fragment);
        }

        private SelectRegionFragmentSubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Returns an injector for the rate-app screen, bound to this component.
     */
    private static final class RateAppFragmentSubcomponentBuilder implements ScopeFern.Builder {
        private final AppComponentImpl component;

        @Override
        public ScopeFern create(RateAppFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new RateAppInjector(component, fragment);
        }

        private RateAppFragmentSubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Returns an injector for the root settings screen, bound to this component.
     */
    private static final class AppSettingsRootFragmentSubcomponentFactory implements ScopeQuill.Builder {
        private final AppComponentImpl component;

        @Override
        public ScopeQuill create(AppSettingsRootFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AppSettingsRootFragmentInjector(component, fragment);
        }

        private AppSettingsRootFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Fills the delete-account fragment with the view-model factory and support helper.
     */
    private static final class DeleteAccountFragmentMembersInjector implements ScopeKettle {
        private final AppComponentImpl component;

        private final DeleteAccountFragmentMembersInjector self = this;

        @Override
        public void inject(DeleteAccountFragment fragment) {
            injectDeleteAccountFragment(fragment);
        }

        /**
         * Both values come from this component's providers. Whether they are shared depends on how
         * those fields were wrapped.
         */
        private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
            // The Provider fields are raw, so get() returns Object and the cast happens here. A
            // binding wired to the wrong type fails with ClassCastException at injection time, not
            // at build().
            DeleteAccountFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            DeleteAccountFragmentInjector.injectSupportHelper(instance, (SupportHelper) component.supportHelperProvider.get());
            return instance;
        }

        /**
         * The fragment argument is not kept. Only the component is stored, and inject() receives
         * the instance to fill.
         */
        private DeleteAccountFragmentMembersInjector(AppComponentImpl component, DeleteAccountFragment arg1) {
            this.component = component;
        }
    }

    /**
     * Fills the root settings fragment with the component's single AccountManager.
     */
    private static final class AppSettingsRootFragmentInjector implements ScopeQuill {
        private final AppComponentImpl component;

        private final AppSettingsRootFragmentInjector self = this;

        @Override
        public void inject(AppSettingsRootFragment fragment) {
            injectFields(fragment);
        }

        private AppSettingsRootFragment injectFields(AppSettingsRootFragment instance) {
            AppSettingsRootFragmentMembersInjector.injectAccountManager(instance, (AccountManager) component.accountManagerProvider.get());
            return instance;
        }

        /**
         * As with the other injectors, the fragment passed at creation is not retained.
         */
        private AppSettingsRootFragmentInjector(AppComponentImpl component, AppSettingsRootFragment arg1) {
            this.component = component;
        }
    }

    /**
     * Fills the number selector fragment with the view-model factory from the component.
     */
    private static final class NumberSelectorFragmentInjector implements NumberSelectorMembersInjector {
        private final AppComponentImpl component;

        private final NumberSelectorFragmentInjector self = this;

        @Override
        public void inject(NumberSelectorFragment fragment) {
            injectFields(fragment);
        }

        private NumberSelectorFragment injectFields(NumberSelectorFragment instance) {
            NumberSelectorFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * The fragment argument is not stored. inject() works on whatever instance it is handed.
         */
        private NumberSelectorFragmentInjector(AppComponentImpl component, NumberSelectorFragment arg1) {
            this.component = component;
        }
    }
}
