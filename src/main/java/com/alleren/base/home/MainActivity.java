package com.alleren.base.home;

import android.animation.Animator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseActivity;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.app.Destination;
import com.alleren.base.home.navigationmenu.NavigationMenuView;
import com.alleren.base.number.calls.CallsFragment;
import com.alleren.base.number.contacts.NumberContactsFragment;
import com.alleren.base.number.messaging.NumberComposeFragment;
import com.alleren.base.number.messaging.NumberMessageDetailFragment;
import com.alleren.base.number.messaging.NumberMessagesFragment;
import com.alleren.base.number.settings.NumberSettingsFragment;
import com.alleren.base.purchases.ExtendFlowBottomSheet;
import com.alleren.base.purchases.IncompletePurchaseReminderBottomSheet;
import com.alleren.base.purchases.PurchaseFlowBottomSheet;
import com.alleren.base.purchases.SinglePurchaseFlowBottomSheet;
import com.alleren.base.purchases.countries.SelectCountryFragmentArgs;
import com.alleren.base.purchases.credits.CreditsBottomSheet;
import com.alleren.base.purchases.PurchaseCompletedHandler;
import com.alleren.base.purchases.trial.TrialNumberFlowBottomSheet;
import com.alleren.base.purchases.packages.numbers.ChoosePackageFragmentArgs;
import com.alleren.base.repository.database.ConversationsDBTransaction;
import com.alleren.base.repository.database.entities.Conversation;
import com.alleren.base.settings.AppSettingsRootFragment;
import com.alleren.base.settings.support.SupportSettingsFragment;
import com.alleren.base.core.platform.notifications.AppOptions;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.widgets.ProgressView;
import com.alleren.base.core.util.ShortcutHelper;
import com.alleren.base.telephony.AllerenPhoneConnection;
import com.alleren.base.repository.events.EventRepository;
import com.alleren.base.core.util.CallStarter;
import com.alleren.base.repository.http.apis.BaseApiManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import account.AccountProvider;
import app.home.HomeViewModel;
import app.home.RateCheckResult;
import app.navigationmenu.AdCampaign;
import app.navigationmenu.BannerVO;
import app.promotions.JsonArgumentsFragment;
import app.numberselector.NumberLookupResult;
import app.numberselector.NumberSelectorFragmentArgs;
import credits.CreditsHost;
import hosts.ActivityReadyListener;
import navigation.NavigationHandler;
import app.permission.PermissionHelper;
import diagnostics.DiagnosticsSource;
import reminders.PurchaseReminderScheduler;
import app.promotions.AppRaterPrefs;
import app.ratings.InAppReviewHelper;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import executors.AppExecutors;
import lockscreen.CallState;
import screens.ContactsBackNavigation;
import screens.ScreenHost;

/**
 * The home screen of a logged-in account: the side menu (NavigationMenuView: balance, the account's
 * numbers, get a number) and, over it, the screens of the number chosen there, placed in
 * R.id.container; back to the first screen shows the menu again. Taps are blocked while a
 * fragment's transition runs (BaseFragment forwards the animator's events here). What it shows comes
 * from HomeViewModel: the menu with its ad campaigns, the call banner, billing's connection while
 * home shows, the rate and update prompts, and the numbers a link can go from.
 */
