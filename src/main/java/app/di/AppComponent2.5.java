package app.di;

import app.analytics.BrazeManager;
import android.content.SharedPreferences;
import androidx.lifecycle.ViewModelProvider;
import app.autoreply.AutoReplyFragmentInjector;
import app.autoreply.GreetingRecorder;
import autoreply.NumberGreetingFragmentInjector;
import app.carousel.MediaCarouselFragment;
import com.alleren.base.core.app.permissions.PermissionsBottomSheet;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.core.util.EmergencyDialer;
import com.alleren.base.home.MainActivity;
import com.alleren.base.landing.apple.AppleSignInLauncher;
import com.alleren.base.landing.google.GoogleSignInLauncher;
import com.alleren.base.landing.login.ForgotPasswordFragment;
import com.alleren.base.landing.login.ForgotPasswordFragment_MembersInjector;
import com.alleren.base.landing.login.ForgotPasswordSentFragment;
import com.alleren.base.landing.login.ForgotPasswordSentFragment_MembersInjector;
import com.alleren.base.landing.login.LogInFragment;
import com.alleren.base.landing.login.LogInFragment_MembersInjector;
import com.alleren.base.landing.login.LoginStateHandlingFragment_MembersInjector;
import com.alleren.base.landing.login.ResetPasswordFragment;
import com.alleren.base.landing.login.ResetPasswordFragment_MembersInjector;
import com.alleren.base.landing.signup.SignUpFragment;
import com.alleren.base.landing.signup.SignUpFragment_MembersInjector;
import com.alleren.base.number.NumberRestoreFragment;
import com.alleren.base.number.NumberRestoreFragmentInjector;
import com.alleren.base.number.calls.CallsFragment;
import com.alleren.base.number.calls.CallsFragmentMembersInjector;
import com.alleren.base.number.contacts.SharedMediaFragment;
import com.alleren.base.number.contacts.SharedMediaFragmentInjector;
import com.alleren.base.number.messaging.NumberComposeFragment;
import com.alleren.base.number.settings.NumberAutoReplyFragment;
import com.alleren.base.number.settings.NumberCallForwardFragment;
import com.alleren.base.number.settings.NumberCallForwardFragmentMembersInjector;
import com.alleren.base.number.settings.NumberCallManagementFragment;
import com.alleren.base.number.settings.NumberCallManagementFragmentMembersInjector;
import com.alleren.base.number.settings.NumberGreetingFragment;
import com.alleren.base.number.settings.NumberRingerTextToneFragment;
import com.alleren.base.number.settings.NumberRingerTextToneFragmentMembersInjector;
import com.alleren.base.promotions.AdCampaignFragment;
import com.alleren.base.purchases.PurchaseFlowBottomSheet;
import com.alleren.base.purchases.SharedPurchaseFlowBottomSheet_MembersInjector;
import com.alleren.base.purchases.trial.TrialNumberFlowBottomSheet;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.settings.AppSettingsRootFragment;
import com.alleren.base.settings.account.AccountSettingsMyAccountFragment;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragment;
import com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragmentInjector;
import com.alleren.base.settings.notification.ExpiryNotificationSettingsFragment;
import com.alleren.base.settings.notification.ExpiryNotificationSettingsFragmentInjector;
import compose.NumberComposeFragmentInjector;
import di2.AccountSettingsMyAccountSubcomponent;
import di2.AdCampaignFragmentSubcomponent;
import di2.AppSettingsRootFragmentSubcomponent;
import di2.BlockedNumbersSubcomponent;
import app.di.CallsFragmentSubcomponent;
import di2.ExpiryNotificationSettingsFragmentSubcomponent;
import di2.ForgotPasswordFragmentSubcomponent;
import di2.ForgotPasswordSentFragmentSubcomponent;
import di2.LogInFragmentSubcomponent;
import di2.MainActivitySubcomponent;
import di2.MediaCarouselFragmentSubcomponent;
import di2.NumberAutoReplyFragmentSubcomponent;
import di2.NumberCallForwardFragmentSubcomponent;
import di2.NumberCallManagementFragmentSubcomponent;
import di2.NumberComposeSubcomponent;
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
import numberui.NumberBaseFragmentMembersInjector;
import app.permission.PermissionHelper;
import app.permission.PermissionsBottomSheetMembersInjector;
import app.promotions.AdCampaignFragmentMembersInjector;
import purchaseflow.PurchaseFlowSheet;
import screen.ViewModelScreen;
import screen.ViewModelScreenInjector;
import viewmodel.ViewModelFactory;
import views.TypedView;
import views.TypedViewMembersInjector;

