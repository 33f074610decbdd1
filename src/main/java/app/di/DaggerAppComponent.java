/*
 * Wires dependencies into Android activities, fragments, bottom sheets, services, workers and a
 * Glide module through Dagger-style injectors built on an AppComponentImpl. A factory's
 * create(Object) casts the target to its screen type, refuses null through
 * Preconditions.checkNotNull, and returns an injector that holds the component. The caller then
 * passes the same target to inject(Object), which casts it again and sets its fields through
 * static members injectors or the target's own setters. Most values come from component accessors
 * whose providers are read with get() at injection time, while small helpers such as
 * PermissionHelper, InAppReviewHelper, NativeRateAppRepository and DispatchersProvider are built
 * new on each injection. Screens needing a single members injector or a short lambda share
 * MembersInjectorSubcomponent, and the injector constructors keep the component but not the target
 * they receive.
 */
package app.di;
import com.alleren.base.purchases.SharedPurchaseFlowBottomSheet_MembersInjector;
import com.alleren.base.purchases.SharedPurchaseFlowBottomSheet;
import app.di2.ScopeFern;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionFragment_MembersInjector;
import com.alleren.base.landing.signup.tos.TOSBottomSheet_MembersInjector;
import com.alleren.base.number.settings.CallRoutingFragmentMembersInjector;
import app.promotions.RateAppFragmentMembersInjector;
import com.alleren.base.landing.LandingFragment_MembersInjector;

import static app.di.AppComponent2.AppComponentImpl.*;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import app.analytics.BrazeManager;
import app.autoreply.CallForwardSheetInjector;
import app.defaults.DeepLinkDispatcherActivityMembersInjector;
import app.di2.ActivityComponent;
import app.di2.AuthComponent;
import app.di2.CallsComponent;
import app.di2.DeleteAccountComponent;
import app.di2.DiagnosticsComponent;
import app.di2.Injector;
import app.di2.MessagingComponent;
import app.di2.NotificationServiceSubcomponent;
import app.di2.NumberSettingsSubcomponent;
import app.di2.ScopeDune;
import app.di2.ScopeGlacier;
import app.di2.ScopeJunco;
import app.di2.ScopeMeadow;
import app.di2.ScopeNectar;
import app.di2.ScopeOrchard;
import app.di2.ScopePebble;
import app.di2.ScopeQuill;
import app.di2.ScopeRidge;
import app.di2.ScopeXylem;
import app.di2.ScopeZenith;
import app.di2.SettingsComponent2;
import app.di2.SplashRoutingActivityComponent;
import app.di2.SyncComponent;
import app.messages.NumberComposeFragmentBinder;
import app.number.ui.NumberBaseFragmentMembersInjector;
import app.permission.PermissionHelper;
import app.promotions.AdCampaignFragmentMembersInjector;
import app.ratings.InAppReviewHelper;
import diagnostics.DiagnosticsSource;
import app.viewmodel.ViewModelFactory;
import dagger.internal.Preconditions;
import com.alleren.base.core.app.BaseActivityInjector;
import com.alleren.base.core.app.deepLinks.DeepLinkDispatcherActivity;
import com.alleren.base.core.platform.notifications.NotificationService;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.home.LockScreenActivity;
import com.alleren.base.home.LockScreenInjector;
import com.alleren.base.landing.SplashRoutingActivity;
import com.alleren.base.landing.SplashRoutingActivity_MembersInjector;
import com.alleren.base.landing.login.ForgotPasswordSentFragment;
import com.alleren.base.landing.login.ForgotPasswordSentFragment_MembersInjector;
import com.alleren.base.number.calls.DialerFragment;
import com.alleren.base.number.calls.DialerFragmentInjector;
import com.alleren.base.number.messaging.NumberMessagesFragment;
import com.alleren.base.number.messaging.share.ShareMediaActivity;
import com.alleren.base.number.messaging.videorecorder.VideoRecorder;
import com.alleren.base.number.messaging.videorecorder.VideoRecorderInjector;
import com.alleren.base.number.settings.CallForwardBottomSheet;
import com.alleren.base.number.settings.NumberCallForwardFragment;
import com.alleren.base.number.settings.NumberSettingsFragment;
import com.alleren.base.number.settings.NumberSettingsFragmentMembersInjector;
import com.alleren.base.promotions.AdCampaignFragment;
import com.alleren.base.promotions.FeedBackFragment;
import com.alleren.base.promotions.MarketingPromptActivity;
import com.alleren.base.promotions.MarketingPromptActivity_MembersInjector;
import com.alleren.base.purchases.ExtendFlowBottomSheet;
import com.alleren.base.purchases.credits.BuyCreditsFragment;
import com.alleren.base.purchases.credits.BuyCreditsFragment_MembersInjector;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.settings.AppSettingsRootFragment;
import com.alleren.base.settings.AppSettingsRootFragmentMembersInjector;
import com.alleren.base.settings.account.AccountSettingsMyAccountFragment;
import com.alleren.base.settings.account.AccountSettingsMyAccountFragmentMembersInjector;
import com.alleren.base.settings.account.delete.DeleteAccountFragment;
import com.alleren.base.settings.account.delete.DeleteAccountFragmentInjector;
import com.alleren.base.settings.account.integrations.IntegrationAuthenticateActivity;
import com.alleren.base.settings.account.integrations.IntegrationAuthenticateActivityInjector;
import com.alleren.base.settings.support.diagnostics.DiagnosticsFragment;
import com.alleren.base.settings.support.diagnostics.DiagnosticsFragmentMembersInjector;
import com.alleren.base.settings.support.diagnostics.DiagnosticsManager;
import com.alleren.base.telephony.AllerenPhoneConnection;

import app.carousel.MediaCarouselFragment;
import app.di2.AppSettingsRootFragmentSubcomponent;
import app.di2.BlockedNumbersFragmentSubcomponent;
import app.di2.CallForwardBottomSheetSubcomponent;
import app.di2.CallRoutingFragmentSubcomponent;
import app.di2.CallRoutingPromptSubcomponent;
import app.di.CallsFragmentSubcomponent;
import app.di2.CreditsBottomSheetSubcomponent;
import app.di2.DeviceSettingsFragmentSubcomponent;
import app.di2.ExpiryNotificationSettingsFragmentSubcomponent;
import app.di2.ExtendFlowBottomSheetSubcomponent;
import app.di2.FeedBackFragmentSubcomponent;
import app.di2.ForgotPasswordFragmentSubcomponent;
import app.di2.ForgotPasswordSentFragmentSubcomponent;
import app.di2.LandingFragmentSubcomponent;
import app.di2.LogInFragmentSubcomponent;
import app.di2.MediaCarouselFragmentSubcomponent;
import app.di2.ModelFragmentSubcomponent;
import app.di2.NotificationSettingsFragmentSubcomponent;
import app.di2.NumberAutoReplyFragmentSubcomponent;
import app.di2.NumberCallForwardFragmentSubcomponent;
import app.di2.NumberCallManagementFragmentSubcomponent;
import app.di2.NumberGreetingFragmentSubcomponent;
import app.di2.NumberNotificationWorkerSubcomponent;
import app.di2.NumberRestoreFragmentSubcomponent;
import app.di2.NumberRingerTextToneFragmentSubcomponent;
import app.di2.PasscodeSetupFragmentSubcomponent;
import app.di2.PermissionsBottomSheetSubcomponent;
import app.di2.PurchaseFlowBottomSheetSubcomponent;
import app.di2.PurchaseFlowSheetSubcomponent;
import app.di2.RateAppBottomSheetFragmentSubcomponent;
import app.di2.RateAppFragmentSubcomponent;
import app.di2.ResetPasswordFragmentSubcomponent;
import app.di2.SelectNumberFragmentSubcomponent;
import app.di2.SelectNumberTypeFragmentSubcomponent;
import app.di2.SelectRegionFragmentSubcomponent;
import app.di2.SharedMediaFragmentSubcomponent;
import app.di2.SignUpFragmentSubcomponent;
import app.di2.SinglePurchaseFlowBottomSheetSubcomponent;
import app.di2.SupportSettingsFragmentSubcomponent;
import app.di2.TrialNumberFlowBottomSheetSubcomponent;
import dispatchers.DispatchersProvider;
import app.notifications.NotificationSettingsFragment;
import com.alleren.base.core.app.permissions.PermissionsBottomSheet;
import com.alleren.base.core.platform.jobServices.NumberNotificationWorker;
import com.alleren.base.landing.LandingFragment;
import com.alleren.base.landing.login.ForgotPasswordFragment;
import com.alleren.base.landing.login.ForgotPasswordFragment_MembersInjector;
import com.alleren.base.landing.login.LogInFragment;
import com.alleren.base.landing.login.ResetPasswordFragment;
import com.alleren.base.landing.signup.SignUpFragment;
import com.alleren.base.number.calls.CallsFragment;
import com.alleren.base.number.contacts.SharedMediaFragment;
import com.alleren.base.number.settings.CallRoutingFragment;
import com.alleren.base.number.settings.NumberAutoReplyFragment;
import com.alleren.base.number.settings.NumberCallManagementFragment;
import com.alleren.base.number.settings.NumberGreetingFragment;
import com.alleren.base.number.settings.NumberRingerTextToneFragment;
import com.alleren.base.promotions.RateAppBottomSheetFragment;
import com.alleren.base.promotions.RateAppFragment;
import com.alleren.base.purchases.PurchaseFlowBottomSheet;
import com.alleren.base.purchases.SinglePurchaseFlowBottomSheet;
import com.alleren.base.purchases.credits.CreditsBottomSheet;
import com.alleren.base.purchases.numbers.SelectNumberFragment;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeFragment;
import com.alleren.base.purchases.region.SelectRegionFragment;
import com.alleren.base.purchases.trial.TrialNumberFlowBottomSheet;
import com.alleren.base.routing.CallRoutingPrompt;
import com.alleren.base.routing.CallRoutingPrompt_MembersInjector;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragment;
import com.alleren.base.settings.device.DeviceSettingsFragment;
import com.alleren.base.settings.device.PasscodeSetupFragment;
import com.alleren.base.settings.notification.ExpiryNotificationSettingsFragment;
import com.alleren.base.settings.support.SupportSettingsFragment;
import com.alleren.base.settings.support.SupportSettingsFragmentInjector;
import billing.BillingRepository;
import com.alleren.base.core.app.AppLifecycleObserver;
import com.alleren.base.core.platform.jobServices.FileDeletionService;
import com.alleren.base.core.platform.jobServices.PurchaseReminderWorker;
import com.alleren.base.core.platform.jobServices.SubscriptionReminderWorker;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.core.platform.notifications.NotificationIntentProcessor;
import com.alleren.base.core.platform.notifications.NotificationIntentProcessorMembersInjector;
import com.alleren.base.core.platform.notifications.NotificationServiceMembersInjector;
import com.alleren.base.core.platform.sync.SyncManager;
import com.alleren.base.core.util.AllerenGlideModule;
import com.alleren.base.home.MainActivity;
import com.alleren.base.home.numberselector.NumberSelectorFragment;
import com.alleren.base.landing.LandingPageActivity;
import com.alleren.base.landing.LandingPageActivity_MembersInjector;
import com.alleren.base.landing.signup.tos.TOSBottomSheet;
import com.alleren.base.number.messaging.share.ShareMediaFragment;
import com.alleren.base.number.selectnumber.SelectYourNumberFragment;
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionFragment;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.http.apis.DownloadMediaService;
import com.alleren.base.telephony.CallActivity;
import com.alleren.base.telephony.CallActivityMembersInjector;
import com.alleren.base.telephony.AllerenConnectionService;
import app.di2.AdCampaignFragmentSubcomponent;
import components.ChooseSubscriptionFragmentSubcomponent;
import components.DialogSubcomponent;
import app.di2.DownloadMediaServiceSubcomponent;
import app.di2.FileDeletionServiceSubcomponent;
import app.di2.HushedConnectionServiceSubcomponent;
import components.HushedGlideModuleSubcomponent;
import app.di2.NotificationIntentProcessorSubcomponent;
import components.NumberSelectorFragmentSubcomponent;
import components.PhoneStateReceiverSubcomponent;
import app.di2.PreferencesComponent;
import app.di2.PurchaseReminderWorkerSubcomponent;
import app.di2.ScopeAcorn;
import app.di2.ScopeDelta;
import app.di2.ScopeFjord;
import app.di2.ScopeGable;
import app.di2.ScopeJasper;
import app.di2.ScopeLantern;
import app.di2.ScopeUpland;
import app.di2.ServiceSubcomponent;
import app.di2.StorageComponent;
import app.di2.SubscriptionReminderWorkerSubcomponent;
import components.TOSBottomSheetSubcomponent;
import sending.DeviceSettings;
import kyc.inquiry.VerificationBottomSheet;
import app.ratings.NativeRateAppRepository;
import reminders.PurchaseReminderScheduler;
import executors.AppExecutors;
/**
 * Dependency injection component: per-screen member injectors and the factories that create them.
 */
