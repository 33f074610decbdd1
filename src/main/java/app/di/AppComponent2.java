/*
 * Assembles the app's object graph by hand. ComponentBuilder takes an AppModule and an ApiModule,
 * and AppComponentImpl turns them into Provider fields, filled by twelve initializer methods that
 * its constructor calls in a fixed order. A binding wrapped in DoubleCheck gives one shared
 * instance per component, while bare lambdas and factories build a new object on each get(). A
 * factory keeps the field values it was handed when it was created, so order matters there;
 * lambdas read fields only when get() runs. injectAllerenApp fills the application, and its
 * class-keyed map routes each activity, fragment, service and worker to one of the injector
 * classes below.
 */
package app.di;
import com.braze.Braze;
import app.analytics.BrazeEventTracker;
import app.analytics.FirebaseEventTracker;
import app.di2.AccountSyncManagerFactory;
import retrofit2.Retrofit;
import app.di2.BaseApiServiceFactory;
import app.di2.BaseApiManagerFactory;
import app.di2.SharedPreferencesFactory;
import app.di2.AppVersionManagerFactory;
import app.di2.AppVersionCheckerFactory;
import app.di2.ConfigStoreFactory;
import app.di2.SSOVisibilityUseCaseFactory;
import okhttp3.OkHttpClient;
import app.promotions.RateAppFragmentMembersInjector;

import app.di2.AccountFacadeFactory;
import app.di2.AccountRegistrationRepositoryFactory;
import app.di2.ActivityComponent;
import app.di2.ContactsComponent;
import app.di2.ContextServiceFactory;
import app.di2.CoreAppFactory;
import app.di2.Injector;
import app.di2.LogInUseCaseFactory;
import app.di2.MediaComponent;
import app.di2.NetworkComponent;
import app.di2.NotificationComponent;
import app.di2.PhoneNumberRepositoryFactory;
import app.di2.RegistrationServiceFactory;
import app.di2.RegistrationServiceManagerFactory;
import app.di2.ScopeAspen;
import app.di2.ScopeBrook;
import app.di2.ScopeCanyon;
import app.di2.ScopeDelta;
import app.di2.ScopeEagle;
import app.di2.ScopeHollow;
import app.di2.ScopeIsland;
import app.di2.ScopeJunco;
import app.di2.ScopeMesa;
import app.di2.ScopeNectar;
import app.di2.ScopeNimbus;
import app.di2.ScopeOasis;
import app.di2.ScopePrairie;
import app.di2.ScopeQuarry;
import app.di2.ScopeRidge;
import app.di2.ScopeSummit;
import app.di2.ScopeTundra;
import app.di2.ScopeXylem;
import app.di2.ScopeYonder;
import app.di2.ScopeZenith;
import app.di2.ServiceComponent;
import app.di2.ServiceComponent2;
import app.di2.SettingsComponent;
import app.di2.SettingsComponent2;
import app.di2.SignUpUseCaseFactory;
import app.di2.StatusServiceFactory;
import app.di2.SyncComponent;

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
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.database.DaoSession;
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
import javax.inject.Provider;

import app.di2.ApiModule;
import app.di2.AppModule;
import app.di2.AuthDataModule;
import app.di2.ContextServicesModule;
import app.di2.DatabaseTransactionsModule;
import app.di2.DomainUseCaseModule;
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

import app.account.sync.SyncTaskFactory;
import app.account.update.AccountUpdateFactory;
import app.analytics.AnalyticsTracker;
import app.autoreply.AutoReplyRulesFactory;
import app.autoreply.ReplyRuleFactory;
import app.autoreply.SettingsAdapterFactory;
import app.autoreply.SettingsBinderFactory;
import app.autoreply.SettingsControllerFactory;
import app.autoreply.SettingsDelegateFactory;
import app.autoreply.SettingsHelperFactory;
import app.messages.NumberSettingsViewModelFactory;
import app.notifications.NotificationSettingsFragment;
import app.calls.CallHandlerProvider;
import app.calls.CallSessionProvider;
import com.alleren.base.repository.settings.NumberSettingsRepository;
import app.di2.SettingsRepositoryFactory;
import app.messages.NumberComposeFragmentInjector;
import com.alleren.base.core.util.ShortcutHelper;
import app.di2.TelephonyServiceFactory;
import com.alleren.base.repository.AllerenImageUploader;
import com.alleren.base.settings.support.diagnostics.DiagnosticsManager;
import com.alleren.base.repository.database.AccountsDBTransaction;
import com.alleren.base.number.calls.CallsViewModelFactory;
import com.alleren.base.number.calls.CallsViewModelFactory2;
import com.alleren.base.settings.AppSettingsRootFragmentMembersInjector;
import com.alleren.base.settings.account.delete.DeleteAccountFragmentInjector;
import com.alleren.base.core.platform.notifications.TokenRegistrar;
import com.alleren.base.telephony.AllerenPhoneConnection;
import executors.AppExecutors;
import dispatchers.DispatchersProvider;
import dispatchers.DispatchersProviderFactory;
import balance.BalanceBarViewObjectFactory;

import com.alleren.base.core.app.viewmodel.AccountViewModel;
import app.account.sync.SyncStatusViewModel;
import app.account.update.AccountSecurityViewModel;
import app.core.ViewModelFactory_Factory;
import app.di2.MarketingStatusUseCaseFactory;
import app.di2.ApiClientFactory;
import app.di2.AuthAuthenticatorFactory;
import app.di2.AuthInterceptorFactory;
import app.di2.AuthenticationServiceFactory;
import app.di2.BlockedNumbersDBTransactionFactory;
import app.di2.BrazeFactory;
import app.di2.EventsDBTransactionFactory;
import app.di2.ImageUploaderFactory;
import app.di2.KycServiceFactory;
import app.di2.MediaApiFactory;
import app.di2.NotificationManagerFactory;
import app.di2.OkHttpBuilderFactory;
import app.di2.ScopeAcorn;
import app.di2.ScopeBirch;
import app.di2.ScopeCinder;
import app.di2.ScopeDune;
import app.di2.ScopeGlacier;
import app.di2.ScopeHarbor;
import app.di2.ScopeLagoon;
import app.di2.ScopeLantern;
import app.di2.ScopeMeadow;
import app.di2.ScopeOrchard;
import app.di2.ScopeUpland;
import app.di2.ScopeValley;
import app.di2.TokenLocalDataSourceFactory;
import app.di2.TosApiFactory;
import app.number.ui.UnreadCountViewModel;
import app.player.MediaCarouselViewModel;
import app.promotions.PromotionViewModel;
import com.alleren.base.core.platform.jobServices.DownloadMediaWorker;
import com.alleren.base.core.platform.jobServices.SaveDraftTextWorker;
import com.alleren.base.core.platform.sync.InitialSyncWorker;
import com.alleren.base.landing.LandingPageViewModel;
import com.alleren.base.landing.SplashRoutingViewModel;
import com.alleren.base.landing.login.ForgotPasswordViewModel;
import com.alleren.base.landing.login.LogInViewModel;
import com.alleren.base.landing.login.ResetPasswordViewModel;
import com.alleren.base.landing.signup.SignUpViewModel;
import com.alleren.base.landing.signup.tos.TOSViewModel;
import com.alleren.base.landing.signup.tos.TOSViewModel_Factory;
import com.alleren.base.number.calls.CallHistoryViewModel;
import app.messages.ConversationViewModel;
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
import com.alleren.base.repository.ConversationsRepository_Factory;
import com.alleren.base.repository.FileRepository_Factory;
import com.alleren.base.repository.KYCRepository_Factory;
import com.alleren.base.repository.contacts.ContactDetailRepository_Factory;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction_Factory;
import com.alleren.base.repository.database.VerificationOptionsDBTransaction_Factory;
import com.alleren.base.repository.token.ClockDriftValidator_Factory;
import com.alleren.base.repository.token.LegacyTokenRepository_Factory;
import com.alleren.base.repository.token.TokenInfoProvider_Factory;
import com.alleren.base.repository.token.TokenRepository_Factory;
import com.alleren.base.repository.token.TokenValidator_Factory;
import app.promotions.FeedBackFragmentMembersInjector;
import com.alleren.base.core.util.CallStarterFactory;
import com.alleren.base.core.util.AllerenGlideModule;
import com.alleren.base.landing.SplashRoutingViewModel_Factory;
import com.alleren.base.landing.login.ForgotPasswordViewModel_Factory;
import com.alleren.base.landing.login.LogInViewModel_Factory;
import com.alleren.base.landing.login.ResetPasswordViewModel_Factory;
import com.alleren.base.landing.signup.SignUpViewModel_Factory;
import com.alleren.base.number.settings.NumberCallForwardFragment;
import com.alleren.base.number.settings.NumberCallForwardFragmentMembersInjector;
import com.alleren.base.promotions.FeedBackFragment;
import com.alleren.base.repository.account.SocialRegistrationRepository_Factory;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.http.AuthInterceptor;
import com.alleren.base.repository.http.authenticators.AuthAuthenticator;
import com.alleren.base.repository.settings.NumberSettingsRepository_Factory;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragment;
import billing.BillingRepository;
import blocking.BlockedNumbersViewModelFactory;
import app.carousel.MediaCarouselFragment;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.AllerenAppInjector;
import com.alleren.base.core.app.AppLifecycleObserver;
import com.alleren.base.core.app.deepLinks.DeepLinkDispatcherActivity;
import com.alleren.base.core.app.permissions.PermissionsBottomSheet;
import com.alleren.base.core.platform.jobServices.FileDeletionService;
import com.alleren.base.core.platform.jobServices.NumberStatusWorkManagement;
import com.alleren.base.core.platform.jobServices.NumberNotificationWorker;
import com.alleren.base.core.platform.jobServices.PurchaseReminderWorker;
import com.alleren.base.core.platform.jobServices.SubscriptionReminderWorker;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.core.platform.notifications.NotificationIntentProcessor;
import com.alleren.base.core.platform.notifications.NotificationService;
import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.home.LockScreenActivity;
import com.alleren.base.home.MainActivity;
import com.alleren.base.landing.LandingFragment;
import com.alleren.base.landing.LandingPageActivity;
import com.alleren.base.landing.SplashRoutingActivity;
import com.alleren.base.landing.login.ForgotPasswordFragment;
import com.alleren.base.landing.login.ForgotPasswordSentFragment;
import com.alleren.base.landing.login.LogInFragment;
import com.alleren.base.landing.login.ResetPasswordFragment;
import com.alleren.base.landing.signup.SignUpFragment;
import com.alleren.base.landing.signup.tos.TOSBottomSheet;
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
import com.alleren.base.number.settings.NumberCallManagementFragment;
import com.alleren.base.number.settings.NumberGreetingFragment;
import com.alleren.base.number.settings.NumberRingerTextToneFragment;
import com.alleren.base.number.settings.NumberSettingsFragment;
import com.alleren.base.promotions.AdCampaignFragment;
import com.alleren.base.promotions.MarketingPromptActivity;
import com.alleren.base.promotions.RateAppBottomSheetFragment;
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
import com.alleren.base.purchases.packages.numbers.NumberSummaryViewModel_Factory;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionFragment;
import com.alleren.base.purchases.region.SelectRegionViewModel_Factory;
import com.alleren.base.purchases.trial.TrialNumberFlowBottomSheet;
import com.alleren.base.purchases.trial.TrialNumberSearchFragment;
import com.alleren.base.repository.MessageRepository_Factory;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.PhoneNumberDataDBTransaction_Factory;
import com.alleren.base.repository.http.apis.AuthenticationService;
import com.alleren.base.repository.http.apis.DownloadMediaService;
import com.alleren.base.repository.integrations.IntegrationsAuthenticationRepository_Factory;
import com.alleren.base.repository.purchases.NumberPurchaseRepository_Factory;
import com.alleren.base.repository.token.TokenInfoProvider;
import com.alleren.base.repository.token.TokenLocalDataSource;
import com.alleren.base.repository.token.TokenRepository;
import com.alleren.base.repository.token.TokenValidator;
import com.alleren.base.routing.CallRoutingPrompt;
import com.alleren.base.settings.account.AccountSettingsMyAccountFragment;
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
import integrations.DropboxViewModelFactory;
import app.messages.NumberComposeViewModelFactory;
import app.di2.NotificationSettingsFragmentSubcomponent;
import app.di2.LocalStoreFactory2;
import app.promotions.AppRaterPrefs;
import reminders.PurchaseReminderScheduler;
import reminders.SubscriptionReminderScheduler;
import kyc.inquiry.VerificationBottomSheet;
import java.util.Map;
import app.analytics.BrazeManager;
import app.autoreply.AutoReplyFragmentInjector;
import app.autoreply.GreetingRecorder;
import app.autoreply.NumberGreetingFragmentInjector;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.landing.apple.AppleSignInLauncher;
import com.alleren.base.landing.google.GoogleSignInLauncher;
import com.alleren.base.landing.login.ForgotPasswordFragment_MembersInjector;
import com.alleren.base.landing.login.ForgotPasswordSentFragment_MembersInjector;
import com.alleren.base.landing.login.LogInFragment_MembersInjector;
import com.alleren.base.landing.login.LoginStateHandlingFragment_MembersInjector;
import com.alleren.base.landing.login.ResetPasswordFragment_MembersInjector;
import com.alleren.base.landing.signup.SignUpFragment_MembersInjector;
import com.alleren.base.number.calls.CallsFragmentMembersInjector;
import com.alleren.base.number.contacts.SharedMediaFragmentInjector;
import com.alleren.base.number.settings.NumberCallManagementFragmentMembersInjector;
import com.alleren.base.number.settings.NumberRingerTextToneFragmentMembersInjector;
import com.alleren.base.purchases.SharedPurchaseFlowBottomSheet_MembersInjector;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentInjector;
import com.alleren.base.settings.notification.ExpiryNotificationSettingsFragmentInjector;
import app.di2.AccountSettingsMyAccountSubcomponent;
import app.di2.AdCampaignFragmentSubcomponent;
import di2.BlockedNumbersSubcomponent;
import app.di.CallsFragmentSubcomponent;
import di2.ExpiryNotificationSettingsFragmentSubcomponent;
import di2.ForgotPasswordFragmentSubcomponent;
import di2.ForgotPasswordSentFragmentSubcomponent;
import di2.LogInFragmentSubcomponent;
import app.di2.MainActivitySubcomponent;
import di2.MediaCarouselFragmentSubcomponent;
import di2.NumberAutoReplyFragmentSubcomponent;
import di2.NumberCallForwardFragmentSubcomponent;
import di2.NumberCallManagementFragmentSubcomponent;
import app.di2.NumberComposeSubcomponent;
import di2.NumberGreetingFragmentSubcomponent;
import di2.NumberRestoreFragmentSubcomponent;
import di2.NumberRingerTextToneFragmentSubcomponent;
import di2.PermissionsBottomSheetSubcomponent;
import di2.PurchaseFlowBottomSheetSubcomponent;
import di2.PurchaseFlowSheetSubcomponent;
import di2.ResetPasswordFragmentSubcomponent;
import di2.SharedMediaFragmentSubcomponent;
import di2.SignUpFragmentSubcomponent;
import di2.TrialNumberFlowBottomSheetSubcomponent;
import di2.TypedViewSubcomponent;
import di2.ViewModelScreenSubcomponent;
import diagnostics.DiagnosticsSource;
import app.number.ui.NumberBaseFragmentMembersInjector;
import app.permission.PermissionHelper;
import app.permission.PermissionsBottomSheetMembersInjector;
import app.promotions.AdCampaignFragmentMembersInjector;
import app.viewmodel.ViewModelFactory;
import sending.DeviceSettings;
import app.di2.ApiComponent;
import app.di2.AuthComponent;
import app.di2.ContactDetailFragmentSubcomponent;
import app.di2.DatabaseComponent;
import app.di2.DeviceSettingsFragmentSubcomponent;
import app.di2.NumberContactsFragmentSubcomponent;
import app.di2.NumberMessageDetailFragmentSubcomponent;
import app.di2.NumberSummaryFragmentSubcomponent;
import app.di2.PasscodeSetupFragmentSubcomponent;
import app.di2.ScopeCedar;
import app.di2.ScopeInlet;
import app.di2.ScopeJasper;
import app.di2.ScopeKayak;
import app.di2.ScopePebble;
import app.di2.ScopeWillow;
import app.di2.SelectNumberTypeFragmentSubcomponent;
import app.di2.TermsComponent;
import helpers.ContextHelper;
import lockscreen.LockScreenHelper;
import app.notifications.NotificationSettingsInjector;
import com.alleren.base.number.contacts.NumberContactsFragmentInjector;
import com.alleren.base.number.contacts.details.ContactDetailFragment_MembersInjector;
import com.alleren.base.number.messaging.NumberMessageDetailFragmentInjector;
import com.alleren.base.purchases.countries.SelectCountryFragment_MembersInjector;
import com.alleren.base.purchases.numbers.SelectNumberFragment_MembersInjector;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeFragment_MembersInjector;
import com.alleren.base.purchases.packages.numbers.ChoosePackageFragment_MembersInjector;
import com.alleren.base.purchases.packages.numbers.NumberSummaryFragment_MembersInjector;
import com.alleren.base.purchases.region.SelectRegionFragment_MembersInjector;
import com.alleren.base.purchases.trial.TrialNumberSearchFragment_MembersInjector;
import com.alleren.base.repository.account.AppVersionManager;
import com.alleren.base.settings.account.integrations.dropbox.DropboxIntegrationsFragmentInjector;
import com.alleren.base.settings.account.integrations.slack.SlackIntegrationsFragmentMembersInjector;
import com.alleren.base.settings.device.DeviceSettingsFragmentInjector;
import com.alleren.base.settings.device.PasscodeSetupFragmentInjector;
import com.alleren.base.core.app.BaseActivityInjector;
import com.alleren.base.promotions.MarketingPromptActivity_MembersInjector;
import subcomponents.AppSettingsRootSubcomponent;
import subcomponents.BuyCreditsSubcomponent;
import subcomponents.CallActivitySubcomponent;
import subcomponents.ChoosePackageSubcomponent;
import subcomponents.ContactDetailSubcomponent;
import subcomponents.DeepLinkDispatcherSubcomponent;
import subcomponents.DeleteAccountSubcomponent;
import subcomponents.DiagnosticsSubcomponent;
import app.di2.DownloadMediaServiceSubcomponent;
import subcomponents.DropboxIntegrationsSubcomponent;
import app.di2.FileDeletionServiceSubcomponent;
import subcomponents.ForgotPasswordSentSubcomponent;
import app.di2.HushedConnectionServiceSubcomponent;
import subcomponents.IntegrationAuthenticateSubcomponent;
import subcomponents.LandingPageSubcomponent;
import subcomponents.LockScreenSubcomponent;
import subcomponents.MarketingPromptSubcomponent;
import subcomponents.MediaCarouselSubcomponent;
import app.di2.NotificationIntentProcessorSubcomponent;
import subcomponents.NotificationServiceSubcomponent;
import subcomponents.NotificationSettingsSubcomponent;
import subcomponents.NumberCallsSubcomponent;
import subcomponents.NumberContactsSubcomponent;
import subcomponents.NumberMessageDetailSubcomponent;
import subcomponents.NumberMessagingSubcomponent;
import subcomponents.NumberNotificationWorkerSubcomponent;
import subcomponents.NumberSettingsSubcomponent;
import subcomponents.NumberSummarySubcomponent;
import app.di2.PurchaseReminderWorkerSubcomponent;
import app.di.SelectCountrySubcomponent;
import app.di2.ServiceSubcomponent;
import subcomponents.ShareMediaSubcomponent;
import subcomponents.SingleFragmentSubcomponent;
import subcomponents.SlackIntegrationsSubcomponent;
import subcomponents.SplashRoutingSubcomponent;
import app.di2.SubscriptionReminderWorkerSubcomponent;
import subcomponents.TrialNumberSearchSubcomponent;
import app.di.VideoRecorderSubcomponent;
// Dagger component holder: the builder, the fragment injectors and their factories,
// and the component implementation with its binding setup.
public abstract class AppComponent2 {

    /**
     * Returns a new ComponentBuilder on every call. Builders share no state, so two components
     * built this way hold separate DoubleCheck singletons, for example two AccountManagers and two
     * DAO sessions.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Collects the only two modules a caller must supply. build() creates
     * DatabaseTransactionsModule, ContextServicesModule, DomainUseCaseModule and AuthDataModule
     * itself with their no-argument constructors, so those four cannot be replaced through this
     * builder.
     */
    public static final class ComponentBuilder {
        /**
         * Stays null until appModule(...) is called, and build() rejects the null.
         */
        private AppModule appModule;
        /**
         * Holds an ApiModule despite its name. It is set through networkModule(...) and becomes
         * both apiModule and networkModule inside the component.
         */
        private ApiModule networkModule;

        /**
         * Each call makes a new AppComponentImpl, whose constructor runs every initializer at
         * once. Calling build() twice on one builder therefore gives two independent graphs over
         * the same two module objects.
         */
        public AppComponent build() {
            // checkBuilderRequirement throws IllegalStateException when the module was never set.
            // A builder without appModule fails here, before any binding exists.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(networkModule, ApiModule.class);
            // The argument order must match the AppComponentImpl constructor exactly: app, api,
            // database transactions, context services, domain use cases, auth data.
            return new AppComponentImpl(appModule, networkModule, new DatabaseTransactionsModule(), new ContextServicesModule(), new DomainUseCaseModule(), new AuthDataModule());
        }

        /**
         * checkNotNull throws NullPointerException on null, so a null module fails at this setter
         * rather than later in build(). A second call replaces the earlier module.
         */
        public ComponentBuilder appModule(AppModule module) {
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same null rule as appModule(...). The stored ApiModule is later used both for network
         * clients and for calls such as provideMediaStorage and provideRetrofitBuilder.
         */
        public ComponentBuilder networkModule(ApiModule module) {
            this.networkModule = Preconditions.checkNotNull(module);
            return this;
        }
    }

    /**
     * Implements AppComponent by keeping one raw Provider field per binding, so each get() result
     * is cast where it is used. A binding of the wrong type therefore shows up as a
     * ClassCastException at its first use, not while the component is being built.
     */
    static final class AppComponentImpl implements AppComponent {
        private Provider contactsHelperProvider;
        private Provider binding77Provider;
        private Provider binding129Provider;
        /**
         * A lazy forward to numberSettingsRepositoryProvider, assigned in
         * initializeFeatureBindings. The settings, blocked-numbers and dropbox factories take this
         * forward because the repository's own provider is assigned only in initializeProviders4.
         */
        private Provider numberDataRepositoryProvider;
        private Provider settingsControllerProvider;
        private Provider binding26Provider;
        private Provider binding78Provider;
        private Provider binding130Provider;
        /**
         * Despite its name, yields a new BalanceBarViewObjectFactory on every get().
         * getNumbersRepository reads it for the calls, choose-package and number-summary screens,
         * and CallsViewModelFactory2 takes it directly.
         */
        private Provider numbersRepositoryProvider;
        private Provider settingsHelperProvider;
        private Provider binding27Provider;
        private Provider binding79Provider;
        private Provider binding131Provider;
        private Provider phoneNumberSourceProvider;
        private Provider settingsBinderProvider;
        private Provider binding28Provider;
        /**
         * The DiagnosticsSource built by SettingsRepositoryFactory in initializeAuthBindings.
         * DeleteAccountFragment and the send-results dialog receive it, and getDiagnosticsSource
         * and getDiagnosticsSourceProvider both return this provider.
         */
        private Provider supportHelperProvider;
        private Provider binding132Provider;
        private Provider binding184Provider;
        private Provider settingsDelegateProvider;
        /**
         * One AppExecutors per component. It is also exposed as localDataSourceProvider, which the
         * purchase, credits and integrations repositories take as their local source.
         */
        private Provider appExecutorsProvider;
        private Provider binding81Provider;
        private Provider binding133Provider;
        private Provider binding185Provider;
        private Provider binding30Provider;
        private Provider syncServiceProvider;
        private Provider binding134Provider;
        /**
         * Unscoped, so each get() builds a new EventRepository over the shared blocked-numbers
         * transaction, DAO session and API manager. tokenProvider is this same provider under
         * another name.
         */
        private Provider eventRepositoryProvider;
        private Provider binding31Provider;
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
        private Provider binding36Provider;
        private Provider binding88Provider;
        private Provider binding140Provider;
        private Provider binding192Provider;
        private Provider landingPageViewModelFactoryProvider;
        private Provider binding37Provider;
        private Provider binding89Provider;
        private Provider binding141Provider;
        private Provider binding193Provider;
        private Provider binding38Provider;
        private Provider binding90Provider;
        private Provider binding142Provider;
        private Provider binding194Provider;
        private Provider callHandlerProvider;
        private Provider binding39Provider;
        private Provider binding91Provider;
        private Provider binding143Provider;
        private Provider binding195Provider;
        private Provider binding40Provider;
        private Provider binding92Provider;
        private Provider binding144Provider;
        private Provider binding196Provider;
        private Provider binding41Provider;
        private Provider binding93Provider;
        private Provider binding145Provider;
        private Provider binding197Provider;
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
        /**
         * Alias of baseApiManagerProvider, assigned right after it in initializeAuthBindings.
         * eventRepository(), the auto-reply rules and the trial-number repository read it under
         * this name.
         */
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
        /**
         * Holds the EventRepository provider, not a token source. initializeFeatureBindings
         * assigns it from eventRepositoryProvider.
         */
        private Provider tokenProvider;
        private Provider binding103Provider;
        private Provider binding155Provider;
        private Provider binding207Provider;
        private Provider binding259Provider;
        private Provider binding104Provider;
        private Provider binding156Provider;
        private Provider binding208Provider;
        private Provider binding260Provider;
        /**
         * The application Context from AppModule, memoized. applicationProvider and
         * contextProvider are the same Provider object, assigned by reference in
         * initializeCoreBindings.
         */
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
        /**
         * The general SharedPreferences from SharedPreferencesFactory2. Token storage uses the
         * separate securePreferencesProvider from SharedPreferencesFactory instead.
         */
        private Provider sharedPreferencesProvider;
        private Provider clockDriftValidatorProvider;
        private Provider binding107Provider;
        private Provider binding159Provider;
        private Provider binding211Provider;
        private Provider binding263Provider;
        private Provider greenDaoDatabaseProvider;
        private Provider binding108Provider;
        private Provider binding160Provider;
        private Provider binding212Provider;
        private Provider binding264Provider;
        /**
         * One DaoSession per component over the greenDAO database. Every DB transaction provider,
         * ConversationViewModel and CallHistoryViewModel read this one session.
         */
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
        /**
         * Unscoped. Each get() calls createSubscriptionManager and returns a new
         * SubscriptionReminderScheduler, which is what AccountManager receives.
         */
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
        /**
         * Unscoped. Each get() calls createJobServiceManager and returns a new
         * NumberStatusWorkManagement for AccountManager.
         */
        private Provider reminderNotifierProvider;
        private Provider binding63Provider;
        private Provider binding115Provider;
        private Provider binding167Provider;
        private Provider binding219Provider;
        /**
         * The ViewModelFactory that nearly every fragment and activity injector below asks for. It
         * is assigned in initializeViewModelBindings and memoized, so all screens share one
         * factory.
         */
        private Provider viewModelFactoryProvider;
        /**
         * The memoized object from ServiceBridgeFactory. injectAllerenApp reads it through
         * purchaseReminderSchedulerProvider and casts it to PurchaseReminderScheduler.
         */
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
        /**
         * The tracker from AccountSyncManagerFactory. analyticsTracker(), createAnalyticsTracker()
         * and getAnalyticsTracker read it directly, and the authenticator, account facade and
         * registration factories receive the provider itself.
         */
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
        /**
         * One AccountManager per component. The accessors accountManager, getAccountManager and
         * getAccountManagerProvider all return this same provider, so every screen sees one
         * account state.
         */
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
        /**
         * One AllerenSettings per component. featureFlags() and accountSettings() both return this
         * instance, as do getAllerenSettingsSource and the settings injectors.
         */
        private Provider allerenSettingsProvider;
        private Provider binding72Provider;
        private Provider binding124Provider;
        private Provider binding176Provider;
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
        /**
         * The memoized call stack assigned in initializeAuthBindings. CoreApp, CallStarter, the
         * home, diagnostics and lock-screen view models, and the rate-app use case all share it.
         */
        private Provider phoneConnectionProvider;
        private Provider binding128Provider;
        private Provider binding180Provider;
        private Provider replyRuleProvider;
        private final AppComponentImpl self = this;
        /**
         * Set by the constructor to the same ApiModule object as apiModule.
         */
        private final ApiModule networkModule;

        /**
         * Builds a new factory on each call over the shared AccountManager.
         * numbersRepositoryProvider and NumberContactsFragment's expiry helper both come through
         * here, so every consumer gets its own factory.
         */
        private BalanceBarViewObjectFactory balanceBarViewObjectFactory() {
            return new BalanceBarViewObjectFactory((AccountManager) accountManagerProvider.get());
        }

        /**
         * Each call returns a new ClockDriftValidator with its own DispatchersProvider.
         * createClockDriftValidator delegates here, so every TokenRepository built by
         * createTokenRepository holds a separate validator.
         */
        private ClockDriftValidator clockDriftValidator() {
            return new ClockDriftValidator((Context) applicationContextProvider.get(), new DispatchersProvider());
        }

        /**
         * Builds the repository by hand. Unlike contactDetailRepositoryProvider, it calls
         * fileRepository(), which makes a FileRepository with a fresh TokenRepository, instead of
         * using the FileRepository_Factory binding.
         */
        private ContactDetailRepository contactDetailRepository() {
            return new ContactDetailRepository((AppExecutors) appExecutorsProvider.get(), fileRepository(), (ContactsDBTransaction) contactsDBTransactionProvider.get(),
                    (BaseApiService) baseApiProvider.get(), (AllerenSettings) allerenSettingsProvider.get());
        }

        /**
         * Each call builds a new injector over a freshly built class-keyed map. The second map is
         * empty, so lookups by class-name string find nothing and only the Class keys from
         * createClassKeyedMap are used.
         */
        private DispatchingAndroidInjector dispatchingAndroidInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(createClassKeyedMap(), ImmutableMap.of());
        }

        /**
         * Built the same way as eventRepositoryProvider, reading the blocked-numbers and
         * API-manager aliases. getEventRepository and the SaveDraftTextWorker factory call it, and
         * each call makes a new repository.
         */
        private EventRepository eventRepository() {
            return new EventRepository(new DispatchersProvider(), (AccountManager) accountManagerProvider.get(), (BlockedNumbersDBTransaction) blockedNumbersDBTransactionProvider.get(),
                    (DaoSession) daoSessionProvider.get(), (BaseApiManager) apiManagerProvider.get());
        }

        /**
         * A new TokenRegistrar per call over the shared preferences and API manager.
         * injectAllerenApp, SyncManager and getNotificationRepository each end up with a different
         * one.
         */
        private TokenRegistrar tokenRegistrar() {
            return new TokenRegistrar((SharedPreferences) sharedPreferencesProvider.get(), (BaseApiManager) apiManagerProvider.get());
        }