// Injectors and injector factories that supply dependencies to fragments, bottom sheets and activities.
public abstract class AppComponent2 {

    /**
     * Supplies AdCampaignFragment with its view-model factory and a BrazeManager. Only the app
     * component is kept, so every value comes from its providers at injection time.
     */
    private static final class AdCampaignFragmentSubcomponentImpl
            implements AdCampaignFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final AdCampaignFragmentSubcomponentImpl adCampaignFragmentSubcomponentImpl = this;

        /**
         * The fragment argument is accepted but never stored. Injection works only on the object
         * later passed to a(Object).
         */
        private AdCampaignFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, AdCampaignFragment adCampaignFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Casts the argument to AdCampaignFragment. Any other type throws ClassCastException
         * before a member is set.
         */
        @Override
        public void a(Object obj) {
            injectAdCampaignFragment((AdCampaignFragment) obj);
        }

        public void injectAdCampaignFragment(AdCampaignFragment adCampaignFragment) {
            injectAdCampaignFragment2(adCampaignFragment);
        }

        private AdCampaignFragment injectAdCampaignFragment2(AdCampaignFragment adCampaignFragment) {
            AdCampaignFragmentMembersInjector.injectViewModelFactory(adCampaignFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            // The BrazeManager instance goes into the repository slot, so that slot's type must
            // accept it.
            AdCampaignFragmentMembersInjector.injectRepository(adCampaignFragment, (BrazeManager) AppComponentImpl.getBrazeManagerProvider(appComponentImpl).get());
            return adCampaignFragment;
        }
    }

    /**
     * Injects NumberComposeFragment with a view-model factory and a permission helper built for
     * this injection.
     */
    private static final class NumberComposeFragmentSubcomponentImpl
            implements NumberComposeSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberComposeFragmentSubcomponentImpl numberComposeFragmentSubcomponentImpl = this;

