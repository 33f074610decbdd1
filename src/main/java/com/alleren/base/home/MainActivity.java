package com.alleren.base.home;

import android.animation.Animator;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.R;
import com.alleren.base.core.app.BaseActivity;
import com.alleren.base.core.app.BaseFragment;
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
import java.util.List;

import account.AccountProvider;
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
import screens.ContactsBackNavigation;
import screens.ScreenHost;

/**
 * The home screen of a logged-in account. The number screens of the parts are placed in
 * R.id.container (by class name, with the arguments their newInstance methods put); taps are
 * blocked while a fragment's transition runs (BaseFragment forwards the animator's events here).
 */
public class MainActivity extends BaseActivity implements HasAndroidInjector, Animator.AnimatorListener, ScreenHost, ContactsBackNavigation {
    /** Extra of an intent that brings this activity back without re-running its resume work. */
    public static final String IGNORE_RESUME_KEY = "IGNORE_RESUME_KEY";
    /** Set when a rate-app push found no screen to handle it: the next resume asks for a review. */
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

    @Override
    public void onCreate(Bundle icicle) {
        AndroidInjection.inject(this);
        super.onCreate(icicle);
        setContentView(R.layout.activity_main);
        progressView = findViewById(R.id.progressViewContainer);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().getBooleanExtra(IGNORE_RESUME_KEY, false)) {
            getIntent().removeExtra(IGNORE_RESUME_KEY);
            return;
        }
        if (pendingRateApp) {
            pendingRateApp = false;
            feedbackHelper.requestReview(this);
        }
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

    /** A screen's back button: the screen under it shows again. */
    @Override
    public void navigateBack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showLoading() {
        progressView.showWithoutText();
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

    /** The phone of phoneId texts otherNumber (an sms: link): the contact's page opens, from which the message is written. */
    public void textNumber(String otherNumber, String phoneId) {
        PhoneNumber number = numbersDb.findById(phoneId);
        if (number != null) {
            openContactDetails(number, otherNumber, null);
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

    /** The reminder of an unfinished purchase was tapped: the number purchase starts again. */
    public void onIncompletePurchaseReminderClicked() {
        show("com.alleren.base.purchases.countries.SelectCountryFragment", new Bundle());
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
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseFragment.setCustomAnimation(transaction, 2130837544, 2130837547, 2130837543, 2130837548);
        transaction.replace(R.id.container, fragment).addToBackStack(null).commit();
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