        /**
         * Builds a FileRepository by hand over the memoized media API and the shared OkHttp
         * builder. createTokenRepository runs on every call, so each FileRepository made here gets
         * its own TokenRepository and validators.
         */
        private FileRepository fileRepository() {
            return new FileRepository((MediaApiService) mediaApiServiceProvider.get(), createTokenRepository(), new DispatchersProvider(), okHttpBuilder());
        }

        /**
         * Reads the tracker provider on each call. Whether repeated calls return one object
         * depends on AccountSyncManagerFactory, because no DoubleCheck wraps it in this component.
         */
        private AnalyticsTracker analyticsTracker() {
            return (AnalyticsTracker) analyticsTrackerProvider.get();
        }

        /**
         * Runs first. Each DoubleCheck here wraps a factory that keeps the provider fields passed
         * to it at this moment, so context, open helper, preferences, database, DAO session and
         * transactions must stay in this order. Lambdas such as reminderProvider read their fields
         * only when get() runs, so they may depend on fields assigned later.
         */
        private void initializeCoreBindings(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule databaseTransactionsModule, ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule, AuthDataModule authDataModule) {
            // Every later Context consumer hangs off this provider, so it must be the first
            // assignment in the graph.
            this.applicationContextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
            // The open helper needs the Context from the line above and the database module's
            // settings.
            this.devOpenHelperProvider = DoubleCheck.provider(DevOpenHelperFactory.create(databaseTransactionsModule, applicationContextProvider));
            this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory2.create(appModule, applicationContextProvider));
            // The database needs both the open helper and the preferences from the lines above.
            // Reordering these three would hand null to GreenDaoDatabaseFactory.
            this.greenDaoDatabaseProvider = DoubleCheck.provider(GreenDaoDatabaseFactory.create(databaseTransactionsModule, devOpenHelperProvider, sharedPreferencesProvider));
            // One session over that database. Every transaction provider below takes this session,
            // so it must be assigned before any of them.
            this.daoSessionProvider = DoubleCheck.provider(DaoSessionFactory.create(databaseTransactionsModule, greenDaoDatabaseProvider));
            // Accounts transaction. AccountManager, the legacy token repository and the SIP
            // registration service read it.
            this.accountsDBTransactionProvider = DoubleCheck.provider(AccountsDBTransactionFactory.create(databaseTransactionsModule, daoSessionProvider));
            this.accountSubscriptionsDbTransactionProvider = DoubleCheck.provider(AccountSubscriptionsDbTransactionFactory.create(databaseTransactionsModule, daoSessionProvider));
            // Deferred: createSubscriptionManager reads accountSubscriptionsDbTransactionProvider,
            // assigned on the line above, but only when AccountManager first asks for a scheduler.
            this.reminderProvider = () -> createSubscriptionManager();
            // The notifier gets its own DispatchersProviderFactory rather than a shared dispatcher
            // binding.
            this.numbersDBNotifierProvider = DoubleCheck.provider(NumbersDBNotifierFactory.create(databaseTransactionsModule, DispatchersProviderFactory.create()));
            // The numbers transaction shares the notifier from the line above. The unread-count
            // view model, PhoneNumberRepository, InitialSyncWorker and VerificationViewModel read
            // numbersDBNotifierProvider too, so all of them hold the same notifier instance.
            this.numbersDBTransactionProvider = DoubleCheck.provider(NumbersDBTransactionFactory.create(databaseTransactionsModule, daoSessionProvider, numbersDBNotifierProvider));
            // createJobServiceManager reads numbersDbTransactionProvider, which is aliased only in
            // initializeRepositoryBindings. The lambda defers that read, so the later assignment
            // is in place when AccountManager calls get().
            this.reminderNotifierProvider = () -> createJobServiceManager();
            // Memoized service bridge. Its object is also used as the purchase reminder scheduler
            // through purchaseReminderSchedulerProvider.
            this.phoneStateTrackerProvider = DoubleCheck.provider(ServiceBridgeFactory.create(appModule));
            // Unscoped: each get() builds a new AccountDeletionDatabaseTransactions over the
            // memoized greenDAO Database.
            this.accountDeletionDatabaseTransactionsProvider = () -> new com.alleren.base.repository.database.AccountDeletionDatabaseTransactions((org.greenrobot.greendao.database.Database) greenDaoDatabaseProvider.get());
            // One FirebaseAnalytics per component. The event tracker, FirebaseUserProperties for
            // AccountManager and the passcode screens, and InitialSyncWorker all use this
            // instance.
            this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(appModule, applicationContextProvider));
            // The tracker is not wrapped in DoubleCheck here. Its Firebase and Braze trackers are
            // made when it is asked for, over the shared Firebase instance from the line above and
            // the AccountManager assigned below (read then, so the order here does not matter).
            this.analyticsTrackerProvider = AccountSyncManagerFactory.create(appModule,
                    () -> new FirebaseEventTracker((FirebaseAnalytics) firebaseAnalyticsProvider.get(), (AccountManager) accountManagerProvider.get()),
                    () -> new BrazeEventTracker((Braze) brazeProvider.get()), () -> (AccountManager) accountManagerProvider.get());
            // Google sign-out gets the Context provider and its own dispatchers factory. It is not
            // wrapped in DoubleCheck here, and AccountManager receives it as a provider.
            this.googleSignOutProvider = GoogleSignOut_Factory.create(applicationContextProvider, DispatchersProviderFactory.create());
            // AccountManager is held once per component. It needs accounts, deletion, preferences,
            // reminder, notifier, analytics and sign-out providers, so it must follow every one of
            // them. AllerenSettings below and several feature bindings take accountManagerProvider,
            // so they must follow this line.
            this.accountManagerProvider = DoubleCheck.provider(AccountManager_Factory.create(accountsDBTransactionProvider, accountDeletionDatabaseTransactionsProvider, sharedPreferencesProvider, reminderProvider, reminderNotifierProvider, () -> new app.analytics.FirebaseUserProperties((FirebaseAnalytics) firebaseAnalyticsProvider.get()), googleSignOutProvider));
            // One SettingDBTransaction per component over the shared DAO session. AllerenSettings
            // reads it a few lines below.
            this.settingDBTransactionProvider = DoubleCheck.provider((Provider) () -> new com.alleren.base.repository.database.SettingDBTransaction((DaoSession) daoSessionProvider.get()));
            // The balance bar's view objects (getNumbersRepository), over the AccountManager above.
            this.numbersRepositoryProvider = (Provider) () -> balanceBarViewObjectFactory();
            // Memoized settings bridge from AppModule, which AllerenSettings takes as its third
            // input.
            this.settingsBridgeProvider = DoubleCheck.provider(SettingsBridgeFactory.create(appModule));
            // AllerenSettings combines the setting transaction, AccountManager and the settings
            // bridge. All three must be assigned above because the factory keeps these provider
            // references.
            this.allerenSettingsProvider = DoubleCheck.provider(AllerenSettings_Factory.create(settingDBTransactionProvider, accountManagerProvider, settingsBridgeProvider, DispatchersProviderFactory.create()));
            // One contacts transaction. ContactsManager, the contact detail repository and
            // contacts fragment and the contacts list view model all use it.
            this.contactsDBTransactionProvider = DoubleCheck.provider(ContactsDBTransactionFactory.create(databaseTransactionsModule, daoSessionProvider));
            // Storage service over the Context, needed by the special-contacts provider on the
            // next line.
            this.storageServiceProvider = DoubleCheck.provider(StorageServiceFactory.create(appModule, applicationContextProvider));
            // Special contacts read the storage service. ContactsManager and the send-message use
            // cases take this provider.
            this.specialContactProvider = DoubleCheck.provider(SpecialContactsProviderFactory.create(appModule, storageServiceProvider));
            // ContactsManager needs the contacts and numbers transactions and the special-contacts
            // provider, which explains the order of the three lines above. The result is memoized
            // and shared by every PermissionHelper built below.
            this.contactsManagerProvider = DoubleCheck.provider(ContactsManager_Factory.create(contactsDBTransactionProvider, numbersDBTransactionProvider, specialContactProvider));
            // Memoized contacts helper over the Context. NotificationHelper reads it when it is
            // first built.
            this.contactsHelperProvider = DoubleCheck.provider(ContactsHelperFactory.create(appModule, applicationContextProvider));
            // The same Provider object as applicationContextProvider, not a copy.
            // initializeAuthBindings and the sync and repository lambdas read it under this name.
            this.applicationProvider = applicationContextProvider;
            // AppModule's bindings that the injectors read under other names; the later ones are
            // read when asked for (their initializers run after this one).
            this.purchaseReminderSchedulerProvider = phoneStateTrackerProvider;
            // Memoized AppVersionManager. ContactDetailFragment and CallStarter receive this
            // instance; the app-update use case is given a separate AppVersionManagerFactory
            // instead.
            this.appVersionManagerProvider = DoubleCheck.provider(AppVersionManagerFactory.create(appModule));
            // Forwards to accountFacadeProvider, which is assigned only in initializeProviders4.
            // Because the read is deferred, BillingRepository is the same memoized account facade
            // object everywhere.
            this.billingRepositoryProvider = () -> accountFacadeProvider.get();
            // Same deferral for coreAppProvider: the lifecycle observer handed to the app is the
            // memoized object from CoreAppFactory.
            this.appLifecycleObserverProvider = () -> coreAppProvider.get();
            // Unscoped: each get() asks ContextServicesModule for a new ContextHelper over the
            // application context. SelectRegionFragment receives one as its geocoder factory.
            this.contextHelperProvider = () -> contextServicesModule.provideContextHelper((Context) applicationContextProvider.get());
            // One AppOptions per component over the shared preferences. The calls fragment,
            // message detail, special-contacts use case, call starter and the diagnostics source
            // all read it.
            this.appOptionsProvider = DoubleCheck.provider((Provider<AppOptions>) () -> new AppOptions((SharedPreferences) sharedPreferencesProvider.get()));
            // contextProvider is the application Context provider under a third name.
            // initializeFactories reads it for the target-context source and the local store.
            this.contextProvider = applicationContextProvider;
        }

        /**
         * Runs fifth, after the auth, repository and sync initializers, so the API manager, event
         * repository, blocked-numbers transaction and sync manager passed here already hold
         * values. None of these bindings is memoized, so each get() goes back to its factory.
         */
        private void initializeFeatureBindings(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule databaseTransactionsModule, ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule, AuthDataModule authDataModule) {
            // Written as a lambda instead of passing the field, because
            // numberSettingsRepositoryProvider is still null here and is assigned in
            // initializeProviders4. Passing it directly would hand null to every factory below;
            // the lambda reads it on each get().
            this.numberDataRepositoryProvider = (Provider) () -> numberSettingsRepositoryProvider.get();
            // NumberSettingsViewModelFactory, CallsViewModelFactory and CallsViewModelFactory2
            // receive the unscoped EventRepository provider under this name.
            this.tokenProvider = eventRepositoryProvider;
            // Stored in autoReplyRulesDBTransactionProvider, with a capital DB;
            // autoReplyRulesDbTransactionProvider is a separate field.
            this.autoReplyRulesDBTransactionProvider = app.di2.AutoReplyRulesDBTransactionFactory.create(databaseTransactionsModule, daoSessionProvider);
            this.syncTaskProvider = SyncTaskFactory.create(accountManagerProvider, syncServiceProvider, supportSettingsSource, DispatchersProviderFactory.create(), numbersDBTransactionProvider);
            this.accountUpdateProvider = AccountUpdateFactory.create(supportSettingsSource, accountUpdateSourceProvider);
            this.numberSettingsViewModelFactoryProvider = NumberSettingsViewModelFactory.create(daoSessionProvider, numberDataRepositoryProvider, tokenProvider, blockedNumbersDBTransactionProvider, DispatchersProviderFactory.create(), contactsManagerProvider, eventRepositoryProvider);
            this.callsViewModelFactoryProvider = CallsViewModelFactory.create(tokenProvider, daoSessionProvider, numberDataRepositoryProvider, DispatchersProviderFactory.create(), contactsManagerProvider, blockedNumbersDBTransactionProvider);
            // AutoReplyRules joins the API manager with the rules transaction from the lines
            // above.
            this.autoReplyRulesProvider = AutoReplyRulesFactory.create(apiManagerProvider, autoReplyRulesDBTransactionProvider);
            // ReplyRuleFactory builds on the rules provider, and the view-model map registers this
            // provider for AutoReplyViewModel.
            this.replyRuleProvider = ReplyRuleFactory.create(autoReplyRulesProvider);
            // The settings controller is the map entry for app.autoreply.NumberComponent. It and
            // the four factories below take only the number-settings forward, so all resolve the
            // repository at get() time.
            this.settingsControllerProvider = SettingsControllerFactory.create(numberDataRepositoryProvider);
            // The map registers this provider for app.autoreply.SettingsHelper.
            this.settingsHelperProvider = SettingsHelperFactory.create(numberDataRepositoryProvider);
            this.settingsBinderProvider = SettingsBinderFactory.create(numberDataRepositoryProvider);
            this.settingsDelegateProvider = SettingsDelegateFactory.create(numberDataRepositoryProvider);
            // The map registers the settings adapter for CallRoutingViewModel.
            this.settingsAdapterProvider = SettingsAdapterFactory.create(numberDataRepositoryProvider);
            // The trial repository pairs the API manager with the numbers transaction. The next
            // line wraps it for the map's TrialNumberViewModel entry.
            this.trialNumberRepositoryProvider = TrialNumberRepository_Factory.create(apiManagerProvider, numbersDBTransactionProvider);
            this.trialNumberViewModelFactoryProvider = TrialNumberViewModel_Factory.create(trialNumberRepositoryProvider);
            // The map registers this for NumberCallViewModel. It receives
            // numbersRepositoryProvider, so each view model it builds gets a new
            // BalanceBarViewObjectFactory.
            this.callsViewModelFactoryProvider2 = CallsViewModelFactory2.create(tokenProvider, numbersRepositoryProvider, numbersDBTransactionProvider);
            // syncManagerProvider is assigned in initializeSyncBindings, which runs earlier, so
            // the landing page view model factory receives a real provider.
            this.landingPageViewModelFactoryProvider = LandingPageViewModel_Factory.create(allerenSettingsProvider, accountManagerProvider, syncManagerProvider);
            // The map entry for CallScreenViewModel. SharedData is fetched through getInstance()
            // on each supplier get() rather than being held here.
            this.callHandlerProvider = CallHandlerProvider.create(phoneConnectionProvider, () -> com.alleren.base.repository.sharedData.SharedData.getInstance(), numbersDBTransactionProvider, DispatchersProviderFactory.create(), contactsManagerProvider);
            // This is the only feature binding here wrapped in DoubleCheck. Home state is one
            // instance per component, while the view-model factories around it are unscoped.
            // The home view model shares homeStateProvider, so every instance sees the same home
            // state.
            // Subscription choice reads the shared subscriptions transaction. The repository
            // itself is unscoped.
            this.chooseSubscriptionRepositoryProvider = ChooseSubscriptionRepository_Factory.create(accountSubscriptionsDbTransactionProvider, DispatchersProviderFactory.create());
        }
    private Provider userSettingsProvider;





    /**
     * Memoized NotificationManagerCompat from AppModule, assigned in initializeAuthBindings over
     * the application context.
     */
    private Provider notificationManagerCompatProvider;

    private Provider accountRepositoryProvider;



    private Provider numberSearchRepositoryProvider;



    private Provider notificationHelperProvider;


    /**
     * One OkHttpClient.Builder per component. The same Builder object goes to the TOS, media,
     * authentication, base API and registration clients, FileRepository and the Glide module.
     */
    private Provider okHttpBuilderProvider;
    /**
     * One app-update use case per component. The OkHttp builder and HomeViewModel, which casts it
     * to StateProvider, hold the same instance.
     */
    private Provider appUpdateUseCaseProvider;

    private Provider accountViewModelProvider;

    private Provider numberGreetingViewModelProvider;



    private Provider retrofitProvider;

    private Provider trialNumberViewModelProvider;

    /**
     * Preferences from SharedPreferencesFactory. Only the token local data source reads them.
     */
    private Provider securePreferencesProvider;


    /**
     * Memoized token storage over the secure preferences. The token repository, the legacy token
     * repository and createTokenRepository read it.
     */
    private Provider tokenLocalDataSourceProvider;



    private Provider landingPageViewModelProvider;

    /**
     * One authentication service per component. The token repositories and account registration
     * use it.
     */
    private Provider authenticationServiceProvider;


    private Provider tokenValidatorProvider;


    /**
     * Not memoized. The auth interceptor, the authenticator, FileRepository_Factory and the
     * registration repositories each receive this provider.
     */
    private Provider tokenRepositoryProvider;

    private Provider logInViewModelProvider;

    private Provider telephonyViewModelProvider;

    /**
     * One interceptor per component, also injected into the Glide module.
     */
    private Provider authInterceptorProvider;


    private Provider legacyTokenRepositoryProvider;

    private Provider signUpViewModelProvider;

    private Provider subscriptionRepositoryProvider;


    private Provider forgotPasswordViewModelProvider;

    private Provider chooseSubscriptionViewModelProvider;

    /**
     * Memoized Braze instance. BrazeEventTracker reads it lazily from initializeCoreBindings, even
     * though it is assigned later, in initializeAuthBindings.
     */
    private Provider brazeProvider;

    private Provider resetPasswordViewModelProvider;

    private Provider tosApiProvider;


    private Provider billingClientProvider;

    private Provider acceptTermsUseCaseProvider;


    private Provider purchaseRepositoryProvider;

    private Provider tosViewModelProvider;

    private Provider authAuthenticatorProvider;

    private Provider selectCountryViewModelProvider;


    private Provider apiClientProvider;

    private Provider selectNumberTypeViewModelProvider;



    private Provider selectRegionViewModelProvider;


    /**
     * Memoized events transaction, built from the database module alone. newSendMessageViewModel
     * reads it for the share-messaging use case.
     */
    private Provider eventsDbTransactionProvider;

    private Provider choosePackageViewModelProvider;


    private Provider selectNumberViewModelProvider;



    private Provider numberSummaryViewModelProvider;


    /**
     * The application Context provider under another name, assigned by reference in
     * initializeCoreBindings.
     */
    private Provider applicationProvider;



    private Provider mediaApiProvider;



    /**
     * Unscoped FileRepository_Factory binding. It is a different path from the hand-built
     * fileRepository() method, which makes its own TokenRepository.
     */
    private Provider fileRepositoryProvider;

    /**
     * One AppWorkerFactory per component, returned by workerFactory().
     */
    private Provider workerFactoryProvider;



    private Provider conversationViewModelProvider;



    private Provider numberSettingsViewModelProvider;


    private Provider promotionViewModelProvider;


    private Provider syncStateStoreProvider;


    private Provider kycRepositoryProvider;

    private Provider autoReplyRulesDbTransactionProvider;

    private Provider contactDetailRepositoryProvider;

    private Provider purchaseCreditsViewModelProvider;

    private Provider kycServiceProvider;

    private Provider appPreferencesProvider;



    private Provider settingsRepositoryProvider;


    /**
     * Memoized map from ViewModel class to provider. It is built on its first get() and then feeds
     * viewModelFactoryProvider.
     */
    private Provider viewModelProvidersMapProvider;


    private Provider accountSecurityViewModelProvider;

    /**
     * Memoized DialogHelper shared by the log-in, reset-password and integration screens.
     */
    private Provider dialogHelperProvider;

    private Provider syncStatusViewModelProvider;


    private Provider analyticsConfigProvider;


    private Provider unreadCountViewModelProvider;

    private Provider kycApiProvider;

    private Provider marketingRepositoryProvider;



    /**
     * Memoized local store over the Context, assigned in initializeFactories and read lazily by
     * the account settings repository.
     */
    private Provider localStoreProvider;


    private Provider mediaCarouselViewModelProvider;

    private Provider callHistoryViewModelProvider;

    private Provider draftStoreProvider;

    private Provider appConfigProvider;

    private Provider splashRoutingViewModelProvider;

    private Provider forwardingViewModelProvider;

    /**
     * Points at this component. initializeSyncBindings and initializeInjectors hand it to each
     * injector and builder they create.
     */
    private final AppComponentImpl appComponentImpl = this;
    // Bindings the initializers assign or the injectors read, declared with the others.
    private Provider deviceSettingsProvider;
    private Provider accountApiProvider;
    /**
     * Memoized account facade assigned in initializeProviders4. billingRepositoryProvider forwards
     * to it.
     */
    private Provider accountFacadeProvider;
    private Provider accountRegistrationRepositoryProvider;
    private Provider adCampaignFragmentInjectorProvider;
    private Provider allerenGlideModuleInjectorProvider;
    private Provider analyticsProvider;
    private Provider apiComponentBuilderProvider;
    private Provider appScopeProvider;
    private Provider appSettingsRootFragmentInjectorProvider;
    private Provider authComponentBuilderProvider;
    private Provider buyCreditsFragmentInjectorProvider;
    private Provider callForwardBottomSheetInjectorProvider;
    private Provider callLogProvider;
    private Provider callRoutingPromptInjectorProvider;
    private Provider callSettingsProvider;
    private Provider choosePackageFragmentInjectorProvider;
    private Provider chooseSubscriptionFragmentInjectorProvider;
    private Provider contactDetailFragmentInjectorProvider;
    private Provider contactsComponentBuilderProvider;
    private Provider contextServiceProvider;
    /**
     * Memoized CoreApp. appLifecycleObserverProvider forwards to it.
     */
    private Provider coreAppProvider;
    private Provider credentialStoreProvider;
    private Provider databaseProvider;
    private Provider deleteAccountFragmentInjectorProvider;
    private Provider diagnosticsFragmentInjectorProvider;
    private Provider dialerFragmentInjectorProvider;
    private Provider dropboxIntegrationsFragmentInjectorProvider;
    private Provider logInUseCaseProvider;
    private Provider mediaComponentBuilderProvider;
    private Provider notificationComponentBuilderProvider;
    private Provider notificationSettingsFragmentInjectorProvider;
    private Provider numberComposeFragmentInjectorProvider;
    private Provider numberContactsFragmentInjectorProvider;
    private Provider numberDaoProvider;
    private Provider numberMessageDetailFragmentInjectorProvider;
    private Provider numberMessagesFragmentInjectorProvider;
    private Provider numberSelectorFragmentInjectorProvider;
    private Provider numberSettingsDaoProvider;
    private Provider numberSettingsFragmentInjectorProvider;
    /**
     * Assigned last, in initializeProviders4. Every earlier user reaches it through
     * numberDataRepositoryProvider or a lambda.
     */
    private Provider numberSettingsRepositoryProvider;
    private Provider numberSummaryFragmentInjectorProvider;
    private Provider numbersApiProvider;
    private Provider phoneNumberApiProvider;
    /**
     * Memoized phone number repository from initializeProviders4. The home, send-message and
     * select-your-number view models read it lazily.
     */
    private Provider phoneNumberRepositoryProvider;
    private Provider purchaseManagerProvider;
    private Provider pushTokenProvider;
    private Provider registrationClientProvider;
    private Provider registrationConfigProvider;
    private Provider registrationServiceManagerProvider;
    private Provider registrationServiceProvider;
    private Provider registrationStoreProvider;
    private Provider resourcesProvider;
    /**
     * Builder providers for the per-class injectors. initializeSyncBindings and
     * initializeProviders1 to 3 assign them, and initializeInjectors copies each into its injector
     * field.
     */
    private Provider scopeAcornBuilderProvider;
    private Provider scopeAmberBuilderProvider;
    private Provider scopeCanyonBuilderProvider;
    private Provider scopeCedarBuilderProvider;
    private Provider scopeCinderBuilderProvider;
    private Provider scopeDriftBuilderProvider;
    private Provider scopeDuneBuilderProvider;
    private Provider scopeEagleBuilderProvider;
    private Provider scopeEmberBuilderProvider;
    private Provider scopeEnumProvider;
    private Provider scopeFernBuilderProvider;
    private Provider scopeHarborBuilderProvider;
    private Provider scopeHollowBuilderProvider;
    private Provider scopeInlet2BuilderProvider;
    private Provider scopeIslandBuilderProvider;
    private Provider scopeIvoryBuilderProvider;
    private Provider scopeJadeBuilderProvider;
    private Provider scopeJasperBuilderProvider;
    private Provider scopeLagoonBuilderProvider;
    private Provider scopeLanternBuilderProvider;
    private Provider scopeMarrowBuilderProvider;
    private Provider scopeMesaBuilderProvider;
    private Provider scopeNectarBuilderProvider;
    private Provider scopeNimbusBuilderProvider;
    private Provider scopeNutmegBuilderProvider;
    private Provider scopeOasisBuilderProvider;
    private Provider scopeOxideBuilderProvider;
    private Provider scopePlumeBuilderProvider;
    private Provider scopeQuarryBuilderProvider;
    private Provider scopeQuartzBuilderProvider;
    private Provider scopeSummitBuilderProvider;
    private Provider scopeTundraBuilderProvider;
    private Provider scopeUplandBuilderProvider;
    private Provider scopeWillow2BuilderProvider;
    private Provider scopeYonderBuilderProvider;
    private Provider scopeZenithBuilderProvider;
    private Provider selectCountryFragmentInjectorProvider;
    private Provider selectNumberFragmentInjectorProvider;
    private Provider selectNumberTypeFragmentInjectorProvider;
    private Provider selectRegionFragmentInjectorProvider;
    private Provider selectYourNumberFragmentInjectorProvider;
    private Provider serviceComponent2BuilderProvider;
    private Provider serviceComponentBuilderProvider;
    private Provider settingsApiProvider;
    private Provider settingsComponent2BuilderProvider;
    private Provider settingsComponent3BuilderProvider;
    private Provider settingsDaoProvider;
    private Provider shareMediaFragmentInjectorProvider;
    private Provider signUpProvider;
    private Provider signUpUseCaseProvider;
    private Provider slackIntegrationsFragmentInjectorProvider;
    private Provider socialRegistrationRepositoryProvider;
    private Provider statusServiceProvider;
    private Provider storageComponentBuilderProvider;
    private Provider subscriptionProvider;
    private Provider supportSettingsFragmentInjectorProvider;
    private Provider syncComponentBuilderProvider;
    private Provider termsComponentBuilderProvider;
    private Provider tokenStoreProvider;
    private Provider tosBottomSheetInjectorProvider;
    private Provider trialNumberSearchFragmentInjectorProvider;
    private Provider userSessionProvider;
    private Provider verificationBottomSheetInjectorProvider;
    private Provider versionSourceProvider;
    private Provider voicemailSettingsProvider;
    private Provider accountIntegrationsDbTransactionProvider;
    /**
     * Memoized AppVersionManager from AppModule, shared by CallStarter and ContactDetailFragment.
     */
    private Provider appVersionManagerProvider;
    private Provider blockedNumbersDbTransactionProvider;
    /**
     * Memoized CallStarter. The calls, contacts, message-detail and contact-detail screens share
     * it.
     */
    private Provider callStarterProvider;
    private Provider contactsRepositoryProvider;
    /**
     * Unscoped ContextHelper provider. Each get() asks ContextServicesModule again.
     */
    private Provider contextHelperProvider;
    private Provider diagnosticsManagerProvider;
    /**
     * Unscoped. Each get() calls AppModule.provideUtilSettings again, so the calls, message-detail
     * and contact-detail screens receive the result of a separate call.
     */
    private Provider emergencyDialerProvider;
    private Provider imageUploaderProvider;
    /**
     * Memoized initial-sync status transaction. The capital-DB alias
     * initialSyncStatusDBTransactionProvider is the same provider.
     */
    private Provider initialSyncStatusDbTransactionProvider;
    private Provider numberSettingsDbTransactionProvider;
    private Provider sharedRepositoryProvider;
    private Provider sharedServiceProvider;
    /**
     * Memoized verification options transaction over the DAO session.
     */
    private Provider verificationOptionsDbTransactionProvider;

    /**
     * Keeps the ApiModule under two names, then runs twelve initializers in a fixed order: core,
     * auth, repository, sync, feature, factories, view models, providers 1 to 4, and injectors. A
     * method that hands a field to a factory must run after the method that assigns that field,
     * while lambdas may read fields assigned later.
     */
    AppComponentImpl(AppModule appModule, ApiModule apiModule, DatabaseTransactionsModule databaseTransactionsModule, ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule, AuthDataModule authDataModule) {
      // apiModule and networkModule are the same object. Both names are kept because different
      // methods read one or the other.
      this.apiModule = apiModule;
      this.networkModule = apiModule;
      // Core first. Context, database, AccountManager and AllerenSettings depend on later fields
      // only through lambdas.
      initializeCoreBindings(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      // Auth next. It builds the OkHttp builder, the token chain and baseApiManagerProvider, which
      // the repository and sync bindings pass to their factories.
      initializeAuthBindings(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      // Repository bindings need baseApiManagerProvider, the auth interceptor and the
      // authenticator from the previous call.
      initializeRepositoryBindings(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      // Sync bindings need fileRepositoryProvider from the repository call for the image uploader.
      initializeSyncBindings(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      // Feature bindings take eventRepositoryProvider, blockedNumbersDBTransactionProvider and
      // syncManagerProvider, so they must follow the three calls above.
      initializeFeatureBindings(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      // Factories run before view models, because chooseSubscriptionViewModelProvider takes
      // numberPurchaseRepositoryProvider and getTrialEligibilityUseCaseProvider from here.
      initializeFactories(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      // The view-model map itself is built lazily on its first get(), so the log-in and sign-up
      // providers assigned in initializeProviders4 below are read in time.
      initializeViewModelBindings(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      // The three builder-provider methods must finish before initializeInjectors copies their
      // fields.
      initializeProviders1(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      initializeProviders2(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      initializeProviders3(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      // Registration, log-in and sign-up bindings come last. Only lambdas and the lazily built
      // view-model map read them.
      initializeProviders4(appModule, apiModule, databaseTransactionsModule, contextServicesModule, domainUseCaseModule, authDataModule);
      // Last, because it copies the builder providers by value. A builder provider assigned after
      // this call would never reach the injector map.
      initializeInjectors();
    }

    /**
     * Field-injects the application. injectAllerenApp sets the order in which the providers are
     * first read.
     */
    @Override
    public void inject(AllerenApp app) {
      injectAllerenApp(app);
    }

    /**
     * Same memoized AllerenSettings as accountSettings(), so flags and account settings share
     * state.
     */
    @Override
    public AllerenSettings featureFlags() {
      return (AllerenSettings) allerenSettingsProvider.get();
    }

    @Override
    public AllerenSettings accountSettings() {
      return (AllerenSettings) allerenSettingsProvider.get();
    }

    @Override
    public ContactsManager contactsManager() {
      return (ContactsManager) contactsManagerProvider.get();
    }

    @Override
    public ContactsDBTransaction contactsDBTransaction() {
      return (ContactsDBTransaction) contactsDBTransactionProvider.get();
    }

    /**
     * Returns the AccountManager's account id at the time of the call, not a cached string.
     * AccountManager is built here if nothing asked for it earlier.
     */
    @Override
    public String account() {
      return ((AccountManager) accountManagerProvider.get()).getAccountId();
    }

    /**
     * The memoized worker factory. The first call builds its three-entry worker map.
     */
    @Override
    public app.work.AppWorkerFactory workerFactory() {
      return (app.work.AppWorkerFactory) workerFactoryProvider.get();
    }

    @Override
    public AccountSubscriptionsDbTransaction accountSubscriptionsDao() {
      return (AccountSubscriptionsDbTransaction) accountSubscriptionsDbTransactionProvider.get();
    }

    /**
     * Returns a new anonymous Repositories on each call. Both methods read memoized transactions,
     * so two such objects still return the same objects.
     */
    @Override
    public Repositories repositories() {
      return new Repositories() {
        @Override
        public ContactsDBTransaction contactRepository() {
          return contactsDBTransaction();
        }

        @Override
        public NumbersDBTransaction numbers() {
          return (NumbersDBTransaction) numbersDBTransactionProvider.get();
        }
      };
    }

    /**
     * The injector map's providers (createClassKeyedMap), one per injected class: each is the
     * subcomponent builder provider that the initializers above set for that class (same order),
     * and the services' and workers' builders.
     */
    private void initializeInjectors() {
      // The first eight entries build a new builder object on every get(). The copied entries
      // below instead return builder lambdas from the scope providers.
      this.notificationServiceInjectorProvider = () -> new NotificationServiceSubcomponentBuilder(appComponentImpl);
      this.allerenConnectionServiceInjectorProvider = () -> new AllerenConnectionServiceSubcomponentBuilder(appComponentImpl);
      this.fileDeletionServiceInjectorProvider = () -> new FileDeletionServiceSubcomponentBuilder(appComponentImpl);
      this.downloadMediaServiceInjectorProvider = () -> new DownloadMediaServiceSubcomponentBuilder(appComponentImpl);
      this.notificationIntentProcessorInjectorProvider = () -> new NotificationIntentProcessorSubcomponentBuilder(appComponentImpl);
      this.numberNotificationWorkerInjectorProvider = () -> new NumberNotificationWorkerSubcomponentBuilder(appComponentImpl);
      this.subscriptionReminderWorkerInjectorProvider = () -> new SubscriptionReminderWorkerSubcomponentBuilder(appComponentImpl);
      this.purchaseReminderWorkerInjectorProvider = () -> new PurchaseReminderWorkerSubcomponentBuilder(appComponentImpl);
      // From here each injector field receives the provider object as it stands now. If a source
      // field were still null, createClassKeyedMap would throw when the map is built.
      this.callActivityInjectorProvider = this.scopeLanternBuilderProvider;
      // scopeUplandBuilderProvider, like Lantern, Acorn, Dune and Cinder, is assigned only in
      // initializeSyncBindings.
      this.landingPageActivityInjectorProvider = this.scopeUplandBuilderProvider;
      // MainActivity's injector is DaggerAppComponent.MainActivityInjector, reached through
      // scopeAcornBuilderProvider.
      this.mainActivityInjectorProvider = this.scopeAcornBuilderProvider;
      this.marketingPromptActivityInjectorProvider = this.scopeDuneBuilderProvider;
      this.splashRoutingActivityInjectorProvider = this.scopeCinderBuilderProvider;
      // The integration-authenticate and lock-screen builders come from initializeProviders1.
      this.integrationAuthenticateActivityInjectorProvider = this.scopeRidgeBuilderProvider;
      this.lockScreenActivityInjectorProvider = this.scopeXylemBuilderProvider;
      // VideoRecorder's injector comes from activityComponentBuilderProvider, not from a
      // Scope-named field.
      this.videoRecorderInjectorProvider = this.activityComponentBuilderProvider;
      this.deepLinkDispatcherActivityInjectorProvider = this.scopeOrchardBuilderProvider;
      // scopeGlacierBuilderProvider now holds the value from initializeProviders1, because that
      // method ran after initializeSyncBindings and reassigned it.
      this.shareMediaActivityInjectorProvider = this.scopeGlacierBuilderProvider;
      this.accountSettingsMyAccountFragmentInjectorProvider = this.scopePebbleBuilderProvider;
      this.appSettingsRootFragmentInjectorProvider = this.scopeQuillBuilderProvider;
      this.buyCreditsFragmentInjectorProvider = this.scopeMeadowBuilderProvider;
      this.deleteAccountFragmentInjectorProvider = this.scopeKettleBuilderProvider;
      // DiagnosticsFragment is injected through networkComponentBuilderProvider, which builds
      // DiagnosticsFragmentSubcomponent.
      this.diagnosticsFragmentInjectorProvider = this.networkComponentBuilderProvider;
      this.numberMessagesFragmentInjectorProvider = this.scopeFrostBuilderProvider;
      // DialerFragment maps to scopeGarnetBuilderProvider, which builds
      // DaggerAppComponent.CallsFragmentSubcomponent, not CallsFragmentSubcomponentImpl.
      this.dialerFragmentInjectorProvider = this.scopeGarnetBuilderProvider;
      this.numberSettingsFragmentInjectorProvider = this.scopeKestrelBuilderProvider;
      this.numberSummaryFragmentInjectorProvider = this.scopeLichenBuilderProvider;
      this.trialNumberSearchFragmentInjectorProvider = this.scopeWillowBuilderProvider;
      // DropboxIntegrationsFragment is injected through databaseComponentBuilderProvider.
      this.dropboxIntegrationsFragmentInjectorProvider = this.databaseComponentBuilderProvider;
      this.slackIntegrationsFragmentInjectorProvider = this.scopeKayakBuilderProvider;
      this.contactDetailFragmentInjectorProvider = this.scopeBrookBuilderProvider;
      this.numberMessageDetailFragmentInjectorProvider = this.scopeEclipseBuilderProvider;
      this.numberContactsFragmentInjectorProvider = this.scopeCobaltBuilderProvider;
      this.numberComposeFragmentInjectorProvider = this.scopeBasaltBuilderProvider;
      this.choosePackageFragmentInjectorProvider = this.scopeValleyBuilderProvider;
      this.selectCountryFragmentInjectorProvider = this.scopeBirchBuilderProvider;
      this.selectNumberTypeFragmentInjectorProvider = this.scopeDeltaBuilderProvider;
      this.selectRegionFragmentInjectorProvider = this.scopeEmberBuilderProvider;
      this.selectNumberFragmentInjectorProvider = this.scopeCedarBuilderProvider;
      // NotificationSettingsFragment is injected through storageComponentBuilderProvider.
      this.notificationSettingsFragmentInjectorProvider = this.storageComponentBuilderProvider;
      this.deviceSettingsFragmentInjectorProvider = this.scopeMesaBuilderProvider;
      this.passcodeSetupFragmentInjectorProvider = this.scopeMarrowBuilderProvider;
      // ExpiryNotificationSettingsFragment is injected through serviceComponent2BuilderProvider.
      this.expiryNotificationSettingsFragmentInjectorProvider = this.serviceComponent2BuilderProvider;
      this.resetPasswordFragmentInjectorProvider = this.scopeQuartzBuilderProvider;
      // ForgotPasswordFragment goes through contactsComponentBuilderProvider,
      // ForgotPasswordSentFragment through authComponentBuilderProvider, and LogInFragment through
      // apiComponentBuilderProvider.
      this.forgotPasswordFragmentInjectorProvider = this.contactsComponentBuilderProvider;
      this.forgotPasswordSentFragmentInjectorProvider = this.authComponentBuilderProvider;
      this.logInFragmentInjectorProvider = this.apiComponentBuilderProvider;
      this.signUpFragmentInjectorProvider = this.scopeIslandBuilderProvider;
      this.blockedNumbersFragmentInjectorProvider = this.scopeJasperBuilderProvider;
      // CallsFragment goes through scopeAmberBuilderProvider to CallsFragmentSubcomponentImpl.
      this.callsFragmentInjectorProvider = this.scopeAmberBuilderProvider;
      this.permissionsBottomSheetInjectorProvider = this.scopeNutmegBuilderProvider;
      this.sharedMediaFragmentInjectorProvider = this.scopeHarborBuilderProvider;
      // MediaCarouselFragment goes through notificationComponentBuilderProvider,
      // NumberAutoReplyFragment through mediaComponentBuilderProvider, and
      // NumberCallManagementFragment through termsComponentBuilderProvider.
      this.mediaCarouselFragmentInjectorProvider = this.notificationComponentBuilderProvider;
      this.numberAutoReplyFragmentInjectorProvider = this.mediaComponentBuilderProvider;
      this.numberCallManagementFragmentInjectorProvider = this.termsComponentBuilderProvider;
      this.numberRingerTextToneFragmentInjectorProvider = this.scopeIvoryBuilderProvider;
      // NumberCallForwardFragment goes through settingsComponent2BuilderProvider to the nested
      // NumberCallForwardFragmentInjector.
      this.numberCallForwardFragmentInjectorProvider = this.settingsComponent2BuilderProvider;
      this.numberGreetingFragmentInjectorProvider = this.scopeDriftBuilderProvider;
      this.purchaseFlowBottomSheetInjectorProvider = this.scopePlumeBuilderProvider;
      this.trialNumberFlowBottomSheetInjectorProvider = this.scopeTundraBuilderProvider;
      // ExtendFlowBottomSheet goes through syncComponentBuilderProvider.
      this.extendFlowBottomSheetInjectorProvider = this.syncComponentBuilderProvider;
      this.creditsBottomSheetInjectorProvider = this.scopeEagleBuilderProvider;
      this.callRoutingFragmentInjectorProvider = this.scopeOasisBuilderProvider;
      this.singlePurchaseFlowBottomSheetInjectorProvider = this.scopeHollowBuilderProvider;
      this.rateAppBottomSheetFragmentInjectorProvider = this.scopeCanyonBuilderProvider;
      this.feedBackFragmentInjectorProvider = this.scopeZenithBuilderProvider;
      this.rateAppFragmentInjectorProvider = this.scopeFernBuilderProvider;
      // LandingFragment goes through serviceComponentBuilderProvider.
      this.landingFragmentInjectorProvider = this.serviceComponentBuilderProvider;
      this.supportSettingsFragmentInjectorProvider = this.scopeNimbusBuilderProvider;
      this.callForwardBottomSheetInjectorProvider = this.scopeNectarBuilderProvider;
      this.callRoutingPromptInjectorProvider = this.scopeSummitBuilderProvider;
      this.chooseSubscriptionFragmentInjectorProvider = this.scopeYonderBuilderProvider;
      this.adCampaignFragmentInjectorProvider = this.scopeOxideBuilderProvider;
      this.tosBottomSheetInjectorProvider = this.scopeQuarryBuilderProvider;
      this.numberSelectorFragmentInjectorProvider = this.scopeJadeBuilderProvider;
      this.shareMediaFragmentInjectorProvider = this.scopeLagoonBuilderProvider;
      this.selectYourNumberFragmentInjectorProvider = this.scopeWillow2BuilderProvider;
      // VerificationBottomSheet goes through settingsComponent3BuilderProvider, whose builder
      // calls DaggerAppComponent.MessageServiceFactory.
      this.verificationBottomSheetInjectorProvider = this.settingsComponent3BuilderProvider;
      // AllerenGlideModule goes through scopeInlet2BuilderProvider to GlideModuleInjector.
      // Together with the eight builders above, this method fills 79 injector fields.
      this.allerenGlideModuleInjectorProvider = this.scopeInlet2BuilderProvider;
    }

    private AnalyticsTracker createAnalyticsTracker() {
      // Same provider read as analyticsTracker(); injectAllerenApp calls this one.
      return (AnalyticsTracker) analyticsTrackerProvider.get();
    }

    private ClockDriftValidator createClockDriftValidator() {
      // Delegates to clockDriftValidator(), so every call returns a new validator.
      return clockDriftValidator();
    }

    /** The OkHttp builder of the graph (AppModule), for FileRepository and the Glide module. */
    private OkHttpClient.Builder okHttpBuilder() {
      // Returns the memoized builder itself, so a change one caller makes to it is visible to
      // every other holder of the same Builder.
      return (OkHttpClient.Builder) okHttpBuilderProvider.get();
    }

    private OkHttpClient.Builder glideModuleDependency() {
      // The Glide module gets the same Builder object that FileRepository and the API clients
      // hold.
      return okHttpBuilder();
    }

    /**
     * A new AppRaterPrefs per call, through createPreferenceHelper on the component passed in.
     */
    static AppRaterPrefs appRaterPrefs(AppComponentImpl c) {
      return c.createPreferenceHelper();
    }

    /**
     * Returns its argument unchanged. The builder providers in initializeProviders1 to 3 call it
     * with AppComponentImpl.this.
     */
    static AppComponentImpl getComponentImpl(AppComponentImpl component) {
      return component;
    }

    // Accessors the injectors call with the component: the binding's Provider, or (value forms) the object itself.
    static Provider accountManager(AppComponentImpl c) { return c.accountManagerProvider; }
    /**
     * appOptions, getAppOptions and getAppOptionsProvider all return the one memoized AppOptions
     * provider.
     */
    static Provider appOptions(AppComponentImpl c) { return c.appOptionsProvider; }
    static Provider appVersionManager(AppComponentImpl c) { return c.appVersionManagerProvider; }
    /**
     * Returns a new Provider on each call, and that Provider makes a new BrazeManager on each
     * get(). getBrazeManager and getBrazeManagerProvider below behave the same way.
     */
    static Provider brazeManager(AppComponentImpl c) { return () -> new BrazeManager((Context) c.applicationContextProvider.get()); }
    static Provider callStarter(AppComponentImpl c) { return c.callStarterProvider; }
    static Provider contactsManagerProvider(AppComponentImpl c) { return c.contactsManagerProvider; }
    /**
     * contactsManagerProvider, contactsManagerSource and getContactsManager all return the
     * memoized ContactsManager provider.
     */
    static Provider contactsManagerSource(AppComponentImpl c) { return c.contactsManagerProvider; }
    static Provider context(AppComponentImpl c) { return c.applicationContextProvider; }
    static Provider contextHelper(AppComponentImpl c) { return c.contextHelperProvider; }
    static Provider dialogHelper(AppComponentImpl c) { return c.dialogHelperProvider; }
    static Provider emergencyDialer(AppComponentImpl c) { return c.emergencyDialerProvider; }
    /**
     * These aliases differ only in name. Each returns the memoized AccountManager provider.
     */
    static Provider getAccountManager(AppComponentImpl c) { return c.accountManagerProvider; }
    static Provider getAccountManagerProvider(AppComponentImpl c) { return c.accountManagerProvider; }
    static Provider getAccountSubscriptionsDb(AppComponentImpl c) { return c.accountSubscriptionsDbTransactionProvider; }
    static Provider getAllerenSettingsSource(AppComponentImpl c) { return c.allerenSettingsProvider; }
    /**
     * getApiManager and getBaseApiManager both return baseApiManagerProvider, never the
     * apiManagerProvider alias.
     */
    static Provider getApiManager(AppComponentImpl c) { return c.baseApiManagerProvider; }
    static Provider getAppExecutors(AppComponentImpl c) { return c.appExecutorsProvider; }
    static Provider getAppLifecycleObserver(AppComponentImpl c) { return c.appLifecycleObserverProvider; }
    static Provider getAppOptions(AppComponentImpl c) { return c.appOptionsProvider; }
    static Provider getAppOptionsProvider(AppComponentImpl c) { return c.appOptionsProvider; }
    static Provider getApplicationContext(AppComponentImpl c) { return c.applicationContextProvider; }
    static Provider getAuthAuthenticatorProvider(AppComponentImpl c) { return c.authAuthenticatorProvider; }
    static Provider getAuthInterceptorProvider(AppComponentImpl c) { return c.authInterceptorProvider; }
    static Provider getBaseApiManager(AppComponentImpl c) { return c.baseApiManagerProvider; }
    static Provider getBillingRepository(AppComponentImpl c) { return c.billingRepositoryProvider; }
    static Provider getBrazeManager(AppComponentImpl c) { return () -> new BrazeManager((Context) c.applicationContextProvider.get()); }
    static Provider getBrazeManagerProvider(AppComponentImpl c) { return () -> new BrazeManager((Context) c.applicationContextProvider.get()); }
    static Provider getCallStarter(AppComponentImpl c) { return c.callStarterProvider; }
    static Provider getContactsManager(AppComponentImpl c) { return c.contactsManagerProvider; }
    static Provider getContext(AppComponentImpl c) { return c.applicationContextProvider; }
    static Provider getDeviceSettings(AppComponentImpl c) { return c.deviceSettingsProvider; }
    static Provider getDiagnosticsManager(AppComponentImpl c) { return c.diagnosticsManagerProvider; }
    /**
     * Both diagnostics-source accessors return supportHelperProvider.
     */
    static Provider getDiagnosticsSource(AppComponentImpl c) { return c.supportHelperProvider; }
    static Provider getDiagnosticsSourceProvider(AppComponentImpl c) { return c.supportHelperProvider; }
    static Provider getDialogHelper(AppComponentImpl c) { return c.dialogHelperProvider; }
    static Provider getDialogHelperProvider(AppComponentImpl c) { return c.dialogHelperProvider; }
    static Provider getEmergencyDialer(AppComponentImpl c) { return c.emergencyDialerProvider; }
    static Provider getEmergencyDialerProvider(AppComponentImpl c) { return c.emergencyDialerProvider; }
    /**
     * Returns the capital-DB alias assigned in initializeRepositoryBindings, which is the memoized
     * initial-sync transaction.
     */
    static Provider getInitialSyncStatusSource(AppComponentImpl c) { return c.initialSyncStatusDBTransactionProvider; }
    /**
     * getNotificationGenerator and getNotificationHelper return the same memoized
     * NotificationHelper provider.
     */
    static Provider getNotificationGenerator(AppComponentImpl c) { return c.notificationHelperProvider; }
    static Provider getNotificationHelper(AppComponentImpl c) { return c.notificationHelperProvider; }
    static Provider getNumbersDBTransaction(AppComponentImpl c) { return c.numbersDBTransactionProvider; }
    static Provider getNumbersTransactionSource(AppComponentImpl c) { return c.numbersDBTransactionProvider; }
    /**
     * Returns phoneStateTrackerProvider under its purchase-reminder alias.
     */
    static Provider getPurchaseReminderScheduler(AppComponentImpl c) { return c.purchaseReminderSchedulerProvider; }
    static Provider getSharedPreferences(AppComponentImpl c) { return c.sharedPreferencesProvider; }
    static Provider getSharedPreferencesProvider(AppComponentImpl c) { return c.sharedPreferencesProvider; }
    static Provider getSyncManager(AppComponentImpl c) { return c.syncManagerProvider; }
    /**
     * Returns the memoized phone connection under a telephony name.
     */
    static Provider getTelephonyManagerSource(AppComponentImpl c) { return c.phoneConnectionProvider; }
    static Provider getTokenLocalSource(AppComponentImpl c) { return c.tokenLocalDataSourceProvider; }
    /**
     * Returns the memoized DeviceSettings provider; getDeviceSettings reaches the same instance.
     */
    static Provider getTokenSource(AppComponentImpl c) { return c.tokenSourceProvider; }
    static Provider getViewModelFactory(AppComponentImpl c) { return c.viewModelFactoryProvider; }
    static Provider getViewModelFactoryProvider(AppComponentImpl c) { return c.viewModelFactoryProvider; }
    static Provider sharedPreferencesProvider(AppComponentImpl c) { return c.sharedPreferencesProvider; }
    static Provider viewModelFactory(AppComponentImpl c) { return c.viewModelFactoryProvider; }
    static Provider viewModelFactoryProvider(AppComponentImpl c) { return c.viewModelFactoryProvider; }
    /**
     * The value forms below are generic in T and cast without a check, so the caller's expected
     * type decides the cast. A mismatch throws ClassCastException where the result is first used
     * as that type.
     */
    @SuppressWarnings("unchecked") static <T> T getAnalyticsTracker(AppComponentImpl c) { return (T) c.analyticsTrackerProvider.get(); }
    /**
     * Builds a new ContactDetailRepository on each call, with its own FileRepository and
     * TokenRepository.
     */
    @SuppressWarnings("unchecked") static <T> T getContactDetailRepository(AppComponentImpl c) { return (T) c.contactDetailRepository(); }
    @SuppressWarnings("unchecked") static <T> T getEventRepository(AppComponentImpl c) { return (T) c.eventRepository(); }
    /**
     * A new NumberStatusWorkManagement on each call; ExpiryNotificationSettingsFragment receives
     * one this way.
     */
    @SuppressWarnings("unchecked") static <T> T getJobServices(AppComponentImpl c) { return (T) c.createJobServiceManager(); }
    /**
     * A new DispatchingAndroidInjector, over a newly built map, on each call.
     */
    @SuppressWarnings("unchecked") static <T> T getNavigator(AppComponentImpl c) { return (T) c.dispatchingAndroidInjector(); }
    /**
     * Returns a new TokenRegistrar, not a shared one.
     */
    @SuppressWarnings("unchecked") static <T> T getNotificationRepository(AppComponentImpl c) { return (T) c.tokenRegistrar(); }
    /**
     * A new BalanceBarViewObjectFactory on each call.
     */
    @SuppressWarnings("unchecked") static <T> T getNumbersRepository(AppComponentImpl c) { return (T) c.numbersRepositoryProvider.get(); }
    @SuppressWarnings("unchecked") static <T> T getSessionManager(AppComponentImpl c) { return (T) c.sessionManagerProvider.get(); }
    /**
     * A new ShortcutHelper on each call.
     */
    @SuppressWarnings("unchecked") static <T> T getUtilities(AppComponentImpl c) { return (T) c.createUserConfig(); }

    private final ApiModule apiModule;

    /**
     * Must run after initializeAuthBindings, initializeRepositoryBindings and
     * initializeSyncBindings. It reads fields those methods assign, including okHttpBuilderProvider,
     * accountServiceProvider, analyticsManagerProvider, notificationSettingsManagerProvider and
     * mediaDownloaderProvider. Each create call receives the field's value at the moment of the
     * call, so running this method earlier would pass null into those factories.
     */
    private void initializeViewModelBindings(AppModule appModule, ApiModule apiModule,
        DatabaseTransactionsModule databaseTransactionsModule,
        ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule,
        AuthDataModule authDataModule) {
      // Both purchase providers come from initializeFactories, which the constructor runs just
      // before this method.
      this.chooseSubscriptionViewModelProvider = ChooseSubscriptionViewModel_Factory.create(chooseSubscriptionRepositoryProvider, numberPurchaseRepositoryProvider, getTrialEligibilityUseCaseProvider);
      // One TOS API per component over the shared OkHttp builder. The accept-terms use case on the
      // next line takes it.
      this.tosApiProvider = DoubleCheck.provider(TosApiFactory.create(apiModule, okHttpBuilderProvider));
      // The accept-terms use case comes from MarketingStatusUseCaseFactory and joins
      // AccountManager with the TOS API. TOSViewModel receives it on the next line.
      this.acceptTermsUseCaseProvider = MarketingStatusUseCaseFactory.create(domainUseCaseModule, accountManagerProvider, tosApiProvider, DispatchersProviderFactory.create());
      this.tosViewModelProvider = TOSViewModel_Factory.create(accountManagerProvider, acceptTermsUseCaseProvider);
      // appConfigProvider and draftStoreProvider are assigned outside the four initializers.
      // conversationsDbTransactionProvider comes from the line above.
      // Reads accountServiceProvider from initializeRepositoryBindings; the network check is ApiModule's LocalStore.
      this.kycApiProvider = (Provider) () -> apiModule.provideMediaStorage((android.content.Context) applicationProvider.get());
      // The base API service is read through a lambda, so each KYC repository get() calls
      // baseApiProvider.get() at that moment.
      this.kycRepositoryProvider = KYCRepository_Factory.create(() -> (BaseApiService) baseApiProvider.get(), kycApiProvider, DispatchersProviderFactory.create());
      // The KYC service wraps the repository. VerificationViewModel, the last map entry, reads it.
      this.kycServiceProvider = KycServiceFactory.create(domainUseCaseModule, kycRepositoryProvider, DispatchersProviderFactory.create());
      // ViewModel providers keyed by ViewModel class, consumed by the ViewModel factory.
      Provider accountSettingsRepositoryProvider = () -> new com.alleren.base.settings.account.AccountSettingsRepository((AccountManager) accountManagerProvider.get(),
          new DispatchersProvider(), new BrazeManager((Context) applicationContextProvider.get()), (storage.LocalStore) localStoreProvider.get(),
          (com.alleren.base.repository.http.apis.AccountRegistrationService) registrationServiceProvider.get(), ((BaseApiManager) baseApiManagerProvider.get()).baseApiService,
          (com.alleren.base.repository.account.AccountRegistrationRepository) accountRegistrationRepositoryProvider.get());
      // The local accountSettingsRepositoryProvider above is unscoped. Each get() makes a new
      // AccountSettingsRepository with its own BrazeManager and dispatchers, reading the
      // registration service and repositories that initializeProviders4 assigns. This factory,
      // keyed as AccountMarketingViewModel in the map, takes it.
      this.accountViewModelProvider = app.promotions.AccountViewModelFactory.create(accountManagerProvider, accountSettingsRepositoryProvider);
      // Each get() makes a new SyncStatusViewModel with its own AccountSettingsRepository but the
      // shared SyncManager and numbers transaction.
      this.syncStatusViewModelProvider = () -> new SyncStatusViewModel((AccountManager) accountManagerProvider.get(), (SyncManager) syncManagerProvider.get(),
          (com.alleren.base.settings.account.AccountSettingsRepository) accountSettingsRepositoryProvider.get(), new DispatchersProvider(), (NumbersDBTransaction) numbersDBTransactionProvider.get());
      // The billing repository given here is the memoized account facade, through
      // billingRepositoryProvider.
      this.accountSecurityViewModelProvider = () -> new AccountSecurityViewModel((com.alleren.base.settings.account.AccountSettingsRepository) accountSettingsRepositoryProvider.get(),
          (BillingRepository) billingRepositoryProvider.get());
      // Local provider from TelephonyServiceFactory, whose inner lambda makes a new
      // NativeRateAppRepository on each get(). Only ConversationViewModel and HomeViewModel take
      // it.
      Provider nativeRateAppUseCaseProvider = TelephonyServiceFactory.create(domainUseCaseModule,
          () -> new app.ratings.NativeRateAppRepository((SharedPreferences) sharedPreferencesProvider.get()), accountManagerProvider,
          phoneConnectionProvider, DispatchersProviderFactory.create());
      // Each get() builds a new ConversationViewModel and reads the number settings repository
      // through its own unscoped provider.
      this.conversationViewModelProvider = () -> new ConversationViewModel((DaoSession) daoSessionProvider.get(), (NumberSettingsRepository) numberSettingsRepositoryProvider.get(),
          (EventRepository) eventRepositoryProvider.get(), (BlockedNumbersDBTransaction) blockedNumbersDbTransactionProvider.get(), new DispatchersProvider(),
          (ContactsManager) contactsManagerProvider.get(), (app.ratings.NativeRateAppUseCase) nativeRateAppUseCaseProvider.get());
      // The map's view models that no generated factory builds: made over the bindings above.
      this.promotionViewModelProvider = (Provider) app.promotions.PromotionViewModel::new;
      // The FileRepository here comes from the unscoped factory binding, so each view model gets a
      // new one.
      this.mediaCarouselViewModelProvider = () -> new app.player.MediaCarouselViewModel((EventRepository) eventRepositoryProvider.get(), (FileRepository) fileRepositoryProvider.get());
      // Forwarding and greeting view models each take only the number settings repository, read at
      // get() time.
      this.forwardingViewModelProvider = () -> new app.autoreply.ForwardingViewModel((NumberSettingsRepository) numberSettingsRepositoryProvider.get());
      this.numberGreetingViewModelProvider = () -> new app.autoreply.NumberGreetingViewModel((NumberSettingsRepository) numberSettingsRepositoryProvider.get());
      // Call history reads the event repository, DAO session, settings repository, contacts and
      // blocked numbers when it is built.
      this.callHistoryViewModelProvider = () -> new CallHistoryViewModel((EventRepository) eventRepositoryProvider.get(), (DaoSession) daoSessionProvider.get(),
          (NumberSettingsRepository) numberSettingsRepositoryProvider.get(), new DispatchersProvider(), (ContactsManager) contactsManagerProvider.get(),
          (BlockedNumbersDBTransaction) blockedNumbersDbTransactionProvider.get());
      // Unscoped: each get() builds a HomeViewModel with a new BalanceBarViewObjectFactory,
      // PhoneNumberLookup and BrazeManager. AccountManager, SyncManager, the phone connection, the
      // app-update use case and AllerenSettings are the shared memoized instances.
      Provider homeViewModelProvider = () -> new app.home.HomeViewModel((NumberSettingsRepository) numberSettingsRepositoryProvider.get(),
          (AccountManager) accountManagerProvider.get(), (SyncManager) syncManagerProvider.get(), (AllerenPhoneConnection) phoneConnectionProvider.get(),
          (Context) applicationContextProvider.get(), (BillingRepository) billingRepositoryProvider.get(), new BrazeManager((Context) applicationContextProvider.get()),
          (com.alleren.base.core.app.StateProvider) appUpdateUseCaseProvider.get(), new balance.BalanceBarViewObjectFactory((AccountManager) accountManagerProvider.get()),
          new app.numberselector.PhoneNumberLookup((com.alleren.base.repository.PhoneNumberRepository) phoneNumberRepositoryProvider.get(), (AccountManager) accountManagerProvider.get()),
          (AnalyticsTracker) analyticsTrackerProvider.get(), (AllerenSettings) allerenSettingsProvider.get(), (app.ratings.NativeRateAppUseCase) nativeRateAppUseCaseProvider.get());
      // The unread-count view model observes the single memoized numbers notifier.
      this.unreadCountViewModelProvider = (Provider) () -> new UnreadCountViewModel((com.alleren.base.repository.dbnotifiers.NumbersDBNotifier) numbersDBNotifierProvider.get());
      // Built on the first get(): the log-in, sign-up and splash view models are bound later (initializeProviders4).
      this.viewModelProvidersMapProvider = DoubleCheck.provider((Provider) () -> dagger.internal.MapProviderFactory.builder(28).put(SplashRoutingViewModel.class, splashRoutingViewModelProvider)
          .put(app.promotions.AccountMarketingViewModel.class, accountViewModelProvider).put(LogInViewModel.class, logInViewModelProvider)
          .put(SignUpViewModel.class, signUpViewModelProvider)
          .put(ForgotPasswordViewModel.class, forgotPasswordViewModelProvider)
          .put(ResetPasswordViewModel.class, resetPasswordViewModelProvider)
          .put(SelectCountryViewModel.class, selectCountryViewModelFactory)
          .put(SelectNumberTypeViewModel.class, selectNumberTypeViewModelFactory)
          .put(SelectRegionViewModel.class, selectRegionViewModelFactory)
          .put(ChoosePackageViewModel.class, choosePackageViewModelFactory)
          .put(SelectNumberViewModel.class, selectNumberViewModelFactory)
          .put(NumberSummaryViewModel.class, numberSummaryViewModelFactory)
          .put(ConversationViewModel.class, conversationViewModelProvider)
          .put(NumberSettingsViewModel.class, settingsViewModelFactoryProvider)
          .put(PromotionViewModel.class, promotionViewModelProvider)
          .put(PurchaseCreditsViewModel.class, purchaseCreditsViewModelFactoryProvider)
          .put(AccountSecurityViewModel.class, accountSecurityViewModelProvider)
          .put(SyncStatusViewModel.class, syncStatusViewModelProvider)
          .put(UnreadCountViewModel.class, unreadCountViewModelProvider)
          .put(app.home.HomeViewModel.class, homeViewModelProvider)
          .put(MediaCarouselViewModel.class, mediaCarouselViewModelProvider)
          .put(CallHistoryViewModel.class, callHistoryViewModelProvider)
          .put(ForwardingViewModel.class, forwardingViewModelProvider)
          .put(PurchaseFlowSharedViewModel.class, PurchaseFlowSharedViewModel_Factory.create())
          .put(NumberGreetingViewModel.class, numberGreetingViewModelProvider)
          .put(TrialNumberViewModel.class, trialNumberViewModelFactoryProvider)
          .put(LandingPageViewModel.class, landingPageViewModelFactoryProvider)
          .put(ChooseSubscriptionViewModel.class, chooseSubscriptionViewModelProvider)
          .put(TOSViewModel.class, tosViewModelProvider)
          // The other screens' view models, keyed by the class each screen asks for.
          .put(app.autoreply.NumberComponent.class, settingsControllerProvider)
          .put(app.autoreply.SettingsHelper.class, settingsHelperProvider)
          .put(app.autoreply.SettingsPresenter.class, app.autoreply.SettingsPresenterFactory.create(numberDataRepositoryProvider))
          .put(com.alleren.base.number.settings.AutoReplyViewModel.class, replyRuleProvider)
          .put(com.alleren.base.number.settings.CallRoutingViewModel.class, settingsAdapterProvider)
          .put(callrouting.RoutingActivityViewModel.class, (Provider) callrouting.RoutingActivityViewModel::new)
          .put(com.alleren.base.number.calls.NumberCallViewModel.class, callsViewModelFactoryProvider2)
          .put(com.alleren.base.telephony.CallScreenViewModel.class, callHandlerProvider)
          .put(com.alleren.base.number.contacts.details.ContactDetailViewModel.class, com.alleren.base.number.contacts.details.ContactDetailViewModelFactory.create(contactDetailRepositoryProvider))
          .put(app.player.NumberContactsViewModel.class, (Provider) () -> new app.player.NumberContactsViewModel(
              new app.player.ContactsRepository((ContactsDBTransaction) contactsDBTransactionProvider.get()), new DispatchersProvider()))
          .put(com.alleren.base.number.messaging.NumberMessageViewModel.class, composeViewModelFactoryProvider)
          .put(com.alleren.base.number.messaging.share.MessageShareViewModel.class, (Provider) () -> new com.alleren.base.number.messaging.share.MessageShareViewModel((AnalyticsTracker) analyticsTrackerProvider.get()))
          .put(com.alleren.base.number.messaging.share.SendMessageViewModel.class, (Provider) () -> newSendMessageViewModel(domainUseCaseModule))
          .put(com.alleren.base.number.selectnumber.SelectYourNumberViewModel.class, (Provider) () -> new com.alleren.base.number.selectnumber.SelectYourNumberViewModel(
              new app.numberselector.PhoneNumberLookup((com.alleren.base.repository.PhoneNumberRepository) phoneNumberRepositoryProvider.get(), (AccountManager) accountManagerProvider.get())))
          .put(app.numberselector.PhoneNumberViewModel.class, (Provider) app.numberselector.PhoneNumberViewModel::new)
          .put(app.countries.CountryListViewModel.class, (Provider) () -> new app.countries.CountryListViewModel((NumberSettingsRepository) numberSettingsRepositoryProvider.get(),
              (com.alleren.base.repository.database.AccountIntegrationsDBTransaction) accountIntegrationsDbTransactionProvider.get()))
          .put(integration.IntegrationViewModel.class, (Provider) () -> new integration.IntegrationViewModel((com.alleren.base.repository.integrations.IntegrationsAuthenticationRepository) integrationsAuthenticationRepositoryProvider.get()))
          .put(integrations.DropboxViewModel.class, dropboxViewModelProvider)
          .put(presenter.HomePresenter.class, blockedNumbersViewModelProvider)
          .put(diagnostics.DiagnosticsViewModel.class, (Provider) () -> new diagnostics.DiagnosticsViewModel((AllerenPhoneConnection) phoneConnectionProvider.get()))
          .put(lockscreen.LockScreenViewModel.class, (Provider) () -> new lockscreen.LockScreenViewModel((AllerenPhoneConnection) phoneConnectionProvider.get()))
          .put(kyc.inquiry.VerificationViewModel.class, (Provider) () -> new kyc.inquiry.VerificationViewModel((kyc.inquiry.KycService) kycServiceProvider.get(), (com.alleren.base.repository.dbnotifiers.NumbersDBNotifier) numbersDBNotifierProvider.get())).build().get());
      // DoubleCheck.provider memoizes. The first get() builds one ViewModelFactory over the map
      // above, and every later get() returns that same instance, from any thread. The map has 28
      // entries, one per ViewModel class, and a class with no entry has no provider in it. Most
      // entries are unscoped, so each lookup yields a new ViewModel. PurchaseFlowSharedViewModel
      // maps straight to its factory, whose create() takes no arguments.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelProvidersMapProvider));
      // One DialogHelper per component, made through its no-argument constructor.
      this.dialogHelperProvider = DoubleCheck.provider((Provider) DialogHelper::new);
    }

    /** The share screen's send view model, over the domain use cases (DomainUseCaseModule) and the message sending queue. */
    private com.alleren.base.number.messaging.share.SendMessageViewModel newSendMessageViewModel(DomainUseCaseModule domainUseCaseModule) {
      // One DispatchersProvider for this view model: the share-messaging, phone-number and
      // conversations use cases all receive this same instance.
      DispatchersProvider dispatchers = new DispatchersProvider();
      // numbers is passed to both the share-messaging and phone-number use cases, and accounts and
      // specialContacts to both the share-messaging and special-contacts use cases, so each is
      // fetched once.
      com.alleren.base.repository.PhoneNumberRepository numbers = (com.alleren.base.repository.PhoneNumberRepository) phoneNumberRepositoryProvider.get();
      AccountManager accounts = (AccountManager) accountManagerProvider.get();
      com.alleren.base.repository.contacts.SpecialContactsProvider specialContacts = (com.alleren.base.repository.contacts.SpecialContactsProvider) specialContactProvider.get();
      // Called by the SendMessageViewModel map entry on every get(), so each view model has its
      // own use cases and a new ConversationsRepository, while DeviceSettings is the shared queue.
      return new com.alleren.base.number.messaging.share.SendMessageViewModel(
          domainUseCaseModule.provideShareMessagingUseCase(numbers, (com.alleren.base.repository.database.EventsDBTransaction) eventsDbTransactionProvider.get(), accounts,
              (ContactsManager) contactsManagerProvider.get(), specialContacts, dispatchers),
          (DeviceSettings) tokenSourceProvider.get(),
          domainUseCaseModule.provideSpecialContactsUseCase(accounts, specialContacts, (AppOptions) appOptionsProvider.get()),
          domainUseCaseModule.providePhoneNumberUseCase(numbers, dispatchers),
          domainUseCaseModule.provideConversationsUseCase(new com.alleren.base.repository.ConversationsRepository(), dispatchers),
          (AnalyticsTracker) analyticsTrackerProvider.get());
    }

    /**
     * Runs second. It assigns the network stack in dependency order: app-update use case, OkHttp
     * builder, Retrofit builder, token storage and validation, token repository, interceptor and
     * authenticator, then the API manager that takes both. Lambdas here may read fields that later
     * methods assign, such as imageUploaderProvider.
     */
    private void initializeAuthBindings(AppModule appModule, ApiModule apiModule,
        DatabaseTransactionsModule databaseTransactionsModule,
        ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule,
        AuthDataModule authDataModule) {
      // Uses applicationProvider, the alias assigned at the end of initializeCoreBindings.
      this.notificationManagerCompatProvider = DoubleCheck.provider(NotificationManagerFactory.create(appModule, applicationProvider));
      // One NotificationHelper per component. Its ContactsLocalRepository is built inside the same
      // lambda from the numbers transaction and ContactsManager it also receives directly. The
      // last argument posts a notification under the id it is given, with the text stored under
      // data.text in the data it is handed.
      this.notificationHelperProvider = DoubleCheck.provider((Provider) () -> new NotificationHelper((Context) applicationProvider.get(), (ContactsManager) contactsManagerProvider.get(), (NumbersDBTransaction) numbersDBTransactionProvider.get(),
          new contacts.ContactsLocalRepository((NumbersDBTransaction) numbersDBTransactionProvider.get(), (ContactsManager) contactsManagerProvider.get()), (contacts.ContactsHelper) contactsHelperProvider.get(),
          // a push forwarded as it came (verification status): its text on the main channel
          (data, builder, id) -> androidx.core.app.NotificationManagerCompat.from((Context) applicationProvider.get()).notify(id, builder.setContentText(data.getString("data.text")).build())));
      // The calling stack (telephony): one phone connection over the softphone client, its call
      // notifications and the app's call API, as the calls screens and services share it.
      this.phoneConnectionProvider = DoubleCheck.provider((Provider) () -> {
        // Everything in this lambda runs once, on the first get(), so all callers share the one
        // session that CallSessionProvider returns.
        Context context = (Context) applicationProvider.get();
        ContactsManager contacts = (ContactsManager) contactsManagerProvider.get();
        NumbersDBTransaction numbers = (NumbersDBTransaction) numbersDBTransactionProvider.get();
        AccountManager accounts = (AccountManager) accountManagerProvider.get();
        DispatchersProvider dispatchers = new DispatchersProvider();
        NotificationHelper notifications = (NotificationHelper) notificationHelperProvider.get();
        // One CallNotificationReceiver goes to both DorvezoClient and the call session, so both
        // use the same receiver.
        app.calls.CallNotificationReceiver callNotifications = new app.calls.CallNotificationReceiver(context, contacts, notifications, dispatchers);
        // Likewise, one AppCysaVia is shared by the client and the session.
        app.cysavia.AppCysaVia callApi = new app.cysavia.AppCysaVia(contacts, numbers, accounts);
        // SIP registration uses the base API manager, the accounts transaction, AccountManager and
        // the numbers transaction, and shares this session's dispatchers.
        app.calls.SipRegistrationService sip = new app.calls.SipRegistrationService((BaseApiManager) baseApiManagerProvider.get(), dispatchers,
            (AccountsDBTransaction) accountsDBTransactionProvider.get(), accounts, numbers);
        // One availability provider is handed to both CallAudioHandler and the AudioRouter inside
        // it.
        app.audio.AudioOutputAvailabilityProvider availability = new app.audio.AudioOutputAvailabilityProvider(context);
        // Every part built above is handed over here. No other binding holds them, so the session
        // is the only route to them.
        return CallSessionProvider.provideCallSession(context,
            new com.alleren.base.telephony.CallAudioHandler(context, availability, new app.calls.AudioRouter(context, availability)),
            new com.alleren.base.telephony.DorvezoClient(context, callApi, callNotifications, sip, dispatchers),
            new app.calls.RingTonePlayer(context), notifications, callNotifications, callApi, dispatchers, contacts);
      });
      // Memoized. It reads imageUploaderProvider, which initializeSyncBindings assigns after this
      // method, and that works only because the read happens inside the lambda at the first get().
      this.diagnosticsManagerProvider = DoubleCheck.provider((Provider) () -> new DiagnosticsManager((AccountManager) accountManagerProvider.get(),
          (InitialSyncStatusDBTransaction) initialSyncStatusDbTransactionProvider.get(), (BaseApiManager) baseApiManagerProvider.get(), (Context) applicationProvider.get(),
          (AllerenPhoneConnection) phoneConnectionProvider.get(), (AllerenSettings) allerenSettingsProvider.get(), (AllerenImageUploader) imageUploaderProvider.get(),
          (NumbersDBTransaction) numbersDBTransactionProvider.get(), (BlockedNumbersDBTransaction) blockedNumbersDbTransactionProvider.get(), (ContactsManager) contactsManagerProvider.get()));
      // The help desk (AppModule.provideDiagnostics) that the support, delete-account and messages screens open.
      this.supportHelperProvider = SettingsRepositoryFactory.create(appModule, sharedPreferencesProvider, accountManagerProvider, appOptionsProvider,
          diagnosticsManagerProvider, DispatchersProviderFactory.create());
      // One app-update use case: the interceptor tells it the server's answers, home (HomeViewModel) listens.
      this.appUpdateUseCaseProvider = DoubleCheck.provider(AppVersionCheckerFactory.create(domainUseCaseModule, AppVersionManagerFactory.create(appModule)));
      // The builder takes the app-update use case from the line above, so the two must stay in
      // this order.
      this.okHttpBuilderProvider = DoubleCheck.provider(OkHttpBuilderFactory.create(apiModule, appUpdateUseCaseProvider));
      // Not wrapped in DoubleCheck, so this provider is not memoized here. Every get() made by the
      // authentication service, TOS API, media API, API client and file repository goes through
      // ApiModule.provideRetrofitBuilder again, a new Retrofit.Builder each time.
      this.retrofitProvider = (Provider<Retrofit.Builder>) apiModule::provideRetrofitBuilder;
      // A second preferences binding, separate from sharedPreferencesProvider, kept for the token
      // data source on the next line.
      this.securePreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModule, applicationContextProvider));
      // Token storage over the secure preferences. The token repository, the legacy token
      // repository and createTokenRepository all read this instance.
      this.tokenLocalDataSourceProvider = DoubleCheck.provider(TokenLocalDataSourceFactory.create(authDataModule, securePreferencesProvider));
      // Built from the OkHttp builder and the plain Retrofit builder only, without authInterceptorProvider or
      // authAuthenticatorProvider. Both of those depend on tokenRepositoryProvider, and the token
      // repository depends on this service. Giving this service either of them would make the
      // graph circular.
      this.authenticationServiceProvider = DoubleCheck.provider(AuthenticationServiceFactory.create(apiModule, okHttpBuilderProvider, retrofitProvider));
      // This validator binding gets its own TokenInfoProvider_Factory, and the token repository
      // below is given another.
      this.tokenValidatorProvider = TokenValidator_Factory.create(TokenInfoProvider_Factory.create());
      // Clock-drift validation through the factory over the application Context, unscoped here.
      this.clockDriftValidatorProvider = ClockDriftValidator_Factory.create(applicationProvider, DispatchersProviderFactory.create());
      // Unscoped token repository over the local source, the authentication service, the validator
      // and the clock-drift check. The interceptor and the authenticator each keep this provider.
      this.tokenRepositoryProvider = TokenRepository_Factory.create(tokenLocalDataSourceProvider, authenticationServiceProvider, tokenValidatorProvider, clockDriftValidatorProvider, TokenInfoProvider_Factory.create(), DispatchersProviderFactory.create());
      // Memoized, and it must be assigned before baseApiManagerProvider, which takes it.
      this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptorFactory.create(apiModule, tokenRepositoryProvider, tokenValidatorProvider));
      // The legacy token repository reads the accounts transaction and AccountManager along with
      // the token storage. Only the authenticator on a later line uses it.
      this.legacyTokenRepositoryProvider = LegacyTokenRepository_Factory.create(accountManagerProvider, accountsDBTransactionProvider, authenticationServiceProvider, tokenLocalDataSourceProvider);
      // Memoized Braze instance over the application Context, also read lazily by the event
      // tracker.
      this.brazeProvider = DoubleCheck.provider(BrazeFactory.create(appModule, applicationProvider));
      // The authenticator needs both token repositories and the tracker, so it follows the two
      // lines that assign them.
      this.authAuthenticatorProvider = DoubleCheck.provider(AuthAuthenticatorFactory.create(apiModule, tokenRepositoryProvider, legacyTokenRepositoryProvider, analyticsTrackerProvider));
      // The base API manager needs the OkHttp builder, interceptor and authenticator, so it must
      // come after all three.
      this.baseApiManagerProvider = DoubleCheck.provider(BaseApiManagerFactory.create(apiModule, okHttpBuilderProvider, authInterceptorProvider, authAuthenticatorProvider));
      // apiManagerProvider is the same memoized object, kept for the feature bindings and
      // eventRepository().
      this.apiManagerProvider = baseApiManagerProvider;
      // The base API service is drawn from the manager and not memoized here.
      this.baseApiProvider = BaseApiServiceFactory.create(apiModule, baseApiManagerProvider);
      // One AppExecutors per component, made with its no-argument constructor.
      this.appExecutorsProvider = DoubleCheck.provider((Provider<AppExecutors>) AppExecutors::new);
      // Memoized API client built from the ApiModule alone.
      this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(apiModule));
      // Memoized events transaction; this factory takes only the database module.
      this.eventsDbTransactionProvider = DoubleCheck.provider(EventsDBTransactionFactory.create(databaseTransactionsModule));
    }

    /**
     * Runs third. It uses baseApiManagerProvider, the OkHttp and Retrofit builders and the auth
     * pair from initializeAuthBindings, and assigns the aliases that later methods read.
     */
    private void initializeRepositoryBindings(AppModule appModule, ApiModule apiModule,
        DatabaseTransactionsModule databaseTransactionsModule,
        ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule,
        AuthDataModule authDataModule) {
      // Unscoped: each get() builds a new EventRepository and reads
      // blockedNumbersDbTransactionProvider, which is assigned a few lines below, at get() time.
      this.eventRepositoryProvider = () -> new EventRepository(new DispatchersProvider(), (AccountManager) accountManagerProvider.get(), (BlockedNumbersDBTransaction) blockedNumbersDbTransactionProvider.get(), (DaoSession) daoSessionProvider.get(), (BaseApiManager) baseApiManagerProvider.get());
      // The worker factory is built first and kept in its own field, then wrapped into the
      // provider that the worker map in initializeSyncBindings uses. eventRepositoryProvider must
      // be assigned on the previous line.
      // Like the API client, the media API is given both the auth interceptor and the
      // authenticator, so both must be assigned before this line.
      this.mediaApiProvider = DoubleCheck.provider(MediaApiFactory.create(apiModule, okHttpBuilderProvider, retrofitProvider, authInterceptorProvider, authAuthenticatorProvider));
      // mediaApiServiceProvider is the same memoized media API, read by the hand-built
      // fileRepository().
      this.mediaApiServiceProvider = mediaApiProvider;
      // Unscoped FileRepository_Factory over the media API, the unscoped token repository and the
      // shared OkHttp builder.
      this.fileRepositoryProvider = FileRepository_Factory.create(mediaApiProvider, tokenRepositoryProvider, DispatchersProviderFactory.create(), okHttpBuilderProvider);
      // One initial-sync status transaction over the DAO session.
      this.initialSyncStatusDbTransactionProvider = DoubleCheck.provider(InitialSyncStatusDBTransaction_Factory.create(daoSessionProvider));
      // The contact detail repository factory gets the base API service through a lambda that
      // reads baseApiProvider on each get().
      this.contactDetailRepositoryProvider = ContactDetailRepository_Factory.create(appExecutorsProvider, fileRepositoryProvider, contactsDBTransactionProvider, () -> (BaseApiService) baseApiProvider.get(), allerenSettingsProvider);
      // Memoized blocked-numbers transaction. The event repository lambda above and the view
      // models read it lazily.
      this.blockedNumbersDbTransactionProvider = DoubleCheck.provider(BlockedNumbersDBTransactionFactory.create(databaseTransactionsModule, daoSessionProvider));
      // The same transactions under the other spellings that the injectors and helpers read.
      this.blockedNumbersDBTransactionProvider = blockedNumbersDbTransactionProvider;
      // The capital-DB alias is read by injectAllerenApp and getInitialSyncStatusSource.
      this.initialSyncStatusDBTransactionProvider = initialSyncStatusDbTransactionProvider;
      // numbersDbTransactionProvider is read by createJobServiceManager, createUserConfig and the
      // dropbox view model factory.
      this.numbersDbTransactionProvider = numbersDBTransactionProvider;
      // Memoized verification options transaction over the DAO session.
      this.verificationOptionsDbTransactionProvider = DoubleCheck.provider(VerificationOptionsDBTransaction_Factory.create(daoSessionProvider));
      // One account integrations transaction, read by the country list view model and, through
      // integrationsStorageProvider, by the integrations factories.
      this.accountIntegrationsDbTransactionProvider = DoubleCheck.provider((Provider) () -> new com.alleren.base.repository.database.AccountIntegrationsDBTransaction((DaoSession) daoSessionProvider.get()));
      // The same bindings under the names the purchase, integrations and messages factories read.
      this.localDataSourceProvider = appExecutorsProvider;
      // The integrations factories in initializeFactories take this alias.
      this.integrationsStorageProvider = accountIntegrationsDbTransactionProvider;
      // The message sending queue (DeviceSettings), shared by the message screens and the notification actions.
      this.tokenSourceProvider = DoubleCheck.provider((Provider) () -> new DeviceSettings((Context) applicationProvider.get(), (BaseApiService) baseApiProvider.get(), (FileRepository) fileRepositoryProvider.get()));
      // deviceSettingsProvider is the same memoized DeviceSettings. getDeviceSettings returns it
      // and getTokenSource returns tokenSourceProvider, so both reach one instance.
      this.deviceSettingsProvider = tokenSourceProvider;
      // Captures the appModule parameter. Each get() calls provideUtilSettings with the Context,
      // AllerenSettings and tracker available at that moment.
      this.emergencyDialerProvider = () -> appModule.provideUtilSettings((Context) applicationProvider.get(), (AllerenSettings) allerenSettingsProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get());
      // Unscoped, so every get() builds a new handler with all sixteen dependencies.
      // autoReplyRulesDbTransactionProvider, syncStateStoreProvider,
      // numberSettingsDbTransactionProvider and appPreferencesProvider are assigned outside the
      // four initializers and must already hold values. The remaining inputs come from earlier in
      // this method or from initializeAuthBindings.
      // One memoized audio focus helper, so the ringtone player and the call audio manager below
      // receive the same instance. It must be assigned before either of them.
      // Needs the call config, call notifications and call token service providers, which are all
      // assigned just above.
    }

    /**
     * Runs fourth. One SyncManager per component gets a new SyncRepository and a new
     * TokenRegistrar. The worker factory's Map.of rejects null and duplicate keys, and each child
     * factory builds a new worker on every call; InitialSyncWorker gets its own SyncRepository,
     * separate from SyncManager's.
     */
    private void initializeSyncBindings(AppModule appModule, ApiModule apiModule,
        DatabaseTransactionsModule databaseTransactionsModule,
        ContextServicesModule contextServicesModule, DomainUseCaseModule domainUseCaseModule,
        AuthDataModule authDataModule) {
      // Memoized uploader over the unscoped file repository. The diagnostics manager reads it
      // lazily.
      this.imageUploaderProvider = DoubleCheck.provider(ImageUploaderFactory.create(apiModule, fileRepositoryProvider));
      // Needs callManagerProvider, mediaDownloaderProvider and imageUploaderProvider from just
      // above. It also needs initialSyncStatusDbTransactionProvider and
      // eventsDbTransactionProvider, which earlier initializers set.
      // Reads inboxSyncProvider, so it must follow it. The push handler below reads this provider
      // in turn, and SyncManager reads the push handler.
      // One SyncManager for the whole component, built on the sync event handler and the push
      // notification handler; both must be assigned first.
      this.syncManagerProvider = DoubleCheck.provider((Provider) () -> new SyncManager(new com.alleren.base.core.platform.sync.SyncRepository((BaseApiManager) baseApiManagerProvider.get(), (AccountManager) accountManagerProvider.get(), (NumbersDBTransaction) numbersDBTransactionProvider.get(), (AccountSubscriptionsDbTransaction) accountSubscriptionsDbTransactionProvider.get()), new DispatchersProvider(), tokenRegistrar(), (SharedPreferences) sharedPreferencesProvider.get(), (AccountManager) accountManagerProvider.get(), (InitialSyncStatusDBTransaction) initialSyncStatusDbTransactionProvider.get()));
      // workManagerProvider is assigned outside the four initializers and must be set first. Both
      // SyncManager and this factory receive the unscoped syncEventHandlerProvider, so they can
      // work with different SyncEventHandler instances.
      // Worker factories keyed by worker class.
      // One memoized AppWorkerFactory, built over a map with three entries: SaveDraftTextWorker,
      // DownloadMediaWorker and InitialSyncWorker. All three worker factory providers must be
      // assigned before that map is built; the initial-sync one is the last to be set.
      this.workerFactoryProvider = DoubleCheck.provider((Provider) () -> new app.work.AppWorkerFactory(java.util.Map.of(
          SaveDraftTextWorker.class, (app.work.AppWorkerFactory.ChildWorkerFactory) (context, params) -> new SaveDraftTextWorker(context, params,
              new com.alleren.base.repository.ConversationsRepository(), eventRepository(), (AnalyticsTracker) analyticsTrackerProvider.get()),
          DownloadMediaWorker.class, (app.work.AppWorkerFactory.ChildWorkerFactory) (context, params) -> new DownloadMediaWorker(context, params,
              (NotificationHelper) notificationHelperProvider.get(), (FileRepository) fileRepositoryProvider.get(), new DispatchersProvider()),
          InitialSyncWorker.class, (app.work.AppWorkerFactory.ChildWorkerFactory) (context, params) -> new InitialSyncWorker(context, params,
              (AccountManager) accountManagerProvider.get(), (InitialSyncStatusDBTransaction) initialSyncStatusDbTransactionProvider.get(),
              (NotificationHelper) notificationHelperProvider.get(), (SyncManager) syncManagerProvider.get(),
              new com.alleren.base.core.platform.sync.SyncRepository((BaseApiManager) baseApiManagerProvider.get(), (AccountManager) accountManagerProvider.get(), (NumbersDBTransaction) numbersDBTransactionProvider.get(), (AccountSubscriptionsDbTransaction) accountSubscriptionsDbTransactionProvider.get()),
              (NumbersDBTransaction) numbersDBTransactionProvider.get(), new app.analytics.FirebaseUserProperties((FirebaseAnalytics) firebaseAnalyticsProvider.get()),
              (com.alleren.base.repository.dbnotifiers.NumbersDBNotifier) numbersDBNotifierProvider.get()))));
      // From here each builder provider's get() returns a lambda that builds a new injector for
      // the instance it is given, bound to this component. Lagoon, Ember, Birch, Valley, Harbor,
      // Meadow, Fern, Glacier and Orchard are assigned again in initializeProviders1 to 3, which
      // run later, so initializeInjectors copies those later providers.
      this.scopeLanternBuilderProvider = new Provider<ScopeLantern.Builder>() {
        @Override
        public ScopeLantern.Builder get() {
          // CallActivity's injector is DaggerAppComponent.CallActivityInjector. This builder is
          // the only assignment of scopeLanternBuilderProvider.
          return instance -> new DaggerAppComponent.CallActivityInjector(appComponentImpl, (CallActivity) instance);
        }
      };
      this.scopeUplandBuilderProvider = new Provider<ScopeUpland.Builder>() {
        @Override
        public ScopeUpland.Builder get() {
          // The landing page activity injector; scopeUplandBuilderProvider is assigned only here.
          return instance -> new DaggerAppComponent.LandingPageActivityInjector(appComponentImpl, (LandingPageActivity) instance);
        }
      };
      this.scopeAcornBuilderProvider = new Provider<ScopeAcorn.Builder>() {
        @Override
        public ScopeAcorn.Builder get() {
          // MainActivity's injector; scopeAcornBuilderProvider is assigned only here.
          return instance -> new DaggerAppComponent.MainActivityInjector(appComponentImpl, (MainActivity) instance);
        }
      };
      this.scopeDuneBuilderProvider = new Provider<ScopeDune.Builder>() {
        @Override
        public ScopeDune.Builder get() {
          // MarketingPromptActivity gets DaggerAppComponent.MarketingPromptActivitySubcomponent
          // through this builder, not MarketingPromptSubcomponentImpl.
          return instance -> new DaggerAppComponent.MarketingPromptActivitySubcomponent(appComponentImpl, (MarketingPromptActivity) instance);
        }
      };
      this.scopeLagoonBuilderProvider = new Provider<ScopeLagoon.Builder>() {
        @Override
        public ScopeLagoon.Builder get() {
          // Goes through ShareMediaFragmentFactory.create, so the cast to the fragment type
          // happens inside that factory rather than here.
          return instance -> new DaggerAppComponent.ShareMediaFragmentFactory(appComponentImpl).create((Object) instance);
        }
      };
      this.scopeEmberBuilderProvider = new Provider<ScopeEmber.Builder>() {
        @Override
        public ScopeEmber.Builder get() {
          // Same SelectRegionFragmentInjector that initializeProviders2 builds, which replaces
          // this provider.
          return instance -> new SelectRegionFragmentInjector(appComponentImpl, (SelectRegionFragment) instance);
        }
      };
      this.scopeBirchBuilderProvider = new Provider<ScopeBirch.Builder>() {
        @Override
        public ScopeBirch.Builder get() {
          return instance -> new SelectCountrySubcomponent(appComponentImpl, (SelectCountryFragment) instance);
        }
      };
      this.scopeValleyBuilderProvider = new Provider<ScopeValley.Builder>() {
        @Override
        public ScopeValley.Builder get() {
          return instance -> new ChoosePackageFragmentInjector(appComponentImpl, (ChoosePackageFragment) instance);
        }
      };
      this.scopeHarborBuilderProvider = new Provider<ScopeHarbor.Builder>() {
        @Override
        public ScopeHarbor.Builder get() {
          return instance -> new SharedMediaFragmentSubcomponentImpl(appComponentImpl, (SharedMediaFragment) instance);
        }
      };
      this.scopeMeadowBuilderProvider = new Provider<ScopeMeadow.Builder>() {
        @Override
        public ScopeMeadow.Builder get() {
          return instance -> new DaggerAppComponent.BuyCreditsFragmentSubcomponent(appComponentImpl, (BuyCreditsFragment) instance);
        }
      };
      this.scopeCinderBuilderProvider = new Provider<ScopeCinder.Builder>() {
        @Override
        public ScopeCinder.Builder get() {
          // SplashRoutingActivity's subcomponent; scopeCinderBuilderProvider is assigned only
          // here.
          return instance -> new DaggerAppComponent.SplashRoutingActivitySubcomponent(appComponentImpl, (SplashRoutingActivity) instance);
        }
      };
      this.scopeFernBuilderProvider = new Provider<ScopeFern.Builder>() {
        @Override
        public ScopeFern.Builder get() {
          // A RateAppFragmentSubcomponentBuilder is created per instance, and its create runs
          // checkNotNull before building the injector.
          return instance -> new RateAppFragmentSubcomponentBuilder(appComponentImpl).create((Object) instance);
        }
      };
      this.scopeGlacierBuilderProvider = new Provider<ScopeGlacier.Builder>() {
        @Override
        public ScopeGlacier.Builder get() {
          return instance -> new DaggerAppComponent.ShareMediaActivitySubcomponent(appComponentImpl, (ShareMediaActivity) instance);
        }
      };
      this.scopeOrchardBuilderProvider = new Provider<ScopeOrchard.Builder>() {
        @Override
        public ScopeOrchard.Builder get() {
          return instance -> new DaggerAppComponent.DeepLinkDispatcherActivitySubcomponent(appComponentImpl, (DeepLinkDispatcherActivity) instance);
        }
      };
    }
        /**
         * Builder provider fields assigned in initializeProviders1. initializeInjectors reads each
         * one once.
         */
        private Provider scopeRidgeBuilderProvider;
        private Provider scopeXylemBuilderProvider;
        private Provider activityComponentBuilderProvider;
        private Provider scopeOrchardBuilderProvider;
        private Provider scopeGlacierBuilderProvider;
        private Provider scopePebbleBuilderProvider;
        private Provider scopeQuillBuilderProvider;
        private Provider scopeMeadowBuilderProvider;
        private Provider scopeKettleBuilderProvider;
        private Provider networkComponentBuilderProvider;
        private Provider scopeFrostBuilderProvider;
        private Provider scopeGarnetBuilderProvider;
        private Provider scopeKestrelBuilderProvider;
        private Provider scopeLichenBuilderProvider;
        private Provider scopeWillowBuilderProvider;
        private Provider databaseComponentBuilderProvider;
        private Provider scopeKayakBuilderProvider;
        private Provider scopeBrookBuilderProvider;
        private Provider scopeEclipseBuilderProvider;
        private Provider scopeCobaltBuilderProvider;
        private Provider scopeBasaltBuilderProvider;
        private Provider scopeValleyBuilderProvider;
        private Provider scopeBirchBuilderProvider;
        private Provider scopeDeltaBuilderProvider;
        private Provider retainedBindingProvider;
        private Provider telephonyProvider;
        private Provider deferredBindingProvider;

        // Providers for the subcomponent builders.
        private void initializeProviders1(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule dbModule, ContextServicesModule contextModule, DomainUseCaseModule domainModule, AuthDataModule authModule) {
            // Each builder here passes getComponentImpl(AppComponentImpl.this), which is this same
            // component. The lambda keeps it, so injectors made later all read this component's
            // providers.
            this.scopeRidgeBuilderProvider = new Provider<ScopeRidge.Builder>() {
                @Override
                public ScopeRidge.Builder get() {
                    // IntegrationAuthenticateActivity's subcomponent.
                    return instance -> new DaggerAppComponent.IntegrationAuthenticateActivitySubcomponent(getComponentImpl(AppComponentImpl.this), (IntegrationAuthenticateActivity) instance);
                }
            };
            this.scopeXylemBuilderProvider = new Provider<ScopeXylem.Builder>() {
                @Override
                public ScopeXylem.Builder get() {
                    // LockScreenActivity's subcomponent.
                    return instance -> new DaggerAppComponent.LockScreenActivitySubcomponent(getComponentImpl(AppComponentImpl.this), (LockScreenActivity) instance);
                }
            };
            // Typed as ActivityComponent.Factory, yet it builds the VideoRecorder subcomponent,
            // which the map reaches through videoRecorderInjectorProvider.
            this.activityComponentBuilderProvider = new Provider<ActivityComponent.Factory>() {
                @Override
                public ActivityComponent.Factory get() {
                    return instance -> new DaggerAppComponent.VideoRecorderSubcomponent(getComponentImpl(AppComponentImpl.this), (VideoRecorder) instance);
                }
            };
            this.scopeOrchardBuilderProvider = new Provider<ScopeOrchard.Builder>() {
                @Override
                public ScopeOrchard.Builder get() {
                    // This replaces the DeepLinkDispatcherActivity builder assigned in
                    // initializeSyncBindings with one that builds the same injector type.
                    return instance -> new DaggerAppComponent.DeepLinkDispatcherActivitySubcomponent(getComponentImpl(AppComponentImpl.this), (DeepLinkDispatcherActivity) instance);
                }
            };
            this.scopeGlacierBuilderProvider = new Provider<ScopeGlacier.Builder>() {
                @Override
                public ScopeGlacier.Builder get() {
                    // Replaces the ShareMediaActivity builder from initializeSyncBindings.
                    return instance -> new DaggerAppComponent.ShareMediaActivitySubcomponent(getComponentImpl(AppComponentImpl.this), (ShareMediaActivity) instance);
                }
            };
            this.scopePebbleBuilderProvider = new Provider<ScopePebble.Builder>() {
                @Override
                public ScopePebble.Builder get() {
                    // AccountSettingsMyAccountFragment's subcomponent.
                    return instance -> new DaggerAppComponent.AccountSettingsMyAccountFragmentSubcomponent(getComponentImpl(AppComponentImpl.this), (AccountSettingsMyAccountFragment) instance);
                }
            };
            this.scopeQuillBuilderProvider = new Provider<ScopeQuill.Builder>() {
                @Override
                public ScopeQuill.Builder get() {
                    // AppSettingsRootFragment gets ScopeQuillInjector, which sets only the
                    // AccountManager.
                    return instance -> new ScopeQuillInjector(getComponentImpl(AppComponentImpl.this), (AppSettingsRootFragment) instance);
                }
            };
            this.scopeMeadowBuilderProvider = new Provider<ScopeMeadow.Builder>() {
                @Override
                public ScopeMeadow.Builder get() {
                    // Replaces the BuyCreditsFragment builder from initializeSyncBindings.
                    return instance -> new DaggerAppComponent.BuyCreditsFragmentSubcomponent(getComponentImpl(AppComponentImpl.this), (BuyCreditsFragment) instance);
                }
            };
            this.scopeKettleBuilderProvider = new Provider<ScopeKettle.Builder>() {
                @Override
                public ScopeKettle.Builder get() {
                    // DeleteAccountFragmentMembersInjector keeps only the component; the fragment
                    // argument is dropped by its constructor.
                    return instance -> new DeleteAccountFragmentMembersInjector(getComponentImpl(AppComponentImpl.this), (DeleteAccountFragment) instance);
                }
            };
            this.networkComponentBuilderProvider = new Provider<NetworkComponent.Factory>() {
                @Override
                public NetworkComponent.Factory get() {
                    // Diagnostics fragment injector, behind a NetworkComponent.Factory type.
                    return instance -> new DaggerAppComponent.DiagnosticsFragmentSubcomponent(getComponentImpl(AppComponentImpl.this), (DiagnosticsFragment) instance);
                }
            };
            this.scopeFrostBuilderProvider = new Provider<ScopeFrost.Builder>() {
                @Override
                public ScopeFrost.Builder get() {
                    // NumberMessagesFragment gets
                    // DaggerAppComponent.MessagingFragmentSubcomponent.
                    return instance -> new DaggerAppComponent.MessagingFragmentSubcomponent(getComponentImpl(AppComponentImpl.this), (NumberMessagesFragment) instance);
                }
            };
            this.scopeGarnetBuilderProvider = new Provider<ScopeGarnet.Builder>() {
                @Override
                public ScopeGarnet.Builder get() {
                    // DialerFragment gets DaggerAppComponent.CallsFragmentSubcomponent, a
                    // different class from the CallsFragmentSubcomponentImpl used for
                    // CallsFragment.
                    return instance -> new DaggerAppComponent.CallsFragmentSubcomponent(getComponentImpl(AppComponentImpl.this), (DialerFragment) instance);
                }
            };
            this.scopeKestrelBuilderProvider = new Provider<ScopeKestrel.Builder>() {
                @Override
                public ScopeKestrel.Builder get() {
                    // NumberSettingsFragment's subcomponent.
                    return instance -> new DaggerAppComponent.NumberSettingsFragmentSubcomponent(getComponentImpl(AppComponentImpl.this), (NumberSettingsFragment) instance);
                }
            };
            this.scopeLichenBuilderProvider = new Provider<ScopeLichen.Builder>() {
                @Override
                public ScopeLichen.Builder get() {
                    // NumberSummaryFragment gets the nested NumberSummaryFragmentSubcomponentImpl.
                    return instance -> new NumberSummaryFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (NumberSummaryFragment) instance);
                }
            };
            this.scopeWillowBuilderProvider = new Provider<ScopeWillow.Builder>() {
                @Override
                public ScopeWillow.Builder get() {
                    // TrialNumberSearchFragment gets TrialNumberSearchSubcomponentImpl, which
                    // injects only the view model factory.
                    return instance -> new TrialNumberSearchSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (TrialNumberSearchFragment) instance);
                }
            };
            this.databaseComponentBuilderProvider = new Provider<DatabaseComponent.Factory>() {
                @Override
                public DatabaseComponent.Factory get() {
                    // Dropbox integrations fragment injector, behind a DatabaseComponent.Factory
                    // type.
                    return instance -> new DropboxIntegrationsSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (DropboxIntegrationsFragment) instance);
                }
            };
            this.scopeKayakBuilderProvider = new Provider<ScopeKayak.Builder>() {
                @Override
                public ScopeKayak.Builder get() {
                    // Slack integrations fragment injector.
                    return instance -> new SlackIntegrationsSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (SlackIntegrationsFragment) instance);
                }
            };
            this.scopeBrookBuilderProvider = new Provider<ScopeBrook.Builder>() {
                @Override
                public ScopeBrook.Builder get() {
                    // ContactDetailFragment gets the nested ContactDetailFragmentSubcomponentImpl.
                    return instance -> new ContactDetailFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (ContactDetailFragment) instance);
                }
            };
            this.scopeEclipseBuilderProvider = new Provider<ScopeEclipse.Builder>() {
                @Override
                public ScopeEclipse.Builder get() {
                    // NumberMessageDetailFragment gets the nested
                    // NumberMessageDetailFragmentSubcomponentImpl.
                    return instance -> new NumberMessageDetailFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (NumberMessageDetailFragment) instance);
                }
            };
            this.scopeCobaltBuilderProvider = new Provider<ScopeCobalt.Builder>() {
                @Override
                public ScopeCobalt.Builder get() {
                    // NumberContactsFragment gets the nested
                    // NumberContactsFragmentSubcomponentImpl.
                    return instance -> new NumberContactsFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (NumberContactsFragment) instance);
                }
            };
            this.scopeBasaltBuilderProvider = new Provider<ScopeBasalt.Builder>() {
                @Override
                public ScopeBasalt.Builder get() {
                    // NumberComposeFragment gets NumberComposeSubcomponentImpl, not
                    // NumberComposeFragmentSubcomponentImpl; both set the same two fields.
                    return instance -> new NumberComposeSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (NumberComposeFragment) instance);
                }
            };
            this.scopeValleyBuilderProvider = new Provider<ScopeValley.Builder>() {
                @Override
                public ScopeValley.Builder get() {
                    // Replaces the ChoosePackageFragment builder from initializeSyncBindings.
                    return instance -> new ChoosePackageFragmentInjector(getComponentImpl(AppComponentImpl.this), (ChoosePackageFragment) instance);
                }
            };
            this.scopeBirchBuilderProvider = new Provider<ScopeBirch.Builder>() {
                @Override
                public ScopeBirch.Builder get() {
                    // SelectCountryFragment gets SelectCountrySubcomponent, not
                    // SelectCountrySubcomponentImpl; both inject only the view model factory.
                    return instance -> new SelectCountrySubcomponent(getComponentImpl(AppComponentImpl.this), (SelectCountryFragment) instance);
                }
            };
            this.scopeDeltaBuilderProvider = new Provider<ScopeDelta.Builder>() {
                @Override
                public ScopeDelta.Builder get() {
                    // SelectNumberTypeFragment's injector.
                    return instance -> new SelectNumberTypeFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (SelectNumberTypeFragment) instance);
                }
            };
        }

        /**
         * Same memoized CallStarter provider as callStarter and getCallStarter.
         */
        static Provider getCallStarterProvider(AppComponentImpl appComponentImpl) {
            return appComponentImpl.callStarterProvider;
        }

        /**
         * Builder providers for the second group of injected classes, with the same per-instance
         * lambda shape as initializeProviders1.
         */
        private void initializeProviders2(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule dbModule, ContextServicesModule contextModule, DomainUseCaseModule domainModule, AuthDataModule authModule) {
            this.scopeEmberBuilderProvider = new Provider<ScopeEmber.Builder>() {
                @Override
                public ScopeEmber.Builder get() {
                    // Replaces the SelectRegionFragment builder from initializeSyncBindings.
                    return instance -> new SelectRegionFragmentInjector(getComponentImpl(AppComponentImpl.this), (SelectRegionFragment) instance);
                }
            };
            this.scopeCedarBuilderProvider = new Provider<ScopeCedar.Builder>() {
                @Override
                public ScopeCedar.Builder get() {
                    // SelectNumberFragment's injector.
                    return instance -> new SelectNumberFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (SelectNumberFragment) instance);
                }
            };
            this.storageComponentBuilderProvider = new Provider<StorageComponent.Builder>() {
                @Override
                public StorageComponent.Builder get() {
                    // NotificationSettingsFragment's injector, behind a StorageComponent.Builder
                    // type.
                    return instance -> new NotificationSettingsSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (NotificationSettingsFragment) instance);
                }
            };
            this.scopeMesaBuilderProvider = new Provider<ScopeMesa.Builder>() {
                @Override
                public ScopeMesa.Builder get() {
                    // DeviceSettingsFragment's injector.
                    return instance -> new DeviceSettingsFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (DeviceSettingsFragment) instance);
                }
            };
            this.scopeMarrowBuilderProvider = new Provider<ScopeMarrow.Builder>() {
                @Override
                public ScopeMarrow.Builder get() {
                    // PasscodeSetupFragment's injector.
                    return instance -> new PasscodeSetupFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (PasscodeSetupFragment) instance);
                }
            };
            this.serviceComponent2BuilderProvider = new Provider<ServiceComponent2.Builder>() {
                @Override
                public ServiceComponent2.Builder get() {
                    // ExpiryNotificationSettingsFragment's injector, behind a
                    // ServiceComponent2.Builder type.
                    return instance -> new ExpiryNotificationSettingsFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (ExpiryNotificationSettingsFragment) instance);
                }
            };
            this.scopeQuartzBuilderProvider = new Provider<ScopeQuartz.Builder>() {
                @Override
                public ScopeQuartz.Builder get() {
                    // ResetPasswordFragment's injector.
                    return instance -> new ResetPasswordFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (ResetPasswordFragment) instance);
                }
            };
            this.contactsComponentBuilderProvider = new Provider<ContactsComponent.Factory>() {
                @Override
                public ContactsComponent.Factory get() {
                    // ForgotPasswordFragment's injector, behind a ContactsComponent.Factory type.
                    return instance -> new ForgotPasswordFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (ForgotPasswordFragment) instance);
                }
            };
            this.authComponentBuilderProvider = new Provider<AuthComponent.Factory>() {
                @Override
                public AuthComponent.Factory get() {
                    // ForgotPasswordSentFragment gets the nested
                    // ForgotPasswordSentFragmentInjector, behind an AuthComponent.Factory type.
                    return instance -> new ForgotPasswordSentFragmentInjector(getComponentImpl(AppComponentImpl.this), (ForgotPasswordSentFragment) instance);
                }
            };
            this.apiComponentBuilderProvider = new Provider<ApiComponent.Factory>() {
                @Override
                public ApiComponent.Factory get() {
                    // LogInFragment's injector, behind an ApiComponent.Factory type.
                    return instance -> new LogInFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (LogInFragment) instance);
                }
            };
            this.scopeIslandBuilderProvider = new Provider<ScopeIsland.Builder>() {
                @Override
                public ScopeIsland.Builder get() {
                    // SignUpFragment's injector.
                    return instance -> new SignUpFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (SignUpFragment) instance);
                }
            };
            this.scopeJasperBuilderProvider = new Provider<ScopeJasper.Builder>() {
                @Override
                public ScopeJasper.Builder get() {
                    // BlockedNumbersFragment gets the nested BlockedNumbersFragmentInjector, not
                    // BlockedNumbersFragmentSubcomponentImpl.
                    return instance -> new BlockedNumbersFragmentInjector(getComponentImpl(AppComponentImpl.this), (BlockedNumbersFragment) instance);
                }
            };
            this.scopeAmberBuilderProvider = new Provider<ScopeAmber.Builder>() {
                @Override
                public ScopeAmber.Builder get() {
                    // CallsFragment's injector.
                    return instance -> new CallsFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (CallsFragment) instance);
                }
            };
            this.scopeNutmegBuilderProvider = new Provider<ScopeNutmeg.Builder>() {
                @Override
                public ScopeNutmeg.Builder get() {
                    // PermissionsBottomSheet's injector.
                    return instance -> new PermissionsBottomSheetSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (PermissionsBottomSheet) instance);
                }
            };
            this.scopeHarborBuilderProvider = new Provider<ScopeHarbor.Builder>() {
                @Override
                public ScopeHarbor.Builder get() {
                    // Replaces the SharedMediaFragment builder from initializeSyncBindings.
                    return instance -> new SharedMediaFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (SharedMediaFragment) instance);
                }
            };
            this.notificationComponentBuilderProvider = new Provider<NotificationComponent.Factory>() {
                @Override
                public NotificationComponent.Factory get() {
                    // MediaCarouselFragment goes through a new
                    // MediaCarouselFragmentSubcomponentFactory per instance.
                    return instance -> new MediaCarouselFragmentSubcomponentFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.mediaComponentBuilderProvider = new Provider<MediaComponent.Builder>() {
                @Override
                public MediaComponent.Builder get() {
                    // NumberAutoReplyFragment's injector, behind a MediaComponent.Builder type.
                    return instance -> new NumberAutoReplyFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (NumberAutoReplyFragment) instance);
                }
            };
            this.termsComponentBuilderProvider = new Provider<TermsComponent.Builder>() {
                @Override
                public TermsComponent.Builder get() {
                    // NumberCallManagementFragment's injector, behind a TermsComponent.Builder
                    // type.
                    return instance -> new NumberCallManagementFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (NumberCallManagementFragment) instance);
                }
            };
            this.scopeIvoryBuilderProvider = new Provider<ScopeIvory.Builder>() {
                @Override
                public ScopeIvory.Builder get() {
                    // NumberRingerTextToneFragment's injector.
                    return instance -> new NumberRingerTextToneFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (NumberRingerTextToneFragment) instance);
                }
            };
            this.settingsComponent2BuilderProvider = new Provider<SettingsComponent2.Builder>() {
                @Override
                public SettingsComponent2.Builder get() {
                    // NumberCallForwardFragment gets the nested NumberCallForwardFragmentInjector,
                    // not NumberCallForwardFragmentSubcomponentImpl.
                    return instance -> new NumberCallForwardFragmentInjector(getComponentImpl(AppComponentImpl.this), (NumberCallForwardFragment) instance);
                }
            };
            this.scopeDriftBuilderProvider = new Provider<ScopeDrift.Builder>() {
                @Override
                public ScopeDrift.Builder get() {
                    // NumberGreetingFragment's injector.
                    return instance -> new NumberGreetingFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (NumberGreetingFragment) instance);
                }
            };
            this.scopePlumeBuilderProvider = new Provider<ScopePlume.Builder>() {
                @Override
                public ScopePlume.Builder get() {
                    // PurchaseFlowBottomSheet's injector.
                    return instance -> new PurchaseFlowBottomSheetSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (PurchaseFlowBottomSheet) instance);
                }
            };
        }

        /**
         * Same memoized ContactsManager provider as the other contacts accessors.
         */
        static Provider getContactsManagerProvider(AppComponentImpl appComponentImpl) {
            return appComponentImpl.contactsManagerProvider;
        }

        /**
         * Builder providers for the last group of injected classes. Most create a
         * DaggerAppComponent factory per instance and call its create.
         */
        private void initializeProviders3(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule dbModule, ContextServicesModule contextModule, DomainUseCaseModule domainModule, AuthDataModule authModule) {
            this.scopeTundraBuilderProvider = new Provider<ScopeTundra.Builder>() {
                @Override
                public ScopeTundra.Builder get() {
                    // TrialNumberFlowBottomSheet's injector.
                    return instance -> new TrialNumberFlowBottomSheetSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (TrialNumberFlowBottomSheet) instance);
                }
            };
            this.syncComponentBuilderProvider = new Provider<SyncComponent.Factory>() {
                @Override
                public SyncComponent.Factory get() {
                    // ExtendFlowBottomSheet goes through a new
                    // ExtendFlowBottomSheetSubcomponentFactory per instance.
                    return instance -> new DaggerAppComponent.ExtendFlowBottomSheetSubcomponentFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.scopeEagleBuilderProvider = new Provider<ScopeEagle.Builder>() {
                @Override
                public ScopeEagle.Builder get() {
                    // CreditsBottomSheet goes through a new factory per instance.
                    return instance -> new DaggerAppComponent.CreditsBottomSheetSubcomponentFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.scopeOasisBuilderProvider = new Provider<ScopeOasis.Builder>() {
                @Override
                public ScopeOasis.Builder get() {
                    // CallRoutingFragment goes through a new factory per instance.
                    return instance -> new DaggerAppComponent.CallRoutingFragmentSubcomponentFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.scopeHollowBuilderProvider = new Provider<ScopeHollow.Builder>() {
                @Override
                public ScopeHollow.Builder get() {
                    // SinglePurchaseFlowBottomSheet goes through a new factory per instance.
                    return instance -> new DaggerAppComponent.SinglePurchaseFlowBottomSheetSubcomponentFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.scopeCanyonBuilderProvider = new Provider<ScopeCanyon.Builder>() {
                @Override
                public ScopeCanyon.Builder get() {
                    // RateAppBottomSheetFragment goes through a new factory per instance.
                    return instance -> new DaggerAppComponent.RateAppBottomSheetFragmentSubcomponentFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.scopeZenithBuilderProvider = new Provider<ScopeZenith.Builder>() {
                @Override
                public ScopeZenith.Builder get() {
                    // FeedBackFragment's injector sets only the view model factory.
                    return instance -> new FeedBackFragmentInjector(getComponentImpl(AppComponentImpl.this), (FeedBackFragment) instance);
                }
            };
            this.scopeFernBuilderProvider = new Provider<ScopeFern.Builder>() {
                @Override
                public ScopeFern.Builder get() {
                    // Replaces the RateAppFragment builder from initializeSyncBindings.
                    return instance -> new RateAppFragmentSubcomponentBuilder(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.serviceComponentBuilderProvider = new Provider<ServiceComponent.Factory>() {
                @Override
                public ServiceComponent.Factory get() {
                    // LandingFragment's injector, behind a ServiceComponent.Factory type.
                    return instance -> new DaggerAppComponent.LandingFragmentSubcomponentFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.scopeNimbusBuilderProvider = new Provider<ScopeNimbus.Builder>() {
                @Override
                public ScopeNimbus.Builder get() {
                    // SupportSettingsFragment's subcomponent.
                    return instance -> new DaggerAppComponent.SupportSettingsFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (SupportSettingsFragment) instance);
                }
            };
            this.scopeNectarBuilderProvider = new Provider<ScopeNectar.Builder>() {
                @Override
                public ScopeNectar.Builder get() {
                    // CallForwardBottomSheet's injector.
                    return instance -> new DaggerAppComponent.CallForwardBottomSheetInjector(getComponentImpl(AppComponentImpl.this), (CallForwardBottomSheet) instance);
                }
            };
            this.scopeSummitBuilderProvider = new Provider<ScopeSummit.Builder>() {
                @Override
                public ScopeSummit.Builder get() {
                    // CallRoutingPrompt's subcomponent.
                    return instance -> new DaggerAppComponent.CallRoutingPromptSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (CallRoutingPrompt) instance);
                }
            };
            this.scopeYonderBuilderProvider = new Provider<ScopeYonder.Builder>() {
                @Override
                public ScopeYonder.Builder get() {
                    // ChooseSubscriptionFragment goes through a new factory per instance.
                    return instance -> new DaggerAppComponent.ChooseSubscriptionFragmentFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.scopeOxideBuilderProvider = new Provider<ScopeOxide.Builder>() {
                @Override
                public ScopeOxide.Builder get() {
                    // AdCampaignFragment gets AdCampaignFragmentSubcomponentImpl.
                    return instance -> new AdCampaignFragmentSubcomponentImpl(getComponentImpl(AppComponentImpl.this), (AdCampaignFragment) instance);
                }
            };
            this.scopeQuarryBuilderProvider = new Provider<ScopeQuarry.Builder>() {
                @Override
                public ScopeQuarry.Builder get() {
                    // TOSBottomSheet goes through a new factory per instance.
                    return instance -> new DaggerAppComponent.TOSBottomSheetFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.scopeJadeBuilderProvider = new Provider<ScopeJade.Builder>() {
                @Override
                public ScopeJade.Builder get() {
                    // NumberSelectorFragment's injector, which calls the fragment's own setter.
                    return instance -> new NumberSelectorFragmentInjector(getComponentImpl(AppComponentImpl.this), (NumberSelectorFragment) instance);
                }
            };
            this.scopeLagoonBuilderProvider = new Provider<ScopeLagoon.Builder>() {
                @Override
                public ScopeLagoon.Builder get() {
                    // Replaces the ShareMediaFragment builder from initializeSyncBindings.
                    return instance -> new DaggerAppComponent.ShareMediaFragmentFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.scopeWillow2BuilderProvider = new Provider<ScopeWillow2.Builder>() {
                @Override
                public ScopeWillow2.Builder get() {
                    // SelectYourNumberFragment goes through a new factory per instance.
                    return instance -> new DaggerAppComponent.SelectYourNumberFragmentFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.settingsComponent3BuilderProvider = new Provider<SettingsComponent3.Builder>() {
                @Override
                public SettingsComponent3.Builder get() {
                    // Behind the SettingsComponent3.Builder type, this builds through
                    // MessageServiceFactory; the map keys it by VerificationBottomSheet.
                    return instance -> new DaggerAppComponent.MessageServiceFactory(getComponentImpl(AppComponentImpl.this)).create((Object) instance);
                }
            };
            this.scopeInlet2BuilderProvider = new Provider<ScopeInlet2.Builder>() {
                @Override
                public ScopeInlet2.Builder get() {
                    // AllerenGlideModule's injector.
                    return instance -> new GlideModuleInjector(getComponentImpl(AppComponentImpl.this), (AllerenGlideModule) instance);
                }
            };
            // The assignment inside the argument does two things at once. It stores
            // scopeEnumProvider, and it hands that same DoubleCheck to ScopeBasalt2.provider, so
            // both read one memoized value. DoubleCheck computes the value on the first get() and
            // returns the same object afterwards, locking so that concurrent first calls still
            // produce a single instance.
            // contextProvider is read at this point, so it must already be assigned before
            // initializeProviders3 runs. The resulting connectivity provider is memoized, giving
            // one instance per component.
        }

        /**
         * Returns sharedServiceProvider as it stands when called.
         */
        static Provider getSharedServiceProvider(AppComponentImpl appComponentImpl) {
            return appComponentImpl.sharedServiceProvider;
        }

        // Bindings for the account, registration, login and sign-up flows.
        private void initializeProviders4(AppModule appModule, ApiModule networkModule, DatabaseTransactionsModule dbModule, ContextServicesModule contextModule, DomainUseCaseModule domainModule, AuthDataModule authModule) {
            // One CoreApp per component. The phone connection is read through a lambda when the
            // factory needs it.
            this.coreAppProvider = DoubleCheck.provider(CoreAppFactory.create(appModule, () -> (AllerenPhoneConnection) phoneConnectionProvider.get()));
            // The status service, passed to the account facade on the next line.
            this.statusServiceProvider = StatusServiceFactory.create(domainModule);
            // The account facade gathers the account, API, notification, sync, executor, numbers,
            // subscription and analytics bindings. It is memoized, so billingRepositoryProvider
            // returns this same object.
            this.accountFacadeProvider = DoubleCheck.provider(AccountFacadeFactory.create(appModule, this.accountManagerProvider, this.baseApiManagerProvider, this.notificationHelperProvider, this.syncManagerProvider, this.appExecutorsProvider, this.numbersDBTransactionProvider, this.accountSubscriptionsDbTransactionProvider, DispatchersProviderFactory.create(), this.analyticsTrackerProvider, this.statusServiceProvider));
            // One CallStarter per component over the Context, accounts, options, numbers,
            // notifications, phone connection, contacts and version manager.
            this.callStarterProvider = DoubleCheck.provider(CallStarterFactory.createFactory(this.applicationContextProvider, this.accountManagerProvider, this.appOptionsProvider, this.numbersDBTransactionProvider, this.notificationHelperProvider, this.phoneConnectionProvider, this.contactsManagerProvider, this.appVersionManagerProvider));
            // The splash view model factory, which the map reads on its first get().
            this.splashRoutingViewModelProvider = SplashRoutingViewModel_Factory.create(this.accountManagerProvider, DispatchersProviderFactory.create());
            // Assigned here, last among the initializers, and unscoped. Each get() through
            // numberDataRepositoryProvider yields a new repository over shared transactions.
            this.numberSettingsRepositoryProvider = NumberSettingsRepository_Factory.create(this.appExecutorsProvider, this.baseApiManagerProvider, this.fileRepositoryProvider, this.daoSessionProvider, this.eventRepositoryProvider, this.blockedNumbersDbTransactionProvider, this.numbersDBTransactionProvider, this.accountSubscriptionsDbTransactionProvider);
            // Memoized phone number repository over the numbers transaction and the shared
            // notifier.
            Provider phoneNumberRepository = DoubleCheck.provider(PhoneNumberRepositoryFactory.create(domainModule, this.numbersDBTransactionProvider, this.numbersDBNotifierProvider, DispatchersProviderFactory.create()));
            this.phoneNumberRepositoryProvider = phoneNumberRepository;
            // The SSO visibility use case over AllerenSettings. Both the log-in and sign-up view
            // models take it as their second input.
            this.signUpProvider = SSOVisibilityUseCaseFactory.create(domainModule, this.allerenSettingsProvider);
            // A registration manager separate from baseApiManagerProvider, built from the same
            // OkHttp builder, interceptor and authenticator.
            Provider registrationServiceManager = DoubleCheck.provider(RegistrationServiceManagerFactory.create(networkModule, this.okHttpBuilderProvider, this.authInterceptorProvider, this.authAuthenticatorProvider));
            this.registrationServiceManagerProvider = registrationServiceManager;
            // One registration service per component over that manager. The account settings
            // repository and both registration repositories read it.
            Provider registrationService = DoubleCheck.provider(RegistrationServiceFactory.create(networkModule, registrationServiceManager));
            this.registrationServiceProvider = registrationService;
            // Unscoped social registration repository. The account registration repository below
            // takes this provider.
            Provider socialRegistrationRepository = SocialRegistrationRepository_Factory.create(registrationService, this.tokenRepositoryProvider, this.baseApiProvider, this.accountManagerProvider, this.allerenSettingsProvider, this.syncManagerProvider, DispatchersProviderFactory.create(), this.analyticsTrackerProvider);
            this.socialRegistrationRepositoryProvider = socialRegistrationRepository;
            // The account registration repository needs the social repository from above, the
            // token chain and the clock-drift validator. Log-in, sign-up, forgot-password and
            // reset-password flows all take it.
            this.accountRegistrationRepositoryProvider = AccountRegistrationRepositoryFactory.create(authModule, this.accountManagerProvider, this.registrationServiceProvider, this.baseApiManagerProvider, this.allerenSettingsProvider, this.appExecutorsProvider, this.syncManagerProvider, socialRegistrationRepository, this.tokenRepositoryProvider, this.authenticationServiceProvider, this.clockDriftValidatorProvider, TokenInfoProvider_Factory.create(), this.analyticsTrackerProvider, DispatchersProviderFactory.create());
            // Memoized config store over the application Context, passed to the log-in and sign-up
            // use cases.
            Provider contextService = DoubleCheck.provider(ConfigStoreFactory.create(contextModule, this.applicationContextProvider));
            this.contextServiceProvider = contextService;
            // The log-in use case needs the registration repository and config store, both
            // assigned just above.
            this.logInUseCaseProvider = LogInUseCaseFactory.create(domainModule, this.accountRegistrationRepositoryProvider, this.allerenSettingsProvider, contextService);
            // The log-in view model factory, which the view-model map reads at its first get().
            this.logInViewModelProvider = LogInViewModel_Factory.create(this.analyticsTrackerProvider, this.signUpProvider, this.logInUseCaseProvider);
            // The sign-up use case reads contextServiceProvider, which holds the same config store
            // as the local on the line before.
            this.signUpUseCaseProvider = SignUpUseCaseFactory.create(domainModule, this.accountRegistrationRepositoryProvider, this.allerenSettingsProvider, this.contextServiceProvider);
            this.signUpViewModelProvider = SignUpViewModel_Factory.create(this.analyticsTrackerProvider, this.signUpProvider, this.signUpUseCaseProvider);
            // Forgot-password and reset-password view models both take only the account
            // registration repository.
            this.forgotPasswordViewModelProvider = ForgotPasswordViewModel_Factory.create(this.accountRegistrationRepositoryProvider);
            this.resetPasswordViewModelProvider = ResetPasswordViewModel_Factory.create(this.accountRegistrationRepositoryProvider);
        }

        /**
         * Returns sharedRepositoryProvider as it stands when called.
         */
        static Provider getSharedRepositoryProvider(AppComponentImpl appComponentImpl) {
            return appComponentImpl.sharedRepositoryProvider;
        }
        private Provider messageProvider;
        private Provider deviceSettingsFragmentInjectorProvider;
        private Provider newContactsManagerProvider;
        private Provider passcodeSetupFragmentInjectorProvider;
        private Provider expiryNotificationSettingsFragmentInjectorProvider;
        private Provider sessionManagerProvider;
        private Provider resetPasswordFragmentInjectorProvider;
        /**
         * The AppExecutors provider under another name, assigned in initializeRepositoryBindings.
         */
        private Provider localDataSourceProvider;
        private Provider forgotPasswordFragmentInjectorProvider;
        /**
         * One SyncManager per component, assigned in initializeSyncBindings.
         */
        private Provider syncManagerProvider;
        private Provider forgotPasswordSentFragmentInjectorProvider;
        private Provider logInFragmentInjectorProvider;
        private Provider signUpFragmentInjectorProvider;
        private Provider blockedNumbersFragmentInjectorProvider;
        private Provider subscriptionManagerProvider;
        private Provider callsFragmentInjectorProvider;
        private Provider notificationServiceInjectorProvider;
        private Provider supportConfigProvider;
        private Provider allerenConnectionServiceInjectorProvider;
        private Provider permissionsBottomSheetInjectorProvider;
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
        private Provider landingPageActivityInjectorProvider;
        private Provider numberPurchaseRepositoryProvider;
        private Provider mainActivityInjectorProvider;
        private Provider purchaseFlowBottomSheetInjectorProvider;
        private Provider getTrialEligibilityUseCaseProvider;
        private Provider marketingPromptActivityInjectorProvider;
        private Provider trialNumberFlowBottomSheetInjectorProvider;
        private Provider selectCountryViewModelFactory;
        /**
         * One base API manager per component, assigned in initializeAuthBindings.
         */
        private Provider baseApiManagerProvider;
        private Provider splashRoutingActivityInjectorProvider;
        private Provider extendFlowBottomSheetInjectorProvider;
        private Provider selectNumberTypeViewModelFactory;
        private Provider creditsBottomSheetInjectorProvider;
        private Provider selectRegionViewModelFactory;
        private Provider blockedNumbersSourceProvider;
        private Provider integrationAuthenticateActivityInjectorProvider;
        private Provider callRoutingFragmentInjectorProvider;
        private Provider choosePackageViewModelFactory;
        /**
         * The memoized DeviceSettings message queue; deviceSettingsProvider is the same object.
         */
        private Provider tokenSourceProvider;
        private Provider lockScreenActivityInjectorProvider;
        private Provider singlePurchaseFlowBottomSheetInjectorProvider;
        private Provider selectNumberViewModelFactory;
        private Provider videoRecorderInjectorProvider;
        private Provider rateAppBottomSheetFragmentInjectorProvider;
        private Provider numberSummaryViewModelFactory;
        private Provider contextProvider;
        private Provider deepLinkDispatcherActivityInjectorProvider;
        private Provider feedBackFragmentInjectorProvider;
        private Provider phoneNumberDataDBTransactionProvider;
        private Provider shareMediaActivityInjectorProvider;
        private Provider rateAppFragmentInjectorProvider;
        private Provider messageRepositoryProvider;
        private Provider clockDriftProvider;
        private Provider accountSettingsMyAccountFragmentInjectorProvider;
        private Provider landingFragmentInjectorProvider;
        private Provider targetContextSourceProvider;
        private Provider composeViewModelFactoryProvider;
        private Provider settingsViewModelFactoryProvider;
        /**
         * Capital-DB alias of initialSyncStatusDbTransactionProvider.
         */
        private Provider initialSyncStatusDBTransactionProvider;
        private Provider blockedNumbersViewModelProvider;
        private Provider deviceStateProvider;
        private Provider creditsPurchaseRepositoryProvider;
        private Provider contactDetailSourceProvider;
        private Provider purchaseCreditsViewModelFactoryProvider;
        /**
         * Alias of numbersDBTransactionProvider, assigned in initializeRepositoryBindings.
         */
        private Provider numbersDbTransactionProvider;
        /**
         * One AppOptions per component, assigned in initializeCoreBindings.
         */
        private Provider appOptionsProvider;
        private Provider dropboxViewModelProvider;
        /**
         * The ServiceBridgeFactory binding under the name injectAllerenApp reads.
         */
        private Provider purchaseReminderSchedulerProvider;
        private Provider integrationsAuthenticationRepositoryProvider;
        private Provider integrationsStorageProvider;
        private Provider workManagerProvider;
        private Provider okHttpClientProvider;
        private Provider loggerProvider;
        private Provider deviceInfoProvider;
        private Provider audioManagerProvider;
        private Provider powerManagerProvider;
        /**
         * Forwards to coreAppProvider.
         */
        private Provider appLifecycleObserverProvider;
        private Provider playerSourceProvider;
        private Provider connectivityManagerProvider;
        private Provider notificationManagerProvider;
        /**
         * Forwards to the memoized account facade.
         */
        private Provider billingRepositoryProvider;
        private Provider telephonyServiceProvider;

        /**
         * Runs sixth, after the auth and repository bindings, so localDataSourceProvider,
         * baseApiManagerProvider and the aliases already exist. initializeViewModelBindings reads
         * the purchase providers assigned here.
         */
        private void initializeFactories(
                AppModule appModuleParam,
                ApiModule apiModuleParam,
                DatabaseTransactionsModule daoTransactionsModuleParam,
                ContextServicesModule contextServicesModuleParam,
                DomainUseCaseModule domainUseCaseModuleParam,
                AuthDataModule authDataModuleParam
        ) {
            // The purchase repository takes AppExecutors as its local source, together with the
            // base API manager.
            this.numberPurchaseRepositoryProvider = NumberPurchaseRepository_Factory.create(
                    this.localDataSourceProvider, this.baseApiManagerProvider);

            // Trial eligibility pairs the purchase repository with billingRepositoryProvider,
            // which forwards to the account facade.
            this.getTrialEligibilityUseCaseProvider = GetTrialEligibilityUseCase_Factory.create(
                    this.numberPurchaseRepositoryProvider,
                    this.billingRepositoryProvider
            );

            // The country, number-type, region, package and number view models all build on the
            // one purchase repository provider from above.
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

            // The summary view model needs only the billing repository.
            this.numberSummaryViewModelFactory = NumberSummaryViewModel_Factory.create(
                    this.billingRepositoryProvider);

            // The phone number data transaction over the DAO session, used only by the message
            // repository on the next line.
            this.phoneNumberDataDBTransactionProvider = PhoneNumberDataDBTransaction_Factory.create(
                    this.daoSessionProvider);

            // The message repository combines that transaction with the memoized
            // NotificationHelper.
            this.messageRepositoryProvider = MessageRepository_Factory.create(
                    this.phoneNumberDataDBTransactionProvider,
                    this.notificationHelperProvider
            );

            // Target context source over the Context provider, for the compose view model below.
            this.targetContextSourceProvider = ContextServiceFactory.create(
                    domainUseCaseModuleParam,
                    this.contextProvider
            );

            // The map registers this for NumberMessageViewModel. It pairs the message repository
            // with the shared DeviceSettings queue, files, events, contacts and target context.
            this.composeViewModelFactoryProvider = NumberComposeViewModelFactory.create(
                    this.messageRepositoryProvider,
                    this.tokenSourceProvider,
                    this.fileRepositoryProvider,
                    this.eventRepositoryProvider,
                    this.contactsManagerProvider,
                    this.targetContextSourceProvider
            );

            // The repository is bound later (initializeProviders4): its deferred binding is passed.
            this.settingsViewModelFactoryProvider = app.autoreply.NumberSettingsViewModelFactory.create(
                    this.numberDataRepositoryProvider,
                    this.accountManagerProvider,
                    this.numbersDBTransactionProvider
            );

            // Receives the number settings repository, the blocked numbers transaction, the contacts
            // manager and the executors.
            // The repository's binding is made later (initializeProviders4): read when a view model is made.
            this.blockedNumbersViewModelProvider = BlockedNumbersViewModelFactory.create(
                    (Provider) () -> this.numberDataRepositoryProvider.get(),
                    this.blockedNumbersDBTransactionProvider,
                    this.contactsManagerProvider,
                    this.appExecutorsProvider
            );

            // The credits purchase repository takes the same AppExecutors local source and API
            // manager as the number purchase one.
            this.creditsPurchaseRepositoryProvider = CreditsPurchaseRepository_Factory.create(
                    this.localDataSourceProvider, this.baseApiManagerProvider);

            // The map registers this for PurchaseCreditsViewModel.
            this.purchaseCreditsViewModelFactoryProvider = PurchaseCreditsViewModel_Factory.create(
                    this.creditsPurchaseRepositoryProvider, this.billingRepositoryProvider);



            // The map registers this for DropboxViewModel. It reads the number-settings forward,
            // so the repository is resolved at get() time.
            this.dropboxViewModelProvider = DropboxViewModelFactory.create(
                    this.numberDataRepositoryProvider,
                    this.numbersDbTransactionProvider, this.integrationsStorageProvider);

            // One integrations authentication repository per component, read by
            // IntegrationViewModel.
            this.integrationsAuthenticationRepositoryProvider = DoubleCheck.provider(
                    IntegrationsAuthenticationRepository_Factory.create(
                            this.localDataSourceProvider, this.baseApiManagerProvider,
                            this.integrationsStorageProvider));



            // A common.DispatchersProviderFactory is created inline here, not stored in a field. The
            // support view model below gets a separate one.

            this.localStoreProvider = DoubleCheck.provider(
                    LocalStoreFactory2.create(apiModuleParam, this.contextProvider));

        }

        /**
         * Field-injects the application object and returns the same instance. The provider calls
         * run in the order written, so any provider that builds its object lazily is first created
         * here in this sequence. The create* helpers construct a new object on each call. The app
         * therefore gets its own AppRaterPrefs, AppUtils, NumberStatusWorkManagement, TokenRepository and
         * reminder scheduler, not a copy shared with other consumers.
         */
        private AllerenApp injectAllerenApp(AllerenApp allerenApp) {
            // AppRaterPrefs wraps the shared preferences and a new BrazeManager.
            AllerenAppInjector.setAppRaterPrefs(allerenApp, createPreferenceHelper());
            // The first get() of preferences creates them from the application Context if nothing
            // did so before.
            AllerenAppInjector.setPreferences(allerenApp,
                    (SharedPreferences) this.sharedPreferencesProvider.get());
            // The first DAO session get() also triggers the database and open-helper providers
            // that it depends on.
            AllerenAppInjector.setDaoSession(allerenApp, (DaoSession) this.daoSessionProvider.get());
            // If nothing asked for AccountManager earlier, it is built here with its accounts,
            // deletion, preferences, reminder, notifier, user-properties and sign-out inputs.
            AllerenAppInjector.setAccountManager(allerenApp,
                    (AccountManager) this.accountManagerProvider.get());
            // AllerenSettings needs AccountManager, which the previous line has just made
            // available.
            AllerenAppInjector.setAllerenSettings(allerenApp,
                    (AllerenSettings) this.allerenSettingsProvider.get());
            // The app's AppUtils is a ShortcutHelper from createUserConfig.
            AllerenAppInjector.setAppUtils(allerenApp, createUserConfig());
            AllerenAppInjector.setInitialSyncStatus(allerenApp,
                    (InitialSyncStatusDBTransaction) this.initialSyncStatusDBTransactionProvider.get());
            // A new TokenRegistrar, separate from the one SyncManager holds.
            AllerenAppInjector.setNotificationRepository(allerenApp,
                    tokenRegistrar());
            // The same memoized base API manager that the feature repositories use.
            AllerenAppInjector.setApiManager(allerenApp,
                    (BaseApiManager) this.baseApiManagerProvider.get());
            AllerenAppInjector.setFirebaseAnalytics(allerenApp,
                    (FirebaseAnalytics) this.firebaseAnalyticsProvider.get());
            AllerenAppInjector.setContactsManager(allerenApp,
                    (ContactsManager) this.contactsManagerProvider.get());
            // Builds the class-keyed injector map now. Every injector field holds a value because
            // the constructor has finished.
            AllerenAppInjector.setAndroidInjector(allerenApp, dispatchingAndroidInjector());
            // The first SyncManager get() builds its SyncRepository and its own TokenRegistrar.
            AllerenAppInjector.setSyncManager(allerenApp, (SyncManager) this.syncManagerProvider.get());
            AllerenAppInjector.setAppOptions(allerenApp, (AppOptions) this.appOptionsProvider.get());
            // A new scheduler, separate from any that AccountManager obtains through
            // reminderProvider.
            AllerenAppInjector.setSubscriptionReminderScheduler(allerenApp, createSubscriptionManager());
            AllerenAppInjector.setNotificationHelper(allerenApp,
                    (NotificationHelper) this.notificationHelperProvider.get());
            // A new NumberStatusWorkManagement, separate from AccountManager's.
            AllerenAppInjector.setJobServiceManager(allerenApp, createJobServiceManager());
            AllerenAppInjector.setAnalyticsTracker(allerenApp, createAnalyticsTracker());
            // A new TokenRepository with its own validators.
            AllerenAppInjector.setTokenRepository(allerenApp, createTokenRepository());
            // The lifecycle observer is the memoized CoreApp, so the phone connection may be built
            // here if nothing built it earlier.
            AllerenAppInjector.setAppLifecycleObserver(allerenApp,
                    (AppLifecycleObserver) this.appLifecycleObserverProvider.get());
            // The purchase reminder scheduler is the ServiceBridgeFactory object, cast to
            // PurchaseReminderScheduler.
            AllerenAppInjector.setPurchaseReminderScheduler(allerenApp,
                    (PurchaseReminderScheduler) this.purchaseReminderSchedulerProvider.get());
            // Billing is the account facade, so this get() builds it with SyncManager and
            // NotificationHelper if nothing has yet. The class-keyed map built by
            // createClassKeyedMap holds 80 classes: the 79 injector fields plus SendResultsDialog,
            // one more than its presize.
            AllerenAppInjector.setBillingRepository(allerenApp,
                    (BillingRepository) this.billingRepositoryProvider.get());
            return allerenApp;
        }

        // Injector factories keyed by the class they inject.
        private Map createClassKeyedMap() {
            // ImmutableMap rejects null keys and values, so every injector provider field must
            // already be assigned when this runs, or put throws NullPointerException. buildOrThrow
            // throws IllegalArgumentException if a class is put twice, so each injected type may
            // appear only once. The expected size of 79 only presizes the builder; adding or
            // removing entries still builds, just with a different initial capacity. Iteration
            // follows insertion order.
            return ImmutableMap.builderWithExpectedSize(79).put(NotificationService.class,
                            this.notificationServiceInjectorProvider)
                    .put(AllerenConnectionService.class, this.allerenConnectionServiceInjectorProvider)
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
                    .put(PermissionsBottomSheet.class, this.permissionsBottomSheetInjectorProvider)
                    .put(SharedMediaFragment.class, this.sharedMediaFragmentInjectorProvider)
                    .put(MediaCarouselFragment.class, this.mediaCarouselFragmentInjectorProvider)
                    .put(NumberAutoReplyFragment.class, this.numberAutoReplyFragmentInjectorProvider)
                    .put(NumberCallManagementFragment.class, this.numberCallManagementFragmentInjectorProvider)
                    .put(NumberRingerTextToneFragment.class, this.numberRingerTextToneFragmentInjectorProvider)
                    .put(NumberCallForwardFragment.class, this.numberCallForwardFragmentInjectorProvider)
                    .put(NumberGreetingFragment.class, this.numberGreetingFragmentInjectorProvider)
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
                    .put(ChooseSubscriptionFragment.class, this.chooseSubscriptionFragmentInjectorProvider)
                    .put(AdCampaignFragment.class, this.adCampaignFragmentInjectorProvider)
                    .put(TOSBottomSheet.class, this.tosBottomSheetInjectorProvider)
                    .put(NumberSelectorFragment.class, this.numberSelectorFragmentInjectorProvider)
                    .put(ShareMediaFragment.class, this.shareMediaFragmentInjectorProvider)
                    .put(SelectYourNumberFragment.class, this.selectYourNumberFragmentInjectorProvider)
                    .put(VerificationBottomSheet.class, this.verificationBottomSheetInjectorProvider)
                    .put(AllerenGlideModule.class, this.allerenGlideModuleInjectorProvider)
                    // Diagnostics' Send results dialog: only its help-desk source is injected.
                    .put(diagnostics.SendResultsDialog.class, (Provider) () -> (dagger.android.AndroidInjector.Factory) dialog ->
                            (dagger.android.AndroidInjector) target -> ((diagnostics.SendResultsDialog) target)
                                    .setSupportHelper((DiagnosticsSource) this.supportHelperProvider.get()))
                    .buildOrThrow();
        }

        /**
         * Each call makes a new NumberStatusWorkManagement with its own common.DispatchersProvider. The numbers
         * transaction comes from the shared provider.
         */
        private NumberStatusWorkManagement createJobServiceManager(
        ) {
            // Reads the numbersDb alias, which is the same memoized provider as
            // numbersDBTransactionProvider.
            return new NumberStatusWorkManagement((NumbersDBTransaction) this.numbersDbTransactionProvider.get(),
                    new DispatchersProvider());
        }

        private AppRaterPrefs createPreferenceHelper(
        ) {
            // Each call pairs the shared preferences with a new BrazeManager over the application
            // context.
            return new AppRaterPrefs((SharedPreferences) this.sharedPreferencesProvider.get(),
                    new BrazeManager((Context) this.applicationContextProvider.get()));
        }

        private ShortcutHelper createUserConfig(
        ) {
            // Each call builds a ShortcutHelper over the shared AccountManager, preferences and
            // numbers transaction. injectAllerenApp and getUtilities both call it, so they hold
            // different helpers.
            return new ShortcutHelper((AccountManager) this.accountManagerProvider.get(),
                    (SharedPreferences) this.sharedPreferencesProvider.get(),
                    (NumbersDBTransaction) this.numbersDbTransactionProvider.get());
        }

        /**
         * Each call creates a scheduler with a fresh common.DispatchersProvider over the account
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
            // TokenInfoProvider instance. A new common.DispatchersProvider is also created for each
            // repository.
            return new TokenRepository((TokenLocalDataSource) this.tokenLocalDataSourceProvider.get(),
                    (AuthenticationService) this.authenticationServiceProvider.get(),
                    createTokenValidator(), createClockDriftValidator(),
                    new TokenInfoProvider(), new DispatchersProvider());
        }

        private TokenValidator createTokenValidator(
        ) {
            // A new validator with a new TokenInfoProvider on each call. Only
            // createTokenRepository calls it.
            return new TokenValidator(new TokenInfoProvider());
        }
    }

    /**
     * Builds injectors for NotificationSettingsFragment: the untyped create casts, and the typed
     * one null-checks and returns a NotificationSettingsSubcomponentImpl. StorageComponentFactory
     * and NotificationSettingsSubcomponentFactory do the same.
     */
    static final class ContentSubcomponentFactory implements StorageComponent.Builder {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) { return create((NotificationSettingsFragment) instance); }
        public StorageComponent create(NotificationSettingsFragment fragment) {
            // checkNotNull throws NullPointerException on a null fragment. The fragment is then
            // passed on, but the injector constructor keeps only the component.
            Preconditions.checkNotNull(fragment);
            return new NotificationSettingsSubcomponentImpl(component, fragment);
        }

        ContentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds NumberSummaryFragmentSubcomponentImpl after the same cast and null check.
     */
    static final class NumberSummaryFragmentSubcomponentFactory implements NumberSummaryComponent.Builder {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) { return create((NumberSummaryFragment) instance); }
        public NumberSummaryComponent create(NumberSummaryFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NumberSummaryFragmentSubcomponentImpl(component, fragment);
        }

        NumberSummaryFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds SelectRegionFragmentInjector after the cast and null check; the builder keeps only
     * the component.
     */
    static final class SelectRegionFragmentSubcomponentBuilder implements ScopeEmber.Builder {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) { return create((SelectRegionFragment) instance); }
        public ScopeEmber create(SelectRegionFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectRegionFragmentInjector(component, fragment);
        }

        SelectRegionFragmentSubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds the RateAppFragment injector; the rate-app builders in initializeSyncBindings and
     * initializeProviders3 create one of these per instance.
     */
    static final class RateAppFragmentSubcomponentBuilder implements ScopeFern.Builder {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) { return create((RateAppFragment) instance); }
        public ScopeFern create(RateAppFragment fragment) {
            Preconditions.checkNotNull(fragment);
            // Returns a MembersInjectorSubcomponent around a lambda. Each inject call reads the
            // view model factory from the component at that time and sets it on the fragment; the
            // fragment passed to create is not kept.
            return new DaggerAppComponent.MembersInjectorSubcomponent(instance -> RateAppFragmentMembersInjector.injectViewModelFactory((RateAppFragment) instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get()));
        }

        RateAppFragmentSubcomponentBuilder(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds ScopeQuillInjector for AppSettingsRootFragment after a null check.
     */
    static final class AppSettingsRootFragmentSubcomponentFactory
            implements di2.AppSettingsRootFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        AppSettingsRootFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createAppSettingsRootFragmentSubcomponent((AppSettingsRootFragment) obj);
        }

        public di2.AppSettingsRootFragmentSubcomponent createAppSettingsRootFragmentSubcomponent(AppSettingsRootFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new ScopeQuillInjector(appComponentImpl, fragment);
        }
    }

    /**
     * Injector for DeleteAccountFragment. It sets the shared view model factory and then the
     * DiagnosticsSource; the constructor ignores its fragment argument.
     */
    static final class DeleteAccountFragmentMembersInjector implements ScopeKettle, subcomponents.DeleteAccountSubcomponent {
        private final AppComponentImpl component;

        private final DeleteAccountFragmentMembersInjector self = this;

        @Override
        public void inject(Object instance) { inject((DeleteAccountFragment) instance); }
        public void inject(DeleteAccountFragment fragment) {
            injectDeleteAccountFragment(fragment);
        }

        private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
            // The memoized ViewModelFactory, the same one every other screen gets.
            DeleteAccountFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
            // The diagnostics source comes from supportHelperProvider, read at each injection.
            DeleteAccountFragmentInjector.injectSupportHelper(instance, (DiagnosticsSource) component.supportHelperProvider.get());
            return instance;
        }

        DeleteAccountFragmentMembersInjector(AppComponentImpl component, DeleteAccountFragment arg1) {
            this.component = component;
        }
    }

    /**
     * Does the same job as ScopeQuillInjector, setting only the AccountManager, but reads it
     * through the accountManager accessor.
     */
    static final class AppSettingsRootFragmentInjector implements ScopeQuill {
        private final AppSettingsRootFragmentInjector self = this;
        private final AppComponentImpl component;

        AppSettingsRootFragmentInjector(AppComponentImpl component, AppSettingsRootFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            inject((AppSettingsRootFragment) instance);
        }

        public void inject(AppSettingsRootFragment fragment) {
            injectFields(fragment);
        }

        private AppSettingsRootFragment injectFields(AppSettingsRootFragment fragment) {
            AppSettingsRootFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            return fragment;
        }
    }

    /**
     * Sets the view model factory through the fragment's own setter rather than a separate
     * members-injector class.
     */
    static final class NumberSelectorFragmentInjector implements ScopeJade, components.NumberSelectorFragmentSubcomponent {
        private final NumberSelectorFragmentInjector self = this;
        private final AppComponentImpl component;

        private NumberSelectorFragment injectFields(NumberSelectorFragment numberSelectorFragment) {
            numberSelectorFragment.setViewModelFactory((ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return numberSelectorFragment;
        }

        @Override
        public void inject(Object obj) {
            injectNumberSelectorFragment((NumberSelectorFragment) obj);
        }

        public void injectNumberSelectorFragment(NumberSelectorFragment injectInstance) {
            injectFields(injectInstance);
        }

        NumberSelectorFragmentInjector(AppComponentImpl appComponentImpl, NumberSelectorFragment numberSelectorFragment) {
            this.component = appComponentImpl;
        }
    }

  /**
   * Implements four subcomponent interfaces, so any builder typed for one of them can return this
   * class. It sets only the AccountManager.
   */
  static final class ScopeQuillInjector implements ScopeQuill, subcomponents.AppSettingsRootSubcomponent, app.di2.AppSettingsRootFragmentSubcomponent, di2.AppSettingsRootFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ScopeQuillInjector scopeQuillInjector = this;

    ScopeQuillInjector(AppComponentImpl appComponentImpl, AppSettingsRootFragment fragment) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object instance) { inject((AppSettingsRootFragment) instance); }
    public void inject(AppSettingsRootFragment instance) {
      injectAppSettingsRootFragment2(instance);
    }

    private AppSettingsRootFragment injectAppSettingsRootFragment2(
        AppSettingsRootFragment instance) {
      AppSettingsRootFragmentMembersInjector.injectAccountManager(instance, (AccountManager) appComponentImpl.accountManagerProvider.get());
      return instance;
    }
  }

  /**
   * Same behaviour as ContentSubcomponentFactory: cast, null check, then
   * NotificationSettingsSubcomponentImpl.
   */
  static final class StorageComponentFactory implements StorageComponent.Builder {
    private final AppComponentImpl appComponentImpl;

    StorageComponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((NotificationSettingsFragment) instance); }
    public StorageComponent create(NotificationSettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NotificationSettingsSubcomponentImpl(appComponentImpl, fragment);
    }
  }

    /**
     * Fills AllerenGlideModule's fields from this component. Only the component reference is kept
     * by the constructor.
     */
    static final class GlideModuleInjector implements ScopeInlet2, components.HushedGlideModuleSubcomponent, app.di2.ScopeInlet {
        private final GlideModuleInjector self = this;
        private final AppComponentImpl component;

        private AllerenGlideModule injectFields(AllerenGlideModule allerenGlideModule) {
            // The authenticator and interceptor are the memoized instances that
            // baseApiManagerProvider and the media API also receive.
            allerenGlideModule.setAuthAuthenticator((AuthAuthenticator) AppComponentImpl.getAuthAuthenticatorProvider(component).get());
            allerenGlideModule.setAuthInterceptor((AuthInterceptor) AppComponentImpl.getAuthInterceptorProvider(component).get());
            // glideModuleDependency returns the shared OkHttp builder itself, not a copy.
            allerenGlideModule.setOkHttpClientBuilder(component.glideModuleDependency());
            return allerenGlideModule;
        }

        @Override
        public void inject(Object obj) {
            // The cast is unchecked at compile time, so passing any type other than
            // AllerenGlideModule throws ClassCastException.
            injectMembers((AllerenGlideModule) obj);
        }

        public void injectMembers(AllerenGlideModule injectInstance) {
            injectFields(injectInstance);
        }

        GlideModuleInjector(AppComponentImpl appComponentImpl, AllerenGlideModule allerenGlideModule) {
            this.component = appComponentImpl;
        }
    }

    /**
     * Sets only the view model factory on FeedBackFragment.
     */
    static final class FeedBackFragmentInjector implements ScopeZenith, app.di2.FeedBackFragmentSubcomponent {
        private final FeedBackFragmentInjector self = this;
        private final AppComponentImpl component;

        private FeedBackFragment injectFragmentMembers(FeedBackFragment feedBackFragment) {
            FeedBackFragmentMembersInjector.injectViewModelFactory(feedBackFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return feedBackFragment;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((FeedBackFragment) obj);
        }

        public void injectMembers(FeedBackFragment injectInstance) {
            injectFragmentMembers(injectInstance);
        }

        FeedBackFragmentInjector(AppComponentImpl appComponentImpl, FeedBackFragment feedBackFragment) {
            this.component = appComponentImpl;
        }
    }

    /**
     * The injector reached through settingsComponent2BuilderProvider. It sets only the view model
     * factory.
     */
    static final class NumberCallForwardFragmentInjector implements SettingsComponent2 {
        private final NumberCallForwardFragmentInjector self = this;
        private final AppComponentImpl component;

        private NumberCallForwardFragment injectFragmentMembers(NumberCallForwardFragment numberCallForwardFragment) {
            NumberCallForwardFragmentMembersInjector.injectViewModelFactory(numberCallForwardFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            return numberCallForwardFragment;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((NumberCallForwardFragment) obj);
        }

        public void injectMembers(NumberCallForwardFragment injectInstance) {
            injectFragmentMembers(injectInstance);
        }

        NumberCallForwardFragmentInjector(AppComponentImpl appComponentImpl, NumberCallForwardFragment numberCallForwardFragment) {
            this.component = appComponentImpl;
        }
    }

    /**
     * Sets the view model factory and then the ContactsManager on BlockedNumbersFragment.
     */
    static final class BlockedNumbersFragmentInjector implements ScopeJasper {
        private final BlockedNumbersFragmentInjector self = this;
        private final AppComponentImpl component;

        private BlockedNumbersFragment injectFields(BlockedNumbersFragment blockedNumbersFragment) {
            // The fully qualified name is needed because this nested class has the same simple
            // name as the members-injector class.
            com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentInjector.injectViewModelFactory(blockedNumbersFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(component).get());
            com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentInjector.injectContactsManager(blockedNumbersFragment, (ContactsManager) AppComponentImpl.getContactsManagerProvider(component).get());
            return blockedNumbersFragment;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((BlockedNumbersFragment) obj);
        }

        public void injectMembers(BlockedNumbersFragment injectInstance) {
            injectFields(injectInstance);
        }

        BlockedNumbersFragmentInjector(AppComponentImpl appComponentImpl, BlockedNumbersFragment blockedNumbersFragment) {
            this.component = appComponentImpl;
        }
    }

    /**
     * Builds NotificationSettingsSubcomponentImpl behind the
     * NotificationSettingsFragmentSubcomponent factory type.
     */
    static final class NotificationSettingsFragmentSubcomponentFactory implements
            NotificationSettingsFragmentSubcomponent.Factory {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) { return create((NotificationSettingsFragment) instance); }
        public NotificationSettingsFragmentSubcomponent create(NotificationSettingsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new NotificationSettingsSubcomponentImpl(component, fragment);
        }

        NotificationSettingsFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * AdCampaignFragment's injector, reached through scopeOxideBuilderProvider.
     */
    static final class AdCampaignFragmentSubcomponentImpl
            implements AdCampaignFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final AdCampaignFragmentSubcomponentImpl adCampaignFragmentSubcomponentImpl = this;

        AdCampaignFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AdCampaignFragment adCampaignFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectAdCampaignFragment((AdCampaignFragment) obj);
        }

        public void injectAdCampaignFragment(AdCampaignFragment adCampaignFragment) {
            injectAdCampaignFragment2(adCampaignFragment);
        }

        private AdCampaignFragment injectAdCampaignFragment2(AdCampaignFragment adCampaignFragment) {
            AdCampaignFragmentMembersInjector.injectViewModelFactory(adCampaignFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            // getBrazeManagerProvider returns a new Provider, and its get() a new BrazeManager, so
            // each fragment injection receives its own.
            AdCampaignFragmentMembersInjector.injectRepository(adCampaignFragment, (BrazeManager) AppComponentImpl.getBrazeManagerProvider(appComponentImpl).get());
            return adCampaignFragment;
        }
    }

    /**
     * Sets the factory and a PermissionHelper on NumberComposeFragment, the same two fields that
     * NumberComposeSubcomponentImpl sets.
     */
    static final class NumberComposeFragmentSubcomponentImpl
            implements NumberComposeSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberComposeFragmentSubcomponentImpl numberComposeFragmentSubcomponentImpl = this;

        NumberComposeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberComposeFragment numberComposeFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectNumberComposeFragment((NumberComposeFragment) obj);
        }

        public void injectNumberComposeFragment(NumberComposeFragment numberComposeFragment) {
            injectNumberComposeFragment2(numberComposeFragment);
        }

        private NumberComposeFragment injectNumberComposeFragment2(NumberComposeFragment numberComposeFragment) {
            NumberComposeFragmentInjector.injectFactory(numberComposeFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            // The PermissionHelper is built fresh for this injection over the shared
            // ContactsManager.
            NumberComposeFragmentInjector.injectPresenter(numberComposeFragment, permissionHelper());
            return numberComposeFragment;
        }

        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * Builds NumberAutoReplyFragmentSubcomponentImpl after a null check.
     */
    static final class NumberAutoReplyFragmentSubcomponentFactory
            implements NumberAutoReplyFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        NumberAutoReplyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createNumberAutoReplyFragmentSubcomponent((NumberAutoReplyFragment) obj);
        }

        public NumberAutoReplyFragmentSubcomponent createNumberAutoReplyFragmentSubcomponent(NumberAutoReplyFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new NumberAutoReplyFragmentSubcomponentImpl(appComponentImpl, fragment);
        }
    }

    /**
     * Used by notificationComponentBuilderProvider, one factory per instance.
     */
    static final class MediaCarouselFragmentSubcomponentFactory
            implements MediaCarouselFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        MediaCarouselFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createMediaCarouselFragmentSubcomponent((MediaCarouselFragment) obj);
        }

        public MediaCarouselFragmentSubcomponent createMediaCarouselFragmentSubcomponent(MediaCarouselFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            // The fragment passed in is only null-checked. The lambda sets the view model factory
            // on whatever instance inject receives.
            return new DaggerAppComponent.MembersInjectorSubcomponent(instance -> ((MediaCarouselFragment) instance).setViewModelFactory((ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(appComponentImpl).get()));
        }
    }

    /**
     * Builds DaggerAppComponent.AccountSettingsMyAccountFragmentSubcomponent after a null check.
     */
    static final class AccountSettingsMyAccountFragmentSubcomponentFactory
            implements AccountSettingsMyAccountSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        AccountSettingsMyAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createAccountSettingsMyAccountFragmentSubcomponent((AccountSettingsMyAccountFragment) obj);
        }

        public AccountSettingsMyAccountSubcomponent createAccountSettingsMyAccountFragmentSubcomponent(AccountSettingsMyAccountFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DaggerAppComponent.AccountSettingsMyAccountFragmentSubcomponent(appComponentImpl, fragment);
        }
    }

    /**
     * Builds DaggerAppComponent.MainActivityInjector after a null check.
     */
    static final class MainActivitySubcomponentFactory
            implements MainActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createMainActivitySubcomponent((MainActivity) obj);
        }

        public MainActivitySubcomponent createMainActivitySubcomponent(MainActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new DaggerAppComponent.MainActivityInjector(appComponentImpl, activity);
        }
    }

    /**
     * The trial sheet is injected through SharedPurchaseFlowBottomSheet_MembersInjector, just like
     * PurchaseFlowBottomSheet.
     */
    static final class TrialNumberFlowBottomSheetSubcomponentImpl
            implements TrialNumberFlowBottomSheetSubcomponent, app.di2.TrialNumberFlowBottomSheetSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final TrialNumberFlowBottomSheetSubcomponentImpl trialNumberFlowBottomSheetSubcomponentImpl = this;

        TrialNumberFlowBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl, TrialNumberFlowBottomSheet sheet) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectTrialNumberFlowBottomSheet((TrialNumberFlowBottomSheet) obj);
        }

        public void injectTrialNumberFlowBottomSheet(TrialNumberFlowBottomSheet sheet) {
            injectSharedPurchaseFlowBottomSheet(sheet);
        }

        private TrialNumberFlowBottomSheet injectSharedPurchaseFlowBottomSheet(TrialNumberFlowBottomSheet sheet) {
            SharedPurchaseFlowBottomSheet_MembersInjector.injectFactory(sheet, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return sheet;
        }
    }

    /**
     * Sets only the shared view model factory on PurchaseFlowBottomSheet.
     */
    static final class PurchaseFlowBottomSheetSubcomponentImpl
            implements PurchaseFlowBottomSheetSubcomponent, app.di2.PurchaseFlowBottomSheetSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final PurchaseFlowBottomSheetSubcomponentImpl purchaseFlowBottomSheetSubcomponentImpl = this;

        PurchaseFlowBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl, PurchaseFlowBottomSheet sheet) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectPurchaseFlowBottomSheet((PurchaseFlowBottomSheet) obj);
        }

        public void injectPurchaseFlowBottomSheet(PurchaseFlowBottomSheet sheet) {
            injectSharedPurchaseFlowBottomSheet(sheet);
        }

        private PurchaseFlowBottomSheet injectSharedPurchaseFlowBottomSheet(PurchaseFlowBottomSheet sheet) {
            SharedPurchaseFlowBottomSheet_MembersInjector.injectFactory(sheet, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return sheet;
        }
    }



    /**
     * Each injection gives NumberGreetingFragment a new GreetingRecorder and a new
     * PermissionHelper, along with the shared factory.
     */
    static final class NumberGreetingFragmentSubcomponentImpl
            implements NumberGreetingFragmentSubcomponent, app.di2.NumberGreetingFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberGreetingFragmentSubcomponentImpl numberGreetingFragmentSubcomponentImpl = this;

        NumberGreetingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberGreetingFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectNumberGreetingFragment((NumberGreetingFragment) obj);
        }

        public void injectNumberGreetingFragment(NumberGreetingFragment fragment) {
            injectNumberGreetingFragment2(fragment);
        }

        private NumberGreetingFragment injectNumberGreetingFragment2(NumberGreetingFragment fragment) {
            NumberGreetingFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            NumberGreetingFragmentInjector.injectGreetingHelper(fragment, new GreetingRecorder());
            NumberGreetingFragmentInjector.injectPermissionHelper(fragment, permissionHelper());
            return fragment;
        }

        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * Sets only the view model factory on NumberCallForwardFragment.
     */
    static final class NumberCallForwardFragmentSubcomponentImpl
            implements NumberCallForwardFragmentSubcomponent, app.di2.NumberCallForwardFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberCallForwardFragmentSubcomponentImpl numberCallForwardFragmentSubcomponentImpl = this;

        NumberCallForwardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberCallForwardFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectNumberCallForwardFragment((NumberCallForwardFragment) obj);
        }

        public void injectNumberCallForwardFragment(NumberCallForwardFragment fragment) {
            injectNumberCallForwardFragment2(fragment);
        }

        private NumberCallForwardFragment injectNumberCallForwardFragment2(NumberCallForwardFragment fragment) {
            NumberCallForwardFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return fragment;
        }
    }

    /**
     * Sets only the view model factory on NumberRingerTextToneFragment.
     */
    static final class NumberRingerTextToneFragmentSubcomponentImpl
            implements NumberRingerTextToneFragmentSubcomponent, app.di2.NumberRingerTextToneFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberRingerTextToneFragmentSubcomponentImpl numberRingerTextToneFragmentSubcomponentImpl = this;

        NumberRingerTextToneFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberRingerTextToneFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectNumberRingerTextToneFragment((NumberRingerTextToneFragment) obj);
        }

        public void injectNumberRingerTextToneFragment(NumberRingerTextToneFragment fragment) {
            injectNumberRingerTextToneFragment2(fragment);
        }

        private NumberRingerTextToneFragment injectNumberRingerTextToneFragment2(NumberRingerTextToneFragment fragment) {
            NumberRingerTextToneFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return fragment;
        }
    }

    /**
     * Also implements TermsComponent, so termsComponentBuilderProvider's type fits the object it
     * returns.
     */
    static final class NumberCallManagementFragmentSubcomponentImpl
            implements NumberCallManagementFragmentSubcomponent, app.di2.NumberCallManagementFragmentSubcomponent, app.di2.TermsComponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberCallManagementFragmentSubcomponentImpl numberCallManagementFragmentSubcomponentImpl = this;

        NumberCallManagementFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberCallManagementFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectNumberCallManagementFragment((NumberCallManagementFragment) obj);
        }

        public void injectNumberCallManagementFragment(NumberCallManagementFragment fragment) {
            injectNumberCallManagementFragment2(fragment);
        }

        private NumberCallManagementFragment injectNumberCallManagementFragment2(NumberCallManagementFragment fragment) {
            NumberCallManagementFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return fragment;
        }
    }

    /**
     * Sets only the view model factory, through AutoReplyFragmentInjector.
     */
    static final class NumberAutoReplyFragmentSubcomponentImpl
            implements NumberAutoReplyFragmentSubcomponent, app.di2.NumberAutoReplyFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberAutoReplyFragmentSubcomponentImpl numberAutoReplyFragmentSubcomponentImpl = this;

        NumberAutoReplyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberAutoReplyFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectNumberAutoReplyFragment((NumberAutoReplyFragment) obj);
        }

        public void injectNumberAutoReplyFragment(NumberAutoReplyFragment fragment) {
            injectNumberAutoReplyFragment2(fragment);
        }

        private NumberAutoReplyFragment injectNumberAutoReplyFragment2(NumberAutoReplyFragment fragment) {
            AutoReplyFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return fragment;
        }
    }


    /**
     * Sets only the view model factory on SharedMediaFragment.
     */
    static final class SharedMediaFragmentSubcomponentImpl
            implements SharedMediaFragmentSubcomponent, app.di2.SharedMediaFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final SharedMediaFragmentSubcomponentImpl sharedMediaFragmentSubcomponentImpl = this;

        SharedMediaFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SharedMediaFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectSharedMediaFragment((SharedMediaFragment) obj);
        }

        public void injectSharedMediaFragment(SharedMediaFragment fragment) {
            injectSharedMediaFragment2(fragment);
        }

        private SharedMediaFragment injectSharedMediaFragment2(SharedMediaFragment fragment) {
            SharedMediaFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return fragment;
        }
    }

    /**
     * Sets only a new PermissionHelper on PermissionsBottomSheet.
     */
    static final class PermissionsBottomSheetSubcomponentImpl
            implements PermissionsBottomSheetSubcomponent, app.di2.PermissionsBottomSheetSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final PermissionsBottomSheetSubcomponentImpl permissionsBottomSheetSubcomponentImpl = this;

        PermissionsBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl, PermissionsBottomSheet bottomSheet) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectPermissionsBottomSheet((PermissionsBottomSheet) obj);
        }

        public void injectPermissionsBottomSheet(PermissionsBottomSheet bottomSheet) {
            injectPermissionsBottomSheet2(bottomSheet);
        }

        private PermissionsBottomSheet injectPermissionsBottomSheet2(PermissionsBottomSheet bottomSheet) {
            PermissionsBottomSheetMembersInjector.injectPermissionHelper(bottomSheet, permissionHelper());
            return bottomSheet;
        }

        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }


    /**
     * CallsFragment's injector, reached through scopeAmberBuilderProvider.
     */
    static final class CallsFragmentSubcomponentImpl
            implements CallsFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final CallsFragmentSubcomponentImpl callsFragmentSubcomponentImpl = this;

        CallsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallsFragment callsFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        private CallsFragment injectCallsFragment(CallsFragment callsFragment) {
            // The factory is set once through the base-fragment injector and once through
            // CallsFragmentMembersInjector. Both gets return the one memoized ViewModelFactory, so
            // both fields hold the same object.
            NumberBaseFragmentMembersInjector.injectViewModelFactory(callsFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            CallsFragmentMembersInjector.injectViewModelFactory(callsFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            // The memoized CallStarter.
            CallsFragmentMembersInjector.injectCallManager(callsFragment, (CallStarter) AppComponentImpl.getCallStarterProvider(appComponentImpl).get());
            CallsFragmentMembersInjector.injectAccountManager(callsFragment, (AccountManager) AppComponentImpl.getAccountManagerProvider(appComponentImpl).get());
            // getNumbersRepository returns a new BalanceBarViewObjectFactory, which is injected as
            // the expiry label provider.
            CallsFragmentMembersInjector.injectExpiryLabelProvider(callsFragment, AppComponentImpl.getNumbersRepository(appComponentImpl));
            CallsFragmentMembersInjector.injectPreferences(callsFragment, (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(appComponentImpl).get());
            CallsFragmentMembersInjector.injectAppOptions(callsFragment, (AppOptions) AppComponentImpl.getAppOptionsProvider(appComponentImpl).get());
            // The number validator comes from emergencyDialerProvider, which calls
            // provideUtilSettings again for this injection.
            CallsFragmentMembersInjector.injectNumberValidator(callsFragment, (EmergencyDialer) AppComponentImpl.getEmergencyDialerProvider(appComponentImpl).get());
            return callsFragment;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((CallsFragment) obj);
        }

        public void injectMembers(CallsFragment callsFragment) {
            injectCallsFragment(callsFragment);
        }
    }

    /**
     * Sets the view model factory and ContactsManager, the same two fields as
     * BlockedNumbersFragmentInjector.
     */
    static final class BlockedNumbersFragmentSubcomponentImpl
            implements BlockedNumbersSubcomponent, app.di2.BlockedNumbersFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final BlockedNumbersFragmentSubcomponentImpl blockedNumbersFragmentSubcomponentImpl = this;

        BlockedNumbersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, BlockedNumbersFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectBlockedNumbersFragment((BlockedNumbersFragment) obj);
        }

        public void injectBlockedNumbersFragment(BlockedNumbersFragment fragment) {
            injectBlockedNumbersFragment2(fragment);
        }

        private BlockedNumbersFragment injectBlockedNumbersFragment2(BlockedNumbersFragment fragment) {
            com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentInjector.injectViewModelFactory(
                    fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get()
            );
            com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentInjector.injectContactsManager(
                    fragment, (ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get()
            );
            return fragment;
        }
    }

    /**
     * Each injection makes new Google and Apple sign-in launchers and a new PermissionHelper.
     */
    static final class SignUpFragmentSubcomponentImpl
            implements SignUpFragmentSubcomponent, app.di2.SignUpFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final SignUpFragmentSubcomponentImpl signUpFragmentSubcomponentImpl = this;

        SignUpFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SignUpFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectSignUpFragment((SignUpFragment) obj);
        }

        public void injectSignUpFragment(SignUpFragment fragment) {
            injectSignUpFragment2(fragment);
        }

        private SignUpFragment injectSignUpFragment2(SignUpFragment fragment) {
            SignUpFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            SignUpFragment_MembersInjector.injectPermissionHelper(fragment, permissionHelper());
            SignUpFragment_MembersInjector.injectGoogleSignInLauncher(fragment, new GoogleSignInLauncher());
            SignUpFragment_MembersInjector.injectAppleSignInLauncher(fragment, new AppleSignInLauncher());
            return fragment;
        }

        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * LogInFragment's injector, reached through apiComponentBuilderProvider.
     */
    static final class LogInFragmentSubcomponentImpl
            implements LogInFragmentSubcomponent, app.di2.LogInFragmentSubcomponent, app.di2.ApiComponent {
        private final AppComponentImpl appComponentImpl;
        private final LogInFragmentSubcomponentImpl logInFragmentSubcomponentImpl = this;

        LogInFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LogInFragment logInFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectLogInFragment((LogInFragment) obj);
        }

        public void injectLogInFragment(LogInFragment logInFragment) {
            injectLogInFragment2(logInFragment);
        }

        private LogInFragment injectLogInFragment2(LogInFragment logInFragment) {
            // Casts to the concrete ViewModelFactory type rather than ViewModelProvider.Factory;
            // that cast holds because the provider builds ViewModelFactory_Factory's product.
            LoginStateHandlingFragment_MembersInjector.injectViewModelFactory(logInFragment, (ViewModelFactory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            LoginStateHandlingFragment_MembersInjector.injectDialogPresenter(logInFragment, (DialogHelper) AppComponentImpl.getDialogHelperProvider(appComponentImpl).get());
            LoginStateHandlingFragment_MembersInjector.injectPermissionHelper(logInFragment, permissionHelper());
            LogInFragment_MembersInjector.injectGoogleSignInLauncher(logInFragment, new GoogleSignInLauncher());
            LogInFragment_MembersInjector.injectAppleSignInLauncher(logInFragment, new AppleSignInLauncher());
            return logInFragment;
        }

        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * Sets only the view model factory on ForgotPasswordSentFragment.
     */
    static final class ForgotPasswordSentFragmentSubcomponentImpl
            implements ForgotPasswordSentFragmentSubcomponent, subcomponents.ForgotPasswordSentSubcomponent, app.di2.ForgotPasswordSentFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final ForgotPasswordSentFragmentSubcomponentImpl forgotPasswordSentFragmentSubcomponentImpl = this;

        ForgotPasswordSentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ForgotPasswordSentFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectForgotPasswordSentFragment((ForgotPasswordSentFragment) obj);
        }

        public void injectForgotPasswordSentFragment(ForgotPasswordSentFragment fragment) {
            injectForgotPasswordSentFragment2(fragment);
        }

        private ForgotPasswordSentFragment injectForgotPasswordSentFragment2(ForgotPasswordSentFragment fragment) {
            ForgotPasswordSentFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return fragment;
        }
    }

    /**
     * Sets only the view model factory on ForgotPasswordFragment.
     */
    static final class ForgotPasswordFragmentSubcomponentImpl
            implements ForgotPasswordFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final ForgotPasswordFragmentSubcomponentImpl forgotPasswordFragmentSubcomponentImpl = this;

        ForgotPasswordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ForgotPasswordFragment forgotPasswordFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectForgotPasswordFragment((ForgotPasswordFragment) obj);
        }

        public void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment) {
            injectForgotPasswordFragment2(forgotPasswordFragment);
        }

        private ForgotPasswordFragment injectForgotPasswordFragment2(ForgotPasswordFragment forgotPasswordFragment) {
            ForgotPasswordFragment_MembersInjector.injectViewModelFactory(forgotPasswordFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return forgotPasswordFragment;
        }
    }

    /**
     * ResetPasswordFragment's injector, reached through scopeQuartzBuilderProvider.
     */
    static final class ResetPasswordFragmentSubcomponentImpl
            implements ResetPasswordFragmentSubcomponent, app.di2.ResetPasswordFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final ResetPasswordFragmentSubcomponentImpl resetPasswordFragmentSubcomponentImpl = this;

        ResetPasswordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ResetPasswordFragment resetPasswordFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectResetPasswordFragment((ResetPasswordFragment) obj);
        }

        public void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment) {
            injectResetPasswordFragment2(resetPasswordFragment);
        }

        private ResetPasswordFragment injectResetPasswordFragment2(ResetPasswordFragment resetPasswordFragment) {
            // The factory is set through both the login-state base injector and
            // ResetPasswordFragment's own, from the same memoized provider.
            LoginStateHandlingFragment_MembersInjector.injectViewModelFactory(resetPasswordFragment, (ViewModelFactory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            LoginStateHandlingFragment_MembersInjector.injectDialogPresenter(resetPasswordFragment, (DialogHelper) AppComponentImpl.getDialogHelperProvider(appComponentImpl).get());
            LoginStateHandlingFragment_MembersInjector.injectPermissionHelper(resetPasswordFragment, permissionHelper());
            ResetPasswordFragment_MembersInjector.injectViewModelFactory(resetPasswordFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return resetPasswordFragment;
        }

        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * Expiry notification settings get AllerenSettings and job services. No view-model factory is
     * injected.
     */
    static final class ExpiryNotificationSettingsFragmentSubcomponentImpl
            implements ExpiryNotificationSettingsFragmentSubcomponent, app.di2.ExpiryNotificationSettingsFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final ExpiryNotificationSettingsFragmentSubcomponentImpl expiryNotificationSettingsFragmentSubcomponentImpl = this;

        ExpiryNotificationSettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ExpiryNotificationSettingsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(Object obj) {
            injectExpiryNotificationSettingsFragment((ExpiryNotificationSettingsFragment) obj);
        }

        public void injectExpiryNotificationSettingsFragment(ExpiryNotificationSettingsFragment fragment) {
            injectExpiryNotificationSettingsFragment2(fragment);
        }

        private ExpiryNotificationSettingsFragment injectExpiryNotificationSettingsFragment2(ExpiryNotificationSettingsFragment fragment) {
            // AllerenSettings is read through the settings source's get() on every injection. Job
            // services come straight from a getter, with no provider in between.
            ExpiryNotificationSettingsFragmentInjector.injectAllerenSettings(fragment, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(appComponentImpl).get());
            ExpiryNotificationSettingsFragmentInjector.injectJobServices(fragment, AppComponentImpl.getJobServices(appComponentImpl));
            return fragment;
        }
    }

    /**
     * Sets the same two fields as AdCampaignFragmentSubcomponentImpl, through the viewModelFactory
     * and brazeManager accessors.
     */
    static final class AdCampaignFragmentInjector implements app.di2.AdCampaignFragmentSubcomponent {
        private final AdCampaignFragmentInjector self = this;
        private final AppComponentImpl component;

        AdCampaignFragmentInjector(AppComponentImpl component, AdCampaignFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((AdCampaignFragment) instance);
        }

        public void injectMembers(AdCampaignFragment fragment) {
            injectAdCampaignFragment(fragment);
        }

        private AdCampaignFragment injectAdCampaignFragment(AdCampaignFragment fragment) {
            AdCampaignFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            AdCampaignFragmentMembersInjector.injectRepository(fragment, (BrazeManager) AppComponentImpl.brazeManager(component).get());
            return fragment;
        }
    }

    /**
     * Sets only the view model factory on ForgotPasswordSentFragment.
     */
    static final class ForgotPasswordSentFragmentInjector implements AuthComponent {
        private final ForgotPasswordSentFragmentInjector self = this;
        private final AppComponentImpl component;

        ForgotPasswordSentFragmentInjector(AppComponentImpl component, ForgotPasswordSentFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((ForgotPasswordSentFragment) instance);
        }

        public void injectMembers(ForgotPasswordSentFragment fragment) {
            injectFields(fragment);
        }

        private ForgotPasswordSentFragment injectFields(ForgotPasswordSentFragment fragment) {
            ForgotPasswordSentFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            return fragment;
        }
    }

    /**
     * Makes one injector per AllerenGlideModule. It keeps only the component, so a single factory
     * can serve any number of modules.
     */
    static final class AllerenGlideModuleFactory implements ScopeInlet.Builder {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((AllerenGlideModule) instance);
        }

        public ScopeInlet createSubcomponent(AllerenGlideModule allerenGlideModule) {
            // The module is passed through dagger.internal.Preconditions.checkNotNull before the injector is created. If that call
            // throws, no injector is made.
            dagger.internal.Preconditions.checkNotNull(allerenGlideModule);
            return new GlideModuleInjector(component, allerenGlideModule);
        }

        AllerenGlideModuleFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds AdCampaignFragmentInjector through createInjector.
     */
    static final class AdCampaignFragmentFactory implements app.di2.AdCampaignFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createInjector((AdCampaignFragment) instance);
        }

        public app.di2.AdCampaignFragmentSubcomponent createInjector(AdCampaignFragment fragment) {
            // The fragment goes through dagger.internal.Preconditions.checkNotNull first, so a call that throws here leaves no
            // injector behind.
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new AdCampaignFragmentInjector(component, fragment);
        }

        AdCampaignFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds NumberCallManagementFragmentSubcomponentImpl after a null check.
     */
    static final class NumberCallManagementFragmentSubcomponentFactory implements TermsComponent.Builder {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((NumberCallManagementFragment) instance);
        }

        public TermsComponent createSubcomponent(NumberCallManagementFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new NumberCallManagementFragmentSubcomponentImpl(component, fragment);
        }

        NumberCallManagementFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds BlockedNumbersFragmentInjector after a null check.
     */
    static final class BlockedNumbersFragmentSubcomponentFactory implements ScopeJasper.Builder {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((BlockedNumbersFragment) instance);
        }

        public ScopeJasper createSubcomponent(BlockedNumbersFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new BlockedNumbersFragmentInjector(component, fragment);
        }

        BlockedNumbersFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds LogInFragmentSubcomponentImpl after a null check.
     */
    static final class LogInFragmentSubcomponentFactory implements ApiComponent.Factory {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((LogInFragment) instance);
        }

        public ApiComponent createSubcomponent(LogInFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new LogInFragmentSubcomponentImpl(component, fragment);
        }

        LogInFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Same steps as ContentSubcomponentFactory, through createSubcomponent.
     */
    static final class NotificationSettingsSubcomponentFactory implements StorageComponent.Builder {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return createSubcomponent((NotificationSettingsFragment) instance);
        }

        public StorageComponent createSubcomponent(NotificationSettingsFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new NotificationSettingsSubcomponentImpl(component, fragment);
        }

        NotificationSettingsSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds a ScopePebble for AccountSettingsMyAccountFragment through build, and performs the
     * same dagger.internal.Preconditions.checkNotNull step as the other factories.
     */
    static final class AccountSettingsMyAccountFragmentFactory implements ScopePebble.Builder {
        private final AppComponentImpl component;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return build((AccountSettingsMyAccountFragment) instance);
        }

        public ScopePebble build(AccountSettingsMyAccountFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DaggerAppComponent.AccountSettingsMyAccountFragmentSubcomponent(component, fragment);
        }

        AccountSettingsMyAccountFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Sets the AllerenSettings first, then the passcode manager. Both come from the component at
     * the moment of injection.
     */
    static final class PasscodeSetupFragmentSubcomponentImpl implements PasscodeSetupFragmentSubcomponent {
        private final PasscodeSetupFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        PasscodeSetupFragmentSubcomponentImpl(AppComponentImpl component, PasscodeSetupFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((PasscodeSetupFragment) instance);
        }

        public void injectMembers(PasscodeSetupFragment fragment) {
            injectFields(fragment);
        }

        private PasscodeSetupFragment injectFields(PasscodeSetupFragment fragment) {
            PasscodeSetupFragmentInjector.injectSettings(fragment, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            // The passcode manager records the passcode setting as a user property in analytics.
            PasscodeSetupFragmentInjector.injectPasscodeManager(fragment, new app.analytics.FirebaseUserProperties((FirebaseAnalytics) component.firebaseAnalyticsProvider.get()));
            return fragment;
        }
    }

    /**
     * DeviceSettingsFragment gets AllerenSettings, a new LockScreenHelper and a new
     * FirebaseUserProperties on each injection.
     */
    static final class DeviceSettingsFragmentSubcomponentImpl implements DeviceSettingsFragmentSubcomponent {
        private final DeviceSettingsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        DeviceSettingsFragmentSubcomponentImpl(AppComponentImpl component, DeviceSettingsFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((DeviceSettingsFragment) instance);
        }

        public void injectMembers(DeviceSettingsFragment fragment) {
            injectFields(fragment);
        }

        private DeviceSettingsFragment injectFields(DeviceSettingsFragment fragment) {
            DeviceSettingsFragmentInjector.injectSettings(fragment, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            // A lock screen helper of its own for each injected fragment.
            DeviceSettingsFragmentInjector.injectLockScreenHelper(fragment, new LockScreenHelper());
            // The same kind of passcode manager that PasscodeSetupFragment receives.
            DeviceSettingsFragmentInjector.injectPasscodeManager(fragment, new app.analytics.FirebaseUserProperties((FirebaseAnalytics) component.firebaseAnalyticsProvider.get()));
            return fragment;
        }
    }

    /**
     * Sets the view model factory and then AllerenSettings on NotificationSettingsFragment.
     */
    static final class NotificationSettingsSubcomponentImpl implements StorageComponent, app.di2.NotificationSettingsFragmentSubcomponent, subcomponents.NotificationSettingsSubcomponent {
        private final NotificationSettingsSubcomponentImpl self = this;
        private final AppComponentImpl component;

        NotificationSettingsSubcomponentImpl(AppComponentImpl component, NotificationSettingsFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((NotificationSettingsFragment) instance);
        }

        public void injectMembers(NotificationSettingsFragment fragment) {
            injectFields(fragment);
        }

        private NotificationSettingsFragment injectFields(NotificationSettingsFragment fragment) {
            NotificationSettingsInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            NotificationSettingsInjector.injectSettings(fragment, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            return fragment;
        }
    }

    /**
     * Sets only the view model factory on SelectNumberFragment.
     */
    static final class SelectNumberFragmentSubcomponentImpl implements ScopeCedar, app.di2.SelectNumberFragmentSubcomponent {
        private final SelectNumberFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        SelectNumberFragmentSubcomponentImpl(AppComponentImpl component, SelectNumberFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((SelectNumberFragment) instance);
        }

        public void injectMembers(SelectNumberFragment fragment) {
            injectFields(fragment);
        }

        private SelectNumberFragment injectFields(SelectNumberFragment fragment) {
            SelectNumberFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            return fragment;
        }
    }

    /**
     * SelectRegionFragment gets the factory, a PermissionHelper, a ContextHelper and a
     * LocationManager.
     */
    static final class SelectRegionFragmentInjector implements ScopeEmber, app.di2.SelectRegionFragmentSubcomponent {
        private final SelectRegionFragmentInjector self = this;
        private final AppComponentImpl component;

        SelectRegionFragmentInjector(AppComponentImpl component, SelectRegionFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((SelectRegionFragment) instance);
        }

        public void injectMembers(SelectRegionFragment fragment) {
            injectFields(fragment);
        }

        private SelectRegionFragment injectFields(SelectRegionFragment fragment) {
            SelectRegionFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            SelectRegionFragment_MembersInjector.injectPermissionHelper(fragment, createPermissionHelper());
            // contextHelper is unscoped, so each injection gets a new ContextHelper.
            SelectRegionFragment_MembersInjector.injectGeocoderFactory(fragment, (ContextHelper) AppComponentImpl.contextHelper(component).get());
            // A new LocationManager over the application Context on each injection.
            SelectRegionFragment_MembersInjector.injectLocationManager(fragment, createLocationHelper());
            return fragment;
        }

        private geo.LocationManager createLocationHelper() {
            return new geo.LocationManager((Context) AppComponentImpl.context(component).get());
        }

        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
        }
    }

    /**
     * Sets only the view model factory on SelectNumberTypeFragment.
     */
    static final class SelectNumberTypeFragmentSubcomponentImpl implements SelectNumberTypeFragmentSubcomponent, app.di2.ScopeDelta {
        private final SelectNumberTypeFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        SelectNumberTypeFragmentSubcomponentImpl(AppComponentImpl component, SelectNumberTypeFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((SelectNumberTypeFragment) instance);
        }

        public void injectMembers(SelectNumberTypeFragment fragment) {
            injectFields(fragment);
        }

        private SelectNumberTypeFragment injectFields(SelectNumberTypeFragment fragment) {
            SelectNumberTypeFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            return fragment;
        }
    }

    /**
     * SelectCountryFragment's injector, reached through scopeBirchBuilderProvider.
     */
    static final class SelectCountrySubcomponent implements ScopeBirch {
        private final SelectCountrySubcomponent self = this;
        private final AppComponentImpl parent;

        SelectCountrySubcomponent(AppComponentImpl parent, SelectCountryFragment fragment) {
            this.parent = parent;
        }

        @Override
        public void inject(Object instance) {
            inject((SelectCountryFragment) instance);
        }

        public void inject(SelectCountryFragment fragment) {
            injectSelectCountry(fragment);
        }

        private SelectCountryFragment injectSelectCountry(SelectCountryFragment fragment) {
            SelectCountryFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(parent).get());
            return fragment;
        }
    }

    /**
     * ChoosePackageFragment gets AccountManager, the factory, a new BalanceBarViewObjectFactory
     * and the shared numbers transaction.
     */
    static final class ChoosePackageFragmentInjector implements ScopeValley, subcomponents.ChoosePackageSubcomponent {
        private final ChoosePackageFragmentInjector self = this;
        private final AppComponentImpl component;

        ChoosePackageFragmentInjector(AppComponentImpl component, ChoosePackageFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((ChoosePackageFragment) instance);
        }

        public void injectMembers(ChoosePackageFragment fragment) {
            injectFields(fragment);
        }

        private ChoosePackageFragment injectFields(ChoosePackageFragment fragment) {
            ChoosePackageFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            ChoosePackageFragment_MembersInjector.injectFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            // getNumbersRepository makes a new BalanceBarViewObjectFactory for this injection.
            ChoosePackageFragment_MembersInjector.injectBalanceBarViewObjectFactory(fragment, AppComponentImpl.getNumbersRepository(component));
            ChoosePackageFragment_MembersInjector.injectNumbersDBTransaction(fragment, (NumbersDBTransaction) AppComponentImpl.getNumbersTransactionSource(component).get());
            return fragment;
        }
    }

    static final class NumberContactsFragmentSubcomponentImpl implements NumberContactsFragmentSubcomponent, subcomponents.NumberContactsSubcomponent {
        private final NumberContactsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        NumberContactsFragmentSubcomponentImpl(AppComponentImpl component, NumberContactsFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((NumberContactsFragment) instance);
        }

        public void injectMembers(NumberContactsFragment fragment) {
            injectFields(fragment);
        }

        private NumberContactsFragment injectFields(NumberContactsFragment fragment) {
            // The view model factory is set twice on this fragment: here through
            // app.number.ui.NumberBaseFragmentMembersInjector, and again below through
            // NumberContactsFragmentInjector. Each call does its own get(), so the two fields hold
            // the same object only if the provider returns one.
            app.number.ui.NumberBaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            NumberContactsFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            // injectClipboardHelper receives the memoized CallStarter.
            NumberContactsFragmentInjector.injectClipboardHelper(fragment, (CallStarter) AppComponentImpl.callStarter(component).get());
            NumberContactsFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            NumberContactsFragmentInjector.injectPermissionManager(fragment, createPermissionHelper());
            // Calls balanceBarViewObjectFactory directly, so the expiry helper is a new factory.
            NumberContactsFragmentInjector.injectExpiryHelper(fragment, component.balanceBarViewObjectFactory());
            return fragment;
        }

        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
        }
    }

    /**
     * NumberMessageDetailFragment gets nine members, mixing shared bindings with new objects.
     */
    static final class NumberMessageDetailFragmentSubcomponentImpl implements NumberMessageDetailFragmentSubcomponent, subcomponents.NumberMessageDetailSubcomponent {
        private final NumberMessageDetailFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        NumberMessageDetailFragmentSubcomponentImpl(AppComponentImpl component, NumberMessageDetailFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((NumberMessageDetailFragment) instance);
        }

        public void injectMembers(NumberMessageDetailFragment fragment) {
            injectFields(fragment);
        }

        private NumberMessageDetailFragment injectFields(NumberMessageDetailFragment fragment) {
            NumberMessageDetailFragmentInjector.setUtil(fragment, (CallStarter) AppComponentImpl.callStarter(component).get());
            NumberMessageDetailFragmentInjector.setAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            NumberMessageDetailFragmentInjector.setViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            NumberMessageDetailFragmentInjector.setSettings(fragment, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            // The event actions are the memoized DeviceSettings queue.
            NumberMessageDetailFragmentInjector.setEventActions(fragment, (DeviceSettings) AppComponentImpl.getTokenSource(component).get());
            NumberMessageDetailFragmentInjector.setAppOptions(fragment, (AppOptions) AppComponentImpl.appOptions(component).get());
            // setFeatureFlags receives a new PermissionHelper.
            NumberMessageDetailFragmentInjector.setFeatureFlags(fragment, createPermissionHelper());
            // A new KycLauncher per injection.
            NumberMessageDetailFragmentInjector.setIdVerification(fragment, new kyc.KycLauncher());
            // setNotifier receives the object from emergencyDialerProvider, built again for this
            // injection.
            NumberMessageDetailFragmentInjector.setNotifier(fragment, (EmergencyDialer) AppComponentImpl.emergencyDialer(component).get());
            return fragment;
        }

        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
        }
    }

    /**
     * ContactDetailFragment gets eight members from the component.
     */
    static final class ContactDetailFragmentSubcomponentImpl implements ContactDetailFragmentSubcomponent, subcomponents.ContactDetailSubcomponent {
        private final ContactDetailFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        ContactDetailFragmentSubcomponentImpl(AppComponentImpl component, ContactDetailFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((ContactDetailFragment) instance);
        }

        public void injectMembers(ContactDetailFragment fragment) {
            injectFields(fragment);
        }

        private ContactDetailFragment injectFields(ContactDetailFragment fragment) {
            ContactDetailFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            ContactDetailFragment_MembersInjector.injectContactsDBTransaction(fragment, (ContactsDBTransaction) component.contactsDBTransactionProvider.get());
            ContactDetailFragment_MembersInjector.injectAppHelper(fragment, (CallStarter) AppComponentImpl.callStarter(component).get());
            ContactDetailFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            ContactDetailFragment_MembersInjector.injectContactsManager(fragment, (ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
            ContactDetailFragment_MembersInjector.injectPermissionHelper(fragment, createPermissionHelper());
            // The memoized AppVersionManager.
            ContactDetailFragment_MembersInjector.injectAppVersionManager(fragment, (AppVersionManager) AppComponentImpl.appVersionManager(component).get());
            // injectNumberBlocker receives the EmergencyDialer, built again for this injection.
            ContactDetailFragment_MembersInjector.injectNumberBlocker(fragment, (EmergencyDialer) AppComponentImpl.emergencyDialer(component).get());
            return fragment;
        }

        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
        }
    }

    /**
     * Sets AccountManager, the factory and the shared DialogHelper.
     */
    static final class SlackIntegrationsSubcomponentImpl implements ScopeKayak, subcomponents.SlackIntegrationsSubcomponent {
        private final SlackIntegrationsSubcomponentImpl self = this;
        private final AppComponentImpl component;

        SlackIntegrationsSubcomponentImpl(AppComponentImpl component, SlackIntegrationsFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((SlackIntegrationsFragment) instance);
        }

        public void injectMembers(SlackIntegrationsFragment fragment) {
            injectFields(fragment);
        }

        private SlackIntegrationsFragment injectFields(SlackIntegrationsFragment fragment) {
            SlackIntegrationsFragmentMembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            SlackIntegrationsFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            SlackIntegrationsFragmentMembersInjector.injectDialogHelper(fragment, (DialogHelper) AppComponentImpl.dialogHelper(component).get());
            return fragment;
        }
    }

    /**
     * Sets the shared DialogHelper, AccountManager and the factory.
     */
    static final class DropboxIntegrationsSubcomponentImpl implements DatabaseComponent, subcomponents.DropboxIntegrationsSubcomponent {
        private final DropboxIntegrationsSubcomponentImpl self = this;
        private final AppComponentImpl component;

        DropboxIntegrationsSubcomponentImpl(AppComponentImpl component, DropboxIntegrationsFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((DropboxIntegrationsFragment) instance);
        }

        public void injectMembers(DropboxIntegrationsFragment fragment) {
            injectFields(fragment);
        }

        private DropboxIntegrationsFragment injectFields(DropboxIntegrationsFragment fragment) {
            DropboxIntegrationsFragmentInjector.injectDialogs(fragment, (DialogHelper) AppComponentImpl.dialogHelper(component).get());
            DropboxIntegrationsFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            DropboxIntegrationsFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            return fragment;
        }
    }

    /**
     * Sets only the view model factory.
     */
    static final class TrialNumberSearchSubcomponentImpl implements ScopeWillow, subcomponents.TrialNumberSearchSubcomponent {
        private final TrialNumberSearchSubcomponentImpl self = this;
        private final AppComponentImpl component;

        TrialNumberSearchSubcomponentImpl(AppComponentImpl component, TrialNumberSearchFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((TrialNumberSearchFragment) instance);
        }

        public void injectMembers(TrialNumberSearchFragment fragment) {
            injectFields(fragment);
        }

        private TrialNumberSearchFragment injectFields(TrialNumberSearchFragment fragment) {
            TrialNumberSearchFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            return fragment;
        }
    }

    /**
     * NumberSummaryFragment gets AccountManager, the factory and a new
     * BalanceBarViewObjectFactory.
     */
    static final class NumberSummaryFragmentSubcomponentImpl implements NumberSummaryFragmentSubcomponent, app.di2.NumberSummaryComponent, subcomponents.NumberSummarySubcomponent {
        private final NumberSummaryFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        NumberSummaryFragmentSubcomponentImpl(AppComponentImpl component, NumberSummaryFragment fragment) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            injectMembers((NumberSummaryFragment) instance);
        }

        public void injectMembers(NumberSummaryFragment fragment) {
            injectFields(fragment);
        }

        private NumberSummaryFragment injectFields(NumberSummaryFragment fragment) {
            NumberSummaryFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            NumberSummaryFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            NumberSummaryFragment_MembersInjector.injectBalanceBarViewObjectFactory(fragment, AppComponentImpl.getNumbersRepository(component));
            return fragment;
        }
    }

    /**
     * Sets only the view model factory on SelectCountryFragment; SelectCountrySubcomponentBuilder
     * builds it.
     */
    static final class SelectCountrySubcomponentImpl implements app.di.SelectCountrySubcomponent {
        private final SelectCountrySubcomponentImpl selectCountrySubcomponentImpl = this;
        private final AppComponentImpl componentImpl;

        private SelectCountryFragment injectSelectCountryFragment(SelectCountryFragment fragment) {
            SelectCountryFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            return fragment;
        }

        @Override
        public void inject(Object instance) {
            inject((SelectCountryFragment) instance);
        }

        public void inject(SelectCountryFragment fragment) {
            injectSelectCountryFragment(fragment);
        }

        SelectCountrySubcomponentImpl(AppComponentImpl component, SelectCountryFragment fragment) {
            componentImpl = component;
        }
    }

    /**
     * Built by scopeBasaltBuilderProvider and NumberComposeSubcomponentBuilder.
     */
    static final class NumberComposeSubcomponentImpl implements app.di2.NumberComposeSubcomponent {
        private final NumberComposeSubcomponentImpl numberComposeSubcomponentImpl = this;
        private final AppComponentImpl componentImpl;

        private NumberComposeFragment injectNumberComposeFragment(NumberComposeFragment fragment) {
            NumberComposeFragmentInjector.injectFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            NumberComposeFragmentInjector.injectPresenter(fragment, createPermissionHelper());
            return fragment;
        }

        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerProvider(componentImpl).get());
        }

        @Override
        public void inject(Object instance) {
            inject((NumberComposeFragment) instance);
        }

        public void inject(NumberComposeFragment fragment) {
            injectNumberComposeFragment(fragment);
        }

        NumberComposeSubcomponentImpl(AppComponentImpl component, NumberComposeFragment fragment) {
            componentImpl = component;
        }
    }

    /**
     * Sets the base-activity members first, a PermissionHelper and the preferences, then the
     * ViewModelFactory.
     */
    static final class MarketingPromptSubcomponentImpl implements MarketingPromptSubcomponent {
        private final MarketingPromptSubcomponentImpl marketingPromptSubcomponentImpl = this;
        private final AppComponentImpl componentImpl;

        private MarketingPromptActivity injectMarketingPromptActivity(MarketingPromptActivity activity) {
            BaseActivityInjector.injectPermissionHelper(activity, createPermissionHelper());
            BaseActivityInjector.injectPreferences(activity,
                    (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(componentImpl).get());
            MarketingPromptActivity_MembersInjector.injectFactory(activity,
                    (ViewModelFactory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            return activity;
        }

        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerProvider(componentImpl).get());
        }

        @Override
        public void inject(Object instance) {
            inject((MarketingPromptActivity) instance);
        }

        public void inject(MarketingPromptActivity activity) {
            injectMarketingPromptActivity(activity);
        }

        MarketingPromptSubcomponentImpl(AppComponentImpl component, MarketingPromptActivity activity) {
            componentImpl = component;
        }
    }

    static final class MediaCarouselSubcomponentBuilder implements MediaCarouselSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        /**
         * Untyped entry point. The cast throws ClassCastException for a non-MediaCarouselFragment
         * before dagger.internal.Preconditions.checkNotNull or construction runs.
         */
        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((MediaCarouselFragment) instance);
        }

        public MediaCarouselSubcomponent create(MediaCarouselFragment fragment) {
            // The fragment passes through dagger.internal.Preconditions.checkNotNull before the subcomponent is built, so whatever
            // that call does happens first.
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DaggerAppComponent.MembersInjectorSubcomponent(instance -> ((MediaCarouselFragment) instance).setViewModelFactory((ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(componentImpl).get()));
        }

        MediaCarouselSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for ForgotPasswordSentFragment, with the same cast, dagger.internal.Preconditions.checkNotNull and new-instance steps
     * as MediaCarouselSubcomponentBuilder.
     */
    static final class ForgotPasswordSentSubcomponentBuilder implements ForgotPasswordSentSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((ForgotPasswordSentFragment) instance);
        }

        public ForgotPasswordSentSubcomponent create(ForgotPasswordSentFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new ForgotPasswordSentFragmentSubcomponentImpl(componentImpl, fragment);
        }

        ForgotPasswordSentSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds NotificationSettingsSubcomponentImpl after a null check.
     */
    static final class NotificationSettingsSubcomponentBuilder implements NotificationSettingsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((NotificationSettingsFragment) instance);
        }

        public NotificationSettingsSubcomponent create(NotificationSettingsFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new NotificationSettingsSubcomponentImpl(componentImpl, fragment);
        }

        NotificationSettingsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds SelectCountrySubcomponentImpl after a null check.
     */
    static final class SelectCountrySubcomponentBuilder implements app.di.SelectCountrySubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((SelectCountryFragment) instance);
        }

        public app.di.SelectCountrySubcomponent create(SelectCountryFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new SelectCountrySubcomponentImpl(componentImpl, fragment);
        }

        SelectCountrySubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds ChoosePackageFragmentInjector after a null check.
     */
    static final class ChoosePackageSubcomponentBuilder implements ChoosePackageSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((ChoosePackageFragment) instance);
        }

        public ChoosePackageSubcomponent create(ChoosePackageFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new ChoosePackageFragmentInjector(componentImpl, fragment);
        }

        ChoosePackageSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds NumberComposeSubcomponentImpl after a null check.
     */
    static final class NumberComposeSubcomponentBuilder implements app.di2.NumberComposeSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((NumberComposeFragment) instance);
        }

        public app.di2.NumberComposeSubcomponent create(NumberComposeFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new NumberComposeSubcomponentImpl(componentImpl, fragment);
        }

        NumberComposeSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds NumberContactsFragmentSubcomponentImpl after a null check.
     */
    static final class NumberContactsSubcomponentBuilder implements NumberContactsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((NumberContactsFragment) instance);
        }

        public NumberContactsSubcomponent create(NumberContactsFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new NumberContactsFragmentSubcomponentImpl(componentImpl, fragment);
        }

        NumberContactsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds NumberMessageDetailFragmentSubcomponentImpl after a null check.
     */
    static final class NumberMessageDetailSubcomponentBuilder implements NumberMessageDetailSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((NumberMessageDetailFragment) instance);
        }

        public NumberMessageDetailSubcomponent create(NumberMessageDetailFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new NumberMessageDetailFragmentSubcomponentImpl(componentImpl, fragment);
        }

        NumberMessageDetailSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds ContactDetailFragmentSubcomponentImpl after a null check.
     */
    static final class ContactDetailSubcomponentBuilder implements ContactDetailSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((ContactDetailFragment) instance);
        }

        public ContactDetailSubcomponent create(ContactDetailFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new ContactDetailFragmentSubcomponentImpl(componentImpl, fragment);
        }

        ContactDetailSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds SlackIntegrationsSubcomponentImpl after a null check.
     */
    static final class SlackIntegrationsSubcomponentBuilder implements SlackIntegrationsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((SlackIntegrationsFragment) instance);
        }

        public SlackIntegrationsSubcomponent create(SlackIntegrationsFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new SlackIntegrationsSubcomponentImpl(componentImpl, fragment);
        }

        SlackIntegrationsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DropboxIntegrationsSubcomponentImpl after a null check.
     */
    static final class DropboxIntegrationsSubcomponentBuilder implements DropboxIntegrationsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((DropboxIntegrationsFragment) instance);
        }

        public DropboxIntegrationsSubcomponent create(DropboxIntegrationsFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DropboxIntegrationsSubcomponentImpl(componentImpl, fragment);
        }

        DropboxIntegrationsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds TrialNumberSearchSubcomponentImpl after a null check.
     */
    static final class TrialNumberSearchSubcomponentBuilder implements TrialNumberSearchSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((TrialNumberSearchFragment) instance);
        }

        public TrialNumberSearchSubcomponent create(TrialNumberSearchFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new TrialNumberSearchSubcomponentImpl(componentImpl, fragment);
        }

        TrialNumberSearchSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds NumberSummaryFragmentSubcomponentImpl after a null check.
     */
    static final class NumberSummarySubcomponentBuilder implements NumberSummarySubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((NumberSummaryFragment) instance);
        }

        public NumberSummarySubcomponent create(NumberSummaryFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new NumberSummaryFragmentSubcomponentImpl(componentImpl, fragment);
        }

        NumberSummarySubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.NumberSettingsFragmentSubcomponent after a null check.
     */
    static final class NumberSettingsSubcomponentBuilder implements NumberSettingsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((NumberSettingsFragment) instance);
        }

        public NumberSettingsSubcomponent create(NumberSettingsFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DaggerAppComponent.NumberSettingsFragmentSubcomponent(componentImpl, fragment);
        }

        NumberSettingsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Takes a DialerFragment and builds DaggerAppComponent.CallsFragmentSubcomponent.
     */
    static final class NumberCallsSubcomponentBuilder implements NumberCallsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((DialerFragment) instance);
        }

        public NumberCallsSubcomponent create(DialerFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DaggerAppComponent.CallsFragmentSubcomponent(componentImpl, fragment);
        }

        NumberCallsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Takes a NumberMessagesFragment and builds DaggerAppComponent.MessagingFragmentSubcomponent.
     */
    static final class NumberMessagingSubcomponentBuilder implements NumberMessagingSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((NumberMessagesFragment) instance);
        }

        public NumberMessagingSubcomponent create(NumberMessagesFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DaggerAppComponent.MessagingFragmentSubcomponent(componentImpl, fragment);
        }

        NumberMessagingSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.DiagnosticsFragmentSubcomponent after a null check.
     */
    static final class DiagnosticsSubcomponentBuilder implements DiagnosticsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((DiagnosticsFragment) instance);
        }

        public DiagnosticsSubcomponent create(DiagnosticsFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DaggerAppComponent.DiagnosticsFragmentSubcomponent(componentImpl, fragment);
        }

        DiagnosticsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DeleteAccountFragmentMembersInjector after a null check.
     */
    static final class DeleteAccountSubcomponentBuilder implements DeleteAccountSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((DeleteAccountFragment) instance);
        }

        public DeleteAccountSubcomponent create(DeleteAccountFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DeleteAccountFragmentMembersInjector(componentImpl, fragment);
        }

        DeleteAccountSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.BuyCreditsFragmentSubcomponent after a null check.
     */
    static final class BuyCreditsSubcomponentBuilder implements BuyCreditsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((BuyCreditsFragment) instance);
        }

        public BuyCreditsSubcomponent create(BuyCreditsFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DaggerAppComponent.BuyCreditsFragmentSubcomponent(componentImpl, fragment);
        }

        BuyCreditsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds ScopeQuillInjector after a null check.
     */
    static final class AppSettingsRootSubcomponentBuilder implements AppSettingsRootSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((AppSettingsRootFragment) instance);
        }

        public AppSettingsRootSubcomponent create(AppSettingsRootFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new ScopeQuillInjector(componentImpl, fragment);
        }

        AppSettingsRootSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.AccountSettingsMyAccountFragmentSubcomponent after a null check.
     */
    static final class AccountSettingsMyAccountSubcomponentBuilder implements app.di2.AccountSettingsMyAccountSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((AccountSettingsMyAccountFragment) instance);
        }

        public app.di2.AccountSettingsMyAccountSubcomponent create(AccountSettingsMyAccountFragment fragment) {
            dagger.internal.Preconditions.checkNotNull(fragment);
            return new DaggerAppComponent.AccountSettingsMyAccountFragmentSubcomponent(componentImpl, fragment);
        }

        AccountSettingsMyAccountSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.ShareMediaActivitySubcomponent after a null check.
     */
    static final class ShareMediaSubcomponentBuilder implements ShareMediaSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((ShareMediaActivity) instance);
        }

        public ShareMediaSubcomponent create(ShareMediaActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new DaggerAppComponent.ShareMediaActivitySubcomponent(componentImpl, activity);
        }

        ShareMediaSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.DeepLinkDispatcherActivitySubcomponent after a null check.
     */
    static final class DeepLinkDispatcherSubcomponentBuilder implements DeepLinkDispatcherSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((DeepLinkDispatcherActivity) instance);
        }

        public DeepLinkDispatcherSubcomponent create(DeepLinkDispatcherActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new DaggerAppComponent.DeepLinkDispatcherActivitySubcomponent(componentImpl, activity);
        }

        DeepLinkDispatcherSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.VideoRecorderSubcomponent after a null check.
     */
    static final class VideoRecorderSubcomponentBuilder implements VideoRecorderSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((VideoRecorder) instance);
        }

        public VideoRecorderSubcomponent create(VideoRecorder recorder) {
            dagger.internal.Preconditions.checkNotNull(recorder);
            return new DaggerAppComponent.VideoRecorderSubcomponent(componentImpl, recorder);
        }

        VideoRecorderSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.LockScreenActivitySubcomponent after a null check.
     */
    static final class LockScreenSubcomponentBuilder implements LockScreenSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((LockScreenActivity) instance);
        }

        public LockScreenSubcomponent create(LockScreenActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new DaggerAppComponent.LockScreenActivitySubcomponent(componentImpl, activity);
        }

        LockScreenSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.IntegrationAuthenticateActivitySubcomponent after a null check.
     */
    static final class IntegrationAuthenticateSubcomponentBuilder implements IntegrationAuthenticateSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((IntegrationAuthenticateActivity) instance);
        }

        public IntegrationAuthenticateSubcomponent create(IntegrationAuthenticateActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new DaggerAppComponent.IntegrationAuthenticateActivitySubcomponent(componentImpl, activity);
        }

        IntegrationAuthenticateSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }


    /**
     * Builds DaggerAppComponent.SplashRoutingActivitySubcomponent after a null check.
     */
    static final class SplashRoutingSubcomponentBuilder implements SplashRoutingSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((SplashRoutingActivity) instance);
        }

        public SplashRoutingSubcomponent create(SplashRoutingActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new DaggerAppComponent.SplashRoutingActivitySubcomponent(componentImpl, activity);
        }

        SplashRoutingSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds MarketingPromptSubcomponentImpl, unlike the Dune builder, which builds
     * DaggerAppComponent.MarketingPromptActivitySubcomponent.
     */
    static final class MarketingPromptSubcomponentBuilder implements MarketingPromptSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((MarketingPromptActivity) instance);
        }

        public MarketingPromptSubcomponent create(MarketingPromptActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new MarketingPromptSubcomponentImpl(componentImpl, activity);
        }

        MarketingPromptSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.MainActivityInjector after a null check.
     */
    static final class MainActivitySubcomponentBuilder implements app.di2.MainActivitySubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((MainActivity) instance);
        }

        public app.di2.MainActivitySubcomponent create(MainActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new DaggerAppComponent.MainActivityInjector(componentImpl, activity);
        }

        MainActivitySubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.LandingPageActivityInjector after a null check.
     */
    static final class LandingPageSubcomponentBuilder implements LandingPageSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((LandingPageActivity) instance);
        }

        public LandingPageSubcomponent create(LandingPageActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new DaggerAppComponent.LandingPageActivityInjector(componentImpl, activity);
        }

        LandingPageSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds DaggerAppComponent.CallActivityInjector after a null check.
     */
    static final class CallActivitySubcomponentBuilder implements CallActivitySubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((CallActivity) instance);
        }

        public CallActivitySubcomponent create(CallActivity activity) {
            dagger.internal.Preconditions.checkNotNull(activity);
            return new DaggerAppComponent.CallActivityInjector(componentImpl, activity);
        }

        CallActivitySubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * One of the eight builders that initializeInjectors creates anew on every provider get(). It
     * builds the purchase reminder worker's injector.
     */
    static final class PurchaseReminderWorkerSubcomponentBuilder implements PurchaseReminderWorkerSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((PurchaseReminderWorker) instance);
        }

        public PurchaseReminderWorkerSubcomponent create(PurchaseReminderWorker worker) {
            dagger.internal.Preconditions.checkNotNull(worker);
            return new DaggerAppComponent.PurchaseReminderWorkerInjector(componentImpl, worker);
        }

        PurchaseReminderWorkerSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds the subscription reminder worker's injector after a null check.
     */
    static final class SubscriptionReminderWorkerSubcomponentBuilder implements SubscriptionReminderWorkerSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((SubscriptionReminderWorker) instance);
        }

        public SubscriptionReminderWorkerSubcomponent create(SubscriptionReminderWorker worker) {
            dagger.internal.Preconditions.checkNotNull(worker);
            return new DaggerAppComponent.SubscriptionReminderWorkerInjector(componentImpl, worker);
        }

        SubscriptionReminderWorkerSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds the number notification worker's injector after a null check.
     */
    static final class NumberNotificationWorkerSubcomponentBuilder implements NumberNotificationWorkerSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((NumberNotificationWorker) instance);
        }

        public NumberNotificationWorkerSubcomponent create(NumberNotificationWorker worker) {
            dagger.internal.Preconditions.checkNotNull(worker);
            return new DaggerAppComponent.NumberNotificationWorkerSubcomponentImpl(componentImpl, worker);
        }

        NumberNotificationWorkerSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds the notification intent processor's injector after a null check.
     */
    static final class NotificationIntentProcessorSubcomponentBuilder implements NotificationIntentProcessorSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((NotificationIntentProcessor) instance);
        }

        public NotificationIntentProcessorSubcomponent create(NotificationIntentProcessor processor) {
            dagger.internal.Preconditions.checkNotNull(processor);
            return new DaggerAppComponent.NotificationIntentProcessorInjector(componentImpl, processor);
        }

        NotificationIntentProcessorSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds the download media service's injector after a null check.
     */
    static final class DownloadMediaServiceSubcomponentBuilder implements DownloadMediaServiceSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((DownloadMediaService) instance);
        }

        public DownloadMediaServiceSubcomponent create(DownloadMediaService service) {
            dagger.internal.Preconditions.checkNotNull(service);
            return new DaggerAppComponent.DownloadMediaServiceInjector(componentImpl, service);
        }

        DownloadMediaServiceSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds the file deletion service's injector after a null check.
     */
    static final class FileDeletionServiceSubcomponentBuilder implements FileDeletionServiceSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((FileDeletionService) instance);
        }

        public FileDeletionServiceSubcomponent create(FileDeletionService service) {
            dagger.internal.Preconditions.checkNotNull(service);
            return new DaggerAppComponent.FileDeletionServiceInjector(componentImpl, service);
        }

        FileDeletionServiceSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }


    /**
     * Builder for AllerenConnectionService. Each create returns a new subcomponent.
     */
    static final class AllerenConnectionServiceSubcomponentBuilder implements HushedConnectionServiceSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((AllerenConnectionService) instance);
        }

        public HushedConnectionServiceSubcomponent create(AllerenConnectionService service) {
            dagger.internal.Preconditions.checkNotNull(service);
            return new DaggerAppComponent.AllerenConnectionServiceInjector(componentImpl, service);
        }

        AllerenConnectionServiceSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builds the notification service's injector after a null check. It is the first entry in the
     * class-keyed map.
     */
    static final class NotificationServiceSubcomponentBuilder implements NotificationServiceSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public dagger.android.AndroidInjector create(Object instance) {
            return create((NotificationService) instance);
        }

        public NotificationServiceSubcomponent create(NotificationService service) {
            dagger.internal.Preconditions.checkNotNull(service);
            return new DaggerAppComponent.NotificationServiceInjector(componentImpl, service);
        }

        NotificationServiceSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }
}
