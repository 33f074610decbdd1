package app.di;

import app.account.AccountDetailsViewModel;
import com.alleren.base.core.app.viewmodel.AccountViewModel;
import app.account.sync.SyncStatusViewModel;
import app.account.update.AccountSecurityViewModel;
import app.analytics.AccountAnalytics_Factory;
import app.analytics.BrazeAnalytics_Factory;
import app.analytics.DeviceAnalytics_Factory;
import app.audio.AudioFocusHelper_Factory;
import app.autoreply.AutoReplyRulesViewModel;
import app.autoreply.editor.AutoReplyEditorViewModel;
import app.calls.CallAudioManager_Factory;
import app.calls.CallClient_Factory;
import app.calls.CallManager_Factory;
import app.calls.CallNotifications_Factory;
import app.calls.CallPermissions_Factory;
import app.calls.CallTokenService_Factory;
import app.calls.RingtonePlayer_Factory;
import app.contacts.BlockedContactsViewModel;
import app.contacts.ContactEditViewModel;
import app.contacts.ContactImportViewModel;
import app.contacts.ContactListViewModel;
import app.contacts.ContactPickerViewModel;
import app.core.DispatcherProvider_Factory;
import app.core.MediaCache_Factory;
import app.core.ViewModelFactory_Factory;
import app.defaults.DeepLinkViewModel;
import app.di2.AcceptTermsUseCaseFactory;
import app.di2.AccountNumbersUseCaseFactory;
import app.di2.AccountServiceFactory;
import app.di2.AnalyticsManagerFactory;
import app.di2.ApiClientFactory;
import app.di2.ApiModule;
import app.di2.AppModule;
import app.di2.AppRatingManagerFactory;
import app.di2.AuthAuthenticatorFactory;
import app.di2.AuthDataModule;
import app.di2.AuthInterceptorFactory;
import app.di2.AuthenticationServiceFactory;
import app.di2.BlockedNumbersDBTransactionFactory;
import app.di2.BrazeFactory;
import app.di2.CallConfigFactory;
import app.di2.ClipboardManagerFactory;
import app.di2.ContextServicesModule;
import app.di2.ConversationsDBTransactionFactory;
import app.di2.ConversationsUseCaseFactory;
import app.di2.DatabaseTransactionsModule;
import app.di2.DomainUseCaseModule;
import app.di2.EventsDBTransactionFactory;
import app.di2.GsonFactory;
import app.di2.HttpClientFactory;
import app.di2.ImageUploaderFactory;
import app.di2.KycServiceFactory;
import app.di2.MediaApiFactory;
import app.di2.MessageNotifierFactory;
import app.di2.NotificationBuilderFactory;
import app.di2.NotificationManagerFactory;
import app.di2.OkHttpBuilderFactory;
import app.di2.RecentConversationsUseCaseFactory;
import app.di2.RetrofitFactory;
import app.di2.ScopeAcorn;
import app.di2.ScopeBirch;
import app.di2.ScopeCinder;
import app.di2.ScopeDune;
import app.di2.ScopeEmber;
import app.di2.ScopeFern;
import app.di2.ScopeGlacier;
import app.di2.ScopeHarbor;
import app.di2.ScopeLagoon;
import app.di2.ScopeLantern;
import app.di2.ScopeMeadow;
import app.di2.ScopeOrchard;
import app.di2.ScopeQuill;
import app.di2.ScopeUpland;
import app.di2.ScopeValley;
import app.di2.SecurePreferencesFactory;
import app.di2.ShareMessageUseCaseFactory;
import app.di2.ShareTargetsUseCaseFactory;
import app.di2.StorageComponent;
import app.di2.TokenLocalDataSourceFactory;
import app.di2.TosApiFactory;
import app.home.HomeViewModel;
import app.inbox.InboxSync_Factory;
import app.inbox.InboxViewModel;
import app.kyc.KycViewModel;
import app.kyc.KycViewModel_Factory;
import app.marketing.MarketingConsentViewModel;
import app.marketing.MarketingConsentViewModel_Factory;
import app.marketing.MarketingOptInViewModel;
import app.marketing.MarketingOptInViewModel_Factory;
import app.marketing.MarketingStatus_Factory;
import app.media.MediaDownloader_Factory;
import app.newsletter.NewsletterViewModel;
import app.newsletter.NewsletterViewModel_Factory;
import app.notifications.NotificationSettingsFragment;
import app.number.NumberDetailsViewModel;
import app.number.NumberListViewModel;
import app.number.ui.RestoreViewModel;
import app.number.ui.UnreadCountViewModel;
import app.numberpicker.NumberPickerViewModel_Factory;
import app.numbers.NumberStatusChecker_Factory;
import app.numberstatus.NumberStatusViewModel;
import app.numberstatus.NumberStatusViewModel_Factory;
import app.player.MediaCarouselViewModel;
import app.promotions.PromotionViewModel;
import app.share.ShareOptionsViewModel_Factory;
import app.share.ShareViewModel_Factory;
import app.sync.ContactsSyncService_Factory;
import app.sync.InitialSyncWorkerFactory;
import app.sync.InitialSyncWorkerFactoryImpl;
import app.sync.SyncEventHandler_Factory;
import app.sync.SyncManager_Factory;
import app.upgrade.UpgradeViewModel;
import app.upgrade.UpgradeViewModel_Factory;
import app.work.AppWorkerFactory_Factory;
import app.workers.DownloadMediaWorkerFactory;
import app.workers.DownloadMediaWorkerFactoryImpl;
import app.workers.SaveDraftTextWorkerFactory;
import app.workers.SaveDraftTextWorkerFactoryImpl;
import com.alleren.base.core.platform.jobServices.DownloadMediaWorker;
import com.alleren.base.core.platform.jobServices.SaveDraftTextWorker;
import com.alleren.base.core.platform.notifications.NotificationChannels_Factory;
import com.alleren.base.core.platform.notifications.NotificationHelper_Factory;
import com.alleren.base.core.platform.notifications.NotificationSettingsManager_Factory;
import com.alleren.base.core.platform.notifications.PushNotificationHandler_Factory;
import com.alleren.base.core.platform.sync.InitialSyncWorker;
import com.alleren.base.core.util.DialogHelper_Factory;
import com.alleren.base.landing.LandingPageViewModel;
import com.alleren.base.landing.SplashRoutingViewModel;
import com.alleren.base.landing.login.ForgotPasswordViewModel;
import com.alleren.base.landing.login.LogInViewModel;
import com.alleren.base.landing.login.ResetPasswordViewModel;
import com.alleren.base.landing.signup.SignUpViewModel;
import com.alleren.base.landing.signup.tos.TOSViewModel;
import com.alleren.base.landing.signup.tos.TOSViewModel_Factory;
import com.alleren.base.number.calls.CallDetailsViewModel;
import com.alleren.base.number.calls.CallHistoryViewModel;
import com.alleren.base.number.contacts.details.ContactDetailsViewModel;
import app.messages.ConversationViewModel;
import com.alleren.base.number.messaging.share.ShareOptionsViewModel;
import com.alleren.base.number.messaging.share.ShareViewModel;
import com.alleren.base.number.selectnumber.NumberPickerViewModel;
import app.autoreply.ForwardingViewModel;
import app.autoreply.NumberGreetingViewModel;
import com.alleren.base.number.settings.NumberSettingsViewModel;
import com.alleren.base.purchases.PurchaseFlowSharedViewModel;
import com.alleren.base.purchases.PurchaseFlowSharedViewModel_Factory;
import com.alleren.base.purchases.countries.SelectCountryViewModel;
import com.alleren.base.purchases.credits.PurchaseCreditsViewModel;
import com.alleren.base.purchases.numbers.SelectNumberViewModel;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeViewModel;
import com.alleren.base.purchases.packages.numbers.ChoosePackageViewModel;
import com.alleren.base.purchases.packages.numbers.NumberSummaryViewModel;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionViewModel;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionViewModel_Factory;
import com.alleren.base.purchases.region.SelectRegionViewModel;
import com.alleren.base.purchases.trial.TrialNumberViewModel;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.ConversationsRepository_Factory;
import com.alleren.base.repository.FileRepository_Factory;
import com.alleren.base.repository.KYCRepository_Factory;
import com.alleren.base.repository.contacts.ContactDetailRepository_Factory;
import com.alleren.base.repository.database.AccountIntegrationsDBTransaction_Factory;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction_Factory;
import com.alleren.base.repository.database.VerificationOptionsDBTransaction_Factory;
import com.alleren.base.repository.events.EventRepository_Factory;
import com.alleren.base.repository.token.ClockDriftValidator_Factory;
import com.alleren.base.repository.token.LegacyTokenRepository_Factory;
import com.alleren.base.repository.token.TokenInfoProvider_Factory;
import com.alleren.base.repository.token.TokenRepository_Factory;
import com.alleren.base.repository.token.TokenValidator_Factory;
import com.alleren.base.settings.AppSettingsRootFragment;
import com.alleren.base.settings.AppSettingsRootFragmentMembersInjector;
import com.alleren.base.telephony.TelephonyViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The provider fields are raw types, so their assignments and get() results are unchecked. These
 * suppressions silence the resulting warnings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class AppComponent2 {

  // Injects AppSettingsRootFragment from the component's providers and keeps a reference only to
  // the component.
  private static final class ScopeQuillInjector implements ScopeQuill {
    private final AppComponentImpl appComponentImpl;

    private final ScopeQuillInjector scopeQuillInjector = this;

    private ScopeQuillInjector(AppComponentImpl appComponentImpl, AppSettingsRootFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(AppSettingsRootFragment instance) {
      injectAppSettingsRootFragment2(instance);
    }

    private AppSettingsRootFragment injectAppSettingsRootFragment2(
        AppSettingsRootFragment instance) {
      // get() on the raw provider returns Object, hence the cast. AccountManager is the only
      // member this injector sets.
      AppSettingsRootFragmentMembersInjector.injectAccountManager(instance, (AccountManager) appComponentImpl.accountManagerProvider.get());
      return instance;
    }
  }

  // Hands out StorageComponent instances. Each create call makes a new StorageComponentImpl over
  // the shared AppComponentImpl.
  private static final class StorageComponentFactory implements StorageComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    private StorageComponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public StorageComponent create(NotificationSettingsFragment fragment) {
      // Preconditions.checkNotNull throws NullPointerException for a null fragment, so
      // StorageComponentImpl is never built without one.
      Preconditions.checkNotNull(fragment);
      return new StorageComponentImpl(appComponentImpl, fragment);
    }
  }

  // Holds every provider of the app graph. In this class each field is assigned exactly once, by
  // the initialize methods. A field read before the method that assigns it has run still holds
  // null.
  private static final class AppComponentImpl implements AppComponent {
    private Provider userSettingsProvider;

    private Provider mediaDownloaderProvider;

    private Provider contactListViewModelProvider;

    private Provider notificationBuilderProvider;

    private Provider contactPickerViewModelProvider;

    private Provider notificationManagerCompatProvider;

    private Provider accountRepositoryProvider;

    private Provider contactEditViewModelProvider;

    private Provider notificationChannelsProvider;

    private Provider numberSearchRepositoryProvider;

    private Provider contactImportViewModelProvider;

    private Provider mediaCacheProvider;

    private Provider notificationHelperProvider;

    private Provider numberListViewModelProvider;

    private Provider okHttpBuilderProvider;

    private Provider accountViewModelProvider;

    private Provider numberGreetingViewModelProvider;

    private Provider httpClientProvider;

    private Provider homeViewModelProvider;

    private Provider retrofitProvider;

    private Provider trialNumberViewModelProvider;

    private Provider securePreferencesProvider;

    private Provider callDetailsViewModelProvider;

    private Provider tokenLocalDataSourceProvider;

    private Provider numberDetailsViewModelProvider;

    private Provider gsonProvider;

    private Provider landingPageViewModelProvider;

    private Provider authenticationServiceProvider;

    private Provider blockedContactsViewModelProvider;

    private Provider tokenValidatorProvider;

    private Provider accountDetailsViewModelProvider;

    private Provider clockDriftValidatorProvider;

    private Provider tokenRepositoryProvider;

    private Provider logInViewModelProvider;

    private Provider telephonyViewModelProvider;

    private Provider authInterceptorProvider;

    private Provider inboxViewModelProvider;

    private Provider legacyTokenRepositoryProvider;

    private Provider signUpViewModelProvider;

    private Provider subscriptionRepositoryProvider;

    private Provider accountAnalyticsProvider;

    private Provider forgotPasswordViewModelProvider;

    private Provider chooseSubscriptionViewModelProvider;

    private Provider brazeProvider;

    private Provider resetPasswordViewModelProvider;

    private Provider tosApiProvider;

    private Provider brazeAnalyticsProvider;

    private Provider billingClientProvider;

    private Provider acceptTermsUseCaseProvider;

    private Provider analyticsManagerProvider;

    private Provider purchaseRepositoryProvider;

    private Provider tosViewModelProvider;

    private Provider authAuthenticatorProvider;

    private Provider selectCountryViewModelProvider;

    private Provider marketingConsentViewModelProvider;

    private Provider apiClientProvider;

    private Provider selectNumberTypeViewModelProvider;

    private Provider conversationsDbTransactionProvider;

    private Provider deviceAnalyticsProvider;

    private Provider selectRegionViewModelProvider;

    private Provider shareMessageUseCaseProvider;

    private Provider eventsDbTransactionProvider;

    private Provider choosePackageViewModelProvider;

    private Provider shareTargetsUseCaseProvider;

    private Provider eventRepositoryProvider;

    private Provider selectNumberViewModelProvider;

    private Provider recentConversationsUseCaseProvider;

    private SaveDraftTextWorkerFactory saveDraftTextWorkerFactory;

    private Provider numberSummaryViewModelProvider;

    private Provider conversationsUseCaseProvider;

    private Provider applicationProvider;

    private Provider saveDraftTextWorkerFactoryProvider;

    private Provider shareViewModelProvider;

    private Provider mediaApiProvider;

    private Provider numberPickerViewModelProvider;

    private Provider settingsStoreProvider;

    private Provider fileRepositoryProvider;

    private Provider accountNumbersUseCaseProvider;

    private DownloadMediaWorkerFactory downloadMediaWorkerFactory;

    private Provider conversationViewModelProvider;

    private Provider numberStatusCheckerProvider;

    private Provider daoSessionProvider;

    private Provider downloadMediaWorkerFactoryProvider;

    private Provider numberSettingsViewModelProvider;

    private Provider numberStatusViewModelProvider;

    private Provider sharedPreferencesProvider;

    private Provider promotionViewModelProvider;

    private Provider shareOptionsViewModelProvider;

    private Provider syncStateStoreProvider;

    private Provider accountServiceProvider;

    private Provider kycRepositoryProvider;

    private Provider autoReplyRulesDbTransactionProvider;

    private Provider contactDetailRepositoryProvider;

    private Provider purchaseCreditsViewModelProvider;

    private Provider kycServiceProvider;

    private Provider appPreferencesProvider;

    private Provider contactDetailsViewModelProvider;

    private Provider kycViewModelProvider;

    private Provider settingsRepositoryProvider;

    private Provider deepLinkViewModelProvider;

    private Provider viewModelProvidersMapProvider;

    private Provider notificationSettingsManagerProvider;

    private Provider accountSecurityViewModelProvider;

    private Provider viewModelFactoryProvider;

    private Provider dialogHelperProvider;

    private Provider syncStatusViewModelProvider;

    private Provider appRatingManagerProvider;

    private Provider analyticsConfigProvider;

    private Provider clipboardManagerProvider;

    private Provider unreadCountViewModelProvider;

    private Provider kycApiProvider;

    private Provider accountManagerProvider;

    private Provider marketingRepositoryProvider;

    private Provider autoReplyRulesViewModelProvider;

    private Provider autoReplyEditorViewModelProvider;

    private Provider localStoreProvider;

    private Provider restoreViewModelProvider;

    private Provider mediaCarouselViewModelProvider;

    private Provider callHistoryViewModelProvider;

    private Provider draftStoreProvider;

    private Provider appConfigProvider;

    private Provider splashRoutingViewModelProvider;

    private Provider forwardingViewModelProvider;

    /**
     * Inside the anonymous Provider classes below, this refers to the provider object itself, not
     * the component. Those classes therefore reach the component through this field, which always
     * equals the enclosing AppComponentImpl.
     */
    private final AppComponentImpl appComponentImpl = this;

    private final ApiModule apiModule;

    /**
     * Must run after initializeAuthBindings, initializeRepositoryBindings and
     * initializeSyncBindings. It reads fields those methods assign, including retrofitProvider,
     * accountServiceProvider, analyticsManagerProvider, notificationSettingsManagerProvider and
     * mediaDownloaderProvider. Each create call receives the field's value at the moment of the
     * call, so running this method earlier would pass null into those factories.
     */
    private void initializeViewModelBindings(AppModule appModule, ApiModule apiModule,
        DatabaseTransactionsModule databaseTransactionsModule,
        ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule,
        AuthDataModule authDataModule) {
      this.chooseSubscriptionViewModelProvider = ChooseSubscriptionViewModel_Factory.create(subscriptionRepositoryProvider, billingClientProvider, purchaseRepositoryProvider);
      // Memoized, so one TOS API instance is shared. acceptTermsUseCaseProvider on the next line
      // reads this field and must stay below it.
      this.tosApiProvider = DoubleCheck.provider(TosApiFactory.create(apiModule, retrofitProvider));
      this.acceptTermsUseCaseProvider = AcceptTermsUseCaseFactory.create(domainUseCaseModule, accountManagerProvider, tosApiProvider, DispatcherProvider_Factory.create());
      this.tosViewModelProvider = TOSViewModel_Factory.create(accountManagerProvider, acceptTermsUseCaseProvider);
      this.marketingConsentViewModelProvider = MarketingConsentViewModel_Factory.create(accountManagerProvider, marketingRepositoryProvider);
      this.conversationsDbTransactionProvider = DoubleCheck.provider(ConversationsDBTransactionFactory.create(databaseTransactionsModule));
      // appConfigProvider and draftStoreProvider are assigned outside the four initializers.
      // conversationsDbTransactionProvider comes from the line above.
      this.shareMessageUseCaseProvider = ShareMessageUseCaseFactory.create(domainUseCaseModule, accountRepositoryProvider, conversationsDbTransactionProvider, accountManagerProvider, appConfigProvider, draftStoreProvider, DispatcherProvider_Factory.create());
      this.shareTargetsUseCaseProvider = ShareTargetsUseCaseFactory.create(domainUseCaseModule, accountManagerProvider, draftStoreProvider, notificationSettingsManagerProvider);
      this.recentConversationsUseCaseProvider = RecentConversationsUseCaseFactory.create(domainUseCaseModule, accountRepositoryProvider, DispatcherProvider_Factory.create());
      this.conversationsUseCaseProvider = ConversationsUseCaseFactory.create(domainUseCaseModule, ConversationsRepository_Factory.create(), DispatcherProvider_Factory.create());
      this.shareViewModelProvider = ShareViewModel_Factory.create(shareMessageUseCaseProvider, mediaDownloaderProvider, shareTargetsUseCaseProvider, recentConversationsUseCaseProvider, conversationsUseCaseProvider, analyticsManagerProvider);
      this.numberPickerViewModelProvider = NumberPickerViewModel_Factory.create(numberSearchRepositoryProvider);
      this.accountNumbersUseCaseProvider = AccountNumbersUseCaseFactory.create(domainUseCaseModule, accountRepositoryProvider, DispatcherProvider_Factory.create());
      this.numberStatusCheckerProvider = NumberStatusChecker_Factory.create(accountManagerProvider, accountNumbersUseCaseProvider, applicationProvider, DispatcherProvider_Factory.create());
      this.numberStatusViewModelProvider = NumberStatusViewModel_Factory.create(numberStatusCheckerProvider);
      this.shareOptionsViewModelProvider = ShareOptionsViewModel_Factory.create(analyticsManagerProvider);
      // Reads accountServiceProvider from initializeRepositoryBindings and kycApiProvider from
      // outside the four initializers. Both must be set before this method runs.
      this.kycRepositoryProvider = KYCRepository_Factory.create(accountServiceProvider, kycApiProvider, DispatcherProvider_Factory.create());
      this.kycServiceProvider = KycServiceFactory.create(domainUseCaseModule, kycRepositoryProvider, DispatcherProvider_Factory.create());
      this.kycViewModelProvider = KycViewModel_Factory.create(kycServiceProvider, appPreferencesProvider);
      // ViewModel providers keyed by ViewModel class, consumed by the ViewModel factory.
      this.viewModelProvidersMapProvider = hc.g_2.b(54).c(SplashRoutingViewModel.class, splashRoutingViewModelProvider)
          .c(AccountViewModel.class, accountViewModelProvider)
          .c(HomeViewModel.class, homeViewModelProvider).c(LogInViewModel.class, logInViewModelProvider)
          .c(SignUpViewModel.class, signUpViewModelProvider)
          .c(ForgotPasswordViewModel.class, forgotPasswordViewModelProvider)
          .c(ResetPasswordViewModel.class, resetPasswordViewModelProvider)
          .c(SelectCountryViewModel.class, selectCountryViewModelProvider)
          .c(SelectNumberTypeViewModel.class, selectNumberTypeViewModelProvider)
          .c(SelectRegionViewModel.class, selectRegionViewModelProvider)
          .c(ChoosePackageViewModel.class, choosePackageViewModelProvider)
          .c(SelectNumberViewModel.class, selectNumberViewModelProvider)
          .c(NumberSummaryViewModel.class, numberSummaryViewModelProvider)
          .c(ConversationViewModel.class, conversationViewModelProvider)
          .c(NumberSettingsViewModel.class, numberSettingsViewModelProvider)
          .c(PromotionViewModel.class, promotionViewModelProvider)
          .c(PurchaseCreditsViewModel.class, purchaseCreditsViewModelProvider)
          .c(ContactDetailsViewModel.class, contactDetailsViewModelProvider)
          .c(DeepLinkViewModel.class, deepLinkViewModelProvider)
          .c(AccountSecurityViewModel.class, accountSecurityViewModelProvider)
          .c(SyncStatusViewModel.class, syncStatusViewModelProvider)
          .c(UnreadCountViewModel.class, unreadCountViewModelProvider)
          .c(AutoReplyRulesViewModel.class, autoReplyRulesViewModelProvider)
          .c(AutoReplyEditorViewModel.class, autoReplyEditorViewModelProvider)
          .c(RestoreViewModel.class, restoreViewModelProvider)
          .c(MediaCarouselViewModel.class, mediaCarouselViewModelProvider)
          .c(CallHistoryViewModel.class, callHistoryViewModelProvider)
          .c(ForwardingViewModel.class, forwardingViewModelProvider)
          .c(ContactListViewModel.class, contactListViewModelProvider)
          .c(ContactPickerViewModel.class, contactPickerViewModelProvider)
          .c(ContactEditViewModel.class, contactEditViewModelProvider)
          .c(ContactImportViewModel.class, contactImportViewModelProvider)
          .c(PurchaseFlowSharedViewModel.class, PurchaseFlowSharedViewModel_Factory.create())
          .c(NumberListViewModel.class, numberListViewModelProvider)
          .c(NumberGreetingViewModel.class, numberGreetingViewModelProvider)
          .c(TrialNumberViewModel.class, trialNumberViewModelProvider)
          .c(CallDetailsViewModel.class, callDetailsViewModelProvider)
          .c(NumberDetailsViewModel.class, numberDetailsViewModelProvider)
          .c(LandingPageViewModel.class, landingPageViewModelProvider)
          .c(BlockedContactsViewModel.class, blockedContactsViewModelProvider)
          .c(NewsletterViewModel.class, NewsletterViewModel_Factory.create())
          .c(AccountDetailsViewModel.class, accountDetailsViewModelProvider)
          .c(TelephonyViewModel.class, telephonyViewModelProvider)
          .c(InboxViewModel.class, inboxViewModelProvider)
          .c(ChooseSubscriptionViewModel.class, chooseSubscriptionViewModelProvider)
          .c(TOSViewModel.class, tosViewModelProvider)
          .c(MarketingConsentViewModel.class, marketingConsentViewModelProvider)
          .c(UpgradeViewModel.class, UpgradeViewModel_Factory.create())
          .c(ShareViewModel.class, shareViewModelProvider)
          .c(NumberPickerViewModel.class, numberPickerViewModelProvider)
          .c(NumberStatusViewModel.class, numberStatusViewModelProvider)
          .c(ShareOptionsViewModel.class, shareOptionsViewModelProvider)
          .c(MarketingOptInViewModel.class, MarketingOptInViewModel_Factory.create())
          .c(KycViewModel.class, kycViewModelProvider).b();
      // DoubleCheck.provider memoizes. The first get() builds one ViewModelFactory over the map
      // above, and every later get() returns that same instance, from any thread. The map has 54
      // entries, one per ViewModel class, and a class with no entry has no provider in it. Most
      // entries are unscoped, so each lookup yields a new ViewModel. PurchaseFlowSharedViewModel,
      // NewsletterViewModel, UpgradeViewModel and MarketingOptInViewModel map straight to their
      // factories, whose create() takes no arguments.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelProvidersMapProvider));
      this.dialogHelperProvider = DoubleCheck.provider(DialogHelper_Factory.create());
      // Needs analyticsManagerProvider from initializeAuthBindings and localStoreProvider from
      // outside the four initializers.
      this.appRatingManagerProvider = DoubleCheck.provider(AppRatingManagerFactory.create(appModule, applicationProvider, localStoreProvider, analyticsManagerProvider));
      this.clipboardManagerProvider = DoubleCheck.provider(ClipboardManagerFactory.create(contextServicesModule, applicationProvider));
    }

    /**
     * Must run first of the four initializers, because the other three read providers assigned
     * here: apiClientProvider, retrofitProvider, tokenRepositoryProvider,
     * notificationHelperProvider, analyticsManagerProvider and others. It also reads fields
     * assigned outside these four methods, which must already be set: applicationProvider,
     * appConfigProvider, settingsRepositoryProvider, userSettingsProvider, accountManagerProvider,
     * sharedPreferencesProvider, analyticsConfigProvider and daoSessionProvider.
     */
    private void initializeAuthBindings(AppModule appModule, ApiModule apiModule,
        DatabaseTransactionsModule databaseTransactionsModule,
        ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule,
        AuthDataModule authDataModule) {
      this.notificationBuilderProvider = DoubleCheck.provider(NotificationBuilderFactory.create(appModule, applicationProvider, settingsRepositoryProvider, appConfigProvider, userSettingsProvider));
      this.notificationManagerCompatProvider = DoubleCheck.provider(NotificationManagerFactory.create(appModule, applicationProvider));
      this.notificationChannelsProvider = NotificationChannels_Factory.create(applicationProvider, notificationManagerCompatProvider);
      this.mediaCacheProvider = DoubleCheck.provider(MediaCache_Factory.create());
      // Memoized, so the helper receives one notification channels instance when it is first
      // built, even though the channels provider itself is unscoped. Its builder, manager and
      // media cache inputs are all memoized.
      this.notificationHelperProvider = DoubleCheck.provider(NotificationHelper_Factory.create(applicationProvider, appConfigProvider, settingsRepositoryProvider, notificationBuilderProvider, userSettingsProvider, notificationChannelsProvider, mediaCacheProvider));
      this.okHttpBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(appModule));
      this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create(domainUseCaseModule, okHttpBuilderProvider));
      // Not wrapped in DoubleCheck, so this provider is not memoized here. Every get() made by the
      // authentication service, TOS API, media API, API client and file repository goes through
      // RetrofitFactory again. They all share the one memoized client from httpClientProvider.
      this.retrofitProvider = RetrofitFactory.create(apiModule, httpClientProvider);
      this.securePreferencesProvider = DoubleCheck.provider(SecurePreferencesFactory.create(appModule, applicationProvider));
      this.tokenLocalDataSourceProvider = DoubleCheck.provider(TokenLocalDataSourceFactory.create(authDataModule, securePreferencesProvider));
      this.gsonProvider = DoubleCheck.provider(GsonFactory.create(apiModule));
      // Built from the plain Retrofit provider and gson only, without authInterceptorProvider or
      // authAuthenticatorProvider. Both of those depend on tokenRepositoryProvider, and the token
      // repository depends on this service. Giving this service either of them would make the
      // graph circular.
      this.authenticationServiceProvider = DoubleCheck.provider(AuthenticationServiceFactory.create(apiModule, retrofitProvider, gsonProvider));
      this.tokenValidatorProvider = TokenValidator_Factory.create(TokenInfoProvider_Factory.create());
      this.clockDriftValidatorProvider = ClockDriftValidator_Factory.create(applicationProvider, DispatcherProvider_Factory.create());
      // TokenRepository is unscoped, as are its token and clock-drift validators. The memoized
      // auth interceptor and authenticator each call get() on this provider, so they can end up
      // holding different TokenRepository instances.
      this.tokenRepositoryProvider = TokenRepository_Factory.create(tokenLocalDataSourceProvider, authenticationServiceProvider, tokenValidatorProvider, clockDriftValidatorProvider, TokenInfoProvider_Factory.create(), DispatcherProvider_Factory.create());
      this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.create(apiModule, tokenRepositoryProvider, tokenValidatorProvider));
      this.legacyTokenRepositoryProvider = LegacyTokenRepository_Factory.create(accountManagerProvider, sharedPreferencesProvider, authenticationServiceProvider, tokenLocalDataSourceProvider);
      this.accountAnalyticsProvider = AccountAnalytics_Factory.create(analyticsConfigProvider, accountManagerProvider);
      this.brazeProvider = DoubleCheck.provider(BrazeFactory.create(appModule, applicationProvider));
      this.brazeAnalyticsProvider = BrazeAnalytics_Factory.create(brazeProvider);
      this.analyticsManagerProvider = DoubleCheck.provider(AnalyticsManagerFactory.create(appModule, accountAnalyticsProvider, brazeAnalyticsProvider, accountManagerProvider));
      this.authAuthenticatorProvider = DoubleCheck.provider(AuthAuthenticatorFactory.create(apiModule, tokenRepositoryProvider, legacyTokenRepositoryProvider, analyticsManagerProvider));
      // Combines the Retrofit provider with the auth interceptor and the authenticator, so both
      // must be assigned above. Unlike the authentication service, this client is given both of
      // them.
      this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(apiModule, retrofitProvider, authInterceptorProvider, authAuthenticatorProvider));
      this.deviceAnalyticsProvider = DoubleCheck.provider(DeviceAnalytics_Factory.create(applicationProvider));
      // Needs only daoSessionProvider, which is assigned outside these initializers.
      // initializeRepositoryBindings reads this field, so it must be set before that method runs.
      this.eventsDbTransactionProvider = DoubleCheck.provider(EventsDBTransactionFactory.create(databaseTransactionsModule, daoSessionProvider));
    }

    /**
     * Must follow initializeAuthBindings, since it reads eventsDbTransactionProvider,
     * apiClientProvider, tokenRepositoryProvider, authInterceptorProvider and
     * authAuthenticatorProvider. It must precede initializeSyncBindings, which reads
     * fileRepositoryProvider, syncEventHandlerProvider and the call providers set here.
     */
    private void initializeRepositoryBindings(AppModule appModule, ApiModule apiModule,
        DatabaseTransactionsModule databaseTransactionsModule,
        ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule,
        AuthDataModule authDataModule) {
      this.eventRepositoryProvider = EventRepository_Factory.create(DispatcherProvider_Factory.create(), accountManagerProvider, eventsDbTransactionProvider, daoSessionProvider, apiClientProvider);
      // The worker factory is built first and kept in its own field, then wrapped into the
      // provider that the worker map in initializeSyncBindings uses. eventRepositoryProvider must
      // be assigned on the previous line.
      this.saveDraftTextWorkerFactory = SaveDraftTextWorkerFactory.create(ConversationsRepository_Factory.create(), eventRepositoryProvider, analyticsManagerProvider);
      this.saveDraftTextWorkerFactoryProvider = SaveDraftTextWorkerFactoryImpl.create(saveDraftTextWorkerFactory);
      // Like the API client, the media API is given both the auth interceptor and the
      // authenticator, so both must be assigned before this line.
      this.mediaApiProvider = DoubleCheck.provider(MediaApiFactory.create(apiModule, retrofitProvider, gsonProvider, authInterceptorProvider, authAuthenticatorProvider));
      this.fileRepositoryProvider = FileRepository_Factory.create(mediaApiProvider, tokenRepositoryProvider, DispatcherProvider_Factory.create(), retrofitProvider);
      // Same two-step pattern as the draft worker. notificationHelperProvider and
      // fileRepositoryProvider must already be set.
      this.downloadMediaWorkerFactory = DownloadMediaWorkerFactory.create(notificationHelperProvider, fileRepositoryProvider, DispatcherProvider_Factory.create());
      this.downloadMediaWorkerFactoryProvider = DownloadMediaWorkerFactoryImpl.create(downloadMediaWorkerFactory);
      this.initialSyncStatusDbTransactionProvider = DoubleCheck.provider(InitialSyncStatusDBTransaction_Factory.create(daoSessionProvider));
      // Needs apiClientProvider from initializeAuthBindings. The contact detail repository on the
      // next line reads this field, and so does the KYC repository in initializeViewModelBindings.
      this.accountServiceProvider = DoubleCheck.provider(AccountServiceFactory.create(apiModule, apiClientProvider));
      this.contactDetailRepositoryProvider = ContactDetailRepository_Factory.create(mediaCacheProvider, fileRepositoryProvider, contactsRepositoryProvider, accountServiceProvider, localStoreProvider);
      this.contactsSyncServiceProvider = DoubleCheck.provider(ContactsSyncService_Factory.create(accountManagerProvider, contactDetailRepositoryProvider, eventRepositoryProvider, contactsRepositoryProvider, settingsRepositoryProvider));
      this.marketingStatusProvider = MarketingStatus_Factory.create(settingsStoreProvider, deviceAnalyticsProvider);
      // Memoized, so one settings manager is shared by the share-targets use case, the sync event
      // handler and the message notifier. The MarketingStatus provider above is unscoped.
      this.notificationSettingsManagerProvider = DoubleCheck.provider(NotificationSettingsManager_Factory.create(applicationProvider, settingsStoreProvider, accountManagerProvider, accountServiceProvider, DispatcherProvider_Factory.create(), marketingStatusProvider));
      this.blockedNumbersDbTransactionProvider = DoubleCheck.provider(BlockedNumbersDBTransactionFactory.create(databaseTransactionsModule, daoSessionProvider));
      this.verificationOptionsDbTransactionProvider = DoubleCheck.provider(VerificationOptionsDBTransaction_Factory.create(daoSessionProvider));
      this.accountIntegrationsDbTransactionProvider = DoubleCheck.provider(AccountIntegrationsDBTransaction_Factory.create(daoSessionProvider, accountManagerProvider));
      // Unscoped, so every get() builds a new handler with all sixteen dependencies.
      // autoReplyRulesDbTransactionProvider, syncStateStoreProvider,
      // numberSettingsDbTransactionProvider and appPreferencesProvider are assigned outside the
      // four initializers and must already hold values. The remaining inputs come from earlier in
      // this method or from initializeAuthBindings.
      this.syncEventHandlerProvider = SyncEventHandler_Factory.create(accountManagerProvider, contactsSyncServiceProvider, notificationSettingsManagerProvider, autoReplyRulesDbTransactionProvider, eventRepositoryProvider, eventsDbTransactionProvider, blockedNumbersDbTransactionProvider, settingsRepositoryProvider, verificationOptionsDbTransactionProvider, syncStateStoreProvider, accountIntegrationsDbTransactionProvider, numberSettingsDbTransactionProvider, daoSessionProvider, appPreferencesProvider, apiClientProvider, deviceAnalyticsProvider);
      // One memoized audio focus helper, so the ringtone player and the call audio manager below
      // receive the same instance. It must be assigned before either of them.
      this.audioFocusProvider = DoubleCheck.provider(AudioFocusHelper_Factory.create(applicationProvider));
      this.ringtonePlayerProvider = DoubleCheck.provider(RingtonePlayer_Factory.create(applicationProvider, audioFocusProvider));
      this.callAudioManagerProvider = DoubleCheck.provider(CallAudioManager_Factory.create(applicationProvider, audioFocusProvider, ringtonePlayerProvider));
      this.callConfigProvider = DoubleCheck.provider(CallConfigFactory.create(appModule, appConfigProvider, settingsRepositoryProvider, accountManagerProvider));
      this.callNotificationsProvider = DoubleCheck.provider(CallNotifications_Factory.create(applicationProvider, appConfigProvider, notificationHelperProvider, DispatcherProvider_Factory.create()));
      this.callTokenServiceProvider = DoubleCheck.provider(CallTokenService_Factory.create(apiClientProvider, DispatcherProvider_Factory.create(), sharedPreferencesProvider, accountManagerProvider, settingsRepositoryProvider));
      // Needs the call config, call notifications and call token service providers, which are all
      // assigned just above.
      this.callClientProvider = DoubleCheck.provider(CallClient_Factory.create(applicationProvider, callConfigProvider, callNotificationsProvider, callTokenServiceProvider, DispatcherProvider_Factory.create()));
      this.callPermissionsProvider = CallPermissions_Factory.create(applicationProvider);
    }

    /**
     * Must follow initializeRepositoryBindings, and must run before initializeViewModelBindings
     * because it sets mediaDownloaderProvider, which that method reads.
     */
    private void initializeSyncBindings(AppModule appModule, ApiModule apiModule,
        DatabaseTransactionsModule databaseTransactionsModule,
        ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule,
        AuthDataModule authDataModule) {
      // Needs every call provider set in initializeRepositoryBindings. Memoized, so InboxSync and
      // PushNotificationHandler share one CallManager. Both read callManagerProvider, so this line
      // must stay above them.
      this.callManagerProvider = DoubleCheck.provider(CallManager_Factory.create(applicationProvider, callAudioManagerProvider, callClientProvider, callPermissionsProvider, notificationHelperProvider, callNotificationsProvider, callConfigProvider, DispatcherProvider_Factory.create(), appConfigProvider));
      this.mediaDownloaderProvider = DoubleCheck.provider(MediaDownloader_Factory.create(fileRepositoryProvider, mediaCacheProvider, apiClientProvider, settingsRepositoryProvider, notificationHelperProvider, applicationProvider));
      this.imageUploaderProvider = DoubleCheck.provider(ImageUploaderFactory.create(apiModule, fileRepositoryProvider));
      // Needs callManagerProvider, mediaDownloaderProvider and imageUploaderProvider from just
      // above. It also needs initialSyncStatusDbTransactionProvider and
      // eventsDbTransactionProvider, which earlier initializers set.
      this.inboxSyncProvider = DoubleCheck.provider(InboxSync_Factory.create(accountManagerProvider, initialSyncStatusDbTransactionProvider, apiClientProvider, applicationProvider, callManagerProvider, mediaDownloaderProvider, imageUploaderProvider, settingsRepositoryProvider, eventsDbTransactionProvider, appConfigProvider));
      // Reads inboxSyncProvider, so it must follow it. The push handler below reads this provider
      // in turn, and SyncManager reads the push handler.
      this.messageNotifierProvider = DoubleCheck.provider(MessageNotifierFactory.create(appModule, settingsStoreProvider, accountManagerProvider, notificationSettingsManagerProvider, inboxSyncProvider, DispatcherProvider_Factory.create()));
      this.pushNotificationHandlerProvider = PushNotificationHandler_Factory.create(messageNotifierProvider, settingsStoreProvider, apiClientProvider, callManagerProvider, deviceAnalyticsProvider);
      // One SyncManager for the whole component, built on the sync event handler and the push
      // notification handler; both must be assigned first.
      this.syncManagerProvider = DoubleCheck.provider(SyncManager_Factory.create(syncEventHandlerProvider, DispatcherProvider_Factory.create(), pushNotificationHandlerProvider, settingsStoreProvider, accountManagerProvider, initialSyncStatusDbTransactionProvider));
      // workManagerProvider is assigned outside the four initializers and must be set first. Both
      // SyncManager and this factory receive the unscoped syncEventHandlerProvider, so they can
      // work with different SyncEventHandler instances.
      this.initialSyncWorkerFactory = InitialSyncWorkerFactory.create(accountManagerProvider, initialSyncStatusDbTransactionProvider, notificationHelperProvider, syncManagerProvider, syncEventHandlerProvider, settingsRepositoryProvider, workManagerProvider, appPreferencesProvider);
      this.initialSyncWorkerFactoryProvider = InitialSyncWorkerFactoryImpl.create(initialSyncWorkerFactory);
      // Worker factories keyed by worker class.
      this.workerFactoriesMapProvider = hc.f_2.b(3).d(SaveDraftTextWorker.class, saveDraftTextWorkerFactoryProvider)
          .d(DownloadMediaWorker.class, downloadMediaWorkerFactoryProvider)
          .d(InitialSyncWorker.class, initialSyncWorkerFactoryProvider).b();
      // One memoized AppWorkerFactory, built over a map with three entries: SaveDraftTextWorker,
      // DownloadMediaWorker and InitialSyncWorker. All three worker factory providers must be
      // assigned before that map is built; the initial-sync one is the last to be set.
      this.workerFactoryProvider = DoubleCheck.provider(AppWorkerFactory_Factory.create(workerFactoriesMapProvider));
      // Each get() returns a new builder bound to this component. Nothing is cached, so two
      // requests never share a builder. The same holds for every builder provider that follows.
      this.scopeLanternBuilderProvider = new Provider<ScopeLantern.Builder>() {
        @Override
        public ScopeLantern.Builder get() {
          return new ScopeLanternFactory(appComponentImpl);
        }
      };
      this.scopeUplandBuilderProvider = new Provider<ScopeUpland.Builder>() {
        @Override
        public ScopeUpland.Builder get() {
          return new ScopeUplandFactory(appComponentImpl);
        }
      };
      this.scopeAcornBuilderProvider = new Provider<ScopeAcorn.Builder>() {
        @Override
        public ScopeAcorn.Builder get() {
          return new ScopeAcornFactory(appComponentImpl);
        }
      };
      this.scopeDuneBuilderProvider = new Provider<ScopeDune.Builder>() {
        @Override
        public ScopeDune.Builder get() {
          return new ScopeDuneFactory(appComponentImpl);
        }
      };
      this.scopeLagoonBuilderProvider = new Provider<ScopeLagoon.Builder>() {
        @Override
        public ScopeLagoon.Builder get() {
          return new ScopeLagoonFactory(appComponentImpl);
        }
      };
      this.scopeEmberBuilderProvider = new Provider<ScopeEmber.Builder>() {
        @Override
        public ScopeEmber.Builder get() {
          return new ScopeEmberFactory(appComponentImpl);
        }
      };
      this.scopeBirchBuilderProvider = new Provider<ScopeBirch.Builder>() {
        @Override
        public ScopeBirch.Builder get() {
          return new ScopeBirchFactory(appComponentImpl);
        }
      };
      this.scopeValleyBuilderProvider = new Provider<ScopeValley.Builder>() {
        @Override
        public ScopeValley.Builder get() {
          return new ScopeValleyFactory(appComponentImpl);
        }
      };
      this.scopeHarborBuilderProvider = new Provider<ScopeHarbor.Builder>() {
        @Override
        public ScopeHarbor.Builder get() {
          return new ScopeHarborFactory(appComponentImpl);
        }
      };
      this.scopeMeadowBuilderProvider = new Provider<ScopeMeadow.Builder>() {
        @Override
        public ScopeMeadow.Builder get() {
          return new ScopeMeadowFactory(appComponentImpl);
        }
      };
      this.scopeCinderBuilderProvider = new Provider<ScopeCinder.Builder>() {
        @Override
        public ScopeCinder.Builder get() {
          return new ScopeCinderFactory(appComponentImpl);
        }
      };
      this.scopeFernBuilderProvider = new Provider<ScopeFern.Builder>() {
        @Override
        public ScopeFern.Builder get() {
          return new ScopeFernFactory(appComponentImpl);
        }
      };
      this.scopeGlacierBuilderProvider = new Provider<ScopeGlacier.Builder>() {
        @Override
        public ScopeGlacier.Builder get() {
          return new ScopeGlacierFactory(appComponentImpl);
        }
      };
      this.scopeOrchardBuilderProvider = new Provider<ScopeOrchard.Builder>() {
        @Override
        public ScopeOrchard.Builder get() {
          return new ScopeOrchardFactory(appComponentImpl);
        }
      };
    }
  }
}
