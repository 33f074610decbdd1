package app.di;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import app.analytics.BrazeManager;
import app.device.DeviceSettings;
import app.di2.AdCampaignFragmentSubcomponent;
import app.di2.ApiComponent;
import app.di2.AuthComponent;
import app.di2.ContactDetailFragmentSubcomponent;
import app.di2.DatabaseComponent;
import app.di2.DeviceSettingsFragmentSubcomponent;
import app.di2.NumberComposeFragmentSubcomponent;
import app.di2.NumberContactsFragmentSubcomponent;
import app.di2.NumberMessageDetailFragmentSubcomponent;
import app.di2.NumberSummaryFragmentSubcomponent;
import app.di2.PasscodeSetupFragmentSubcomponent;
import app.di2.ScopeBirch;
import app.di2.ScopeCedar;
import app.di2.ScopeEmber;
import app.di2.ScopeInlet;
import app.di2.ScopeJasper;
import app.di2.ScopeKayak;
import app.di2.ScopePebble;
import app.di2.ScopeQuill;
import app.di2.ScopeValley;
import app.di2.ScopeWillow;
import app.di2.SelectNumberTypeFragmentSubcomponent;
import app.di2.StorageComponent;
import app.di2.TermsComponent;
import app.location.ContextHelper;
import app.location.LocationHelper;
import app.lock.LockScreenHelper;
import app.messages.NumberComposeFragmentInjector;
import app.notifications.NotificationSettingsFragment;
import app.notifications.NotificationSettingsInjector;
import app.number.ui.NumberBaseFragmentMembersInjector;
import app.permission.PermissionHelper;
import app.promotions.AdCampaignFragmentMembersInjector;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.core.util.AllerenGlideModule;
import com.alleren.base.landing.login.ForgotPasswordSentFragment;
import com.alleren.base.landing.login.ForgotPasswordSentFragment_MembersInjector;
import com.alleren.base.landing.login.LogInFragment;
import com.alleren.base.number.contacts.NumberContactsFragment;
import com.alleren.base.number.contacts.NumberContactsFragmentInjector;
import com.alleren.base.number.contacts.details.ContactDetailFragment;
import com.alleren.base.number.contacts.details.ContactDetailFragment_MembersInjector;
import com.alleren.base.number.messaging.NumberComposeFragment;
import com.alleren.base.number.messaging.NumberMessageDetailFragment;
import com.alleren.base.number.messaging.NumberMessageDetailFragmentInjector;
import com.alleren.base.number.settings.NumberCallManagementFragment;
import com.alleren.base.promotions.AdCampaignFragment;
import com.alleren.base.purchases.countries.SelectCountryFragment;
import com.alleren.base.purchases.countries.SelectCountryFragment_MembersInjector;
import com.alleren.base.purchases.numbers.SelectNumberFragment;
import com.alleren.base.purchases.numbers.SelectNumberFragment_MembersInjector;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeFragment;
import com.alleren.base.purchases.numbertypes.SelectNumberTypeFragment_MembersInjector;
import com.alleren.base.purchases.packages.numbers.ChoosePackageFragment;
import com.alleren.base.purchases.packages.numbers.ChoosePackageFragment_MembersInjector;
import com.alleren.base.purchases.packages.numbers.NumberSummaryFragment;
import com.alleren.base.purchases.packages.numbers.NumberSummaryFragment_MembersInjector;
import com.alleren.base.purchases.region.SelectRegionFragment;
import com.alleren.base.purchases.region.SelectRegionFragment_MembersInjector;
import com.alleren.base.purchases.trial.TrialNumberSearchFragment;
import com.alleren.base.purchases.trial.TrialNumberSearchFragment_MembersInjector;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.account.AppVersionManager;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.settings.AppSettingsRootFragment;
import com.alleren.base.settings.AppSettingsRootFragmentMembersInjector;
import com.alleren.base.settings.account.AccountSettingsMyAccountFragment;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragment;
import com.alleren.base.settings.account.integrations.dropbox.DropboxIntegrationsFragment;
import com.alleren.base.settings.account.integrations.dropbox.DropboxIntegrationsFragmentInjector;
import com.alleren.base.settings.account.integrations.slack.SlackIntegrationsFragment;
import com.alleren.base.settings.account.integrations.slack.SlackIntegrationsFragmentMembersInjector;
import com.alleren.base.settings.device.DeviceSettingsFragment;
import com.alleren.base.settings.device.DeviceSettingsFragmentInjector;
import com.alleren.base.settings.device.PasscodeSetupFragment;
import com.alleren.base.settings.device.PasscodeSetupFragmentInjector;
import kyc.inquiry.IdVerification;