public abstract class DaggerAppComponent extends AppComponent2 {
    /**
     * Injector returned by AdCampaignFragmentFactory near the end of this class, typed there as
     * AdCampaignFragmentSubcomponent. It fills two fields on the fragment, both read from
     * component providers at the moment inject runs, so nothing is fetched when the injector is
     * created.
     */
    static final class AdCampaignFragmentInjector implements Injector, AdCampaignFragmentSubcomponent {

        /**
         * Only the component is kept; the fragment passed here is dropped, and inject works on
         * whatever AdCampaignFragment it is later given, so the factory's null check is the only
         * use of this argument.
         */
        AdCampaignFragmentInjector(final AppComponentImpl component, final AdCampaignFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private AdCampaignFragment injectAdCampaignFragment(@NonNull final AdCampaignFragment instance) {
            // Both values are read through providers at call time and cast, the first to
            // ViewModelProvider.Factory and the second to BrazeManager; a provider yielding
            // another type fails here with ClassCastException after the earlier fields are already
            // set.
            AdCampaignFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            AdCampaignFragmentMembersInjector.injectRepository(instance, (BrazeManager) AppComponentImpl.getBrazeManager(component).get());
            return instance;
        }

        private final AdCampaignFragmentInjector self = this;

        /**
         * Untyped entry point used through the Injector interface; the cast throws
         * ClassCastException for anything that is not an AdCampaignFragment, before any field is
         * touched.
         */
        @Override
        public void inject(Object instance) { inject((AdCampaignFragment) instance); }
        public void inject(@NonNull final AdCampaignFragment instance) {
            injectAdCampaignFragment(instance);
        }
    }

    /**
     * Injector for CallForwardBottomSheet typed as ScopeNectar. Its steps match
     * CallForwardBottomSheetSubcomponentImpl further down: shared preferences first, then the
     * view-model factory, both read through providers when inject runs.
     */
    static final class CallForwardBottomSheetInjector implements ScopeNectar {

