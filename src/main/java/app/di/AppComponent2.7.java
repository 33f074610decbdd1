package app.di;

import android.content.SharedPreferences;
import androidx.lifecycle.ViewModelProvider;
import app.carousel.MediaCarouselFragment;
import com.alleren.base.core.app.BaseActivityInjector;
import com.alleren.base.core.app.deepLinks.DeepLinkDispatcherActivity;
import com.alleren.base.core.platform.jobServices.FileDeletionService;
import com.alleren.base.core.platform.jobServices.NumberNotificationWorker;
import com.alleren.base.core.platform.jobServices.PurchaseReminderWorker;
import com.alleren.base.core.platform.jobServices.SubscriptionReminderWorker;
import com.alleren.base.core.platform.notifications.NotificationIntentProcessor;
import com.alleren.base.core.platform.notifications.NotificationService;
import com.alleren.base.gadgets.SingleFragmentActivity;
import com.alleren.base.home.LockScreenActivity;
import com.alleren.base.home.MainActivity;
import com.alleren.base.landing.LandingPageActivity;
import com.alleren.base.landing.SplashRoutingActivity;
import com.alleren.base.landing.login.ForgotPasswordSentFragment;
import com.alleren.base.number.calls.DialerFragment;
import com.alleren.base.number.contacts.NumberContactsFragment;
import com.alleren.base.number.contacts.details.ContactDetailFragment;
import com.alleren.base.number.messaging.NumberComposeFragment;
import com.alleren.base.number.messaging.NumberMessageDetailFragment;
import com.alleren.base.number.messaging.NumberMessagesFragment;
import com.alleren.base.number.messaging.share.ShareMediaActivity;
import com.alleren.base.number.messaging.videorecorder.VideoRecorder;
import com.alleren.base.number.settings.NumberSettingsFragment;
import com.alleren.base.promotions.MarketingPromptActivity;
import com.alleren.base.promotions.MarketingPromptActivity_MembersInjector;
import com.alleren.base.purchases.countries.SelectCountryFragment;
import com.alleren.base.purchases.countries.SelectCountryFragment_MembersInjector;
import com.alleren.base.purchases.credits.BuyCreditsFragment;
import com.alleren.base.purchases.packages.numbers.ChoosePackageFragment;
import com.alleren.base.purchases.packages.numbers.NumberSummaryFragment;
import com.alleren.base.purchases.trial.TrialNumberSearchFragment;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.http.apis.DownloadMediaService;
import com.alleren.base.settings.AppSettingsRootFragment;
import com.alleren.base.settings.account.AccountSettingsMyAccountFragment;
import com.alleren.base.settings.account.delete.DeleteAccountFragment;
import com.alleren.base.settings.account.integrations.IntegrationAuthenticateActivity;
import com.alleren.base.settings.account.integrations.dropbox.DropboxIntegrationsFragment;
import com.alleren.base.settings.account.integrations.slack.SlackIntegrationsFragment;
import com.alleren.base.settings.support.diagnostics.DiagnosticsFragment;
import com.alleren.base.telephony.CallActivity;
import com.alleren.base.telephony.AllerenConnectionService;
import compose.NumberComposeFragment_MembersInjector;
import app.notifications.NotificationSettingsFragment;
import app.permission.PermissionHelper;
import services.ServiceTarget;
import subcomponents.AccountSettingsMyAccountSubcomponent;
import subcomponents.AppSettingsRootSubcomponent;
import subcomponents.BuyCreditsSubcomponent;
import subcomponents.CallActivitySubcomponent;
import subcomponents.ChoosePackageSubcomponent;
import subcomponents.ContactDetailSubcomponent;
import subcomponents.DeepLinkDispatcherSubcomponent;
import subcomponents.DeleteAccountSubcomponent;
import subcomponents.DiagnosticsSubcomponent;
import subcomponents.DownloadMediaServiceSubcomponent;
import subcomponents.DropboxIntegrationsSubcomponent;
import subcomponents.FileDeletionServiceSubcomponent;
import subcomponents.ForgotPasswordSentSubcomponent;
import subcomponents.HushedConnectionServiceSubcomponent;
import subcomponents.IntegrationAuthenticateSubcomponent;
import subcomponents.LandingPageSubcomponent;
import subcomponents.LockScreenSubcomponent;
import subcomponents.MainActivitySubcomponent;
import subcomponents.MarketingPromptSubcomponent;
import subcomponents.MediaCarouselSubcomponent;
import subcomponents.NotificationIntentProcessorSubcomponent;
import subcomponents.NotificationServiceSubcomponent;
import subcomponents.NotificationSettingsSubcomponent;
import subcomponents.NumberCallsSubcomponent;
import subcomponents.NumberComposeSubcomponent;
import subcomponents.NumberContactsSubcomponent;
import subcomponents.NumberMessageDetailSubcomponent;
import subcomponents.NumberMessagingSubcomponent;
import subcomponents.NumberNotificationWorkerSubcomponent;
import subcomponents.NumberSettingsSubcomponent;
import subcomponents.NumberSummarySubcomponent;
import subcomponents.PurchaseReminderWorkerSubcomponent;
import app.di.SelectCountrySubcomponent;
import subcomponents.ServiceSubcomponent;
import subcomponents.ShareMediaSubcomponent;
import subcomponents.SingleFragmentSubcomponent;
import subcomponents.SlackIntegrationsSubcomponent;
import subcomponents.SplashRoutingSubcomponent;
import subcomponents.SubscriptionReminderWorkerSubcomponent;
import subcomponents.TrialNumberSearchSubcomponent;
import app.di.VideoRecorderSubcomponent;
import viewmodel.ViewModelFactory;