// Member injectors and injector factories for fragments and settings screens.
public abstract class AppComponent2 {

    /**
     * Injects the view model factory and the BrazeManager into an AdCampaignFragment. It holds the
     * component only, so every dependency is fetched at injection time.
     */
    private static final class AdCampaignFragmentInjector implements AdCampaignFragmentSubcomponent {
        private final AdCampaignFragmentInjector self = this;
        private final AppComponentImpl component;

        private AdCampaignFragmentInjector(AppComponentImpl component, AdCampaignFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            injectMembers((AdCampaignFragment) instance);
        }

        public void injectMembers(AdCampaignFragment fragment) {
            injectAdCampaignFragment(fragment);
        }

        private AdCampaignFragment injectAdCampaignFragment(AdCampaignFragment fragment) {
            // The view model factory must be set before the fragment uses it. A provider returning
            // null would be stored as null, because this line does not check the value.
            AdCampaignFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            AdCampaignFragmentMembersInjector.injectRepository(fragment, (BrazeManager) AppComponentImpl.brazeManager(component).get());
            return fragment;
        }
    }

    /**
     * ForgotPasswordSentFragment needs only the view model factory.
     */
    private static final class ForgotPasswordSentFragmentInjector implements AuthComponent {
        private final ForgotPasswordSentFragmentInjector self = this;
        private final AppComponentImpl component;