        CallForwardBottomSheetInjector(final AppComponentImpl component, final CallForwardBottomSheet arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private CallForwardBottomSheet injectCallForwardBottomSheet(@NonNull final CallForwardBottomSheet instance) {
            // The preferences value is cast to SharedPreferences; a provider of another type stops
            // injection here, before the view-model factory is set.
            CallForwardSheetInjector.injectSharedPreferences(
                    instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            CallForwardSheetInjector.injectViewModelFactory(
                    instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        private final CallForwardBottomSheetInjector self = this;

        @Override
        public void inject(Object instance) { inject((CallForwardBottomSheet) instance); }
        public void inject(@NonNull final CallForwardBottomSheet instance) {
            injectCallForwardBottomSheet(instance);
        }
    }

    /**
     * Injector typed as AuthComponent with a single step, giving ForgotPasswordSentFragment the
     * view-model factory; ForgotPasswordSentFragmentSubcomponentFactory builds a different class
     * for the same fragment type.
     */
    static final class ForgotPasswordSentFragmentInjector implements AuthComponent {

        ForgotPasswordSentFragmentInjector(final AppComponentImpl component, final ForgotPasswordSentFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private ForgotPasswordSentFragment injectForgotPasswordSentFragment(@NonNull final ForgotPasswordSentFragment instance) {
            ForgotPasswordSentFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        private final ForgotPasswordSentFragmentInjector self = this;

        /**
         * The cast rejects any target that is not a ForgotPasswordSentFragment with
         * ClassCastException; a null target passes the cast and is handed on to the members
         * injector unchecked.
         */
        @Override
        public void inject(Object instance) { inject((ForgotPasswordSentFragment) instance); }
        public void inject(@NonNull final ForgotPasswordSentFragment instance) {
            injectForgotPasswordSentFragment(instance);
        }
    }

    /**
     * Injector for the deep-link dispatcher activity that satisfies both ScopeOrchard and
     * subcomponents.DeepLinkDispatcherSubcomponent, so a lookup through either interface gets the
     * same one-step injection of the view-model factory.
     */
    static final class DeepLinkDispatcherActivitySubcomponent implements ScopeOrchard, subcomponents.DeepLinkDispatcherSubcomponent {

        DeepLinkDispatcherActivitySubcomponent(final AppComponentImpl component, final DeepLinkDispatcherActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private DeepLinkDispatcherActivity injectDeepLinkDispatcherActivity(@NonNull final DeepLinkDispatcherActivity instance) {
            DeepLinkDispatcherActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        private final DeepLinkDispatcherActivitySubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((DeepLinkDispatcherActivity) instance); }
        public void inject(@NonNull final DeepLinkDispatcherActivity instance) {
            injectDeepLinkDispatcherActivity(instance);
        }
    }

    /**
     * Injector for VideoRecorder. The implements clause names app.di.VideoRecorderSubcomponent in
     * full because this nested class has the same simple name and would otherwise shadow the
     * top-level interface.
     */
    static final class VideoRecorderSubcomponent implements ActivityComponent, app.di.VideoRecorderSubcomponent {

        VideoRecorderSubcomponent(final AppComponentImpl component, final VideoRecorder arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private VideoRecorder injectVideoRecorder(@NonNull final VideoRecorder instance) {
            // The permission manager slot receives a PermissionHelper built for this injection
            // alone, so two recorders injected one after another each get their own helper around
            // the component's ContactsManager.
            VideoRecorderInjector.setPermissionManager(instance, createPermissionHelper());
            return instance;
        }

        /**
         * Builds a PermissionHelper around the ContactsManager provider's current value; the same
         * one-line builder recurs in several injectors below, each making a separate instance per
         * call.
         */
        @NonNull
        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final VideoRecorderSubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((VideoRecorder) instance); }
        public void inject(@NonNull final VideoRecorder instance) {
            injectVideoRecorder(instance);
        }
    }


    /**
     * Injector for NumberMessagesFragment, typed as MessagingComponent and
     * subcomponents.NumberMessagingSubcomponent. The fragment is filled through two members
     * injectors: NumberBaseFragmentMembersInjector for its base-fragment field, then
     * NumberComposeFragmentBinder for the remaining five fields.
     */
    static final class MessagingFragmentSubcomponent implements MessagingComponent, subcomponents.NumberMessagingSubcomponent {

        MessagingFragmentSubcomponent(final AppComponentImpl component, final NumberMessagesFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private NumberMessagesFragment injectMessagingFragment(@NonNull final NumberMessagesFragment instance) {
            // The base-fragment field is set first and the compose binder's fields afterwards; the
            // view-model factory provider is read twice, here and on the next line, once for each
            // of the two separate fields.
            NumberBaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            NumberComposeFragmentBinder.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            // getNumbersRepository's result is passed as it comes, with no get(), unlike most
            // values in this method, which go through a provider.
            NumberComposeFragmentBinder.injectHelper(instance, AppComponentImpl.getNumbersRepository(component));
            // The dialogs slot receives an InAppReviewHelper built by provideMessageLinkHelper for
            // this injection only.
            NumberComposeFragmentBinder.injectDialogs(instance, provideMessageLinkHelper());
            // A new KycLauncher is made for each injection with no arguments, so it shares no
            // state with the component.
            NumberComposeFragmentBinder.injectTracker(instance, new kyc.KycLauncher());
            // The notifier is the component's DiagnosticsSource; the same accessor feeds
            // DeleteAccountFragment's support helper and SupportSettingsFragment's support
            // navigator.
            NumberComposeFragmentBinder.injectNotifier(instance, (DiagnosticsSource) AppComponentImpl.getDiagnosticsSource(component).get());
            return instance;
        }

        /**
         * Builds an InAppReviewHelper on the value from getApplicationContext;
         * MainActivityInjector builds the same type from getContext instead.
         */
        @NonNull
        private InAppReviewHelper provideMessageLinkHelper() {
            return new InAppReviewHelper((Context) AppComponentImpl.getApplicationContext(component).get());
        }

        private final MessagingFragmentSubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((NumberMessagesFragment) instance); }
        public void inject(@NonNull final NumberMessagesFragment instance) {
            injectMessagingFragment(instance);
        }
    }

    /**
     * Factory for NotificationService injectors; it returns NotificationServiceInjector, which
     * implements this app.di2 NotificationServiceSubcomponent together with two other interfaces
     * that share the simple name.
     */
    static final class NotificationServiceSubcomponentBuilder implements NotificationServiceSubcomponent.Builder {
        private final AppComponentImpl parent;

        @NonNull
        @Override
        public dagger.android.AndroidInjector create(Object instance) { return create((NotificationService) instance); }
        public NotificationServiceSubcomponent create(@NonNull final NotificationService arg0) {
            // Preconditions.checkNotNull throws NullPointerException on null, so no injector is
            // made for a missing service even though the injector does not keep the service
            // afterwards.
            Preconditions.checkNotNull(arg0);
            return new NotificationServiceInjector(parent, arg0);
        }

        NotificationServiceSubcomponentBuilder(final AppComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Injector for DialerFragment typed as CallsComponent and
     * subcomponents.NumberCallsSubcomponent. Its simple name hides the imported
     * app.di.CallsFragmentSubcomponent inside this class, which is why
     * CallsFragmentSubcomponentFactory further down names that interface with its package.
     */
    static final class CallsFragmentSubcomponent implements CallsComponent, subcomponents.NumberCallsSubcomponent {

        CallsFragmentSubcomponent(final AppComponentImpl component, final DialerFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private DialerFragment injectCallsFragment(@NonNull final DialerFragment instance) {
            // Base-fragment fields are set before DialerFragmentInjector's; the view-model factory
            // provider is read here and again at the last step, for two distinct fields.
            NumberBaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            DialerFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponentImpl.getAccountManager(component).get());
            DialerFragmentInjector.injectDialer(instance, (CallStarter) AppComponentImpl.getCallStarter(component).get());
            DialerFragmentInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            DialerFragmentInjector.injectContactsManager(instance, (ContactsManager) AppComponentImpl.getContactsManager(component).get());
            // The permission helper is built new for this injection around the ContactsManager;
            // the ContactsManager field set just above comes from the same accessor.
            DialerFragmentInjector.injectPermissionHelper(instance, provideContactsPresenter());
            // The number validator slot takes the component's EmergencyDialer, so the provider
            // must yield that class or the cast throws ClassCastException.
            DialerFragmentInjector.injectNumberValidator(instance, (EmergencyDialer) AppComponentImpl.getEmergencyDialer(component).get());
            DialerFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        @NonNull
        private PermissionHelper provideContactsPresenter() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final CallsFragmentSubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((DialerFragment) instance); }
        public void inject(@NonNull final DialerFragment instance) {
            injectCallsFragment(instance);
        }
    }

    /**
     * Injector for DeleteAccountFragment typed as DeleteAccountComponent; it sets the view-model
     * factory and uses the component's DiagnosticsSource as the support helper.
     */
    static final class DeleteAccountFragmentMembersInjector implements DeleteAccountComponent {

        /**
         * Only the component is kept; the fragment given here is dropped, and the fragment passed
         * to inject is the one that gets filled.
         */
        DeleteAccountFragmentMembersInjector(final AppComponentImpl component, final DeleteAccountFragment arg0) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) { inject((DeleteAccountFragment) instance); }
        public void inject(@NonNull final DeleteAccountFragment arg0) {
            injectDeleteAccountFragment(arg0);
        }

        private final AppComponentImpl component;

        @NonNull
        private DeleteAccountFragment injectDeleteAccountFragment(@NonNull final DeleteAccountFragment instance) {
            DeleteAccountFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            DeleteAccountFragmentInjector.injectSupportHelper(instance, (DiagnosticsSource) AppComponentImpl.getDiagnosticsSource(component).get());
            return instance;
        }

        private final DeleteAccountFragmentMembersInjector self = this;
    }

    /**
     * Injector for MarketingPromptActivity under ScopeDune; the base-activity fields (permission
     * helper and preferences) are set first, then the activity's own factory.
     */
    static final class MarketingPromptActivitySubcomponent implements ScopeDune {

        MarketingPromptActivitySubcomponent(final AppComponentImpl component, final MarketingPromptActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private MarketingPromptActivity injectMarketingPrompt(@NonNull final MarketingPromptActivity instance) {
            BaseActivityInjector.injectPermissionHelper(instance, createContactsHelper());
            BaseActivityInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            // The factory is cast to the concrete ViewModelFactory rather than
            // ViewModelProvider.Factory, so the component's provider must yield that class or this
            // step throws ClassCastException.
            MarketingPromptActivity_MembersInjector.injectFactory(instance, (ViewModelFactory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        /**
         * Each call builds a separate PermissionHelper around the ContactsManager provider's
         * current value.
         */
        @NonNull
        private PermissionHelper createContactsHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final MarketingPromptActivitySubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((MarketingPromptActivity) instance); }
        public void inject(@NonNull final MarketingPromptActivity instance) {
            injectMarketingPrompt(instance);
        }
    }

    /**
     * Factory that returns FeedBackFragmentInjector typed as ScopeZenith;
     * FeedBackFragmentSubcomponentFactory further down returns the same class typed as
     * FeedBackFragmentSubcomponent, so that injector implements both interfaces.
     */
    static final class FeedBackFragmentSubcomponentBuilder implements ScopeZenith.Builder {
        private final AppComponentImpl parent;

        @NonNull
        @Override
        public dagger.android.AndroidInjector create(Object instance) { return create((FeedBackFragment) instance); }
        public ScopeZenith create(@NonNull final FeedBackFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new FeedBackFragmentInjector(parent, arg0);
        }

        FeedBackFragmentSubcomponentBuilder(final AppComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Injector for BuyCreditsFragment, typed as ScopeMeadow and
     * subcomponents.BuyCreditsSubcomponent; BuyCreditsFragmentFactory further down is the factory
     * that builds it.
     */
    static final class BuyCreditsFragmentSubcomponent implements ScopeMeadow, subcomponents.BuyCreditsSubcomponent {

        BuyCreditsFragmentSubcomponent(final AppComponentImpl component, final BuyCreditsFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private BuyCreditsFragment injectBuyCreditsFragment(@NonNull final BuyCreditsFragment instance) {
            BuyCreditsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            // The balance-bar view-object factory slot takes the numbers repository as returned,
            // with no get(); NumberSettingsFragment's resource helper and the messaging fragment's
            // helper come from the same accessor.
            BuyCreditsFragment_MembersInjector.injectBalanceBarViewObjectFactory(instance, AppComponentImpl.getNumbersRepository(component));
            return instance;
        }

        private final BuyCreditsFragmentSubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((BuyCreditsFragment) instance); }
        public void inject(@NonNull final BuyCreditsFragment instance) {
            injectBuyCreditsFragment(instance);
        }
    }

    /**
     * Injector under ScopeQuill that only sets the AccountManager; unlike most screens here, it
     * has no view-model factory step.
     */
    static final class AppSettingsRootFragmentInjector implements ScopeQuill {

        AppSettingsRootFragmentInjector(final AppComponentImpl component, final AppSettingsRootFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private AppSettingsRootFragment injectAppSettingsRootFragment(@NonNull final AppSettingsRootFragment instance) {
            AppSettingsRootFragmentMembersInjector.injectAccountManager(instance, (AccountManager) AppComponentImpl.getAccountManager(component).get());
            return instance;
        }

        private final AppSettingsRootFragmentInjector self = this;

        @Override
        public void inject(Object instance) { inject((AppSettingsRootFragment) instance); }
        public void inject(@NonNull final AppSettingsRootFragment instance) {
            injectAppSettingsRootFragment(instance);
        }
    }

    /**
     * Factory that returns AccountSettingsMyAccountFragmentSubcomponent typed as ScopePebble; that
     * class implements ScopePebble, so the return type fits without a cast.
     */
    static final class AccountSettingsMyAccountFragmentFactory implements ScopePebble.Builder {
        private final AppComponentImpl parent;

        @NonNull
        @Override
        public dagger.android.AndroidInjector create(Object instance) { return create((AccountSettingsMyAccountFragment) instance); }
        public ScopePebble create(@NonNull final AccountSettingsMyAccountFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new AccountSettingsMyAccountFragmentSubcomponent(parent, arg0);
        }

        AccountSettingsMyAccountFragmentFactory(final AppComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Factory for ExtendFlowBottomSheet, exposed as SyncComponent.Factory. It returns an
     * ExtendSheetInjector.
     */
    static final class ExtendFlowBottomSheetSubcomponentBuilder implements SyncComponent.Factory {
        private final AppComponentImpl parent;

        @NonNull
        @Override
        public dagger.android.AndroidInjector create(Object instance) { return create((ExtendFlowBottomSheet) instance); }
        public SyncComponent create(@NonNull final ExtendFlowBottomSheet arg0) {
            Preconditions.checkNotNull(arg0);
            // Returns a MembersInjectorSubcomponent wrapping a lambda; the static import of
            // AppComponentImpl's members lets getViewModelFactory(parent) be called unqualified.
            // The lambda casts its target to SharedPurchaseFlowBottomSheet and reads the provider
            // only when inject runs, not when create runs.
            return new MembersInjectorSubcomponent(instance -> SharedPurchaseFlowBottomSheet_MembersInjector.injectFactory((SharedPurchaseFlowBottomSheet) instance, (ViewModelProvider.Factory) getViewModelFactory(parent).get()));
        }

        ExtendFlowBottomSheetSubcomponentBuilder(final AppComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Factory under SettingsComponent2 that returns NumberCallForwardFragmentInjector;
     * NumberCallForwardFragmentSubcomponentFactory further down builds
     * NumberCallForwardFragmentSubcomponentImpl for the same fragment type.
     */
    static final class NumberCallForwardFragmentSubcomponentBuilder implements SettingsComponent2.Builder {
        private final AppComponentImpl parent;

        @NonNull
        @Override
        public dagger.android.AndroidInjector create(Object instance) { return create((NumberCallForwardFragment) instance); }
        public SettingsComponent2 create(@NonNull final NumberCallForwardFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new NumberCallForwardFragmentInjector(parent, arg0);
        }

        NumberCallForwardFragmentSubcomponentBuilder(final AppComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Injector for IntegrationAuthenticateActivity, typed as ScopeRidge and
     * subcomponents.IntegrationAuthenticateSubcomponent: base-activity permission helper and
     * preferences first, then the activity's view-model factory.
     */
    static final class IntegrationAuthenticateActivitySubcomponent implements ScopeRidge, subcomponents.IntegrationAuthenticateSubcomponent {

        IntegrationAuthenticateActivitySubcomponent(final AppComponentImpl component, final IntegrationAuthenticateActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private IntegrationAuthenticateActivity injectIntegrationAuthenticateActivity(@NonNull final IntegrationAuthenticateActivity instance) {
            BaseActivityInjector.injectPermissionHelper(instance, provideContactsPresenter());
            BaseActivityInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            // As for MarketingPromptActivity, the value is cast to the concrete ViewModelFactory,
            // so a provider of some other ViewModelProvider.Factory would fail here.
            IntegrationAuthenticateActivityInjector.injectViewModelFactory(instance, (ViewModelFactory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        @NonNull
        private PermissionHelper provideContactsPresenter() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final IntegrationAuthenticateActivitySubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((IntegrationAuthenticateActivity) instance); }
        public void inject(@NonNull final IntegrationAuthenticateActivity instance) {
            injectIntegrationAuthenticateActivity(instance);
        }
    }

    /**
     * Injector for DiagnosticsFragment, typed as DiagnosticsComponent and
     * subcomponents.DiagnosticsSubcomponent; it fills five fields from component providers and one
     * with a freshly built PermissionHelper.
     */
    static final class DiagnosticsFragmentSubcomponent implements DiagnosticsComponent, subcomponents.DiagnosticsSubcomponent {

        DiagnosticsFragmentSubcomponent(final AppComponentImpl component, final DiagnosticsFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private DiagnosticsFragment injectDiagnosticsFragment(@NonNull final DiagnosticsFragment instance) {
            DiagnosticsFragmentMembersInjector.injectAccountManager(instance, (AccountManager) AppComponentImpl.getAccountManager(component).get());
            // The runner slot takes the component's DiagnosticsManager, cast to that type.
            DiagnosticsFragmentMembersInjector.injectRunner(instance, (DiagnosticsManager) AppComponentImpl.getDiagnosticsManager(component).get());
            DiagnosticsFragmentMembersInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.getDialogHelper(component).get());
            // The device resetter slot is filled with the AllerenPhoneConnection that
            // getTelephonyManagerSource provides.
            DiagnosticsFragmentMembersInjector.injectDeviceResetter(instance, (AllerenPhoneConnection) AppComponentImpl.getTelephonyManagerSource(component).get());
            DiagnosticsFragmentMembersInjector.injectPermissionHelper(instance, createPermissionHelper());
            DiagnosticsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        @NonNull
        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final DiagnosticsFragmentSubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((DiagnosticsFragment) instance); }
        public void inject(@NonNull final DiagnosticsFragment instance) {
            injectDiagnosticsFragment(instance);
        }
    }

    /**
     * Injector for NumberSettingsFragment implementing the imported app.di2
     * NumberSettingsSubcomponent and subcomponents.NumberSettingsSubcomponent; the two share a
     * simple name, so the second is written with its package.
     */
    static final class NumberSettingsFragmentSubcomponent implements NumberSettingsSubcomponent, subcomponents.NumberSettingsSubcomponent {

        NumberSettingsFragmentSubcomponent(final AppComponentImpl component, final NumberSettingsFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private NumberSettingsFragment injectNumberSettingsFragment(@NonNull final NumberSettingsFragment instance) {
            // The base-fragment field is set before NumberSettingsFragmentMembersInjector's; the
            // view-model factory provider is read again at the fourth step for the subclass field.
            NumberBaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            NumberSettingsFragmentMembersInjector.injectAccountManager(instance, (AccountManager) AppComponentImpl.getAccountManager(component).get());
            // The shortcut manager slot takes the object from getUtilities directly.
            NumberSettingsFragmentMembersInjector.injectShortcutManager(instance, AppComponentImpl.getUtilities(component));
            NumberSettingsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            // The resource helper slot is filled with the numbers repository as returned, from the
            // same accessor that BuyCreditsFragment and the messaging fragment use.
            NumberSettingsFragmentMembersInjector.injectResourceHelper(instance, AppComponentImpl.getNumbersRepository(component));
            return instance;
        }

        private final NumberSettingsFragmentSubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((NumberSettingsFragment) instance); }
        public void inject(@NonNull final NumberSettingsFragment instance) {
            injectNumberSettingsFragment(instance);
        }
    }

    /**
     * Injector for the account settings fragment, returned by
     * AccountSettingsMyAccountFragmentFactory typed as ScopePebble.
     */
    static final class AccountSettingsMyAccountFragmentSubcomponent implements ScopePebble, app.di2.AccountSettingsMyAccountSubcomponent {

        AccountSettingsMyAccountFragmentSubcomponent(final AppComponentImpl component, final AccountSettingsMyAccountFragment arg0) {
            this.component = component;
        }

        @NonNull
        private AccountSettingsMyAccountFragment injectAccountSettingsMyAccountFragment(@NonNull final AccountSettingsMyAccountFragment instance) {
            AccountSettingsMyAccountFragmentMembersInjector.injectAccountManager(instance, (AccountManager) AppComponentImpl.getAccountManager(component).get());
            AccountSettingsMyAccountFragmentMembersInjector.injectSettings(instance, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            // getContactDetailRepository's result is passed without get(); every other value in
            // this method goes through a provider.
            AccountSettingsMyAccountFragmentMembersInjector.injectContactDetailRepository(instance, AppComponentImpl.getContactDetailRepository(component));
            // The API manager comes from getBaseApiManager, while MainActivityInjector reads
            // getApiManager for the same BaseApiManager type.
            AccountSettingsMyAccountFragmentMembersInjector.injectApiManager(instance, (BaseApiManager) AppComponentImpl.getBaseApiManager(component).get());
            AccountSettingsMyAccountFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        private final AccountSettingsMyAccountFragmentSubcomponent self = this;

        private final AppComponentImpl component;

        @Override
        public void inject(Object instance) { inject((AccountSettingsMyAccountFragment) instance); }
        public void inject(@NonNull final AccountSettingsMyAccountFragment instance) {
            injectAccountSettingsMyAccountFragment(instance);
        }
    }

    /**
     * Injector for LockScreenActivity, typed as ScopeXylem and
     * subcomponents.LockScreenSubcomponent; it sets five fields, four from the component and one
     * built from the activity.
     */
    static final class LockScreenActivitySubcomponent implements ScopeXylem, subcomponents.LockScreenSubcomponent {

        LockScreenActivitySubcomponent(final AppComponentImpl component, final LockScreenActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        /**
         * This is the one injection step in the class that passes the target itself into a
         * dependency: FirebaseAnalytics.getInstance takes the activity as its Context, and a new
         * FirebaseUserProperties wrapper is built each time the screen is injected.
         */
        @NonNull
        private LockScreenActivity injectLockScreenActivity(@NonNull final LockScreenActivity instance) {
            LockScreenInjector.setSettings(instance, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            // The call manager is the phone connection from getTelephonyManagerSource, the same
            // accessor used for MainActivity, CallActivity, DiagnosticsFragment,
            // NotificationIntentProcessor and NotificationService.
            LockScreenInjector.setCallManager(instance, (AllerenPhoneConnection) AppComponentImpl.getTelephonyManagerSource(component).get());
            // The account provider is the AccountManager.
            LockScreenInjector.setAccountProvider(instance, (account.AccountProvider) AppComponentImpl.getAccountManager(component).get());
            LockScreenInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            // The security manager is the lock flag's user property (as the passcode screens get it).
            LockScreenInjector.setSecurityManager(instance, new app.analytics.FirebaseUserProperties(
                    com.google.firebase.analytics.FirebaseAnalytics.getInstance(instance)));
            return instance;
        }

        private final LockScreenActivitySubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((LockScreenActivity) instance); }
        public void inject(@NonNull final LockScreenActivity instance) {
            injectLockScreenActivity(instance);
        }
    }

    /**
     * Injector for ShareMediaActivity; after the base-activity fields, the view-model factory is
     * set through the activity's own setFactory instead of a static members injector.
     */
    static final class ShareMediaActivitySubcomponent implements ScopeGlacier, subcomponents.ShareMediaSubcomponent {

        ShareMediaActivitySubcomponent(final AppComponentImpl component, final ShareMediaActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private ShareMediaActivity injectShareMediaActivity(@NonNull final ShareMediaActivity instance) {
            BaseActivityInjector.injectPermissionHelper(instance, provideContactsPresenter());
            BaseActivityInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            instance.setFactory((ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        /**
         * Builds a PermissionHelper for this injection around the ContactsManager provider's
         * value.
         */
        @NonNull
        private PermissionHelper provideContactsPresenter() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final ShareMediaActivitySubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((ShareMediaActivity) instance); }
        public void inject(@NonNull final ShareMediaActivity instance) {
            injectShareMediaActivity(instance);
        }
    }

    /**
     * Injector for SplashRoutingActivity with a single step; the activity receives only the
     * view-model factory.
     */
    static final class SplashRoutingActivitySubcomponent implements SplashRoutingActivityComponent, subcomponents.SplashRoutingSubcomponent {

        SplashRoutingActivitySubcomponent(final AppComponentImpl component, final SplashRoutingActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private SplashRoutingActivity injectSplashRoutingActivity(@NonNull final SplashRoutingActivity instance) {
            SplashRoutingActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        private final SplashRoutingActivitySubcomponent self = this;

        @Override
        public void inject(Object instance) { inject((SplashRoutingActivity) instance); }
        public void inject(@NonNull final SplashRoutingActivity instance) {
            injectSplashRoutingActivity(instance);
        }
    }

  /**
   * Injector for CallRoutingPrompt created by CallRoutingPromptSubcomponentFactory; it sets the
   * view-model factory and then the routing callback.
   */
  static final class CallRoutingPromptSubcomponentImpl implements CallRoutingPromptSubcomponent {
    private final CallRoutingPromptSubcomponentImpl callRoutingPromptSubcomponentImpl = this;

    private final AppComponentImpl component;

    private CallRoutingPrompt injectCallRoutingPrompt(CallRoutingPrompt instance) {
      CallRoutingPrompt_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
      // The routing callback slot is filled with the component's CallStarter; the cast requires
      // the provider to yield one.
      CallRoutingPrompt_MembersInjector.injectRoutingCallback(instance, (CallStarter) AppComponentImpl.getCallStarter(component).get());
      return instance;
    }

    @Override
    public void inject(Object instance) { inject((CallRoutingPrompt) instance); }
    public void inject(CallRoutingPrompt instance) {
      injectCallRoutingPrompt(instance);
    }

    /**
     * parameterInstance is not stored; the prompt to be filled reaches this injector again through
     * inject.
     */
    CallRoutingPromptSubcomponentImpl(AppComponentImpl parameterComponent, CallRoutingPrompt parameterInstance) {
      this.component = parameterComponent;
    }
  }

  /**
   * Injector for CallForwardBottomSheet built by CallForwardBottomSheetSubcomponentFactory; its
   * two steps match CallForwardBottomSheetInjector above, preferences first and then the
   * view-model factory.
   */
  static final class CallForwardBottomSheetSubcomponentImpl implements CallForwardBottomSheetSubcomponent {
    private final CallForwardBottomSheetSubcomponentImpl callForwardBottomSheetSubcomponentImpl = this;

    private final AppComponentImpl component;

    private CallForwardBottomSheet injectCallForwardBottomSheet(CallForwardBottomSheet instance) {
      CallForwardSheetInjector.injectSharedPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
      CallForwardSheetInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
      return instance;
    }

    @Override
    public void inject(Object instance) { inject((CallForwardBottomSheet) instance); }
    public void inject(CallForwardBottomSheet instance) {
      injectCallForwardBottomSheet(instance);
    }

    CallForwardBottomSheetSubcomponentImpl(AppComponentImpl parameterComponent, CallForwardBottomSheet parameterInstance) {
      this.component = parameterComponent;
    }
  }

  /**
   * Injector for SupportSettingsFragment with two steps: the component's AppOptions, then a
   * DiagnosticsSource as the support navigator.
   */
  static final class SupportSettingsFragmentSubcomponentImpl implements SupportSettingsFragmentSubcomponent {
    private final SupportSettingsFragmentSubcomponentImpl supportSettingsFragmentSubcomponentImpl = this;

    private final AppComponentImpl component;

    private SupportSettingsFragment injectSupportSettingsFragment(SupportSettingsFragment instance) {
      // Both values are cast: AppOptions here and DiagnosticsSource on the next line, so either
      // provider yielding another type throws ClassCastException.
      SupportSettingsFragmentInjector.injectAppOptions(instance, (AppOptions) AppComponentImpl.getAppOptions(component).get());
      SupportSettingsFragmentInjector.injectSupportNavigator(instance, (DiagnosticsSource) AppComponentImpl.getDiagnosticsSource(component).get());
      return instance;
    }

    @Override
    public void inject(Object instance) { inject((SupportSettingsFragment) instance); }
    public void inject(SupportSettingsFragment instance) {
      injectSupportSettingsFragment(instance);
    }

    SupportSettingsFragmentSubcomponentImpl(AppComponentImpl parameterComponent, SupportSettingsFragment parameterInstance) {
      this.component = parameterComponent;
    }
  }

  /**
   * Injector for ForgotPasswordFragment with a single step; only the view-model factory is set.
   */
  static final class ForgotPasswordFragmentSubcomponentImpl implements ForgotPasswordFragmentSubcomponent {
    private final ForgotPasswordFragmentSubcomponentImpl forgotPasswordFragmentSubcomponentImpl = this;

    private final AppComponentImpl component;

    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      ForgotPasswordFragment_MembersInjector.injectViewModelFactory(instance,
          (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
      return instance;
    }

    @Override
    public void inject(Object instance) { inject((ForgotPasswordFragment) instance); }
    public void inject(ForgotPasswordFragment instance) {
      injectForgotPasswordFragment(instance);
    }

    ForgotPasswordFragmentSubcomponentImpl(AppComponentImpl parameterComponent, ForgotPasswordFragment parameterInstance) {
      this.component = parameterComponent;
    }
  }

  /**
   * Injector for NumberNotificationWorker under two interfaces with the same simple name, so the
   * subcomponents one is written in full. It calls the worker's setters directly;
   * NumberNotificationWorkerInjector further down does the same four steps but reads
   * getNumbersTransactionSource and getNotificationGenerator instead of getNumbersDBTransaction
   * and getNotificationHelper.
   */
  static final class NumberNotificationWorkerSubcomponentImpl implements NumberNotificationWorkerSubcomponent, subcomponents.NumberNotificationWorkerSubcomponent {
    private final NumberNotificationWorkerSubcomponentImpl numberNotificationWorkerSubcomponentImpl = this;

    private final AppComponentImpl component;

    private NumberNotificationWorker injectNumberNotificationWorker(NumberNotificationWorker instance) {
      instance.setNumbersDBTransaction((NumbersDBTransaction) AppComponentImpl.getNumbersDBTransaction(component).get());
      // A new DispatchersProvider is built with no arguments for each injection rather than taken
      // from the component.
      instance.setDispatchersProvider(new DispatchersProvider());
      instance.setNotificationGenerator((NotificationHelper) AppComponentImpl.getNotificationHelper(component).get());
      // getJobServices' result is passed as it comes, without get().
      instance.setNumberStatusWorkManagement(AppComponentImpl.getJobServices(component));
      return instance;
    }

    @Override
    public void inject(Object instance) { inject((NumberNotificationWorker) instance); }
    public void inject(NumberNotificationWorker instance) {
      injectNumberNotificationWorker(instance);
    }

    NumberNotificationWorkerSubcomponentImpl(AppComponentImpl parameterComponent, NumberNotificationWorker parameterInstance) {
      this.component = parameterComponent;
    }
  }

  /**
   * Factory typed as AppSettingsRootFragmentSubcomponent.Factory; after the null check it returns
   * a ScopeQuillInjector for the fragment.
   */
  static final class AppSettingsRootFragmentSubcomponentFactory implements AppSettingsRootFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((AppSettingsRootFragment) instance); }
    public AppSettingsRootFragmentSubcomponent create(AppSettingsRootFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ScopeQuillInjector(component, instance);
    }

    AppSettingsRootFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Pairs with CallRoutingPromptSubcomponentImpl: create refuses a null prompt and returns a new
   * injector bound to the stored component on each call.
   */
  static final class CallRoutingPromptSubcomponentFactory implements CallRoutingPromptSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((CallRoutingPrompt) instance); }
    public CallRoutingPromptSubcomponent create(CallRoutingPrompt instance) {
      Preconditions.checkNotNull(instance);
      return new CallRoutingPromptSubcomponentImpl(component, instance);
    }

    CallRoutingPromptSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Pairs with CallForwardBottomSheetSubcomponentImpl; each create call yields a new injector
   * bound to the stored component, and a null sheet throws NullPointerException.
   */
  static final class CallForwardBottomSheetSubcomponentFactory implements CallForwardBottomSheetSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((CallForwardBottomSheet) instance); }
    public CallForwardBottomSheetSubcomponent create(CallForwardBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      return new CallForwardBottomSheetSubcomponentImpl(component, instance);
    }

    CallForwardBottomSheetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Pairs with SupportSettingsFragmentSubcomponentImpl; create returns a new injector for each
   * non-null fragment.
   */
  static final class SupportSettingsFragmentSubcomponentFactory implements SupportSettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((SupportSettingsFragment) instance); }
    public SupportSettingsFragmentSubcomponent create(SupportSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SupportSettingsFragmentSubcomponentImpl(component, instance);
    }

    SupportSettingsFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class LandingFragmentSubcomponentFactory implements LandingFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((LandingFragment) instance); }
    public LandingFragmentSubcomponent create(LandingFragment instance) {
      Preconditions.checkNotNull(instance);
      // LandingFragment_MembersInjector.create receives the provider itself, not a value from
      // get(), so nothing is read here; the wrapper forwards later inject calls to the members
      // injector that create returns.
      return new MembersInjectorSubcomponent(LandingFragment_MembersInjector.create(getViewModelFactory(component)));
    }

    LandingFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class RateAppFragmentSubcomponentFactory implements RateAppFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((RateAppFragment) instance); }
    public RateAppFragmentSubcomponent create(RateAppFragment instance) {
      Preconditions.checkNotNull(instance);
      // The lambda stands in for a dagger.MembersInjector; it casts the target to RateAppFragment
      // and reads the view-model factory provider each time inject runs.
      return new MembersInjectorSubcomponent(fragment -> RateAppFragmentMembersInjector.injectViewModelFactory((RateAppFragment) fragment, (ViewModelProvider.Factory) getViewModelFactory(component).get()));
    }

    RateAppFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Serves FeedBackFragment like FeedBackFragmentSubcomponentBuilder above, returning the same
   * injector class typed as FeedBackFragmentSubcomponent.
   */
  static final class FeedBackFragmentSubcomponentFactory implements FeedBackFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((FeedBackFragment) instance); }
    public FeedBackFragmentSubcomponent create(FeedBackFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FeedBackFragmentInjector(component, instance);
    }

    FeedBackFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class RateAppBottomSheetFragmentSubcomponentFactory implements RateAppBottomSheetFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((RateAppBottomSheetFragment) instance); }
    public RateAppBottomSheetFragmentSubcomponent create(RateAppBottomSheetFragment instance) {
      Preconditions.checkNotNull(instance);
      // Three setters are called on the sheet in order: the support manager from
      // DiagnosticsSource, the rate-app functionality from appRaterPrefs (passed without get()),
      // then the view-model factory.
      return new MembersInjectorSubcomponent(target -> {
        RateAppBottomSheetFragment sheet = (RateAppBottomSheetFragment) target;
        sheet.setSupportManager((DiagnosticsSource) getDiagnosticsSource(component).get());
        // appRaterPrefs also feeds MainActivity's logger and NotificationService's rating prompt.
        sheet.setRateAppFunctionality(appRaterPrefs(component));
        sheet.setViewModelFactory((ViewModelProvider.Factory) getViewModelFactory(component).get());
      });
    }

    RateAppBottomSheetFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class SinglePurchaseFlowBottomSheetSubcomponentFactory implements SinglePurchaseFlowBottomSheetSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((SinglePurchaseFlowBottomSheet) instance); }
    public SinglePurchaseFlowBottomSheetSubcomponent create(SinglePurchaseFlowBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      // Same lambda as for CreditsBottomSheet and ExtendFlowBottomSheet: the sheet is treated as a
      // SharedPurchaseFlowBottomSheet, so only that class's factory field is set, and a target of
      // another type throws ClassCastException when inject runs.
      return new MembersInjectorSubcomponent(target -> SharedPurchaseFlowBottomSheet_MembersInjector.injectFactory((SharedPurchaseFlowBottomSheet) target, (ViewModelProvider.Factory) getViewModelFactory(component).get()));
    }

    SinglePurchaseFlowBottomSheetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class CallRoutingFragmentSubcomponentFactory implements CallRoutingFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((CallRoutingFragment) instance); }
    public CallRoutingFragmentSubcomponent create(CallRoutingFragment instance) {
      Preconditions.checkNotNull(instance);
      // Two steps in one lambda, the view-model factory and then the numbers transaction from
      // getNumbersDBTransaction; each step casts the target separately.
      return new MembersInjectorSubcomponent(fragment -> {
        CallRoutingFragmentMembersInjector.injectViewModelFactory((CallRoutingFragment) fragment, (ViewModelProvider.Factory) getViewModelFactory(component).get());
        CallRoutingFragmentMembersInjector.injectNumbersTransaction((CallRoutingFragment) fragment, (NumbersDBTransaction) getNumbersDBTransaction(component).get());
      });
    }

    CallRoutingFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class CreditsBottomSheetSubcomponentFactory implements CreditsBottomSheetSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((CreditsBottomSheet) instance); }
    public CreditsBottomSheetSubcomponent create(CreditsBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      // A new wrapper and lambda are made per create call; the provider is read inside the lambda,
      // so a sheet injected later sees the provider's value at that time.
      return new MembersInjectorSubcomponent(target -> SharedPurchaseFlowBottomSheet_MembersInjector.injectFactory((SharedPurchaseFlowBottomSheet) target, (ViewModelProvider.Factory) getViewModelFactory(component).get()));
    }

    CreditsBottomSheetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Serves ExtendFlowBottomSheet alongside ExtendFlowBottomSheetSubcomponentBuilder above; one is
   * typed as ExtendFlowBottomSheetSubcomponent.Factory and the other as SyncComponent.Factory, and
   * both wrap the same single-step lambda.
   */
  static final class ExtendFlowBottomSheetSubcomponentFactory implements ExtendFlowBottomSheetSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((ExtendFlowBottomSheet) instance); }
    public ExtendFlowBottomSheetSubcomponent create(ExtendFlowBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      return new MembersInjectorSubcomponent(target -> SharedPurchaseFlowBottomSheet_MembersInjector.injectFactory((SharedPurchaseFlowBottomSheet) target, (ViewModelProvider.Factory) getViewModelFactory(component).get()));
    }

    ExtendFlowBottomSheetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds TrialNumberFlowBottomSheetSubcomponentImpl for each non-null sheet.
   */
  static final class TrialNumberFlowBottomSheetSubcomponentFactory implements TrialNumberFlowBottomSheetSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((TrialNumberFlowBottomSheet) instance); }
    public TrialNumberFlowBottomSheetSubcomponent create(TrialNumberFlowBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      return new TrialNumberFlowBottomSheetSubcomponentImpl(component, instance);
    }

    TrialNumberFlowBottomSheetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds PurchaseFlowBottomSheetSubcomponentImpl for each non-null sheet; the single-step
   * purchase sheets above use the lambda wrapper instead.
   */
  static final class PurchaseFlowBottomSheetSubcomponentFactory implements PurchaseFlowBottomSheetSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((PurchaseFlowBottomSheet) instance); }
    public PurchaseFlowBottomSheetSubcomponent create(PurchaseFlowBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      return new PurchaseFlowBottomSheetSubcomponentImpl(component, instance);
    }

    PurchaseFlowBottomSheetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }



  /**
   * Like the other factories in this run, create refuses null and returns a new injector bound to
   * the stored component on every call.
   */
  static final class NumberGreetingFragmentSubcomponentFactory implements NumberGreetingFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((NumberGreetingFragment) instance); }
    public NumberGreetingFragmentSubcomponent create(NumberGreetingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NumberGreetingFragmentSubcomponentImpl(component, instance);
    }

    NumberGreetingFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Second factory for NumberCallForwardFragment; this one builds
   * NumberCallForwardFragmentSubcomponentImpl, while NumberCallForwardFragmentSubcomponentBuilder
   * builds NumberCallForwardFragmentInjector.
   */
  static final class NumberCallForwardFragmentSubcomponentFactory implements NumberCallForwardFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((NumberCallForwardFragment) instance); }
    public NumberCallForwardFragmentSubcomponent create(NumberCallForwardFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NumberCallForwardFragmentSubcomponentImpl(component, instance);
    }

    NumberCallForwardFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class NumberRingerTextToneFragmentSubcomponentFactory implements NumberRingerTextToneFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((NumberRingerTextToneFragment) instance); }
    public NumberRingerTextToneFragmentSubcomponent create(NumberRingerTextToneFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NumberRingerTextToneFragmentSubcomponentImpl(component, instance);
    }

    NumberRingerTextToneFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class NumberCallManagementFragmentSubcomponentFactory implements NumberCallManagementFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((NumberCallManagementFragment) instance); }
    public NumberCallManagementFragmentSubcomponent create(NumberCallManagementFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NumberCallManagementFragmentSubcomponentImpl(component, instance);
    }

    NumberCallManagementFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class NumberAutoReplyFragmentSubcomponentFactory implements NumberAutoReplyFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((NumberAutoReplyFragment) instance); }
    public NumberAutoReplyFragmentSubcomponent create(NumberAutoReplyFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NumberAutoReplyFragmentSubcomponentImpl(component, instance);
    }

    NumberAutoReplyFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class MediaCarouselFragmentSubcomponentFactory implements MediaCarouselFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((MediaCarouselFragment) instance); }
    public MediaCarouselFragmentSubcomponent create(MediaCarouselFragment instance) {
      Preconditions.checkNotNull(instance);
      // MediaCarouselFragment takes its factory through its own setter, so the lambda calls it
      // directly; MembersInjectorSubcomponent also implements two other media-carousel
      // subcomponent interfaces.
      return new MembersInjectorSubcomponent(target -> ((MediaCarouselFragment) target).setViewModelFactory((ViewModelProvider.Factory) getViewModelFactory(component).get()));
    }

    MediaCarouselFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class SharedMediaFragmentSubcomponentFactory implements SharedMediaFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((SharedMediaFragment) instance); }
    public SharedMediaFragmentSubcomponent create(SharedMediaFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SharedMediaFragmentSubcomponentImpl(component, instance);
    }

    SharedMediaFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class PermissionsBottomSheetSubcomponentFactory implements PermissionsBottomSheetSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((PermissionsBottomSheet) instance); }
    public PermissionsBottomSheetSubcomponent create(PermissionsBottomSheet instance) {
      Preconditions.checkNotNull(instance);
      return new PermissionsBottomSheetSubcomponentImpl(component, instance);
    }

    PermissionsBottomSheetSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }


  /**
   * Written as app.di.CallsFragmentSubcomponent because the nested CallsFragmentSubcomponent class
   * in this file, the DialerFragment injector, would otherwise be picked by the simple name.
   */
  static final class CallsFragmentSubcomponentFactory implements app.di.CallsFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((CallsFragment) instance); }
    public app.di.CallsFragmentSubcomponent create(CallsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CallsFragmentSubcomponentImpl(component, instance);
    }

    CallsFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds BlockedNumbersFragmentSubcomponentImpl; BlockedNumbersFragmentInjector further down is
   * a separate injector for the same fragment type under ScopeJasper.
   */
  static final class BlockedNumbersFragmentSubcomponentFactory implements BlockedNumbersFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((BlockedNumbersFragment) instance); }
    public BlockedNumbersFragmentSubcomponent create(BlockedNumbersFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BlockedNumbersFragmentSubcomponentImpl(component, instance);
    }

    BlockedNumbersFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class SignUpFragmentSubcomponentFactory implements SignUpFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((SignUpFragment) instance); }
    public SignUpFragmentSubcomponent create(SignUpFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SignUpFragmentSubcomponentImpl(component, instance);
    }

    SignUpFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class LogInFragmentSubcomponentFactory implements LogInFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((LogInFragment) instance); }
    public LogInFragmentSubcomponent create(LogInFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LogInFragmentSubcomponentImpl(component, instance);
    }

    LogInFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class ForgotPasswordSentFragmentSubcomponentFactory implements ForgotPasswordSentFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((ForgotPasswordSentFragment) instance); }
    public ForgotPasswordSentFragmentSubcomponent create(ForgotPasswordSentFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ForgotPasswordSentFragmentSubcomponentImpl(component, instance);
    }

    ForgotPasswordSentFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class ForgotPasswordFragmentSubcomponentFactory implements ForgotPasswordFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((ForgotPasswordFragment) instance); }
    public ForgotPasswordFragmentSubcomponent create(ForgotPasswordFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ForgotPasswordFragmentSubcomponentImpl(component, instance);
    }

    ForgotPasswordFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class ResetPasswordFragmentSubcomponentFactory implements ResetPasswordFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((ResetPasswordFragment) instance); }
    public ResetPasswordFragmentSubcomponent create(ResetPasswordFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ResetPasswordFragmentSubcomponentImpl(component, instance);
    }

    ResetPasswordFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class ExpiryNotificationSettingsFragmentSubcomponentFactory implements ExpiryNotificationSettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((ExpiryNotificationSettingsFragment) instance); }
    public ExpiryNotificationSettingsFragmentSubcomponent create(ExpiryNotificationSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ExpiryNotificationSettingsFragmentSubcomponentImpl(component, instance);
    }

    ExpiryNotificationSettingsFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class PasscodeSetupFragmentSubcomponentFactory implements PasscodeSetupFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((PasscodeSetupFragment) instance); }
    public PasscodeSetupFragmentSubcomponent create(PasscodeSetupFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PasscodeSetupFragmentSubcomponentImpl(component, instance);
    }

    PasscodeSetupFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class DeviceSettingsFragmentSubcomponentFactory implements DeviceSettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((DeviceSettingsFragment) instance); }
    public DeviceSettingsFragmentSubcomponent create(DeviceSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DeviceSettingsFragmentSubcomponentImpl(component, instance);
    }

    DeviceSettingsFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Returns NotificationSettingsSubcomponentImpl, the same class ContentSubcomponentFactory builds
   * for this fragment type under StorageComponent.
   */
  static final class NotificationSettingsFragmentSubcomponentFactory implements NotificationSettingsFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((NotificationSettingsFragment) instance); }
    public NotificationSettingsFragmentSubcomponent create(NotificationSettingsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationSettingsSubcomponentImpl(component, instance);
    }

    NotificationSettingsFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  static final class SelectNumberFragmentSubcomponentFactory implements SelectNumberFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((SelectNumberFragment) instance); }
    public SelectNumberFragmentSubcomponent create(SelectNumberFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SelectNumberFragmentSubcomponentImpl(component, instance);
    }

    SelectNumberFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Returns SelectRegionFragmentInjector for each non-null fragment.
   */
  static final class SelectRegionFragmentSubcomponentFactory implements SelectRegionFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((SelectRegionFragment) instance); }
    public SelectRegionFragmentSubcomponent create(SelectRegionFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SelectRegionFragmentInjector(component, instance);
    }

    SelectRegionFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

  /**
   * Builds the same injector class as SelectNumberTypeFragmentFactory further down, which returns
   * it typed as ScopeDelta.
   */
  static final class SelectNumberTypeFragmentSubcomponentFactory implements SelectNumberTypeFragmentSubcomponent.Factory {
    private final AppComponentImpl component;

    @Override
    public dagger.android.AndroidInjector create(Object instance) { return create((SelectNumberTypeFragment) instance); }
    public SelectNumberTypeFragmentSubcomponent create(SelectNumberTypeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SelectNumberTypeFragmentSubcomponentImpl(component, instance);
    }

    SelectNumberTypeFragmentSubcomponentFactory(AppComponentImpl component) {
      this.component = component;
    }
  }

    /**
     * Injector for BlockedNumbersFragment under ScopeJasper. Its name matches the members-injector
     * class in the blocked-numbers package, so calls into that class below use its fully qualified
     * name.
     */
    static final class BlockedNumbersFragmentInjector implements ScopeJasper {
        private final BlockedNumbersFragmentInjector self;
        private final AppComponentImpl component;

        /**
         * Sets the view-model factory, then the ContactsManager; both are provider values read at
         * call time.
         */
        private BlockedNumbersFragment injectBlockedNumbersFragment(BlockedNumbersFragment blockedNumbersFragment) {
            com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentInjector.injectViewModelFactory(blockedNumbersFragment, (ViewModelProvider.Factory) getViewModelFactory(component).get());
            com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentInjector.injectContactsManager(blockedNumbersFragment, (ContactsManager) getContactsManager(component).get());
            return blockedNumbersFragment;
        }

        /**
         * This group of injectors forwards inject to a public injectMembers; the cast makes a
         * wrong type fail with ClassCastException before any field is set.
         */
        @Override
        public void inject(Object obj) {
            injectMembers((BlockedNumbersFragment) obj);
        }

        public void injectMembers(BlockedNumbersFragment blockedNumbersFragment) {
            injectBlockedNumbersFragment(blockedNumbersFragment);
        }

        BlockedNumbersFragmentInjector(AppComponentImpl appComponentImpl, BlockedNumbersFragment blockedNumbersFragment) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Factory for NotificationSettingsFragment injectors typed as StorageComponent; the object
     * passed to create must be a NotificationSettingsFragment or the cast throws.
     */
    static final class ContentSubcomponentFactory implements StorageComponent.Builder {
        private final AppComponentImpl component;

        ContentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createSubcomponent((NotificationSettingsFragment) obj);
        }

        public StorageComponent createSubcomponent(NotificationSettingsFragment notificationSettingsFragment) {
            dagger.internal.Preconditions.checkNotNull(notificationSettingsFragment);
            return new NotificationSettingsSubcomponentImpl(component, notificationSettingsFragment);
        }
    }

    /**
     * Returns SelectNumberTypeFragmentSubcomponentImpl typed as ScopeDelta for each non-null
     * fragment.
     */
    static final class SelectNumberTypeFragmentFactory implements ScopeDelta.Builder {
        private final AppComponentImpl component;

        SelectNumberTypeFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((SelectNumberTypeFragment) obj);
        }

        public ScopeDelta createInjector(SelectNumberTypeFragment selectNumberTypeFragment) {
            dagger.internal.Preconditions.checkNotNull(selectNumberTypeFragment);
            return new SelectNumberTypeFragmentSubcomponentImpl(component, selectNumberTypeFragment);
        }
    }

    /**
     * Builds BuyCreditsFragmentSubcomponent, shown above, typed as ScopeMeadow.
     */
    static final class BuyCreditsFragmentFactory implements ScopeMeadow.Builder {
        private final AppComponentImpl component;

        BuyCreditsFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((BuyCreditsFragment) obj);
        }

        public ScopeMeadow createInjector(BuyCreditsFragment buyCreditsFragment) {
            dagger.internal.Preconditions.checkNotNull(buyCreditsFragment);
            return new BuyCreditsFragmentSubcomponent(component, buyCreditsFragment);
        }
    }

    /**
     * Injector for MainActivity, the largest here: two base-activity fields and then twenty
     * MainActivityInjector setters. The nested class shares its simple name with the
     * members-injector class in the home package, so every call into that class is written with
     * its full package name.
     */
    static final class MainActivityInjector implements ScopeAcorn, app.di2.MainActivitySubcomponent {
        private final MainActivityInjector self;
        private final AppComponentImpl component;

        private MainActivity injectMainActivity(MainActivity mainActivity) {
            // createContactsHelper is called twice, here and for setRepository, so the activity
            // gets two separate PermissionHelper objects around the same ContactsManager provider.
            BaseActivityInjector.injectPermissionHelper(mainActivity, createContactsHelper());
            // Shared preferences are set twice, on the base-activity field here and on the
            // MainActivity field below, each through its own get() on the same provider.
            BaseActivityInjector.injectPreferences(mainActivity, (SharedPreferences) getSharedPreferences(component).get());
            // getUtilities' result feeds the manager field without get(); NumberSettingsFragment
            // gets it as its shortcut manager.
            com.alleren.base.home.MainActivityInjector.setManager(mainActivity, getUtilities(component));
            com.alleren.base.home.MainActivityInjector.setUtil(mainActivity, (CallStarter) getCallStarter(component).get());
            // The helper field gets getNavigator's result as it comes; LandingPageActivityInjector
            // passes the same accessor as that activity's android injector.
            com.alleren.base.home.MainActivityInjector.setHelper(mainActivity, getNavigator(component));
            com.alleren.base.home.MainActivityInjector.setPreferences(mainActivity, (SharedPreferences) getSharedPreferences(component).get());
            com.alleren.base.home.MainActivityInjector.setViewModelFactory(mainActivity, (ViewModelProvider.Factory) getViewModelFactory(component).get());
            com.alleren.base.home.MainActivityInjector.setApiManager(mainActivity, (BaseApiManager) getApiManager(component).get());
            // The logger slot takes appRaterPrefs, which RateAppBottomSheetFragment and
            // NotificationService also receive.
            com.alleren.base.home.MainActivityInjector.setLogger(mainActivity, AppComponentImpl.appRaterPrefs(component));
            // The phone connection comes from getTelephonyManagerSource. CallActivity,
            // NotificationIntentProcessor and NotificationService use the same accessor for their
            // call manager fields.
            com.alleren.base.home.MainActivityInjector.setCallManager(mainActivity, (AllerenPhoneConnection) getTelephonyManagerSource(component).get());
            com.alleren.base.home.MainActivityInjector.setSyncStatusDb(mainActivity, (InitialSyncStatusDBTransaction) getInitialSyncStatusSource(component).get());
            com.alleren.base.home.MainActivityInjector.setEventRepository(mainActivity, getEventRepository(component));
            com.alleren.base.home.MainActivityInjector.setAppOptions(mainActivity, (AppOptions) getAppOptions(component).get());
            com.alleren.base.home.MainActivityInjector.setContactsManager(mainActivity, (ContactsManager) getContactsManager(component).get());
            com.alleren.base.home.MainActivityInjector.setStore(mainActivity, (AppExecutors) getAppExecutors(component).get());
            com.alleren.base.home.MainActivityInjector.setRepository(mainActivity, createContactsHelper());
            com.alleren.base.home.MainActivityInjector.setNumbersDb(mainActivity, (NumbersDBTransaction) getNumbersTransactionSource(component).get());
            // The account provider is the AccountManager provider's value cast to
            // account.AccountProvider, as it is for the lock screen.
            com.alleren.base.home.MainActivityInjector.setAccountProvider(mainActivity, (account.AccountProvider) getAccountManager(component).get());
            com.alleren.base.home.MainActivityInjector.setSubscriptionsDb(mainActivity, (AccountSubscriptionsDbTransaction) getAccountSubscriptionsDb(component).get());
            // The presenter slot takes the PurchaseReminderScheduler, from the same accessor the
            // purchase reminder worker reads.
            com.alleren.base.home.MainActivityInjector.setPresenter(mainActivity, (PurchaseReminderScheduler) getPurchaseReminderScheduler(component).get());
            com.alleren.base.home.MainActivityInjector.setTracker(mainActivity, (diagnostics.DiagnosticsSource) getDiagnosticsSource(component).get());
            // The navigator is a new InAppReviewHelper on getContext's value, built by
            // createContextHelper for this injection.
            com.alleren.base.home.MainActivityInjector.setNavigator(mainActivity, createContextHelper());
            return mainActivity;
        }

        /**
         * The messaging injector's provideMessageLinkHelper builds the same type from
         * getApplicationContext; this one reads getContext.
         */
        private InAppReviewHelper createContextHelper() {
            return new InAppReviewHelper((Context) getContext(component).get());
        }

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

        MainActivityInjector(AppComponentImpl appComponentImpl, MainActivity mainActivity) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Injector for LandingPageActivity; it sets all its fields through
     * LandingPageActivity_MembersInjector, with no BaseActivityInjector step, and builds one
     * PermissionHelper.
     */
    static final class LandingPageActivityInjector implements ScopeUpland, subcomponents.LandingPageSubcomponent {
        private final LandingPageActivityInjector self;
        private final AppComponentImpl component;

        private LandingPageActivity injectLandingPageActivity(LandingPageActivity landingPageActivity) {
            // The android injector slot is filled with getNavigator's result, passed without
            // get().
            LandingPageActivity_MembersInjector.injectAndroidInjector(landingPageActivity, getNavigator(component));
            LandingPageActivity_MembersInjector.injectAccountManager(landingPageActivity, (AccountManager) getAccountManager(component).get());
            // The settings field is the SharedPreferences value from the component, cast to that
            // type.
            LandingPageActivity_MembersInjector.injectSettings(landingPageActivity, (SharedPreferences) getSharedPreferences(component).get());
            LandingPageActivity_MembersInjector.injectViewModelFactory(landingPageActivity, (ViewModelProvider.Factory) getViewModelFactory(component).get());
            LandingPageActivity_MembersInjector.injectPermissionHelper(landingPageActivity, createContactsHelper());
            return landingPageActivity;
        }

        private PermissionHelper createContactsHelper() {
            return new PermissionHelper((ContactsManager) getContactsManager(component).get());
        }

        @Override
        public void inject(Object obj) {
            injectMembers((LandingPageActivity) obj);
        }

        public void injectMembers(LandingPageActivity landingPageActivity) {
            injectLandingPageActivity(landingPageActivity);
        }

        LandingPageActivityInjector(AppComponentImpl appComponentImpl, LandingPageActivity landingPageActivity) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Injector for CallActivity: base-activity fields first, then six CallActivity fields; two
     * PermissionHelper objects result, one per createContactsHelper call.
     */
    static final class CallActivityInjector implements ScopeLantern, subcomponents.CallActivitySubcomponent {
        private final CallActivityInjector self;
        private final AppComponentImpl component;

        private CallActivity injectCallActivity(CallActivity callActivity) {
            BaseActivityInjector.injectPermissionHelper(callActivity, createContactsHelper());
            BaseActivityInjector.injectPreferences(callActivity, (SharedPreferences) getSharedPreferences(component).get());
            // The numbers transaction comes from getNumbersTransactionSource; CallRoutingFragment
            // reads getNumbersDBTransaction for the same type.
            CallActivityMembersInjector.injectNumbersDBTransaction(callActivity, (NumbersDBTransaction) getNumbersTransactionSource(component).get());
            // Shared preferences go into both the base-activity field and this CallActivity field,
            // each with its own get().
            CallActivityMembersInjector.injectSharedPreferences(callActivity, (SharedPreferences) getSharedPreferences(component).get());
            CallActivityMembersInjector.injectContactsManager(callActivity, (ContactsManager) getContactsManager(component).get());
            // The call controller is the phone connection from getTelephonyManagerSource.
            CallActivityMembersInjector.injectCallController(callActivity, (AllerenPhoneConnection) getTelephonyManagerSource(component).get());
            CallActivityMembersInjector.injectPermissionHelper(callActivity, createContactsHelper());
            CallActivityMembersInjector.injectViewModelFactory(callActivity, (ViewModelProvider.Factory) getViewModelFactory(component).get());
            return callActivity;
        }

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

        CallActivityInjector(AppComponentImpl appComponentImpl, CallActivity callActivity) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Injector for PurchaseReminderWorker that calls the worker's setters directly: a fresh
     * DispatchersProvider, then five values from component providers.
     */
    static final class PurchaseReminderWorkerInjector implements PurchaseReminderWorkerSubcomponent {
        private final PurchaseReminderWorkerInjector self;
        private final AppComponentImpl component;

        private PurchaseReminderWorker injectPurchaseReminderWorker(PurchaseReminderWorker purchaseReminderWorker) {
            // A new threading.DispatchersProvider is constructed directly instead of coming from the
            // component. Every injected worker gets its own instance.
            purchaseReminderWorker.setDispatchersProvider(new DispatchersProvider());
            purchaseReminderWorker.setNotificationGenerator((NotificationHelper) getNotificationGenerator(component).get());
            purchaseReminderWorker.setSettings((SharedPreferences) getSharedPreferences(component).get());
            purchaseReminderWorker.setBillingRepository((BillingRepository) getBillingRepository(component).get());
            purchaseReminderWorker.setApplicationLifecycleListener((AppLifecycleObserver) getAppLifecycleObserver(component).get());
            // The reminder scheduler comes from the same accessor that fills MainActivity's
            // presenter.
            purchaseReminderWorker.setPurchaseReminderScheduler((PurchaseReminderScheduler) getPurchaseReminderScheduler(component).get());
            return purchaseReminderWorker;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((PurchaseReminderWorker) obj);
        }

        public void injectMembers(PurchaseReminderWorker purchaseReminderWorker) {
            injectPurchaseReminderWorker(purchaseReminderWorker);
        }

        PurchaseReminderWorkerInjector(AppComponentImpl appComponentImpl, PurchaseReminderWorker purchaseReminderWorker) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Injector for SubscriptionReminderWorker. It supplies only a fresh threading.DispatchersProvider and
     * the notification generator.
     */
    static final class SubscriptionReminderWorkerInjector implements SubscriptionReminderWorkerSubcomponent {
        private final SubscriptionReminderWorkerInjector self;
        private final AppComponentImpl component;

        private SubscriptionReminderWorker injectSubscriptionReminderWorker(SubscriptionReminderWorker subscriptionReminderWorker) {
            subscriptionReminderWorker.setDispatchersProvider(new DispatchersProvider());
            subscriptionReminderWorker.setNotificationGenerator((NotificationHelper) getNotificationGenerator(component).get());
            return subscriptionReminderWorker;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((SubscriptionReminderWorker) obj);
        }

        public void injectMembers(SubscriptionReminderWorker subscriptionReminderWorker) {
            injectSubscriptionReminderWorker(subscriptionReminderWorker);
        }

        SubscriptionReminderWorkerInjector(AppComponentImpl appComponentImpl, SubscriptionReminderWorker subscriptionReminderWorker) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Implements components.NumberNotificationWorkerSubcomponent, written in full because the
     * app.di2 interface with the same simple name is imported;
     * NumberNotificationWorkerSubcomponentImpl above serves the app.di2 and subcomponents
     * variants.
     */
    static final class NumberNotificationWorkerInjector implements components.NumberNotificationWorkerSubcomponent {
        private final NumberNotificationWorkerInjector self;
        private final AppComponentImpl component;

        private NumberNotificationWorker injectNumberNotificationWorker(NumberNotificationWorker numberNotificationWorker) {
            numberNotificationWorker.setNumbersDBTransaction((NumbersDBTransaction) getNumbersTransactionSource(component).get());
            numberNotificationWorker.setDispatchersProvider(new DispatchersProvider());
            numberNotificationWorker.setNotificationGenerator((NotificationHelper) getNotificationGenerator(component).get());
            numberNotificationWorker.setNumberStatusWorkManagement(getJobServices(component));
            return numberNotificationWorker;
        }

        @Override
        public void inject(Object obj) {
            injectMembers((NumberNotificationWorker) obj);
        }

        public void injectMembers(NumberNotificationWorker numberNotificationWorker) {
            injectNumberNotificationWorker(numberNotificationWorker);
        }

        NumberNotificationWorkerInjector(AppComponentImpl appComponentImpl, NumberNotificationWorker numberNotificationWorker) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Injector for NotificationIntentProcessor with seven members-injector steps, all from the
     * component; the event repository and job services are passed as returned, the rest through
     * get().
     */
    static final class NotificationIntentProcessorInjector implements NotificationIntentProcessorSubcomponent {
        private final NotificationIntentProcessorInjector self;
        private final AppComponentImpl component;

        private NotificationIntentProcessor injectNotificationIntentProcessor(NotificationIntentProcessor notificationIntentProcessor) {
            NotificationIntentProcessorMembersInjector.injectNotificationHelper(notificationIntentProcessor, (NotificationHelper) getNotificationGenerator(component).get());
            NotificationIntentProcessorMembersInjector.injectCallManager(notificationIntentProcessor, (AllerenPhoneConnection) getTelephonyManagerSource(component).get());
            NotificationIntentProcessorMembersInjector.injectCallStarter(notificationIntentProcessor, (CallStarter) getCallStarter(component).get());
            // The settings slot takes sending.DeviceSettings from getDeviceSettings; the cast
            // requires that type.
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

        NotificationIntentProcessorInjector(AppComponentImpl appComponentImpl, NotificationIntentProcessor notificationIntentProcessor) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    static final class DownloadMediaServiceInjector implements DownloadMediaServiceSubcomponent {
        private final DownloadMediaServiceInjector self;
        private final AppComponentImpl component;

        @Override
        public void inject(Object obj) {
            injectMembers((DownloadMediaService) obj);
        }

        public void injectMembers(DownloadMediaService downloadMediaService) {
        }

        DownloadMediaServiceInjector(AppComponentImpl appComponentImpl, DownloadMediaService downloadMediaService) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    static final class FileDeletionServiceInjector implements FileDeletionServiceSubcomponent {
        private final FileDeletionServiceInjector self;
        private final AppComponentImpl component;

        @Override
        public void inject(Object obj) {
            injectMembers((FileDeletionService) obj);
        }

        public void injectMembers(FileDeletionService fileDeletionService) {
        }

        FileDeletionServiceInjector(AppComponentImpl appComponentImpl, FileDeletionService fileDeletionService) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }


    /**
     * Injector for AllerenConnectionService. Its typed injectMembers leaves the service unchanged,
     * and the cast in a(Object) still checks the type.
     */
    static final class AllerenConnectionServiceInjector implements HushedConnectionServiceSubcomponent {
        private final AllerenConnectionServiceInjector self;
        private final AppComponentImpl component;

        @Override
        public void inject(Object obj) {
            injectMembers((AllerenConnectionService) obj);
        }

        public void injectMembers(AllerenConnectionService allerenConnectionService) {
        }

        AllerenConnectionServiceInjector(AppComponentImpl appComponentImpl, AllerenConnectionService allerenConnectionService) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Injector for NotificationService implementing three interfaces named
     * NotificationServiceSubcomponent, from the components, subcomponents and app.di2 packages, so
     * a lookup through any of them gets this class; NotificationServiceSubcomponentBuilder returns
     * it.
     */
    static final class NotificationServiceInjector implements components.NotificationServiceSubcomponent, subcomponents.NotificationServiceSubcomponent, app.di2.NotificationServiceSubcomponent {
        private final NotificationServiceInjector self;
        private final AppComponentImpl component;

        private NotificationService injectNotificationService(NotificationService notificationService) {
            NotificationServiceMembersInjector.injectAccountManager(notificationService, (AccountManager) getAccountManager(component).get());
            NotificationServiceMembersInjector.injectSharedPreferences(notificationService, (SharedPreferences) getSharedPreferences(component).get());
            // getNotificationRepository's result is passed as it comes, without get().
            NotificationServiceMembersInjector.injectNotificationRepository(notificationService, getNotificationRepository(component));
            NotificationServiceMembersInjector.injectCallManager(notificationService, (AllerenPhoneConnection) getTelephonyManagerSource(component).get());
            NotificationServiceMembersInjector.injectSyncManager(notificationService, (SyncManager) getSyncManager(component).get());
            NotificationServiceMembersInjector.injectContactsManager(notificationService, (ContactsManager) getContactsManager(component).get());
            NotificationServiceMembersInjector.injectNotificationHelper(notificationService, (NotificationHelper) getNotificationGenerator(component).get());
            // Two rating prompts are set: appRaterPrefs from the component here, and a
            // NativeRateAppRepository built on the next line from the shared preferences.
            NotificationServiceMembersInjector.injectRatingPrompt(notificationService, AppComponentImpl.appRaterPrefs(component));
            NotificationServiceMembersInjector.injectNativeRatingPrompt(notificationService, createPreferencesHelper());
            return notificationService;
        }

        /**
         * Built per injection; it wraps the SharedPreferences value from the same provider that
         * fills the service's own preferences field above.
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

        NotificationServiceInjector(AppComponentImpl appComponentImpl, NotificationService notificationService) {
            this.self = this;
            this.component = appComponentImpl;
        }
    }

    /**
     * Factory for AllerenGlideModule. Each call builds a new GlideModuleInjector bound to the app
     * component.
     */
    static final class AllerenGlideModuleFactory implements HushedGlideModuleSubcomponent.Builder {
        private final AppComponentImpl component;

        AllerenGlideModuleFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((AllerenGlideModule) obj);
        }

        /**
         * The module must pass the cast in create(Object); a null is refused before
         * GlideModuleInjector is made.
         */
        public HushedGlideModuleSubcomponent createInjector(AllerenGlideModule allerenGlideModule) {
            dagger.internal.Preconditions.checkNotNull(allerenGlideModule);
            return new GlideModuleInjector(component, allerenGlideModule);
        }
    }


    /**
     * Factory typed as PreferencesComponent.Factory that serves VerificationBottomSheet; it
     * returns a MembersInjectorSubcomponent, which implements PreferencesComponent.
     */
    static final class MessageServiceFactory implements PreferencesComponent.Factory {
        private final AppComponentImpl component;

        MessageServiceFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((VerificationBottomSheet) obj);
        }

        public PreferencesComponent createInjector(VerificationBottomSheet verificationBottomSheet) {
            dagger.internal.Preconditions.checkNotNull(verificationBottomSheet);
            // The lambda sets the view-model factory and then the support manager from
            // DiagnosticsSource; both providers are read at inject time.
            return new MembersInjectorSubcomponent(instance -> {
                VerificationBottomSheet sheet = (VerificationBottomSheet) instance;
                sheet.setViewModelFactory((ViewModelProvider.Factory) getViewModelFactory(component).get());
                sheet.setSupportManager((DiagnosticsSource) getDiagnosticsSource(component).get());
            });
        }
    }

    static final class SelectYourNumberFragmentFactory implements ScopeFjord.Builder {
        private final AppComponentImpl component;

        SelectYourNumberFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((SelectYourNumberFragment) obj);
        }

        public ScopeFjord createInjector(SelectYourNumberFragment selectYourNumberFragment) {
            dagger.internal.Preconditions.checkNotNull(selectYourNumberFragment);
            // The fragment's own setFactory is called inside the lambda;
            // MembersInjectorSubcomponent implements ScopeFjord, so it can be returned here.
            return new MembersInjectorSubcomponent(instance -> ((SelectYourNumberFragment) instance).setFactory((ViewModelProvider.Factory) getViewModelFactory(component).get()));
        }
    }

    static final class ShareMediaFragmentFactory implements ScopeGable.Builder {
        private final AppComponentImpl component;

        ShareMediaFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((ShareMediaFragment) obj);
        }

        public ScopeGable createInjector(ShareMediaFragment shareMediaFragment) {
            dagger.internal.Preconditions.checkNotNull(shareMediaFragment);
            // Same shape as the select-number factory above, returned as ScopeGable, which
            // MembersInjectorSubcomponent also implements.
            return new MembersInjectorSubcomponent(instance -> ((ShareMediaFragment) instance).setFactory((ViewModelProvider.Factory) getViewModelFactory(component).get()));
        }
    }

    static final class NumberSelectorFragmentFactory implements NumberSelectorFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        NumberSelectorFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((NumberSelectorFragment) obj);
        }

        public NumberSelectorFragmentSubcomponent createInjector(NumberSelectorFragment numberSelectorFragment) {
            dagger.internal.Preconditions.checkNotNull(numberSelectorFragment);
            // Returns NumberSelectorFragmentInjector for each non-null fragment.
            return new NumberSelectorFragmentInjector(component, numberSelectorFragment);
        }
    }

    static final class TOSBottomSheetFactory implements TOSBottomSheetSubcomponent.Builder {
        private final AppComponentImpl component;

        TOSBottomSheetFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((TOSBottomSheet) obj);
        }

        public TOSBottomSheetSubcomponent createInjector(TOSBottomSheet tOSBottomSheet) {
            dagger.internal.Preconditions.checkNotNull(tOSBottomSheet);
            // TOSBottomSheet_MembersInjector.create is given the provider, not its value; the
            // wrapper forwards inject to the members injector that create returns.
            return new MembersInjectorSubcomponent(TOSBottomSheet_MembersInjector.create(getViewModelFactory(component)));
        }
    }

    static final class AdCampaignFragmentFactory implements AdCampaignFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        AdCampaignFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((AdCampaignFragment) obj);
        }

        public AdCampaignFragmentSubcomponent createInjector(AdCampaignFragment adCampaignFragment) {
            dagger.internal.Preconditions.checkNotNull(adCampaignFragment);
            // Builds AdCampaignFragmentInjector, shown at the top of this class, typed as
            // AdCampaignFragmentSubcomponent.
            return new AdCampaignFragmentInjector(component, adCampaignFragment);
        }
    }

    static final class ChooseSubscriptionFragmentFactory implements ChooseSubscriptionFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        ChooseSubscriptionFragmentFactory(AppComponentImpl appComponentImpl) {
            this.component = appComponentImpl;
        }

        @Override
        public dagger.android.AndroidInjector create(Object obj) {
            return createInjector((ChooseSubscriptionFragment) obj);
        }

        public ChooseSubscriptionFragmentSubcomponent createInjector(ChooseSubscriptionFragment chooseSubscriptionFragment) {
            dagger.internal.Preconditions.checkNotNull(chooseSubscriptionFragment);
            // As for the terms sheet, the provider itself goes to
            // ChooseSubscriptionFragment_MembersInjector.create and the wrapper forwards inject to
            // the result.
            return new MembersInjectorSubcomponent(ChooseSubscriptionFragment_MembersInjector.create(getViewModelFactory(component)));
        }
    }


    /**
     * Injector of the screens whose fields are set by one members injector (their generated
     * *_MembersInjector, or the setters of their injected fields): hands each instance to it. It
     * stands for each of those screens' subcomponent interfaces.
     */
    static final class MembersInjectorSubcomponent implements LandingFragmentSubcomponent, RateAppFragmentSubcomponent, ScopeFern,
            CallRoutingFragmentSubcomponent, TOSBottomSheetSubcomponent, ChooseSubscriptionFragmentSubcomponent, app.di2.CreditsBottomSheetSubcomponent, app.di2.ExtendFlowBottomSheetSubcomponent, app.di2.MediaCarouselFragmentSubcomponent, app.di2.PreferencesComponent, app.di2.RateAppBottomSheetFragmentSubcomponent, app.di2.ScopeFjord, app.di2.ScopeGable, app.di2.SinglePurchaseFlowBottomSheetSubcomponent, app.di2.SyncComponent, di2.MediaCarouselFragmentSubcomponent, subcomponents.MediaCarouselSubcomponent {
        /**
         * The raw dagger.MembersInjector that does the work; being raw, it accepts any Object, so
         * type checks happen in the casts inside each lambda or wrapped injector.
         */
        private final dagger.MembersInjector membersInjector;

        /**
         * Many factories call this, making a new wrapper per create call; it keeps no reference to
         * the component or the target.
         */
        MembersInjectorSubcomponent(dagger.MembersInjector membersInjector) {
            this.membersInjector = membersInjector;
        }

        @Override
        public void inject(Object instance) {
            // Forwards the target unchanged; the wrapped injector or lambda cast decides what
            // happens on a wrong type, and a null target reaches it as it is.
            membersInjector.injectMembers(instance);
        }
    }
}
