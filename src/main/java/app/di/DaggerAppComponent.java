package app.di;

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
import app.share.ShareMediaActivityMembersInjector;
import app.support.DiagnosticsSource;
import app.token.TokenLocalSource;
import app.viewmodel.ViewModelFactory;
import dagger.internal.Preconditions;
import kyc.inquiry.InquiryTracker;
import com.alleren.base.core.app.BaseActivityInjector;
import com.alleren.base.core.app.deepLinks.DeepLinkDispatcherActivity;
import com.alleren.base.core.platform.notifications.NotificationService;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.gadgets.SingleFragmentActivity;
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

/**
 * Dependency injection component: per-screen member injectors and the factories that create them.
 */
public abstract class DaggerAppComponent {
    /**
     * Fills the fields of one AdCampaignFragment from providers held by the shared
     * AppComponentImpl. Only the parent component is kept, so each injection reads whatever those
     * providers hand out at that moment.
     */
    private static final class AdCampaignFragmentInjector implements Injector {

        private AdCampaignFragmentInjector(final AppComponentImpl component, final AdCampaignFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        /**
         * Sets the view model factory and then the BrazeManager passed to injectRepository. The
         * instance is returned so callers can chain, though inject discards it.
         */
        @NonNull
        private AdCampaignFragment injectAdCampaignFragment(@NonNull final AdCampaignFragment instance) {
            // The cast requires the view model factory provider to yield a
            // ViewModelProvider.Factory; anything else fails here with a ClassCastException.
            AdCampaignFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            AdCampaignFragmentMembersInjector.injectRepository(instance, (BrazeManager) AppComponentImpl.getBrazeManager(component).get());
            return instance;
        }

        private final AdCampaignFragmentInjector self = this;

        @Override
        public void inject(@NonNull final AdCampaignFragment instance) {
            injectAdCampaignFragment(instance);
        }
    }

    /**
     * Injector for CallForwardBottomSheet, exposed through ScopeNectar. It needs shared
     * preferences and the view model factory, both read from the parent component's providers.
     */
    private static final class CallForwardBottomSheetInjector implements ScopeNectar {