        private ForgotPasswordSentFragmentInjector(AppComponentImpl component, ForgotPasswordSentFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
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
     * AppSettingsRootFragment receives only the AccountManager.
     */
    private static final class AppSettingsRootFragmentInjector implements ScopeQuill {
        private final AppSettingsRootFragmentInjector self = this;
        private final AppComponentImpl component;

        private AppSettingsRootFragmentInjector(AppComponentImpl component, AppSettingsRootFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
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
     * Makes one injector per AllerenGlideModule. It keeps only the component, so a single factory
     * can serve any number of modules.
     */
    private static final class AllerenGlideModuleFactory implements ScopeInlet.Builder {
        private final AppComponentImpl component;

        @Override
        public fc.b_2 a(Object instance) {
            return createSubcomponent((AllerenGlideModule) instance);
        }

        public ScopeInlet createSubcomponent(AllerenGlideModule allerenGlideModule) {
            // The module is passed through hc.h_2.b before the injector is created. If that call
            // throws, no injector is made.
            hc.h_2.b(allerenGlideModule);
            return new AllerenGlideModuleInjector(component, allerenGlideModule);
        }

        private AllerenGlideModuleFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Makes a new injector on every call and never reuses one. Each call must pass an
     * AdCampaignFragment, or the cast in a(Object) throws.
     */
    private static final class AdCampaignFragmentFactory implements AdCampaignFragmentSubcomponent.Builder {
        private final AppComponentImpl component;

        @Override
        public fc.b_2 a(Object instance) {
            return createInjector((AdCampaignFragment) instance);
        }

        public AdCampaignFragmentSubcomponent createInjector(AdCampaignFragment fragment) {
            // The fragment goes through hc.h_2.b first, so a call that throws here leaves no
            // injector behind.
            hc.h_2.b(fragment);
            return new AdCampaignFragmentInjector(component, fragment);
        }

        private AdCampaignFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Returns a TermsComponent for NumberCallManagementFragment. The factory's interface name does
     * not match the fragment type it accepts.
     */
    private static final class NumberCallManagementFragmentSubcomponentFactory implements TermsComponent.Builder {
        private final AppComponentImpl component;

        @Override
        public fc.b_2 a(Object instance) {
            return createSubcomponent((NumberCallManagementFragment) instance);
        }

        public TermsComponent createSubcomponent(NumberCallManagementFragment fragment) {
            hc.h_2.b(fragment);
            return new NumberCallManagementFragmentInjector(component, fragment);
        }

        private NumberCallManagementFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds a ScopeJasper injector for BlockedNumbersFragment. A new one is created for each
     * fragment passed in.
     */
    private static final class BlockedNumbersFragmentSubcomponentFactory implements ScopeJasper.Builder {
        private final AppComponentImpl component;

        @Override
        public fc.b_2 a(Object instance) {
            return createSubcomponent((BlockedNumbersFragment) instance);
        }

        public ScopeJasper createSubcomponent(BlockedNumbersFragment fragment) {
            hc.h_2.b(fragment);
            return new BlockedNumbersSubcomponentImpl(component, fragment);
        }

        private BlockedNumbersFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Returns an ApiComponent for LogInFragment. The cast in a(Object) is the only guard on the
     * argument's type.
     */
    private static final class LogInFragmentSubcomponentFactory implements ApiComponent.Builder {
        private final AppComponentImpl component;

        @Override
        public fc.b_2 a(Object instance) {
            return createSubcomponent((LogInFragment) instance);
        }

        public ApiComponent createSubcomponent(LogInFragment fragment) {
            hc.h_2.b(fragment);
            return new LogInFragmentInjector(component, fragment);
        }

        private LogInFragmentSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds a StorageComponent for NotificationSettingsFragment, one per call, sharing only the
     * component.
     */
    private static final class NotificationSettingsSubcomponentFactory implements StorageComponent.Builder {
        private final AppComponentImpl component;

        @Override
        public fc.b_2 a(Object instance) {
            return createSubcomponent((NotificationSettingsFragment) instance);
        }

        public StorageComponent createSubcomponent(NotificationSettingsFragment fragment) {
            hc.h_2.b(fragment);
            return new NotificationSettingsSubcomponentImpl(component, fragment);
        }

        private NotificationSettingsSubcomponentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Builds a ScopePebble for AccountSettingsMyAccountFragment through build, and performs the
     * same hc.h_2.b step as the other factories.
     */
    private static final class AccountSettingsMyAccountFragmentFactory implements ScopePebble.Builder {
        private final AppComponentImpl component;

        @Override
        public fc.b_2 a(Object instance) {
            return build((AccountSettingsMyAccountFragment) instance);
        }

        public ScopePebble build(AccountSettingsMyAccountFragment fragment) {
            hc.h_2.b(fragment);
            return new AccountSettingsMyAccountFragmentSubcomponent(component, fragment);
        }

        private AccountSettingsMyAccountFragmentFactory(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Sets the AllerenSettings first, then the passcode manager. Both come from the component at
     * the moment of injection.
     */
    private static final class PasscodeSetupFragmentSubcomponentImpl implements PasscodeSetupFragmentSubcomponent {
        private final PasscodeSetupFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private PasscodeSetupFragmentSubcomponentImpl(AppComponentImpl component, PasscodeSetupFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            injectMembers((PasscodeSetupFragment) instance);
        }

        public void injectMembers(PasscodeSetupFragment fragment) {
            injectFields(fragment);
        }

        private PasscodeSetupFragment injectFields(PasscodeSetupFragment fragment) {
            PasscodeSetupFragmentInjector.injectSettings(fragment, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            // getAnalyticsTracker returns the value itself, with no get() and no cast. Its type is
            // checked at compile time, unlike the provider-backed lines around it.
            PasscodeSetupFragmentInjector.injectPasscodeManager(fragment, AppComponentImpl.getAnalyticsTracker(component));
            return fragment;
        }
    }

    /**
     * Three fields: settings, lock screen helper and passcode manager. It shares the settings and
     * passcode sources with PasscodeSetupFragment.
     */
    private static final class DeviceSettingsFragmentSubcomponentImpl implements DeviceSettingsFragmentSubcomponent {
        private final DeviceSettingsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private DeviceSettingsFragmentSubcomponentImpl(AppComponentImpl component, DeviceSettingsFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            injectMembers((DeviceSettingsFragment) instance);
        }

        public void injectMembers(DeviceSettingsFragment fragment) {
            injectFields(fragment);
        }

        private DeviceSettingsFragment injectFields(DeviceSettingsFragment fragment) {
            DeviceSettingsFragmentInjector.injectSettings(fragment, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            // The lock screen helper comes from the component's getTokenLocalSource provider and
            // is cast to LockScreenHelper. If that provider yields another type, this line throws
            // ClassCastException when the fragment is injected, not when the component is built.
            DeviceSettingsFragmentInjector.injectLockScreenHelper(fragment, (LockScreenHelper) AppComponentImpl.getTokenLocalSource(component).get());
            // This is the same getAnalyticsTracker value that PasscodeSetupFragment receives as
            // its passcode manager.
            DeviceSettingsFragmentInjector.injectPasscodeManager(fragment, AppComponentImpl.getAnalyticsTracker(component));
            return fragment;
        }
    }

    /**
     * Sets the view model factory, then the settings. A failure on the settings get() leaves only
     * the factory set.
     */
    private static final class NotificationSettingsSubcomponentImpl implements StorageComponent {
        private final NotificationSettingsSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private NotificationSettingsSubcomponentImpl(AppComponentImpl component, NotificationSettingsFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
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
     * SelectNumberFragment receives only the view model factory, fetched anew from the provider on
     * each injection.
     */
    private static final class SelectNumberFragmentSubcomponentImpl implements ScopeCedar {
        private final SelectNumberFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private SelectNumberFragmentSubcomponentImpl(AppComponentImpl component, SelectNumberFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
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
     * Of all these injectors, only this one builds a LocationHelper, and it uses the component's
     * Context for it.
     */
    private static final class SelectRegionFragmentInjector implements ScopeEmber {
        private final SelectRegionFragmentInjector self = this;
        private final AppComponentImpl component;

        private SelectRegionFragmentInjector(AppComponentImpl component, SelectRegionFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            injectMembers((SelectRegionFragment) instance);
        }

        public void injectMembers(SelectRegionFragment fragment) {
            injectFields(fragment);
        }

        /**
         * Four fields in order. The permission and location helpers are created per injection,
         * while the geocoder factory comes from the component's ContextHelper provider.
         */
        private SelectRegionFragment injectFields(SelectRegionFragment fragment) {
            SelectRegionFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            SelectRegionFragment_MembersInjector.injectPermissionHelper(fragment, createPermissionHelper());
            SelectRegionFragment_MembersInjector.injectGeocoderFactory(fragment, (ContextHelper) AppComponentImpl.contextHelper(component).get());
            SelectRegionFragment_MembersInjector.injectLocationManager(fragment, createLocationHelper());
            return fragment;
        }

        /**
         * Builds a new LocationHelper from the component's Context on each call; this injector
         * caches nothing.
         */
        private LocationHelper createLocationHelper() {
            return new LocationHelper((Context) AppComponentImpl.context(component).get());
        }

        /**
         * Wraps the component's ContactsManager in a new PermissionHelper per call. Two fragments
         * injected through the same component still get distinct helpers.
         */
        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
        }
    }

    private static final class SelectNumberTypeFragmentSubcomponentImpl implements SelectNumberTypeFragmentSubcomponent {
        private final SelectNumberTypeFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private SelectNumberTypeFragmentSubcomponentImpl(AppComponentImpl component, SelectNumberTypeFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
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
     * The field is called parent here, but it plays the same role as component in the other
     * injectors.
     */
    private static final class SelectCountrySubcomponent implements ScopeBirch {
        private final SelectCountrySubcomponent self = this;
        private final AppComponentImpl parent;

        private SelectCountrySubcomponent(AppComponentImpl parent, SelectCountryFragment fragment) {
            this.parent = parent;
        }

        @Override
        public void a(Object instance) {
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
     * ChoosePackageFragment receives its view model factory through injectFactory, not
     * injectViewModelFactory.
     */
    private static final class ChoosePackageFragmentInjector implements ScopeValley {
        private final ChoosePackageFragmentInjector self = this;
        private final AppComponentImpl component;

        private ChoosePackageFragmentInjector(AppComponentImpl component, ChoosePackageFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            injectMembers((ChoosePackageFragment) instance);
        }

        public void injectMembers(ChoosePackageFragment fragment) {
            injectFields(fragment);
        }

        private ChoosePackageFragment injectFields(ChoosePackageFragment fragment) {
            ChoosePackageFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            ChoosePackageFragment_MembersInjector.injectFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            // getNumbersRepository returns the object directly, not a provider, so no get() or
            // cast is needed.
            ChoosePackageFragment_MembersInjector.injectBalanceBarViewObjectFactory(fragment, AppComponentImpl.getNumbersRepository(component));
            // The NumbersDBTransaction comes from getNumbersTransactionSource and is cast. Any
            // other type throws at this line, after the first three fields are already set.
            ChoosePackageFragment_MembersInjector.injectNumbersDBTransaction(fragment, (NumbersDBTransaction) AppComponentImpl.getNumbersTransactionSource(component).get());
            return fragment;
        }
    }

    /**
     * Sets the view model factory and the presenter. The presenter slot receives a freshly built
     * PermissionHelper.
     */
    private static final class NumberComposeFragmentSubcomponentImpl implements NumberComposeFragmentSubcomponent {
        private final NumberComposeFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private NumberComposeFragmentSubcomponentImpl(AppComponentImpl component, NumberComposeFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            inject((NumberComposeFragment) instance);
        }

        public void inject(NumberComposeFragment fragment) {
            injectFragmentMembers(fragment);
        }

        private NumberComposeFragment injectFragmentMembers(NumberComposeFragment fragment) {
            NumberComposeFragmentInjector.injectFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            NumberComposeFragmentInjector.injectPresenter(fragment, createContactsHelper());
            return fragment;
        }

        /**
         * The name differs, but this builds a PermissionHelper exactly like the other injectors
         * do. Its result is passed to injectPresenter.
         */
        private PermissionHelper createContactsHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
        }
    }

    /**
     * Six fields, set in order, the base-class factory first. The balance bar value comes directly
     * from getNumbersRepository.
     */
    private static final class NumberContactsFragmentSubcomponentImpl implements NumberContactsFragmentSubcomponent {
        private final NumberContactsFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private NumberContactsFragmentSubcomponentImpl(AppComponentImpl component, NumberContactsFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            injectMembers((NumberContactsFragment) instance);
        }

        public void injectMembers(NumberContactsFragment fragment) {
            injectFields(fragment);
        }

        private NumberContactsFragment injectFields(NumberContactsFragment fragment) {
            // The view model factory is set twice on this fragment: here through
            // NumberBaseFragmentMembersInjector, and again below through
            // NumberContactsFragmentInjector. Each call does its own get(), so the two fields hold
            // the same object only if the provider returns one.
            NumberBaseFragmentMembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            NumberContactsFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            NumberContactsFragmentInjector.injectCallStarter(fragment, (CallStarter) AppComponentImpl.callStarter(component).get());
            // This is the second get() on the view model factory provider for this fragment; see
            // the base-injector call above.
            NumberContactsFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            NumberContactsFragmentInjector.injectPermissionHelper(fragment, createPermissionHelper());
            NumberContactsFragmentInjector.injectBalanceBarViewObjectFactory(fragment, AppComponentImpl.getNumbersRepository(component));
            return fragment;
        }

        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
        }
    }

    /**
     * Builds NumberMessageDetailFragment's dependencies. Only the PermissionHelper and the
     * IdVerification are created here; the rest come from component providers.
     */
    private static final class NumberMessageDetailFragmentSubcomponentImpl implements NumberMessageDetailFragmentSubcomponent {
        private final NumberMessageDetailFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private NumberMessageDetailFragmentSubcomponentImpl(AppComponentImpl component, NumberMessageDetailFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            injectMembers((NumberMessageDetailFragment) instance);
        }

        public void injectMembers(NumberMessageDetailFragment fragment) {
            injectFields(fragment);
        }

        /**
         * Nine fields, all set before this returns. CallStarter, AccountManager and the view model
         * factory come from the same providers used by the contact screens.
         */
        private NumberMessageDetailFragment injectFields(NumberMessageDetailFragment fragment) {
            // setUtil receives the component's CallStarter, the same provider that
            // injectCallStarter and injectAppHelper use elsewhere.
            NumberMessageDetailFragmentInjector.setUtil(fragment, (CallStarter) AppComponentImpl.callStarter(component).get());
            NumberMessageDetailFragmentInjector.setAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            NumberMessageDetailFragmentInjector.setViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            NumberMessageDetailFragmentInjector.setSettings(fragment, (AllerenSettings) AppComponentImpl.getAllerenSettingsSource(component).get());
            // setEventActions receives the DeviceSettings produced by getTokenSource. The cast
            // means the provider's type is only checked here, at injection time.
            NumberMessageDetailFragmentInjector.setEventActions(fragment, (DeviceSettings) AppComponentImpl.getTokenSource(component).get());
            NumberMessageDetailFragmentInjector.setAppOptions(fragment, (AppOptions) AppComponentImpl.appOptions(component).get());
            // setFeatureFlags receives a PermissionHelper from createPermissionHelper, so each
            // injection hands the fragment a new helper.
            NumberMessageDetailFragmentInjector.setFeatureFlags(fragment, createPermissionHelper());
            // IdVerification is constructed here rather than taken from the component. Every
            // injection creates a new instance that no other fragment shares.
            NumberMessageDetailFragmentInjector.setIdVerification(fragment, new IdVerification());
            NumberMessageDetailFragmentInjector.setNotifier(fragment, (EmergencyDialer) AppComponentImpl.emergencyDialer(component).get());
            return fragment;
        }

        /**
         * A new PermissionHelper per call, handed to the fragment through setFeatureFlags.
         */
        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
        }
    }

    /**
     * The contact detail screen has the widest set of dependencies, including AppVersionManager
     * and the ContactsManager itself.
     */
    private static final class ContactDetailFragmentSubcomponentImpl implements ContactDetailFragmentSubcomponent {
        private final ContactDetailFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private ContactDetailFragmentSubcomponentImpl(AppComponentImpl component, ContactDetailFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            injectMembers((ContactDetailFragment) instance);
        }

        public void injectMembers(ContactDetailFragment fragment) {
            injectFields(fragment);
        }

        /**
         * Fields are set one at a time in this order. If a get() or cast throws partway, the
         * earlier fields stay set and the later ones are left unset.
         */
        private ContactDetailFragment injectFields(ContactDetailFragment fragment) {
            ContactDetailFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            // The contacts transaction is taken from the getNotificationHelper provider and cast
            // to ContactsDBTransaction. A provider of any other type makes this line throw
            // ClassCastException at injection time.
            ContactDetailFragment_MembersInjector.injectContactsDBTransaction(fragment, (ContactsDBTransaction) AppComponentImpl.getNotificationHelper(component).get());
            ContactDetailFragment_MembersInjector.injectAppHelper(fragment, (CallStarter) AppComponentImpl.callStarter(component).get());
            ContactDetailFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            // The ContactsManager is fetched once here, and again inside createPermissionHelper.
            // Whether both are the same object depends on the contactsManagerSource provider.
            ContactDetailFragment_MembersInjector.injectContactsManager(fragment, (ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
            ContactDetailFragment_MembersInjector.injectPermissionHelper(fragment, createPermissionHelper());
            ContactDetailFragment_MembersInjector.injectAppVersionManager(fragment, (AppVersionManager) AppComponentImpl.appVersionManager(component).get());
            // The number blocker slot receives the EmergencyDialer from the component's
            // emergencyDialer provider. NumberMessageDetailFragment gets its notifier from that
            // same provider.
            ContactDetailFragment_MembersInjector.injectNumberBlocker(fragment, (EmergencyDialer) AppComponentImpl.emergencyDialer(component).get());
            return fragment;
        }

        /**
         * A new PermissionHelper is built on every call, so repeated injections never share one.
         */
        private PermissionHelper createPermissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.contactsManagerSource(component).get());
        }
    }

    /**
     * The Slack and Dropbox screens both take the AccountManager, the view model factory and the
     * DialogHelper, but in a different order.
     */
    private static final class SlackIntegrationsSubcomponentImpl implements ScopeKayak {
        private final SlackIntegrationsSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private SlackIntegrationsSubcomponentImpl(AppComponentImpl component, SlackIntegrationsFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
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
     * The Dropbox screen sets the DialogHelper first. If its cast fails, the account manager and
     * the factory stay unset.
     */
    private static final class DropboxIntegrationsSubcomponentImpl implements DatabaseComponent {
        private final DropboxIntegrationsSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private DropboxIntegrationsSubcomponentImpl(AppComponentImpl component, DropboxIntegrationsFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            injectMembers((DropboxIntegrationsFragment) instance);
        }

        public void injectMembers(DropboxIntegrationsFragment fragment) {
            injectFields(fragment);
        }

        private DropboxIntegrationsFragment injectFields(DropboxIntegrationsFragment fragment) {
            DropboxIntegrationsFragmentInjector.injectDialogHelper(fragment, (DialogHelper) AppComponentImpl.dialogHelper(component).get());
            DropboxIntegrationsFragmentInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            DropboxIntegrationsFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            return fragment;
        }
    }

    /**
     * TrialNumberSearchFragment receives only the view model factory.
     */
    private static final class TrialNumberSearchSubcomponentImpl implements ScopeWillow {
        private final TrialNumberSearchSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private TrialNumberSearchSubcomponentImpl(AppComponentImpl component, TrialNumberSearchFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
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
     * Sets the account manager, the view model factory and the balance bar value. The last one
     * comes from getNumbersRepository with no cast.
     */
    private static final class NumberSummaryFragmentSubcomponentImpl implements NumberSummaryFragmentSubcomponent {
        private final NumberSummaryFragmentSubcomponentImpl self = this;
        private final AppComponentImpl component;

        private NumberSummaryFragmentSubcomponentImpl(AppComponentImpl component, NumberSummaryFragment fragment) {
            this.component = component;
        }

        @Override
        public void a(Object instance) {
            injectMembers((NumberSummaryFragment) instance);
        }

        public void injectMembers(NumberSummaryFragment fragment) {
            injectFields(fragment);
        }

        private NumberSummaryFragment injectFields(NumberSummaryFragment fragment) {
            NumberSummaryFragment_MembersInjector.injectAccountManager(fragment, (AccountManager) AppComponentImpl.accountManager(component).get());
            NumberSummaryFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.viewModelFactory(component).get());
            // This is the same direct repository value that ChoosePackageFragment and
            // NumberContactsFragment receive.
            NumberSummaryFragment_MembersInjector.injectBalanceBarViewObjectFactory(fragment, AppComponentImpl.getNumbersRepository(component));
            return fragment;
        }
    }
}