// Injector subcomponents and the builders that attach activities, fragments, services
// and workers to their dependencies.
public abstract class AppComponent2 {

    /**
     * Injects a SelectCountryFragment. Only the parent component is kept, so the wiring is applied
     * to whatever fragment is later passed to inject or a.
     */
    private static final class SelectCountrySubcomponentImpl implements SelectCountrySubcomponent {
        private final SelectCountrySubcomponentImpl selectCountrySubcomponentImpl = this;
        /**
         * Every binding is read through AppComponentImpl's static provider accessors with this
         * component as the argument, so all values come from the parent's graph.
         */
        private final AppComponentImpl componentImpl;

        /**
         * Sets only the view-model factory. get() runs on every injection, so the provider's
         * scoping in AppComponentImpl decides whether fragments share one factory.
         */
        private SelectCountryFragment injectSelectCountryFragment(SelectCountryFragment fragment) {
            // The value is cast to ViewModelProvider.Factory. A provider yielding any other type
            // fails here with ClassCastException.
            SelectCountryFragment_MembersInjector.injectViewModelFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            return fragment;
        }

        /**
         * Untyped entry point. Any type other than SelectCountryFragment throws ClassCastException
         * before a field is set. A null passes the cast and goes on to inject unchanged.
         */
        @Override
        public void a(Object instance) {
            inject((SelectCountryFragment) instance);
        }

        /**
         * Typed entry point. The fragment is filled in place and nothing is returned to the
         * caller.
         */
        public void inject(SelectCountryFragment fragment) {
            injectSelectCountryFragment(fragment);
        }

        /**
         * Private, so only code inside AppComponent2 can build it. The fragment argument is not
         * stored.
         */
        private SelectCountrySubcomponentImpl(AppComponentImpl component, SelectCountryFragment fragment) {
            componentImpl = component;
        }
    }

    /**
     * Injects a NumberComposeFragment with a view-model factory and, in its presenter slot, a
     * PermissionHelper.
     */
    private static final class NumberComposeSubcomponentImpl implements NumberComposeSubcomponent {
        private final NumberComposeSubcomponentImpl numberComposeSubcomponentImpl = this;
        private final AppComponentImpl componentImpl;