        private NumberComposeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberComposeFragment numberComposeFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectNumberComposeFragment((NumberComposeFragment) obj);
        }

        public void injectNumberComposeFragment(NumberComposeFragment numberComposeFragment) {
            injectNumberComposeFragment2(numberComposeFragment);
        }

        private NumberComposeFragment injectNumberComposeFragment2(NumberComposeFragment numberComposeFragment) {
            NumberComposeFragmentInjector.injectFactory(numberComposeFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            // The permission helper is passed as the presenter. A new one is built on every
            // injection.
            NumberComposeFragmentInjector.injectPresenter(numberComposeFragment, permissionHelper());
            return numberComposeFragment;
        }

        /**
         * Each call builds a new PermissionHelper around the ContactsManager from the provider.
         * Each injected fragment therefore gets its own helper, never one shared with another
         * screen.
         */
        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * Each call to a(Object) creates a separate NumberAutoReplyFragmentSubcomponentImpl. All of
     * them share this factory's app component.
     */
    private static final class NumberAutoReplyFragmentSubcomponentFactory
            implements NumberAutoReplyFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private NumberAutoReplyFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Casts to NumberAutoReplyFragment. Passing any other type throws ClassCastException
         * before a subcomponent is made.
         */
        @Override
        public fc.b_2 a(Object obj) {
            return createNumberAutoReplyFragmentSubcomponent((NumberAutoReplyFragment) obj);
        }

        public NumberAutoReplyFragmentSubcomponent createNumberAutoReplyFragmentSubcomponent(NumberAutoReplyFragment fragment) {
            // Runs before construction. If it throws, no subcomponent is created.
            hc.h_2.b(fragment);
            return new NumberAutoReplyFragmentSubcomponentImpl(appComponentImpl, fragment);
        }
    }

    /**
     * Builds one MediaCarouselFragment subcomponent per call, all backed by the same app
     * component.
     */
    private static final class MediaCarouselFragmentSubcomponentFactory
            implements MediaCarouselFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private MediaCarouselFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public fc.b_2 a(Object obj) {
            return createMediaCarouselFragmentSubcomponent((MediaCarouselFragment) obj);
        }

        public MediaCarouselFragmentSubcomponent createMediaCarouselFragmentSubcomponent(MediaCarouselFragment fragment) {
            // Runs on the fragment before the subcomponent is constructed.
            hc.h_2.b(fragment);
            return new MediaCarouselFragmentSubcomponentImpl(appComponentImpl, fragment);
        }
    }

    /**
     * Builds one AppSettingsRootFragment subcomponent per call, all backed by the same app
     * component.
     */
    private static final class AppSettingsRootFragmentSubcomponentFactory
            implements AppSettingsRootFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AppSettingsRootFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public fc.b_2 a(Object obj) {
            return createAppSettingsRootFragmentSubcomponent((AppSettingsRootFragment) obj);
        }

        public AppSettingsRootFragmentSubcomponent createAppSettingsRootFragmentSubcomponent(AppSettingsRootFragment fragment) {
            hc.h_2.b(fragment);
            return new AppSettingsRootFragmentSubcomponentImpl(appComponentImpl, fragment);
        }
    }

    /**
     * Builds one AccountSettingsMyAccountFragment subcomponent per call, all backed by the same
     * app component.
     */
    private static final class AccountSettingsMyAccountFragmentSubcomponentFactory
            implements AccountSettingsMyAccountSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AccountSettingsMyAccountFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public fc.b_2 a(Object obj) {
            return createAccountSettingsMyAccountFragmentSubcomponent((AccountSettingsMyAccountFragment) obj);
        }

        public AccountSettingsMyAccountSubcomponent createAccountSettingsMyAccountFragmentSubcomponent(AccountSettingsMyAccountFragment fragment) {
            hc.h_2.b(fragment);
            return new AccountSettingsMyAccountFragmentSubcomponentImpl(appComponentImpl, fragment);
        }
    }

    /**
     * Builds one MainActivity subcomponent per call. The activity is passed in, but the
     * subcomponent constructor keeps only the app component.
     */
    private static final class MainActivitySubcomponentFactory
            implements MainActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private MainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * Casts to MainActivity. Any other type throws ClassCastException.
         */
        @Override
        public fc.b_2 a(Object obj) {
            return createMainActivitySubcomponent((MainActivity) obj);
        }

        public MainActivitySubcomponent createMainActivitySubcomponent(MainActivity activity) {
            hc.h_2.b(activity);
            return new MainActivitySubcomponentImpl(appComponentImpl, activity);
        }
    }

    /**
     * Trial sheet injection. Only the view-model factory is set, through the shared purchase-flow
     * injector.
     */
    private static final class TrialNumberFlowBottomSheetSubcomponentImpl
            implements TrialNumberFlowBottomSheetSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final TrialNumberFlowBottomSheetSubcomponentImpl trialNumberFlowBottomSheetSubcomponentImpl = this;

        private TrialNumberFlowBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl, TrialNumberFlowBottomSheet sheet) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectTrialNumberFlowBottomSheet((TrialNumberFlowBottomSheet) obj);
        }

        public void injectTrialNumberFlowBottomSheet(TrialNumberFlowBottomSheet sheet) {
            injectSharedPurchaseFlowBottomSheet(sheet);
        }

        private TrialNumberFlowBottomSheet injectSharedPurchaseFlowBottomSheet(TrialNumberFlowBottomSheet sheet) {
            // The trial sheet shares the purchase-flow member injector with
            // PurchaseFlowBottomSheet and PurchaseFlowSheet. A member added to that injector
            // reaches all three sheets.
            SharedPurchaseFlowBottomSheet_MembersInjector.injectFactory(sheet, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return sheet;
        }
    }

    private static final class PurchaseFlowBottomSheetSubcomponentImpl
            implements PurchaseFlowBottomSheetSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final PurchaseFlowBottomSheetSubcomponentImpl purchaseFlowBottomSheetSubcomponentImpl = this;

        private PurchaseFlowBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl, PurchaseFlowBottomSheet sheet) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectPurchaseFlowBottomSheet((PurchaseFlowBottomSheet) obj);
        }

        public void injectPurchaseFlowBottomSheet(PurchaseFlowBottomSheet sheet) {
            injectSharedPurchaseFlowBottomSheet(sheet);
        }

        /**
         * Same shared purchase-flow injector as the trial and PurchaseFlowSheet paths. Only the
         * view-model factory is set.
         */
        private PurchaseFlowBottomSheet injectSharedPurchaseFlowBottomSheet(PurchaseFlowBottomSheet sheet) {
            SharedPurchaseFlowBottomSheet_MembersInjector.injectFactory(sheet, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return sheet;
        }
    }

    private static final class PurchaseFlowSheetSubcomponentImpl
            implements PurchaseFlowSheetSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final PurchaseFlowSheetSubcomponentImpl purchaseFlowSheetSubcomponentImpl = this;

        private PurchaseFlowSheetSubcomponentImpl(AppComponentImpl appComponentImpl, PurchaseFlowSheet sheet) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectSharedPurchaseFlowBottomSheet((PurchaseFlowSheet) obj);
        }

        public void injectSharedPurchaseFlowBottomSheet(PurchaseFlowSheet sheet) {
            injectSharedPurchaseFlowBottomSheet2(sheet);
        }

        /**
         * Same shared purchase-flow injector as the two bottom-sheet subcomponents above.
         */
        private PurchaseFlowSheet injectSharedPurchaseFlowBottomSheet2(PurchaseFlowSheet sheet) {
            SharedPurchaseFlowBottomSheet_MembersInjector.injectFactory(sheet, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return sheet;
        }
    }

    /**
     * Gives NumberRestoreFragment a view-model factory and the diagnostics source.
     */
    private static final class NumberRestoreFragmentSubcomponentImpl
            implements NumberRestoreFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberRestoreFragmentSubcomponentImpl numberRestoreFragmentSubcomponentImpl = this;

        private NumberRestoreFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberRestoreFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectNumberRestoreFragment((NumberRestoreFragment) obj);
        }

        public void injectNumberRestoreFragment(NumberRestoreFragment fragment) {
            injectNumberRestoreFragment2(fragment);
        }

        private NumberRestoreFragment injectNumberRestoreFragment2(NumberRestoreFragment fragment) {
            NumberRestoreFragmentInjector.setViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            // The diagnostics source is what this setter receives. Changing the provider's type
            // means changing this cast and the setter together.
            NumberRestoreFragmentInjector.setSupportTicketSender(fragment, (DiagnosticsSource) AppComponentImpl.getDiagnosticsSourceProvider(appComponentImpl).get());
            return fragment;
        }
    }

    /**
     * Gives NumberGreetingFragment a view-model factory, a new GreetingRecorder and its own
     * permission helper.
     */
    private static final class NumberGreetingFragmentSubcomponentImpl
            implements NumberGreetingFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberGreetingFragmentSubcomponentImpl numberGreetingFragmentSubcomponentImpl = this;

        private NumberGreetingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberGreetingFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectNumberGreetingFragment((NumberGreetingFragment) obj);
        }

        public void injectNumberGreetingFragment(NumberGreetingFragment fragment) {
            injectNumberGreetingFragment2(fragment);
        }

        private NumberGreetingFragment injectNumberGreetingFragment2(NumberGreetingFragment fragment) {
            NumberGreetingFragmentInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            // A new GreetingRecorder is built on every injection, so a recreated fragment never
            // keeps the previous recorder.
            NumberGreetingFragmentInjector.injectDialogHelper(fragment, new GreetingRecorder());
            NumberGreetingFragmentInjector.injectPermissionsHelper(fragment, permissionHelper());
            return fragment;
        }

        /**
         * A new PermissionHelper per call, as in the compose subcomponent. The greeting fragment
         * does not share its helper with other screens.
         */
        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * Call-forward settings get only the view-model factory.
     */
    private static final class NumberCallForwardFragmentSubcomponentImpl
            implements NumberCallForwardFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberCallForwardFragmentSubcomponentImpl numberCallForwardFragmentSubcomponentImpl = this;

        private NumberCallForwardFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberCallForwardFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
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
     * Ringer and text-tone settings get only the view-model factory.
     */
    private static final class NumberRingerTextToneFragmentSubcomponentImpl
            implements NumberRingerTextToneFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberRingerTextToneFragmentSubcomponentImpl numberRingerTextToneFragmentSubcomponentImpl = this;

        private NumberRingerTextToneFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberRingerTextToneFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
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
     * Call-management settings get only the view-model factory.
     */
    private static final class NumberCallManagementFragmentSubcomponentImpl
            implements NumberCallManagementFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberCallManagementFragmentSubcomponentImpl numberCallManagementFragmentSubcomponentImpl = this;

        private NumberCallManagementFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberCallManagementFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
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
     * Auto-reply settings get only the view-model factory, through the auto-reply injector.
     */
    private static final class NumberAutoReplyFragmentSubcomponentImpl
            implements NumberAutoReplyFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final NumberAutoReplyFragmentSubcomponentImpl numberAutoReplyFragmentSubcomponentImpl = this;

        private NumberAutoReplyFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, NumberAutoReplyFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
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
     * Any ViewModelScreen gets only the view-model factory.
     */
    private static final class ViewModelScreenSubcomponentImpl
            implements ViewModelScreenSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final ViewModelScreenSubcomponentImpl viewModelScreenSubcomponentImpl = this;

        private ViewModelScreenSubcomponentImpl(AppComponentImpl appComponentImpl, ViewModelScreen screen) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectViewModelScreen((ViewModelScreen) obj);
        }

        public void injectViewModelScreen(ViewModelScreen screen) {
            injectViewModelScreen2(screen);
        }

        private ViewModelScreen injectViewModelScreen2(ViewModelScreen screen) {
            ViewModelScreenInjector.injectViewModelFactory(screen, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return screen;
        }
    }

    /**
     * Shared media gets only the view-model factory.
     */
    private static final class SharedMediaFragmentSubcomponentImpl
            implements SharedMediaFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final SharedMediaFragmentSubcomponentImpl sharedMediaFragmentSubcomponentImpl = this;

        private SharedMediaFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SharedMediaFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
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
     * The permissions sheet gets only a permission helper, new for each sheet.
     */
    private static final class PermissionsBottomSheetSubcomponentImpl
            implements PermissionsBottomSheetSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final PermissionsBottomSheetSubcomponentImpl permissionsBottomSheetSubcomponentImpl = this;

        private PermissionsBottomSheetSubcomponentImpl(AppComponentImpl appComponentImpl, PermissionsBottomSheet bottomSheet) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectPermissionsBottomSheet((PermissionsBottomSheet) obj);
        }

        public void injectPermissionsBottomSheet(PermissionsBottomSheet bottomSheet) {
            injectPermissionsBottomSheet2(bottomSheet);
        }

        private PermissionsBottomSheet injectPermissionsBottomSheet2(PermissionsBottomSheet bottomSheet) {
            PermissionsBottomSheetMembersInjector.injectPermissionHelper(bottomSheet, permissionHelper());
            return bottomSheet;
        }

        /**
         * A new helper for each sheet injection, wrapping the provider's ContactsManager.
         */
        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * Gives TypedView its diagnostics source.
     */
    private static final class TypedViewSubcomponentImpl
            implements TypedViewSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final TypedViewSubcomponentImpl typedViewSubcomponentImpl = this;

        private TypedViewSubcomponentImpl(AppComponentImpl appComponentImpl, TypedView view) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectTypedView((TypedView) obj);
        }

        public void injectTypedView(TypedView view) {
            injectTypedView2(view);
        }

        private TypedView injectTypedView2(TypedView view) {
            // The only member this view receives is the diagnostics source. No view-model factory
            // is supplied, unlike the fragment injectors.
            TypedViewMembersInjector.injectDiagnosticsSource(view, (DiagnosticsSource) AppComponentImpl.getDiagnosticsSourceProvider(appComponentImpl).get());
            return view;
        }
    }

    /**
     * CallsFragment takes the most members of any screen here: call starter, account manager,
     * expiry labels, preferences, app options and the emergency dialer.
     */
    private static final class CallsFragmentSubcomponentImpl
            implements CallsFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final CallsFragmentSubcomponentImpl callsFragmentSubcomponentImpl = this;

        private CallsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, CallsFragment callsFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        /**
         * The base-fragment members are set before the CallsFragment-specific ones, so a field
         * written by both holds the second value. Every .get() below runs again on each injection;
         * any sharing of instances is decided by the providers, not here.
         */
        private CallsFragment injectCallsFragment(CallsFragment callsFragment) {
            NumberBaseFragmentMembersInjector.injectViewModelFactory(callsFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            CallsFragmentMembersInjector.injectViewModelFactory(callsFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            CallsFragmentMembersInjector.injectCallManager(callsFragment, (CallStarter) AppComponentImpl.getCallStarterProvider(appComponentImpl).get());
            CallsFragmentMembersInjector.injectAccountManager(callsFragment, (AccountManager) AppComponentImpl.getAccountManagerProvider(appComponentImpl).get());
            // The numbers repository comes from a direct getter on the app component, not from a
            // provider's get(). Its lifetime follows that getter, not a Provider.
            CallsFragmentMembersInjector.injectExpiryLabelProvider(callsFragment, AppComponentImpl.getNumbersRepository(appComponentImpl));
            CallsFragmentMembersInjector.injectPreferences(callsFragment, (SharedPreferences) AppComponentImpl.getSharedPreferencesProvider(appComponentImpl).get());
            CallsFragmentMembersInjector.injectAppOptions(callsFragment, (AppOptions) AppComponentImpl.getAppOptionsProvider(appComponentImpl).get());
            // An EmergencyDialer instance is injected into the number-validator slot. Anything
            // assigned there must be an EmergencyDialer for the cast to hold.
            CallsFragmentMembersInjector.injectNumberValidator(callsFragment, (EmergencyDialer) AppComponentImpl.getEmergencyDialerProvider(appComponentImpl).get());
            return callsFragment;
        }

        /**
         * Casts to CallsFragment. Any other type throws ClassCastException.
         */
        @Override
        public void a(Object obj) {
            injectMembers((CallsFragment) obj);
        }

        public void injectMembers(CallsFragment callsFragment) {
            injectCallsFragment(callsFragment);
        }
    }

    /**
     * Blocked numbers get the view-model factory, then the ContactsManager straight from its
     * provider rather than wrapped in a PermissionHelper.
     */
    private static final class BlockedNumbersFragmentSubcomponentImpl
            implements BlockedNumbersSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final BlockedNumbersFragmentSubcomponentImpl blockedNumbersFragmentSubcomponentImpl = this;

        private BlockedNumbersFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, BlockedNumbersFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectBlockedNumbersFragment((BlockedNumbersFragment) obj);
        }

        public void injectBlockedNumbersFragment(BlockedNumbersFragment fragment) {
            injectBlockedNumbersFragment2(fragment);
        }

        private BlockedNumbersFragment injectBlockedNumbersFragment2(BlockedNumbersFragment fragment) {
            BlockedNumbersFragmentInjector.injectViewModelFactory(
                    fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get()
            );
            BlockedNumbersFragmentInjector.injectContactsManager(
                    fragment, (ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get()
            );
            return fragment;
        }
    }

    /**
     * Sign-up gets a view-model factory, a permission helper and new Google and Apple sign-in
     * launchers.
     */
    private static final class SignUpFragmentSubcomponentImpl
            implements SignUpFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final SignUpFragmentSubcomponentImpl signUpFragmentSubcomponentImpl = this;

        private SignUpFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SignUpFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectSignUpFragment((SignUpFragment) obj);
        }

        public void injectSignUpFragment(SignUpFragment fragment) {
            injectSignUpFragment2(fragment);
        }

        private SignUpFragment injectSignUpFragment2(SignUpFragment fragment) {
            SignUpFragment_MembersInjector.injectViewModelFactory(fragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            SignUpFragment_MembersInjector.injectPermissionHelper(fragment, permissionHelper());
            // Both sign-in launchers are created new on every injection, never taken from the app
            // component.
            SignUpFragment_MembersInjector.injectGoogleSignInLauncher(fragment, new GoogleSignInLauncher());
            SignUpFragment_MembersInjector.injectAppleSignInLauncher(fragment, new AppleSignInLauncher());
            return fragment;
        }

        /**
         * A new helper for each sign-up injection, built the same way as in the login
         * subcomponents.
         */
        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * Login gets the shared login-state members plus its own sign-in launchers.
     */
    private static final class LogInFragmentSubcomponentImpl
            implements LogInFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final LogInFragmentSubcomponentImpl logInFragmentSubcomponentImpl = this;

        private LogInFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, LogInFragment logInFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectLogInFragment((LogInFragment) obj);
        }

        public void injectLogInFragment(LogInFragment logInFragment) {
            injectLogInFragment2(logInFragment);
        }

        /**
         * The shared login-state members (view-model factory, dialog presenter, permission helper)
         * go in first, then LogInFragment's own sign-in launchers. Keep this order if both
         * injectors come to set a common field, because the later call wins.
         */
        private LogInFragment injectLogInFragment2(LogInFragment logInFragment) {
            // The provider's value is cast to ViewModelFactory here, not to
            // ViewModelProvider.Factory as in most other injectors in this file. Whatever the
            // view-model factory provider returns must be a ViewModelFactory, or login screens
            // fail with a ClassCastException when injected.
            LoginStateHandlingFragment_MembersInjector.injectViewModelFactory(logInFragment, (ViewModelFactory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            LoginStateHandlingFragment_MembersInjector.injectDialogPresenter(logInFragment, (DialogHelper) AppComponentImpl.getDialogHelperProvider(appComponentImpl).get());
            LoginStateHandlingFragment_MembersInjector.injectPermissionHelper(logInFragment, permissionHelper());
            // New launcher instances per login fragment, as on the sign-up screen.
            LogInFragment_MembersInjector.injectGoogleSignInLauncher(logInFragment, new GoogleSignInLauncher());
            LogInFragment_MembersInjector.injectAppleSignInLauncher(logInFragment, new AppleSignInLauncher());
            return logInFragment;
        }

        /**
         * A new helper for each login injection.
         */
        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * The reset-link-sent screen gets only the view-model factory.
     */
    private static final class ForgotPasswordSentFragmentSubcomponentImpl
            implements ForgotPasswordSentFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final ForgotPasswordSentFragmentSubcomponentImpl forgotPasswordSentFragmentSubcomponentImpl = this;

        private ForgotPasswordSentFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ForgotPasswordSentFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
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
     * The forgot-password screen gets only the view-model factory.
     */
    private static final class ForgotPasswordFragmentSubcomponentImpl
            implements ForgotPasswordFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final ForgotPasswordFragmentSubcomponentImpl forgotPasswordFragmentSubcomponentImpl = this;

        private ForgotPasswordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ForgotPasswordFragment forgotPasswordFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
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
     * Reset password gets the shared login-state members and then its own view-model factory.
     */
    private static final class ResetPasswordFragmentSubcomponentImpl
            implements ResetPasswordFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final ResetPasswordFragmentSubcomponentImpl resetPasswordFragmentSubcomponentImpl = this;

        private ResetPasswordFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ResetPasswordFragment resetPasswordFragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
            injectResetPasswordFragment((ResetPasswordFragment) obj);
        }

        public void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment) {
            injectResetPasswordFragment2(resetPasswordFragment);
        }

        /**
         * The shared login-state members go in first. ResetPasswordFragment's own injector runs
         * last, so any field both of them set ends up holding the value from the last call.
         */
        private ResetPasswordFragment injectResetPasswordFragment2(ResetPasswordFragment resetPasswordFragment) {
            LoginStateHandlingFragment_MembersInjector.injectViewModelFactory(resetPasswordFragment, (ViewModelFactory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            LoginStateHandlingFragment_MembersInjector.injectDialogPresenter(resetPasswordFragment, (DialogHelper) AppComponentImpl.getDialogHelperProvider(appComponentImpl).get());
            LoginStateHandlingFragment_MembersInjector.injectPermissionHelper(resetPasswordFragment, permissionHelper());
            // This value is cast to ViewModelProvider.Factory, while the shared injector above
            // needs the same provider's value as a ViewModelFactory.
            ResetPasswordFragment_MembersInjector.injectViewModelFactory(resetPasswordFragment, (ViewModelProvider.Factory) AppComponentImpl.getViewModelFactoryProvider(appComponentImpl).get());
            return resetPasswordFragment;
        }

        /**
         * A new helper for each reset-password injection.
         */
        private PermissionHelper permissionHelper() {
            return new PermissionHelper((ContactsManager) AppComponentImpl.getContactsManagerProvider(appComponentImpl).get());
        }
    }

    /**
     * Expiry notification settings get AllerenSettings and job services. No view-model factory is
     * injected.
     */
    private static final class ExpiryNotificationSettingsFragmentSubcomponentImpl
            implements ExpiryNotificationSettingsFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final ExpiryNotificationSettingsFragmentSubcomponentImpl expiryNotificationSettingsFragmentSubcomponentImpl = this;

        private ExpiryNotificationSettingsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ExpiryNotificationSettingsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void a(Object obj) {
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
}