public class MainActivity extends BaseActivity implements HasAndroidInjector, Animator.AnimatorListener, ScreenHost, ContactsBackNavigation,
        screens.ContactsNavigationListener, NavigationHandler, ActivityReadyListener, CreditsHost, PurchaseCompletedHandler {
    /** Extra of an intent that brings this activity back without re-running its resume work. */
    public static final String IGNORE_RESUME_KEY = "IGNORE_RESUME_KEY";
    /** Set when a rate-app push found no screen to handle it: the next resume shows the rating prompt. */
    public static boolean pendingRateApp = false;

    DispatchingAndroidInjector<Object> injector;
    ViewModelProvider.Factory viewModelFactory;
    SharedPreferences preferences2;
    AccountSubscriptionsDbTransaction subscriptionsDb;
    AppExecutors serviceHelper;
    AppOptions appOptions;
    ContactsManager contactsManager;
    InitialSyncStatusDBTransaction initialSyncStatusDb;
    NumbersDBTransaction numbersDb;
    PermissionHelper permissionManager;
    InAppReviewHelper feedbackHelper;
    AppRaterPrefs ratingTracker;
    BaseApiManager apiManager;
    CallStarter warningHandler;
    EventRepository eventRepository;
    AllerenPhoneConnection allerenPhone;
    ShortcutHelper shortcutManager;
    AccountProvider analytics;
    PurchaseReminderScheduler purchaseReminder;
    DiagnosticsSource supportHelper;
    private ProgressView progressView;
    private NavigationMenuView navigationMenu;
    private HomeViewModel viewModel;
    /** The number whose screens show (the menu's selection). */
    private PhoneNumber selectedNumber;

    @Override
    public void onCreate(Bundle icicle) {
        AndroidInjection.inject(this);
        super.onCreate(icicle);
        setContentView(R.layout.activity_main);
        progressView = findViewById(R.id.progressViewContainer);
        navigationMenu = findViewById(R.id.navigation_menu);
        navigationMenu.setNavigationHandler(this);
        navigationMenu.setLocked(false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        // billing's connection follows home's lifecycle, and sync starts when home resumes
        getLifecycle().addObserver(viewModel);
        observeViewModel();
        // back to the first screen: the menu shows again and is brought up to date
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                navigationMenu.reset();
                viewModel.loadNavigationMenu();
            }
        });
        if (icicle == null) {
            openDestination(getIntent());
            openLink(getIntent());
        }
        // a purchase sheet's flow done (a number extended, credits bought): the menu shows the new expiry and balance
        new ViewModelProvider(this, viewModelFactory).get(com.alleren.base.purchases.PurchaseFlowSharedViewModel.class).getFlowCompleted()
                .observe(this, done -> {
                    if (Boolean.TRUE.equals(done)) {
                        viewModel.loadNavigationMenu();
                    }
                });
        // the routing prompt saved the number and placed the call: it closes
        new ViewModelProvider(this, viewModelFactory).get(callrouting.RoutingActivityViewModel.class).getRoutingSaved()
                .observe(this, saved -> navigateBack());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openDestination(intent);
        openLink(intent);
    }

    /**
     * A tel: or sms: link (the manifest's filters): on an account with one active number it goes
     * from that number; with several, the number selector asks which.
     */
    private void openLink(Intent intent) {
        Uri data = intent.getData();
        String scheme = data == null ? null : data.getScheme();
        if (scheme == null) {
            return;
        }
        LinkType linkType = scheme.equals("tel") ? LinkType.TEL_LINK : scheme.startsWith("sms") ? LinkType.SMS_LINK : LinkType.NONE;
        if (linkType == LinkType.NONE) {
            return;
        }
        viewModel.openLink(linkType, new LinkAction(data.getSchemeSpecificPart()));
    }

    /** HomeViewModel's state on the screen. */
    private void observeViewModel() {
        // the menu's rows (ad campaigns first, subscriptions, then the numbers with their unread counts) and the balance
        viewModel.getNavigationMenu().observe(this, state -> {
            navigationMenu.bindItems(state);
            navigationMenu.setAccountDetails(viewModel.createMainMenu());
            if (selectedNumber == null) {
                selectedNumber = numbersDb.findById(preferences2.getString("screen_last_number_id", null));
            }
            if (selectedNumber != null) {
                navigationMenu.selectItem(selectedNumber.getId());
            }
        });
        // while a call goes on, the banner over home leads back to its screen
        View callBanner = findViewById(R.id.call_banner);
        callBanner.setOnClickListener(v -> viewModel.getPhone().showCallScreen(null));
        viewModel.getCallState().observe(this, state -> callBanner.setVisibility(state == CallState.ONGOING_CALL ? View.VISIBLE : View.GONE));
        // a purchase the store holds but the account lacks: the daily reminder (PurchaseReminderWorker) until it is completed
        viewModel.getAccountStatus().observe(this, state -> {
            if (state == billing.PurchaseState.Unacknowledged) {
                purchaseReminder.schedule();
            }
        });
        // the store's own rating prompt, once a rate-app push allowed it
        viewModel.getPromptStateView().observe(this, state -> {
            if (state != null) {
                feedbackHelper.requestReview(this);
                viewModel.dismissPrompt();
            }
        });
        // the server no longer serves this version
        viewModel.getRateStatusLiveData().observe(this, status -> {
            if (status == RateCheckResult.DEPRECATED && getSupportFragmentManager().findFragmentByTag("version_deprecated") == null) {
                new home.VersionDeprecatedDialogFragment().show(getSupportFragmentManager(), "version_deprecated");
            }
        });
        // a tel: or sms: link: on an account with one active number it goes from that number; with several, the number selector asks which
        viewModel.getLinkAction().observe(this, selection -> {
            String otherNumber = selection.getAction().getOtherNumber();
            if (selection.getResult() instanceof NumberLookupResult.SingleActiveNumbersFound) {
                String phoneId = ((NumberLookupResult.SingleActiveNumbersFound) selection.getResult()).getData().getPhoneId();
                if (selection.getLinkType() == LinkType.TEL_LINK) {
                    callNumber(otherNumber, phoneId);
                } else {
                    textNumber(otherNumber, phoneId);
                }
            } else if (selection.getResult() instanceof NumberLookupResult.ActiveNumbersFound) {
                SinglePurchaseFlowBottomSheet.newInstance(R.navigation.nav_number_selector, R.id.numberSelectorFragment,
                        new NumberSelectorFragmentArgs.Builder(otherNumber, selection.getLinkType(),
                                ((NumberLookupResult.ActiveNumbersFound) selection.getResult()).getData()).build().toBundle())
                        .show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * The screen an intent names under XTRAS_ITEM (a notification's, the call screen's, a reminder's):
     * XTRAS_NUMBER is the number's own phone number, XTRAS_OTHER_NUMBER the other party.
     */
    private void openDestination(Intent intent) {
        if ("action_warning".equals(intent.getAction())) {
            showWarning(intent);
            return;
        }
        Object item = intent.getSerializableExtra("XTRAS_ITEM");
        if (item instanceof String) {
            item = Destination.valueOf((String) item);
        }
        if (!(item instanceof Destination)) {
            return;
        }
        Object numberExtra = intent.getSerializableExtra("XTRAS_NUMBER");
        PhoneNumber number = numberExtra instanceof PhoneNumber ? (PhoneNumber) numberExtra
                : numberExtra instanceof String ? numbersDb.findByNumber((String) numberExtra) : null;
        String otherNumber = intent.getStringExtra("XTRAS_OTHER_NUMBER");
        // a link names no number: the one selected in the menu (or last opened), else the account's only one
        if (number == null) number = linkedNumber();
        // the number opened is the selected one, as a menu row's tap makes it: its screens re-read it from SharedData when the numbers update
        if (number != null) com.alleren.base.repository.sharedData.SharedData.getInstance().setNumber(number);
        switch ((Destination) item) {
            case NUMBER_MESSAGE_DETAIL:
                if (number != null) {
                    Conversation conversation = otherNumber == null ? null
                            : ConversationsDBTransaction.findSMSConversation(number.getId(),
                            // threads are kept under the number in E.164, as ConversationFactory reads it for the device's country
                            com.alleren.base.core.util.PhoneNumberFormatter.formatE164(com.alleren.base.core.util.PhoneNumberFormatter.formatPhoneNumberForRegion(otherNumber, java.util.Locale.getDefault().getCountry())));
                    selectedNumber = number;
                    if (conversation != null) {
                        showScreen(NumberMessageDetailFragment.newInstance(number, conversation));
                    } else {
                        showScreen(NumberMessagesFragment.newInstance(number));
                    }
                }
                break;
            case NUMBER_CALLS:
            case VOICEMAIL:
                if (number != null) {
                    selectedNumber = number;
                    showScreen(CallsFragment.newInstance(number, item == Destination.VOICEMAIL));
                }
                break;
            case NUMBER_CONTACTS:
                if (number != null) {
                    selectedNumber = number;
                    showScreen(NumberContactsFragment.newInstance(number));
                }
                break;
            case NUMBER_EXPIRY:
            case EXTEND_NUMBER:
                if (number != null) {
                    onExtendNumber(number);
                }
                break;
            case BUY_CREDITS:
            case BUY_CREDIT_PACKAGE:
                openCreditsWall();
                break;
            case RATE_APP:
                showRatePrompt();
                break;
            case RESTORE_NUMBER:
                if (number != null) {
                    onRestoreNumber(number);
                }
                break;
            case BUY_NUMBER:
                onGetNumber();
                break;
            case TRIAL_NUMBER:
                TrialNumberFlowBottomSheet.newInstance().show(getSupportFragmentManager(), null);
                break;
            case INCOMPLETE_PURCHASE:
                new IncompletePurchaseReminderBottomSheet().show(getSupportFragmentManager(), IncompletePurchaseReminderBottomSheet.TAG);
                break;
            case SETTINGS:
                openProfile();
                break;
            case NUMBER:
                if (number != null) onNumberSwitched(number, selectedNumber);
                break;
            case NUMBER_DIALPAD:
                if (number != null) openNumberDialpad(number);
                break;
            case NUMBER_COMPOSE:
                if (number != null) selectedNumber = number;
                onActivityReady();
                break;
            case NUMBER_SETTINGS:
                if (number != null) onNumberSettings(number);
                break;
            case NUMBER_SETTINGS_CALL_MANAGEMENT:
                if (number != null) showScreen(com.alleren.base.number.settings.NumberCallManagementFragment.newInstance(number));
                break;
            case NUMBER_SETTINGS_VOICEMAIL_GREETING:
                // the greeting screen reads its number from SharedData (set above)
                if (number != null) showScreen(com.alleren.base.number.settings.NumberGreetingFragment.Companion.newInstance());
                break;
            case NUMBER_SETTINGS_CALL_ROUTING:
                if (number != null) showScreen(com.alleren.base.number.settings.CallRoutingFragment.newInstance(number));
                break;
            case NUMBER_SETTINGS_AUTO_REPLY:
                if (number != null) showScreen(com.alleren.base.number.settings.NumberAutoReplyFragment.Factory.newInstance(number));
                break;
            case NUMBER_SETTINGS_CALL_FORWARD:
                if (number != null) showScreen(com.alleren.base.number.settings.NumberCallForwardFragment.newInstance(number));
                break;
            case MENU:
                showMainMenu();
                break;
            case ADD_SUBSCRIPTION_LINE:
                // the purchase flow for the account's subscription, which adds the number chosen as a line of it
                List<com.alleren.base.repository.database.entities.AccountSubscription> subscriptions = subscriptionsDb.findAll();
                if (!subscriptions.isEmpty()) {
                    PurchaseFlowBottomSheet.newInstance(new SelectCountryFragmentArgs.Builder().setAccountSubscription(subscriptions.get(0)).build())
                            .show(getSupportFragmentManager(), null);
                }
                break;
            case SUPPORT:
                openSupport();
                break;
            case SUPPORT_TICKET:
                supportHelper.showSupportTicket(this);
                break;
            case DIAGNOSTICS:
                showScreen(com.alleren.base.settings.support.diagnostics.DiagnosticsFragment.newInstance());
                break;
            case SETTINGS_ACCOUNT:
                showScreen(com.alleren.base.settings.account.AccountSettingsMyAccountFragment.newInstance());
                break;
            case SETTINGS_ACCOUNT_DELETE:
                showScreen(com.alleren.base.settings.account.delete.DeleteAccountFragment.newInstance());
                break;
            case SETTINGS_BLOCKED_NUMBERS:
                showScreen(com.alleren.base.settings.account.blockedNumbers.BlockedNumbersFragment.newInstance());
                break;
            case SETTINGS_INTEGRATIONS_LIST:
                showScreen(com.alleren.base.settings.account.integrations.IntegrationsFragment.newInstance());
                break;
            case SETTINGS_INTEGRATIONS_SLACK:
                showScreen(com.alleren.base.settings.account.integrations.slack.SlackIntegrationsFragment.newInstance());
                break;
            case SETTINGS_INTEGRATIONS_DROPBOX:
                showScreen(com.alleren.base.settings.account.integrations.dropbox.DropboxIntegrationsFragment.newInstance());
                break;
            // the passcode lock, the app's security setting, is among the device settings
            case SETTINGS_SECURITY:
            case SETTINGS_DEVICE:
                showScreen(com.alleren.base.settings.device.DeviceSettingsFragment.newInstance());
                break;
            case SETTINGS_NOTIFICATION:
                showScreen(app.notifications.NotificationSettingsFragment.newInstance());
                break;
            case SETTINGS_EXPIRY_NOTIFICATION:
                showScreen(com.alleren.base.settings.notification.ExpiryNotificationSettingsFragment.newInstance());
                break;
            case ASK_MICROPHONE_PERMISSION:
                // an incoming call found no microphone permission (NotificationHelper.showMicPermission): it is asked for
                permissionManager.requestMicrophone(this);
                break;
            default:
                break;
        }
    }

    /** The number a link that names none goes to: the one selected (or last opened), else the account's only number. */
    private PhoneNumber linkedNumber() {
        PhoneNumber number = selectedNumber != null ? selectedNumber : numbersDb.findById(preferences2.getString("screen_last_number_id", null));
        List<PhoneNumber> numbers = numbersDb.getNumbersList();
        return number == null && numbers.size() == 1 ? numbers.get(0) : number;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    protected void onResume() {
        super.onResume();
        androidx.core.content.ContextCompat.registerReceiver(this, rateAppReceiver, new android.content.IntentFilter("rate_app"),
                androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        viewModel.loadNavigationMenu();
        viewModel.checkRateEligibility();
        // A passcode set in the device settings is asked for once a start of the app, before home shows.
        if (AllerenApp.instance.getSettings().isLockScreenEnabled() && AllerenApp.getUnlockedAt() == 0) {
            // the screen this start was for (a link's, a notification's) is handed on past the lock
            startActivity(new Intent(this, LockScreenActivity.class).putExtras(getIntent()).putExtra("class", MainActivity.class.getName())
                    .putExtra("XTRAS_ACTION", "UNLOCK"));
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(IGNORE_RESUME_KEY, false)) {
            getIntent().removeExtra(IGNORE_RESUME_KEY);
            return;
        }
        if (pendingRateApp) {
            pendingRateApp = false;
            showRatePrompt();
        }
    }

    /** A rate-app push while home shows (NotificationService's ordered broadcast): the rating prompt, and the push counts as handled. */
    private final android.content.BroadcastReceiver rateAppReceiver = new android.content.BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            setResultCode(RESULT_OK);
            showRatePrompt();
        }
    };

    /** A number saved anew (the sync on resume, a push's sync): the menu shows its state (expiry, ID required). */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onPhoneNumberUpdatedEvent(events.PhoneNumberUpdatedEvent event) {
        viewModel.loadNavigationMenu();
    }

    @Override
    protected void onPause() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        unregisterReceiver(rateAppReceiver);
        super.onPause();
    }

    private void showRatePrompt() {
        new com.alleren.base.promotions.RateAppBottomSheetFragment().show(getSupportFragmentManager(), null);
    }

    public void showProgress(String heading, String subHeading) {
        progressView.show(heading, subHeading);
    }

    private String progressHeading = "";
    private String progressSubHeading = "";

    /** The texts the next showProgress() shows (settings screens' ScreenHost calls). */
    @Override
    public void setProgressText(String heading, String subHeading) {
        progressHeading = heading;
        progressSubHeading = subHeading;
    }

    @Override
    public void showProgress() {
        showProgress(progressHeading, progressSubHeading);
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    /** The contacts screen's New (NumberContactsFragment): an empty contact of the number, over the list (as the screen opens a thread), which hears the contact saved. */
    @Override
    public void openCompose(PhoneNumber number) {
        navigation.FragmentNavigator.navigate(getSupportFragmentManager(), com.alleren.base.number.contacts.details.ContactDetailFragment.newInstance(number, null), com.alleren.base.core.util.IconSets.checkIcons(), true, true);
    }

    /** A contact tapped on the contacts screen, which hands on its name alone: the details of the contact of that name (a device contact's from the Device list). */
    @Override
    public void handleContactAction(PhoneNumber number, app.player.ContactKind kind, String name) {
        if (kind == app.player.ContactKind.PHONE) {
            for (app.contacts.DeviceContact contact : contactsManager.getDeviceContacts()) {
                if (name != null && name.equals(contact.getDisplayName()) && !contact.getNumberList().isEmpty()) {
                    navigation.FragmentNavigator.navigate(getSupportFragmentManager(), com.alleren.base.number.contacts.details.ContactDetailFragment.newInstanceForContact(number, contact.getNumberList().get(0).getNumber(), 1), com.alleren.base.core.util.IconSets.checkIcons(), true, true);
                    return;
                }
            }
        }
        for (com.alleren.base.repository.contacts.Contact contact : contactsManager.getAllerenContacts()) {
            if (name != null && name.equals(contact.getName())) {
                navigation.FragmentNavigator.navigate(getSupportFragmentManager(), com.alleren.base.number.contacts.details.ContactDetailFragment.newInstanceForContact(number, contact.getNumber(), 0), com.alleren.base.core.util.IconSets.checkIcons(), true, true);
                return;
            }
        }
    }

    /** A screen's back button: the screen under it shows again. */
    @Override
    public void navigateBack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void hideLoading() {
        progressView.hide();
    }

    /** Back to the home screen: every number screen above it is closed. */
    public void showMainMenu() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** The number's call list has nothing to show: the loading overlay goes away. */
    public void onEmpty() {
        hideLoading();
    }

    public void openNumberDialpad(PhoneNumber number) {
        openDialpad(number, null);
    }

    /** The phone of phoneId dials otherNumber: its dial pad opens filled in. */
    public void callNumber(String otherNumber, String phoneId) {
        PhoneNumber number = numbersDb.findById(phoneId);
        if (number != null) {
            openDialpad(number, otherNumber);
        }
    }

    /** The phone of phoneId texts otherNumber (an sms: link): the thread with otherNumber opens (a new one if there is none), as compose starts it. */
    public void textNumber(String otherNumber, String phoneId) {
        PhoneNumber number = numbersDb.findById(phoneId);
        if (number != null) {
            selectedNumber = number;
            com.alleren.base.repository.sharedData.SharedData.getInstance().setNumber(number);
            showScreen(NumberMessageDetailFragment.newInstance(number, com.alleren.base.repository.ConversationFactory.getInstance().createSMSConversation(number, otherNumber)));
        }
    }

    public void openNumberMessages(PhoneNumber number) {
        Bundle args = new Bundle();
        args.putSerializable("phone_number", number);
        show("com.alleren.base.number.messaging.NumberMessagesFragment", args);
    }

    /** The contact of otherNumber, seen from the phone number; attachments stay with the caller. */
    public void openContactDetails(PhoneNumber number, String otherNumber, List attachments) {
        Bundle args = new Bundle();
        args.putSerializable("phone_number", number);
        args.putBoolean("XTRAS_IS_NEW", true);
        args.putString("XTRAS_NUMBER", otherNumber);
        args.putInt("XTRAS_ITEM", 0);
        show("com.alleren.base.number.contacts.details.ContactDetailFragment", args);
    }

    /** A number just bought (NumberSummaryFragment): the menu lists it and its messages show. */
    @Override
    public void goToNumber(PhoneNumber number) {
        viewModel.loadNavigationMenu();
        onNumberSwitched(number, selectedNumber);
    }

    /** A package bought outside the purchase sheet: the menu shows the number's new state. */
    @Override
    public void goToBuyNumberPackageDone(PhoneNumber number) {
        viewModel.loadNavigationMenu();
    }

    @Override
    public void gotoBuyNumberExtensionPackageDone(PhoneNumber number) {
        viewModel.loadNavigationMenu();
    }

    /** The reminder of an unfinished purchase was tapped: the number is chosen again (nothing keeps it), and the store answers its package ITEM_ALREADY_OWNED, so BillingRepository completes the purchase it holds. */
    public void onIncompletePurchaseReminderClicked() {
        onGetNumber();
    }

    private void openDialpad(PhoneNumber number, String otherNumber) {
        Bundle args = new Bundle();
        args.putSerializable("phone_number", (Serializable) number);
        args.putString("OTHER_NUMBER_KEY", otherNumber);
        show("com.alleren.base.number.calls.DialerFragment", args);
    }

    private void show(String fragmentClass, Bundle args) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClass);
        fragment.setArguments(args);
        showScreen(fragment);
    }

    /**
     * CallStarter's refusal of a call (AppUtils.createWarningIntent): routing that the number supports but
     * hasn't enabled opens the routing prompt for the number, a refusal with a message shows the message.
     */
    private void showWarning(Intent intent) {
        Bundle extras = intent.getBundleExtra("XTRAS_EXTRA_DATA");
        PhoneNumber number = (PhoneNumber) intent.getSerializableExtra("XTRAS_NUMBER");
        if ("call_routing_enabled".equals(intent.getStringExtra("XTRAS_WARNING")) && number != null
                && (extras == null || extras.getBoolean("XTRAS_ROUTING_ENABLED_FOR_FULL_APP", true))) {
            Bundle args = new Bundle();
            args.putSerializable("phoneNumber", number);
            com.alleren.base.routing.CallRoutingPrompt prompt = new com.alleren.base.routing.CallRoutingPrompt();
            prompt.setArguments(args);
            showScreen(prompt);
        } else if (extras != null && extras.getString("XTRAS_MESSAGE") != null) {
            com.alleren.base.core.util.AppUtils.showErrorMessage(extras.getString("XTRAS_MESSAGE"), this);
        }
    }

    /** A screen over the menu, which slides away; back returns to the screen under it. */
    private void showScreen(Fragment fragment) {
        navigationMenu.collapse();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment.setCustomAnimation(transaction, 2130837544, 2130837547, 2130837543, 2130837548);
        transaction.replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    // The side menu's calls (NavigationHandler)

    /** The menu's profile icon: the app's settings. */
    @Override
    public void openProfile() {
        showScreen(new AppSettingsRootFragment());
    }

    @Override
    public void openSupport() {
        showScreen(SupportSettingsFragment.newInstance());
    }

    /** The menu's add-credit button: the credit packages. */
    @Override
    public void openHelp() {
        openCreditsWall();
    }

    @Override
    public void logout() {
        AllerenApp.instance.logout(this);
    }

    /** A number row tapped: that number's messages show, and the number is the one a link or the next start uses. */
    @Override
    public void onNumberSwitched(PhoneNumber number, PhoneNumber previousNumber) {
        selectedNumber = number;
        showScreen(NumberMessagesFragment.newInstance(number));
    }

    @Override
    public void onExtendNumber(PhoneNumber number) {
        ExtendFlowBottomSheet.newInstance(new ChoosePackageFragmentArgs.Builder(number.getNumber(), number.getName())
                .setIsExtend(true).setCountryCodeString(number.getCountryCode()).build())
                .show(getSupportFragmentManager(), null);
    }

    /** An expired number that can still be restored is restored the way it is extended. */
    @Override
    public void onRestoreNumber(PhoneNumber number) {
        onExtendNumber(number);
    }

    /** A number row's delete: its settings screen, whose delete row releases it. */
    @Override
    public void onDeleteNumber(PhoneNumber number) {
        onNumberSettings(number);
    }

    @Override
    public void onNumberSettings(PhoneNumber number) {
        selectedNumber = number;
        showScreen(NumberSettingsFragment.newInstance(number));
    }

    /** Get a number: the purchase flow, from the country list (which offers a free trial number where the account may have one). */
    @Override
    public void onGetNumber() {
        PurchaseFlowBottomSheet.newInstance(new SelectCountryFragmentArgs.Builder().build())
                .show(getSupportFragmentManager(), null);
    }

    /** A banner of the menu tapped: a credit promotion opens the credit packages, an ad campaign its own screen. */
    @Override
    public void showBottomPromo(BannerVO banner) {
        if (banner instanceof AdCampaign) {
            JsonArgumentsFragment.newInstance(((AdCampaign) banner).getAd().forJsonPut().toString())
                    .show(getSupportFragmentManager(), null);
        } else {
            openCreditsWall();
        }
    }

    /** An ad campaign's banner closed: the card is marked dismissed, so it isn't offered again, and the menu drops it. */
    @Override
    public void onAdCampaignCloseRequest(BannerVO banner) {
        if (banner instanceof AdCampaign) {
            viewModel.dismissAdCampaign((AdCampaign) banner);
        }
    }

    /** The messages screen's empty state: a new message from the number. */
    @Override
    public void onActivityReady() {
        if (selectedNumber != null) {
            showScreen(NumberComposeFragment.newInstance(selectedNumber));
        }
    }

    /** A message the balance can't pay for: the credit packages. */
    @Override
    public void openCreditsWall() {
        CreditsBottomSheet.newInstance().show(getSupportFragmentManager(), CreditsBottomSheet.TAG);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