        /**
         * The factory is set before the presenter. Both come from this component, and neither
         * reads the other inside this method.
         */
        private NumberComposeFragment injectNumberComposeFragment(NumberComposeFragment fragment) {
            NumberComposeFragment_MembersInjector.injectFactory(fragment,
                    (ViewModelProvider.Factory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            // A new PermissionHelper is built for each injection, so no two fragments share one
            // through this path.
            NumberComposeFragment_MembersInjector.injectPresenter(fragment, createPermissionHelper());
            return fragment;
        }

        /**
         * Wraps the parent's ContactsManager in a new helper on every call. Sharing of the
         * ContactsManager itself depends on its provider's scoping.
         */
        private PermissionHelper createPermissionHelper() {
            // The provider's value is cast to ContactsManager. Any other type throws
            // ClassCastException here.
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerProvider(componentImpl).get());
        }

        /**
         * Casts and delegates. A wrong type throws ClassCastException, and a null reaches inject
         * as is.
         */
        @Override
        public void a(Object instance) {
            inject((NumberComposeFragment) instance);
        }

        public void inject(NumberComposeFragment fragment) {
            injectNumberComposeFragment(fragment);
        }

        /**
         * Private, so only AppComponent2 creates it. The fragment is not retained.
         */
        private NumberComposeSubcomponentImpl(AppComponentImpl component, NumberComposeFragment fragment) {
            componentImpl = component;
        }
    }

    /**
     * Injects a MarketingPromptActivity: first the base-activity members, then its own factory.
     */
    private static final class MarketingPromptSubcomponentImpl implements MarketingPromptSubcomponent {
        private final MarketingPromptSubcomponentImpl marketingPromptSubcomponentImpl = this;
        private final AppComponentImpl componentImpl;

        /**
         * The base-activity fields (permission helper, shared preferences) are filled before the
         * subclass's factory. A new PermissionHelper is made for each activity.
         */
        private MarketingPromptActivity injectMarketingPromptActivity(MarketingPromptActivity activity) {
            BaseActivityInjector.injectPermissionHelper(activity, createPermissionHelper());
            // Shared preferences come from the parent's provider and are cast to
            // SharedPreferences.
            BaseActivityInjector.injectSharedPreferences(activity,
                    (SharedPreferences) AppComponentImpl.sharedPreferencesProvider(componentImpl).get());
            // Unlike the fragments, this cast targets the concrete ViewModelFactory, not
            // ViewModelProvider.Factory. If the provider yields another Factory implementation,
            // this line throws ClassCastException.
            MarketingPromptActivity_MembersInjector.injectFactory(activity,
                    (ViewModelFactory) AppComponentImpl.viewModelFactoryProvider(componentImpl).get());
            return activity;
        }

        /**
         * Same construction as in NumberComposeSubcomponentImpl: a new helper per call around the
         * parent's ContactsManager.
         */
        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerProvider(componentImpl).get());
        }

        /**
         * Casts to MarketingPromptActivity. Any other type throws ClassCastException before a
         * field is set.
         */
        @Override
        public void a(Object instance) {
            inject((MarketingPromptActivity) instance);
        }

        public void inject(MarketingPromptActivity activity) {
            injectMarketingPromptActivity(activity);
        }