        private CallForwardBottomSheetInjector(final AppComponentImpl component, final CallForwardBottomSheet arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        /**
         * Preferences are set before the factory. Neither setter reads the other's value, so the
         * order only mirrors the other injectors.
         */
        @NonNull
        private CallForwardBottomSheet injectCallForwardBottomSheet(@NonNull final CallForwardBottomSheet instance) {
            CallForwardSheetInjector.injectPreferences(
                    instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            CallForwardSheetInjector.injectViewModelFactory(
                    instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        private final CallForwardBottomSheetInjector self = this;

        @Override
        public void inject(@NonNull final CallForwardBottomSheet instance) {
            injectCallForwardBottomSheet(instance);
        }
    }

    /**
     * Injector for ForgotPasswordSentFragment, exposed as AuthComponent. The fragment takes only a
     * view model factory.
     */
    private static final class ForgotPasswordSentFragmentInjector implements AuthComponent {

        private ForgotPasswordSentFragmentInjector(final AppComponentImpl component, final ForgotPasswordSentFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private ForgotPasswordSentFragment injectForgotPasswordSentFragment(@NonNull final ForgotPasswordSentFragment instance) {
            ForgotPasswordSentFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        private final ForgotPasswordSentFragmentInjector self = this;

        @Override
        public void inject(@NonNull final ForgotPasswordSentFragment instance) {
            injectForgotPasswordSentFragment(instance);
        }
    }

    /**
     * Injector for DeepLinkDispatcherActivity, exposed through ScopeOrchard. It sets only the view
     * model factory on the activity.
     */
    private static final class DeepLinkDispatcherActivitySubcomponent implements ScopeOrchard {

        private DeepLinkDispatcherActivitySubcomponent(final AppComponentImpl component, final DeepLinkDispatcherActivity arg0) {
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
        public void inject(@NonNull final DeepLinkDispatcherActivity instance) {
            injectDeepLinkDispatcherActivity(instance);
        }
    }

    /**
     * Injector for VideoRecorder, exposed as ActivityComponent. Its only dependency is a
     * PermissionHelper built for this call.
     */
    private static final class VideoRecorderSubcomponent implements ActivityComponent {

        private VideoRecorderSubcomponent(final AppComponentImpl component, final VideoRecorder arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        /**
         * Passes the helper to setPermissionManager. The setter name differs from the type; the
         * value is always a PermissionHelper.
         */
        @NonNull
        private VideoRecorder injectVideoRecorder(@NonNull final VideoRecorder instance) {
            VideoRecorderInjector.setPermissionManager(instance, createPermissionHelper());
            return instance;
        }

        /**
         * Builds a new PermissionHelper on every call, so two recorders never share one. Each
         * helper wraps the ContactsManager the parent component supplies.
         */
        @NonNull
        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final VideoRecorderSubcomponent self = this;

        @Override
        public void inject(@NonNull final VideoRecorder instance) {
            injectVideoRecorder(instance);
        }
    }

    /**
     * Component for SingleFragmentActivity, exposed through ScopeJunco. It keeps the parent only
     * to match the other components' shape.
     */
    private static final class SingleFragmentActivitySubcomponent implements ScopeJunco {

        private SingleFragmentActivitySubcomponent(final AppComponentImpl component, final SingleFragmentActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        private final SingleFragmentActivitySubcomponent self = this;

        // The activity has no injected members.
        @Override
        public void inject(@NonNull final SingleFragmentActivity instance) {
        }
    }

    /**
     * Injector for NumberMessagesFragment, exposed as MessagingComponent. It sets the number-base
     * fields first and then the compose fields.
     */
    private static final class MessagingFragmentSubcomponent implements MessagingComponent {

        private MessagingFragmentSubcomponent(final AppComponentImpl component, final NumberMessagesFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        /**
         * The view model factory is set twice, once through the base-fragment setter and once
         * through the compose binder. Both values come from the same getViewModelFactory provider,
         * and each call asks it again.
         */
        @NonNull
        private NumberMessagesFragment injectMessagingFragment(@NonNull final NumberMessagesFragment instance) {
            NumberBaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            NumberComposeFragmentBinder.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            // getNumbersRepository returns an object directly rather than a provider, so it has no
            // get() call and no cast.
            NumberComposeFragmentBinder.injectHelper(instance, AppComponentImpl.getNumbersRepository(component));
            // The dialogs slot receives an InAppReviewHelper from provideMessageLinkHelper. That
            // method's name does not match what it builds.
            NumberComposeFragmentBinder.injectDialogs(instance, provideMessageLinkHelper());
            // A new InquiryTracker is made for each injection with no arguments, so it shares no
            // state with the component.
            NumberComposeFragmentBinder.injectTracker(instance, new InquiryTracker());
            // The notifier slot receives the component's DiagnosticsSource.
            NumberComposeFragmentBinder.injectNotifier(instance, (DiagnosticsSource) AppComponentImpl.getDiagnosticsSource(component).get());
            return instance;
        }

        /**
         * Builds the review helper from the application Context supplied by the component, not
         * from the fragment. The helper therefore does not hold a reference to the fragment's host
         * activity.
         */
        @NonNull
        private InAppReviewHelper provideMessageLinkHelper() {
            return new InAppReviewHelper((Context) AppComponentImpl.getApplicationContext(component).get());
        }

        private final MessagingFragmentSubcomponent self = this;

        @Override
        public void inject(@NonNull final NumberMessagesFragment instance) {
            injectMessagingFragment(instance);
        }
    }

    /**
     * Factory that turns a NotificationService into its NotificationServiceSubcomponent.
     */
    private static final class NotificationServiceSubcomponentBuilder implements NotificationServiceSubcomponent.Builder {
        private final AppComponentImpl parent;

        /**
         * Rejects a null service with a NullPointerException from Preconditions before any
         * injector is built. The service itself is not kept; the new injector holds only the
         * parent.
         */
        @NonNull
        @Override
        public NotificationServiceSubcomponent create(@NonNull final NotificationService arg0) {
            Preconditions.checkNotNull(arg0);
            return new NotificationServiceInjector(parent, arg0);
        }

        private NotificationServiceSubcomponentBuilder(final AppComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Injector for DialerFragment, exposed as CallsComponent. Of the injectors here it needs the
     * most dependencies.
     */
    private static final class CallsFragmentSubcomponent implements CallsComponent {

        private CallsFragmentSubcomponent(final AppComponentImpl component, final DialerFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        /**
         * The number-base factory is set first and the dialer's own factory last. Both come from
         * the same provider, so moving either line does not change which source fills the field.
         */
        @NonNull
        private DialerFragment injectCallsFragment(@NonNull final DialerFragment instance) {
            NumberBaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            DialerFragmentInjector.injectAccountManager(instance, (AccountManager) AppComponentImpl.getAccountManager(component).get());
            DialerFragmentInjector.injectDialer(instance, (CallStarter) AppComponentImpl.getCallStarter(component).get());
            DialerFragmentInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            DialerFragmentInjector.injectContactsManager(instance, (ContactsManager) AppComponentImpl.getContactsManager(component).get());
            // The permission helper is built fresh for this fragment, unlike the providers above,
            // which come from the component.
            DialerFragmentInjector.injectPermissionHelper(instance, provideContactsPresenter());
            // The number validator slot is filled with the component's EmergencyDialer.
            DialerFragmentInjector.injectNumberValidator(instance, (EmergencyDialer) AppComponentImpl.getEmergencyDialer(component).get());
            DialerFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        /**
         * Creates one PermissionHelper per call around the component's ContactsManager. Nothing
         * here caches it.
         */
        @NonNull
        private PermissionHelper provideContactsPresenter() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final CallsFragmentSubcomponent self = this;

        @Override
        public void inject(@NonNull final DialerFragment instance) {
            injectCallsFragment(instance);
        }
    }

    /**
     * Injector for DeleteAccountFragment, exposed as DeleteAccountComponent. Despite the name, it
     * is created per fragment like the others.
     */
    private static final class DeleteAccountFragmentMembersInjector implements DeleteAccountComponent {

        private DeleteAccountFragmentMembersInjector(final AppComponentImpl component, final DeleteAccountFragment arg0) {
            this.component = component;
        }

        @Override
        public void inject(@NonNull final DeleteAccountFragment arg0) {
            injectDeleteAccountFragment(arg0);
        }

        private final AppComponentImpl component;

        /**
         * Sets the view model factory, then passes the DiagnosticsSource as the support helper.
         */
        @NonNull
        private DeleteAccountFragment injectDeleteAccountFragment(@NonNull final DeleteAccountFragment instance) {
            DeleteAccountFragmentInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            DeleteAccountFragmentInjector.injectSupportHelper(instance, (DiagnosticsSource) AppComponentImpl.getDiagnosticsSource(component).get());
            return instance;
        }

        private final DeleteAccountFragmentMembersInjector self = this;
    }

    /**
     * Injector for MarketingPromptActivity, exposed through ScopeDune. The base-activity fields
     * are filled before the activity's own fields.
     */
    private static final class MarketingPromptActivitySubcomponent implements ScopeDune {

        private MarketingPromptActivitySubcomponent(final AppComponentImpl component, final MarketingPromptActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private MarketingPromptActivity injectMarketingPrompt(@NonNull final MarketingPromptActivity instance) {
            BaseActivityInjector.injectPermissionHelper(instance, createContactsHelper());
            BaseActivityInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            // The cast is to the app's ViewModelFactory, not the framework interface. The provider
            // must return that concrete type or this line throws ClassCastException.
            MarketingPromptActivity_MembersInjector.injectFactory(instance, (ViewModelFactory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        /**
         * Returns a new PermissionHelper per injection, built on the shared ContactsManager.
         */
        @NonNull
        private PermissionHelper createContactsHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final MarketingPromptActivitySubcomponent self = this;

        @Override
        public void inject(@NonNull final MarketingPromptActivity instance) {
            injectMarketingPrompt(instance);
        }
    }

    /**
     * Factory for FeedBackFragment injectors, exposed through ScopeZenith.Builder.
     */
    private static final class FeedBackFragmentSubcomponentBuilder implements ScopeZenith.Builder {
        private final AppComponentImpl parent;

        /**
         * A null fragment fails the Preconditions check, so no injector is ever built for null.
         */
        @NonNull
        @Override
        public ScopeZenith create(@NonNull final FeedBackFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new FeedBackFragmentInjector(parent, arg0);
        }

        private FeedBackFragmentSubcomponentBuilder(final AppComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Injector for BuyCreditsFragment, exposed through ScopeMeadow.
     */
    private static final class BuyCreditsFragmentSubcomponent implements ScopeMeadow {

        private BuyCreditsFragmentSubcomponent(final AppComponentImpl component, final BuyCreditsFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private BuyCreditsFragment injectBuyCreditsFragment(@NonNull final BuyCreditsFragment instance) {
            BuyCreditsFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            // The balance bar slot receives the numbers repository object directly, not through a
            // provider.
            BuyCreditsFragment_MembersInjector.injectBalanceBarViewObjectFactory(instance, AppComponentImpl.getNumbersRepository(component));
            return instance;
        }

        private final BuyCreditsFragmentSubcomponent self = this;

        @Override
        public void inject(@NonNull final BuyCreditsFragment instance) {
            injectBuyCreditsFragment(instance);
        }
    }

    /**
     * Injector for AppSettingsRootFragment, exposed through ScopeQuill. It needs only the
     * AccountManager.
     */
    private static final class AppSettingsRootFragmentInjector implements ScopeQuill {

        private AppSettingsRootFragmentInjector(final AppComponentImpl component, final AppSettingsRootFragment arg0) {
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
        public void inject(@NonNull final AppSettingsRootFragment instance) {
            injectAppSettingsRootFragment(instance);
        }
    }

    /**
     * Factory for AccountSettingsMyAccountFragment components, exposed through
     * ScopePebble.Builder.
     */
    private static final class AccountSettingsMyAccountFragmentFactory implements ScopePebble.Builder {
        private final AppComponentImpl parent;

        /**
         * Checks for null before building, then returns
         * AccountSettingsMyAccountFragmentSubcomponent bound to the same parent.
         */
        @NonNull
        @Override
        public ScopePebble create(@NonNull final AccountSettingsMyAccountFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new AccountSettingsMyAccountFragmentSubcomponent(parent, arg0);
        }

        private AccountSettingsMyAccountFragmentFactory(final AppComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Factory for ExtendFlowBottomSheet, exposed as SyncComponent.Builder. It returns an
     * ExtendSheetInjector.
     */
    private static final class ExtendFlowBottomSheetSubcomponentBuilder implements SyncComponent.Builder {
        private final AppComponentImpl parent;

        /**
         * A null sheet throws from Preconditions before ExtendSheetInjector is built.
         */
        @NonNull
        @Override
        public SyncComponent create(@NonNull final ExtendFlowBottomSheet arg0) {
            Preconditions.checkNotNull(arg0);
            return new ExtendSheetInjector(parent, arg0);
        }

        private ExtendFlowBottomSheetSubcomponentBuilder(final AppComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Factory for NumberCallForwardFragment, exposed as SettingsComponent2.Builder.
     */
    private static final class NumberCallForwardFragmentSubcomponentBuilder implements SettingsComponent2.Builder {
        private final AppComponentImpl parent;

        /**
         * A null fragment is rejected before NumberCallForwardFragmentInjector is built.
         */
        @NonNull
        @Override
        public SettingsComponent2 create(@NonNull final NumberCallForwardFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new NumberCallForwardFragmentInjector(parent, arg0);
        }

        private NumberCallForwardFragmentSubcomponentBuilder(final AppComponentImpl parent) {
            this.parent = parent;
        }
    }

    /**
     * Injector for IntegrationAuthenticateActivity, exposed through ScopeRidge. The base-activity
     * fields are set first, as in the other activity injectors.
     */
    private static final class IntegrationAuthenticateActivitySubcomponent implements ScopeRidge {

        private IntegrationAuthenticateActivitySubcomponent(final AppComponentImpl component, final IntegrationAuthenticateActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private IntegrationAuthenticateActivity injectIntegrationAuthenticateActivity(@NonNull final IntegrationAuthenticateActivity instance) {
            BaseActivityInjector.injectPermissionHelper(instance, provideContactsPresenter());
            BaseActivityInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            // Like the marketing prompt, this casts to the concrete ViewModelFactory, so the
            // provider must return that type.
            IntegrationAuthenticateActivityInjector.injectViewModelFactory(instance, (ViewModelFactory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        /**
         * Each call returns a separate PermissionHelper over the component's ContactsManager.
         */
        @NonNull
        private PermissionHelper provideContactsPresenter() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final IntegrationAuthenticateActivitySubcomponent self = this;

        @Override
        public void inject(@NonNull final IntegrationAuthenticateActivity instance) {
            injectIntegrationAuthenticateActivity(instance);
        }
    }

    /**
     * Injector for DiagnosticsFragment, exposed as DiagnosticsComponent.
     */
    private static final class DiagnosticsFragmentSubcomponent implements DiagnosticsComponent {

        private DiagnosticsFragmentSubcomponent(final AppComponentImpl component, final DiagnosticsFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private DiagnosticsFragment injectDiagnosticsFragment(@NonNull final DiagnosticsFragment instance) {
            DiagnosticsFragmentMembersInjector.injectAccountManager(instance, (AccountManager) AppComponentImpl.getAccountManager(component).get());
            DiagnosticsFragmentMembersInjector.injectRunner(instance, (DiagnosticsManager) AppComponentImpl.getDiagnosticsManager(component).get());
            DiagnosticsFragmentMembersInjector.injectDialogHelper(instance, (DialogHelper) AppComponentImpl.getDialogHelper(component).get());
            // The device resetter slot is filled with the AllerenPhoneConnection that
            // getTelephonyManagerSource provides.
            DiagnosticsFragmentMembersInjector.injectDeviceResetter(instance, (AllerenPhoneConnection) AppComponentImpl.getTelephonyManagerSource(component).get());
            DiagnosticsFragmentMembersInjector.injectPermissionHelper(instance, createPermissionHelper());
            DiagnosticsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        /**
         * Builds a PermissionHelper for this fragment only.
         */
        @NonNull
        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final DiagnosticsFragmentSubcomponent self = this;

        @Override
        public void inject(@NonNull final DiagnosticsFragment instance) {
            injectDiagnosticsFragment(instance);
        }
    }

    /**
     * Injector for NumberSettingsFragment, exposed as NumberSettingsSubcomponent. The number-base
     * factory is set before the settings fields.
     */
    private static final class NumberSettingsFragmentSubcomponent implements NumberSettingsSubcomponent {

        private NumberSettingsFragmentSubcomponent(final AppComponentImpl component, final NumberSettingsFragment arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private NumberSettingsFragment injectNumberSettingsFragment(@NonNull final NumberSettingsFragment instance) {
            NumberBaseFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            NumberSettingsFragmentMembersInjector.injectAccountManager(instance, (AccountManager) AppComponentImpl.getAccountManager(component).get());
            // The preferences slot takes the object from getUtilities directly, not shared
            // preferences through a provider.
            NumberSettingsFragmentMembersInjector.injectPreferences(instance, AppComponentImpl.getUtilities(component));
            NumberSettingsFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            // The repository comes straight from getNumbersRepository, as in the messaging and
            // credits injectors.
            NumberSettingsFragmentMembersInjector.injectRepository(instance, AppComponentImpl.getNumbersRepository(component));
            return instance;
        }

        private final NumberSettingsFragmentSubcomponent self = this;

        @Override
        public void inject(@NonNull final NumberSettingsFragment instance) {
            injectNumberSettingsFragment(instance);
        }
    }

    /**
     * Component for AccountSettingsMyAccountFragment, exposed through ScopePebble. It is built by
     * AccountSettingsMyAccountFragmentFactory.
     */
    private static final class AccountSettingsMyAccountFragmentSubcomponent implements ScopePebble {

        private AccountSettingsMyAccountFragmentSubcomponent(final AppComponentImpl component, final AccountSettingsMyAccountFragment arg0) {
            this.component = component;
        }

        /**
         * Mixes provider lookups with direct objects. The contact detail repository is passed
         * without get().
         */
        @NonNull
        private AccountSettingsMyAccountFragment injectAccountSettingsMyAccountFragment(@NonNull final AccountSettingsMyAccountFragment instance) {
            AccountSettingsMyAccountFragmentMembersInjector.injectAccountManager(instance, (AccountManager) AppComponentImpl.getAccountManager(component).get());
            AccountSettingsMyAccountFragmentMembersInjector.injectSettings(instance, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            AccountSettingsMyAccountFragmentMembersInjector.injectContactDetailRepository(instance, AppComponentImpl.getContactDetailRepository(component));
            AccountSettingsMyAccountFragmentMembersInjector.injectApiManager(instance, (BaseApiManager) AppComponentImpl.getBaseApiManager(component).get());
            AccountSettingsMyAccountFragmentMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        private final AccountSettingsMyAccountFragmentSubcomponent self = this;

        private final AppComponentImpl component;

        @Override
        public void inject(@NonNull final AccountSettingsMyAccountFragment instance) {
            injectAccountSettingsMyAccountFragment(instance);
        }
    }

    /**
     * Injector for LockScreenActivity, exposed through ScopeXylem.
     */
    private static final class LockScreenActivitySubcomponent implements ScopeXylem {

        private LockScreenActivitySubcomponent(final AppComponentImpl component, final LockScreenActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private LockScreenActivity injectLockScreenActivity(@NonNull final LockScreenActivity instance) {
            LockScreenInjector.setSettings(instance, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            LockScreenInjector.setCallManager(instance, (AllerenPhoneConnection) AppComponentImpl.getTelephonyManagerSource(component).get());
            // The account provider slot receives the component's TokenLocalSource.
            LockScreenInjector.setAccountProvider(instance, (TokenLocalSource) AppComponentImpl.getTokenLocalSource(component).get());
            LockScreenInjector.setViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            // The security manager slot receives the object from getAnalyticsTracker directly,
            // with no provider or cast.
            LockScreenInjector.setSecurityManager(instance, AppComponentImpl.getAnalyticsTracker(component));
            return instance;
        }

        private final LockScreenActivitySubcomponent self = this;

        @Override
        public void inject(@NonNull final LockScreenActivity instance) {
            injectLockScreenActivity(instance);
        }
    }

    /**
     * Injector for ShareMediaActivity, exposed through ScopeGlacier. The base-activity fields are
     * filled before the share-specific factory.
     */
    private static final class ShareMediaActivitySubcomponent implements ScopeGlacier {

        private ShareMediaActivitySubcomponent(final AppComponentImpl component, final ShareMediaActivity arg0) {
            this.component = component;
        }

        private final AppComponentImpl component;

        @NonNull
        private ShareMediaActivity injectShareMediaActivity(@NonNull final ShareMediaActivity instance) {
            BaseActivityInjector.injectPermissionHelper(instance, provideContactsPresenter());
            BaseActivityInjector.injectPreferences(instance, (SharedPreferences) AppComponentImpl.getSharedPreferences(component).get());
            ShareMediaActivityMembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactory(component).get());
            return instance;
        }

        /**
         * Creates one PermissionHelper per injection around the shared ContactsManager.
         */
        @NonNull
        private PermissionHelper provideContactsPresenter() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManager(component).get());
        }

        private final ShareMediaActivitySubcomponent self = this;

        @Override
        public void inject(@NonNull final ShareMediaActivity instance) {
            injectShareMediaActivity(instance);
        }
    }

    /**
     * Injector for SplashRoutingActivity, exposed as SplashRoutingActivityComponent. It sets only
     * the view model factory.
     */
    private static final class SplashRoutingActivitySubcomponent implements SplashRoutingActivityComponent {

        private SplashRoutingActivitySubcomponent(final AppComponentImpl component, final SplashRoutingActivity arg0) {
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
        public void inject(@NonNull final SplashRoutingActivity instance) {
            injectSplashRoutingActivity(instance);
        }
    }
}