        /**
         * Private, so only AppComponent2 creates it. The activity is not retained.
         */
        private MarketingPromptSubcomponentImpl(AppComponentImpl component, MarketingPromptActivity activity) {
            componentImpl = component;
        }
    }

    /**
     * Builder for MediaCarouselFragment subcomponents. It holds only the parent component, so one
     * builder can serve any number of fragments, each getting a new subcomponent.
     */
    private static final class MediaCarouselSubcomponentBuilder implements MediaCarouselSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        /**
         * Untyped entry point. The cast throws ClassCastException for a non-MediaCarouselFragment
         * before hc.h_2.b or construction runs.
         */
        @Override
        public fc.b_2 a(Object instance) {
            return create((MediaCarouselFragment) instance);
        }

        public MediaCarouselSubcomponent create(MediaCarouselFragment fragment) {
            // The fragment passes through hc.h_2.b before the subcomponent is built, so whatever
            // that call does happens first.
            hc.h_2.b(fragment);
            // A new subcomponent on every call. Nothing is cached per fragment.
            return new MediaCarouselSubcomponentImpl(componentImpl, fragment);
        }

        /**
         * Private, so builders come only from inside AppComponent2.
         */
        private MediaCarouselSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for ForgotPasswordSentFragment, with the same cast, hc.h_2.b and new-instance steps
     * as MediaCarouselSubcomponentBuilder.
     */
    private static final class ForgotPasswordSentSubcomponentBuilder implements ForgotPasswordSentSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((ForgotPasswordSentFragment) instance);
        }

        public ForgotPasswordSentSubcomponent create(ForgotPasswordSentFragment fragment) {
            hc.h_2.b(fragment);
            return new ForgotPasswordSentSubcomponentImpl(componentImpl, fragment);
        }

        private ForgotPasswordSentSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for NotificationSettingsFragment. Each create returns a new subcomponent.
     */
    private static final class NotificationSettingsSubcomponentBuilder implements NotificationSettingsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((NotificationSettingsFragment) instance);
        }

        public NotificationSettingsSubcomponent create(NotificationSettingsFragment fragment) {
            hc.h_2.b(fragment);
            return new NotificationSettingsSubcomponentImpl(componentImpl, fragment);
        }

        private NotificationSettingsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for SelectCountryFragment. It produces SelectCountrySubcomponentImpl, which sets
     * only the view-model factory.
     */
    private static final class SelectCountrySubcomponentBuilder implements SelectCountrySubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((SelectCountryFragment) instance);
        }

        public SelectCountrySubcomponent create(SelectCountryFragment fragment) {
            hc.h_2.b(fragment);
            return new SelectCountrySubcomponentImpl(componentImpl, fragment);
        }

        private SelectCountrySubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for ChoosePackageFragment. Each create returns a new subcomponent.
     */
    private static final class ChoosePackageSubcomponentBuilder implements ChoosePackageSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((ChoosePackageFragment) instance);
        }

        public ChoosePackageSubcomponent create(ChoosePackageFragment fragment) {
            hc.h_2.b(fragment);
            return new ChoosePackageSubcomponentImpl(componentImpl, fragment);
        }

        private ChoosePackageSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for NumberComposeFragment. Each subcomponent it builds makes its own
     * PermissionHelper on injection.
     */
    private static final class NumberComposeSubcomponentBuilder implements NumberComposeSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((NumberComposeFragment) instance);
        }

        public NumberComposeSubcomponent create(NumberComposeFragment fragment) {
            hc.h_2.b(fragment);
            return new NumberComposeSubcomponentImpl(componentImpl, fragment);
        }

        private NumberComposeSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for NumberContactsFragment. Each create returns a new subcomponent.
     */
    private static final class NumberContactsSubcomponentBuilder implements NumberContactsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((NumberContactsFragment) instance);
        }

        public NumberContactsSubcomponent create(NumberContactsFragment fragment) {
            hc.h_2.b(fragment);
            return new NumberContactsSubcomponentImpl(componentImpl, fragment);
        }

        private NumberContactsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for NumberMessageDetailFragment. Each create returns a new subcomponent.
     */
    private static final class NumberMessageDetailSubcomponentBuilder implements NumberMessageDetailSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((NumberMessageDetailFragment) instance);
        }

        public NumberMessageDetailSubcomponent create(NumberMessageDetailFragment fragment) {
            hc.h_2.b(fragment);
            return new NumberMessageDetailSubcomponentImpl(componentImpl, fragment);
        }

        private NumberMessageDetailSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for ContactDetailFragment. Each create returns a new subcomponent.
     */
    private static final class ContactDetailSubcomponentBuilder implements ContactDetailSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((ContactDetailFragment) instance);
        }

        public ContactDetailSubcomponent create(ContactDetailFragment fragment) {
            hc.h_2.b(fragment);
            return new ContactDetailSubcomponentImpl(componentImpl, fragment);
        }

        private ContactDetailSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for SlackIntegrationsFragment. Each create returns a new subcomponent.
     */
    private static final class SlackIntegrationsSubcomponentBuilder implements SlackIntegrationsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((SlackIntegrationsFragment) instance);
        }

        public SlackIntegrationsSubcomponent create(SlackIntegrationsFragment fragment) {
            hc.h_2.b(fragment);
            return new SlackIntegrationsSubcomponentImpl(componentImpl, fragment);
        }

        private SlackIntegrationsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for DropboxIntegrationsFragment. Each create returns a new subcomponent.
     */
    private static final class DropboxIntegrationsSubcomponentBuilder implements DropboxIntegrationsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((DropboxIntegrationsFragment) instance);
        }

        public DropboxIntegrationsSubcomponent create(DropboxIntegrationsFragment fragment) {
            hc.h_2.b(fragment);
            return new DropboxIntegrationsSubcomponentImpl(componentImpl, fragment);
        }

        private DropboxIntegrationsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for TrialNumberSearchFragment. Each create returns a new subcomponent.
     */
    private static final class TrialNumberSearchSubcomponentBuilder implements TrialNumberSearchSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((TrialNumberSearchFragment) instance);
        }

        public TrialNumberSearchSubcomponent create(TrialNumberSearchFragment fragment) {
            hc.h_2.b(fragment);
            return new TrialNumberSearchSubcomponentImpl(componentImpl, fragment);
        }

        private TrialNumberSearchSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for NumberSummaryFragment. Each create returns a new subcomponent.
     */
    private static final class NumberSummarySubcomponentBuilder implements NumberSummarySubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((NumberSummaryFragment) instance);
        }

        public NumberSummarySubcomponent create(NumberSummaryFragment fragment) {
            hc.h_2.b(fragment);
            return new NumberSummarySubcomponentImpl(componentImpl, fragment);
        }

        private NumberSummarySubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for NumberSettingsFragment. Each create returns a new subcomponent.
     */
    private static final class NumberSettingsSubcomponentBuilder implements NumberSettingsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((NumberSettingsFragment) instance);
        }

        public NumberSettingsSubcomponent create(NumberSettingsFragment fragment) {
            hc.h_2.b(fragment);
            return new NumberSettingsSubcomponentImpl(componentImpl, fragment);
        }

        private NumberSettingsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * The subcomponent is named NumberCalls, but the instance it accepts is a DialerFragment.
     * Passing anything else to a throws ClassCastException.
     */
    private static final class NumberCallsSubcomponentBuilder implements NumberCallsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((DialerFragment) instance);
        }

        public NumberCallsSubcomponent create(DialerFragment fragment) {
            hc.h_2.b(fragment);
            return new NumberCallsSubcomponentImpl(componentImpl, fragment);
        }

        private NumberCallsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * The subcomponent is named NumberMessaging, but the instance it accepts is a
     * NumberMessagesFragment, not NumberMessageDetailFragment or NumberComposeFragment.
     */
    private static final class NumberMessagingSubcomponentBuilder implements NumberMessagingSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((NumberMessagesFragment) instance);
        }

        public NumberMessagingSubcomponent create(NumberMessagesFragment fragment) {
            hc.h_2.b(fragment);
            return new NumberMessagingSubcomponentImpl(componentImpl, fragment);
        }

        private NumberMessagingSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for DiagnosticsFragment. Each create returns a new subcomponent.
     */
    private static final class DiagnosticsSubcomponentBuilder implements DiagnosticsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((DiagnosticsFragment) instance);
        }

        public DiagnosticsSubcomponent create(DiagnosticsFragment fragment) {
            hc.h_2.b(fragment);
            return new DiagnosticsSubcomponentImpl(componentImpl, fragment);
        }

        private DiagnosticsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for DeleteAccountFragment. Each create returns a new subcomponent.
     */
    private static final class DeleteAccountSubcomponentBuilder implements DeleteAccountSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((DeleteAccountFragment) instance);
        }

        public DeleteAccountSubcomponent create(DeleteAccountFragment fragment) {
            hc.h_2.b(fragment);
            return new DeleteAccountSubcomponentImpl(componentImpl, fragment);
        }

        private DeleteAccountSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for BuyCreditsFragment. Each create returns a new subcomponent.
     */
    private static final class BuyCreditsSubcomponentBuilder implements BuyCreditsSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((BuyCreditsFragment) instance);
        }

        public BuyCreditsSubcomponent create(BuyCreditsFragment fragment) {
            hc.h_2.b(fragment);
            return new BuyCreditsSubcomponentImpl(componentImpl, fragment);
        }

        private BuyCreditsSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for AppSettingsRootFragment. Each create returns a new subcomponent.
     */
    private static final class AppSettingsRootSubcomponentBuilder implements AppSettingsRootSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((AppSettingsRootFragment) instance);
        }

        public AppSettingsRootSubcomponent create(AppSettingsRootFragment fragment) {
            hc.h_2.b(fragment);
            return new AppSettingsRootSubcomponentImpl(componentImpl, fragment);
        }

        private AppSettingsRootSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for AccountSettingsMyAccountFragment. Each create returns a new subcomponent.
     */
    private static final class AccountSettingsMyAccountSubcomponentBuilder implements AccountSettingsMyAccountSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((AccountSettingsMyAccountFragment) instance);
        }

        public AccountSettingsMyAccountSubcomponent create(AccountSettingsMyAccountFragment fragment) {
            hc.h_2.b(fragment);
            return new AccountSettingsMyAccountSubcomponentImpl(componentImpl, fragment);
        }

        private AccountSettingsMyAccountSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * The activity builders start here. They follow the same steps as the fragment builders but
     * cast to an activity type, here ShareMediaActivity.
     */
    private static final class ShareMediaSubcomponentBuilder implements ShareMediaSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((ShareMediaActivity) instance);
        }

        public ShareMediaSubcomponent create(ShareMediaActivity activity) {
            hc.h_2.b(activity);
            return new ShareMediaSubcomponentImpl(componentImpl, activity);
        }

        private ShareMediaSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for DeepLinkDispatcherActivity. Each create returns a new subcomponent.
     */
    private static final class DeepLinkDispatcherSubcomponentBuilder implements DeepLinkDispatcherSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((DeepLinkDispatcherActivity) instance);
        }

        public DeepLinkDispatcherSubcomponent create(DeepLinkDispatcherActivity activity) {
            hc.h_2.b(activity);
            return new DeepLinkDispatcherSubcomponentImpl(componentImpl, activity);
        }

        private DeepLinkDispatcherSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for VideoRecorder. The accepted instance is a VideoRecorder, not an activity or
     * fragment.
     */
    private static final class VideoRecorderSubcomponentBuilder implements VideoRecorderSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((VideoRecorder) instance);
        }

        public VideoRecorderSubcomponent create(VideoRecorder recorder) {
            hc.h_2.b(recorder);
            return new VideoRecorderSubcomponentImpl(componentImpl, recorder);
        }

        private VideoRecorderSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for LockScreenActivity. Each create returns a new subcomponent.
     */
    private static final class LockScreenSubcomponentBuilder implements LockScreenSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((LockScreenActivity) instance);
        }

        public LockScreenSubcomponent create(LockScreenActivity activity) {
            hc.h_2.b(activity);
            return new LockScreenSubcomponentImpl(componentImpl, activity);
        }

        private LockScreenSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for IntegrationAuthenticateActivity. Each create returns a new subcomponent.
     */
    private static final class IntegrationAuthenticateSubcomponentBuilder implements IntegrationAuthenticateSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((IntegrationAuthenticateActivity) instance);
        }

        public IntegrationAuthenticateSubcomponent create(IntegrationAuthenticateActivity activity) {
            hc.h_2.b(activity);
            return new IntegrationAuthenticateSubcomponentImpl(componentImpl, activity);
        }

        private IntegrationAuthenticateSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for SingleFragmentActivity. Each create returns a new subcomponent.
     */
    private static final class SingleFragmentSubcomponentBuilder implements SingleFragmentSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((SingleFragmentActivity) instance);
        }

        public SingleFragmentSubcomponent create(SingleFragmentActivity activity) {
            hc.h_2.b(activity);
            return new SingleFragmentSubcomponentImpl(componentImpl, activity);
        }

        private SingleFragmentSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for SplashRoutingActivity. Each create returns a new subcomponent.
     */
    private static final class SplashRoutingSubcomponentBuilder implements SplashRoutingSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((SplashRoutingActivity) instance);
        }

        public SplashRoutingSubcomponent create(SplashRoutingActivity activity) {
            hc.h_2.b(activity);
            return new SplashRoutingSubcomponentImpl(componentImpl, activity);
        }

        private SplashRoutingSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for MarketingPromptActivity. It produces MarketingPromptSubcomponentImpl, which
     * fills the base-activity fields and then the concrete ViewModelFactory.
     */
    private static final class MarketingPromptSubcomponentBuilder implements MarketingPromptSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((MarketingPromptActivity) instance);
        }

        public MarketingPromptSubcomponent create(MarketingPromptActivity activity) {
            hc.h_2.b(activity);
            return new MarketingPromptSubcomponentImpl(componentImpl, activity);
        }

        private MarketingPromptSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for MainActivity. Each create returns a new subcomponent.
     */
    private static final class MainActivitySubcomponentBuilder implements MainActivitySubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((MainActivity) instance);
        }

        public MainActivitySubcomponent create(MainActivity activity) {
            hc.h_2.b(activity);
            return new MainActivitySubcomponentImpl(componentImpl, activity);
        }

        private MainActivitySubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for LandingPageActivity. Each create returns a new subcomponent.
     */
    private static final class LandingPageSubcomponentBuilder implements LandingPageSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((LandingPageActivity) instance);
        }

        public LandingPageSubcomponent create(LandingPageActivity activity) {
            hc.h_2.b(activity);
            return new LandingPageSubcomponentImpl(componentImpl, activity);
        }

        private LandingPageSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for CallActivity. Each create returns a new subcomponent.
     */
    private static final class CallActivitySubcomponentBuilder implements CallActivitySubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((CallActivity) instance);
        }

        public CallActivitySubcomponent create(CallActivity activity) {
            hc.h_2.b(activity);
            return new CallActivitySubcomponentImpl(componentImpl, activity);
        }

        private CallActivitySubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * The worker builders start here. Each PurchaseReminderWorker passed in gets its own
     * subcomponent.
     */
    private static final class PurchaseReminderWorkerSubcomponentBuilder implements PurchaseReminderWorkerSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((PurchaseReminderWorker) instance);
        }

        public PurchaseReminderWorkerSubcomponent create(PurchaseReminderWorker worker) {
            hc.h_2.b(worker);
            return new PurchaseReminderWorkerSubcomponentImpl(componentImpl, worker);
        }

        private PurchaseReminderWorkerSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for SubscriptionReminderWorker. Each create returns a new subcomponent.
     */
    private static final class SubscriptionReminderWorkerSubcomponentBuilder implements SubscriptionReminderWorkerSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((SubscriptionReminderWorker) instance);
        }

        public SubscriptionReminderWorkerSubcomponent create(SubscriptionReminderWorker worker) {
            hc.h_2.b(worker);
            return new SubscriptionReminderWorkerSubcomponentImpl(componentImpl, worker);
        }

        private SubscriptionReminderWorkerSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for NumberNotificationWorker. Each create returns a new subcomponent.
     */
    private static final class NumberNotificationWorkerSubcomponentBuilder implements NumberNotificationWorkerSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((NumberNotificationWorker) instance);
        }

        public NumberNotificationWorkerSubcomponent create(NumberNotificationWorker worker) {
            hc.h_2.b(worker);
            return new NumberNotificationWorkerSubcomponentImpl(componentImpl, worker);
        }

        private NumberNotificationWorkerSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for NotificationIntentProcessor. Each create returns a new subcomponent.
     */
    private static final class NotificationIntentProcessorSubcomponentBuilder implements NotificationIntentProcessorSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((NotificationIntentProcessor) instance);
        }

        public NotificationIntentProcessorSubcomponent create(NotificationIntentProcessor processor) {
            hc.h_2.b(processor);
            return new NotificationIntentProcessorSubcomponentImpl(componentImpl, processor);
        }

        private NotificationIntentProcessorSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * The service builders start here. This one accepts a DownloadMediaService, which comes from
     * the http apis package, not the job services.
     */
    private static final class DownloadMediaServiceSubcomponentBuilder implements DownloadMediaServiceSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((DownloadMediaService) instance);
        }

        public DownloadMediaServiceSubcomponent create(DownloadMediaService service) {
            hc.h_2.b(service);
            return new DownloadMediaServiceSubcomponentImpl(componentImpl, service);
        }

        private DownloadMediaServiceSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for FileDeletionService. Each create returns a new subcomponent.
     */
    private static final class FileDeletionServiceSubcomponentBuilder implements FileDeletionServiceSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((FileDeletionService) instance);
        }

        public FileDeletionServiceSubcomponent create(FileDeletionService service) {
            hc.h_2.b(service);
            return new FileDeletionServiceSubcomponentImpl(componentImpl, service);
        }

        private FileDeletionServiceSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * The generic ServiceSubcomponent accepts a ServiceTarget. Any instance of another type throws
     * ClassCastException in a.
     */
    private static final class ServiceSubcomponentBuilder implements ServiceSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((ServiceTarget) instance);
        }

        public ServiceSubcomponent create(ServiceTarget service) {
            hc.h_2.b(service);
            return new ServiceSubcomponentImpl(componentImpl, service);
        }

        private ServiceSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for AllerenConnectionService. Each create returns a new subcomponent.
     */
    private static final class AllerenConnectionServiceSubcomponentBuilder implements HushedConnectionServiceSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((AllerenConnectionService) instance);
        }

        public HushedConnectionServiceSubcomponent create(AllerenConnectionService service) {
            hc.h_2.b(service);
            return new AllerenConnectionServiceSubcomponentImpl(componentImpl, service);
        }

        private AllerenConnectionServiceSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }

    /**
     * Builder for NotificationService. Each create returns a new subcomponent.
     */
    private static final class NotificationServiceSubcomponentBuilder implements NotificationServiceSubcomponent.Builder {
        private final AppComponentImpl componentImpl;

        @Override
        public fc.b_2 a(Object instance) {
            return create((NotificationService) instance);
        }

        public NotificationServiceSubcomponent create(NotificationService service) {
            hc.h_2.b(service);
            return new NotificationServiceSubcomponentImpl(componentImpl, service);
        }

        private NotificationServiceSubcomponentBuilder(AppComponentImpl component) {
            componentImpl = component;
        }
    }
}
