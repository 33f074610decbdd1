/*
 * Gates entry to the app behind a four-digit PIN or a biometric prompt, then forwards to the
 * activity named in the launching intent's "class" extra. If that extra is missing, can't be
 * loaded, or names the splash or this screen, it forwards to MainActivity instead. Each digit tap
 * adds to enteredPin and schedules checkPin 800 ms later. A correct PIN or a biometric success
 * runs notifyUnlocked, which posts LockScreenUnlockedEvent and, after a resource-defined delay,
 * runs finishUnlock. The view model's call-state stream and the ongoing-call check in onCreate
 * swap the keypad area for a blinking return-to-call banner. When modal is true, no activity is
 * started and the screen just finishes.
 */
package com.alleren.base.home;

import account.AccountProvider;
import app.analytics.Analytics;
import app.analytics.ErrorLogger;
import app.analytics.FirebaseUserProperties;
import events.CallStateChangedEvent;
import lockscreen.CallState;
import lockscreen.LockScreenUnlockedEvent;
import lockscreen.LockScreenViewModel;
import app.contacts2.ShareUtilsKt;
import app.contacts2.ViewInsetsKt;

import org.greenrobot.eventbus.Subscribe;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.transition.Fade;
import android.transition.Visibility;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.AesCrypto;
import com.alleren.base.core.util.AppUtils;
import com.alleren.base.landing.SplashRoutingActivity;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.telephony.AllerenPhoneConnection;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class LockScreenActivity extends AppCompatActivity {

    /**
     * Required PIN length, checked by appendPinDigit and checkPin; only four dot views exist, so
     * the dots cannot show more than four digits.
     */
    public static int pinLength = 4;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    FirebaseUserProperties securityManager;
    @Inject
    AccountProvider accountProvider;
    @Inject
    AllerenPhoneConnection callManager;
    @Inject
    AllerenSettings settings;
    /**
     * Defaults to "VERIFICATION" and is read from XTRAS_ACTION; in that mode back skips the PIN
     * and goes to the target, otherwise back opens the home launcher.
     */
    private String action = "VERIFICATION";
    Bundle targetExtras;
    /**
     * Destination and extras for continueToTarget, set in onCreate and replaced by onNewIntent
     * when a class extra can be loaded.
     */
    Class targetClass;
    /**
     * When true, continueToTarget only finishes, so the user returns to whatever started this
     * screen.
     */
    protected boolean modal = false;
    /**
     * Set once a correct PIN is accepted and never cleared afterwards, so further digits and
     * pending delayed checks do nothing.
     */
    private boolean unlockInProgress = false;
    private boolean didAcceptCall = false;//allows us to know if we need to automatically accept the call upon success in other options

    private Vibrator vibrator;
    private androidx.biometric.BiometricManager biometricManager;
    private androidx.biometric.BiometricPrompt biometricPrompt;
    private androidx.biometric.BiometricPrompt.PromptInfo biometricPromptInfo;
    /**
     * Digits typed so far, never longer than pinLength; starts empty in onCreate and is emptied by
     * clearPin after a wrong entry.
     */
    private String enteredPin;

    private ImageView backButton;
    private LinearLayout verificationLayout;
    private View pinDot1, pinDot2, pinDot3, pinDot4;
    private View digitButton1, digitButton2, digitButton3, digitButton4;
    private View digitButton5, digitButton6, digitButton7, digitButton8;
    private View digitButton9, digitButton0;
    private ViewGroup pinContainer;

    private View touchIdButton;

    private LockScreenViewModel viewModel;

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    /**
     * Finishes on any CallStateChangedEvent, whatever it carries; it is only received between
     * onStart and onStop, while this screen is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEndEvent(CallStateChangedEvent s) {
        finishAndRemoveTask();
    }

    private void onBackButtonClicked(View v) {
        onBackPressed();
    }

    private void onTouchIdClicked(View v) {
        biometricPrompt.authenticate(biometricPromptInfo);
    }

    /**
     * Empties the keypad area, which also drops the return-to-call banner, and sets the status bar
     * back from green to the dark color.
     */
    private void clearViewsAndStatusBar() {
        pinContainer.removeAllViews();
        getWindow().setStatusBarColor(getResources().getColor(R.color.darkest));
    }

    /**
     * Maps each view-model call state to a UI change; any other value is only logged and leaves
     * the screen as it is.
     */
    private void handleCallState(CallState callState) {
        switch (callState) {
            case ONGOING_CALL:
                showOngoingCallView();
                break;
            case NO_CALL:
                resetLockScreenOnUi();
                break;
            case TRIGGERING_CALL_ENDED:
                onCallTriggerEnded();
                break;
            default:
                ErrorLogger.logException(new IllegalStateException(callState + " for LockScreenActivity is not defined on the ViewModel"));
        }
    }

    /**
     * Restores the idle UI and closes this screen if the device keyguard is still locked;
     * otherwise the screen stays up for PIN entry.
     */
    private void onCallTriggerEnded() {
        resetLockScreenOnUi();
        KeyguardManager km = (KeyguardManager) AllerenApp.instance.getSystemService(Context.KEYGUARD_SERVICE);
        if (km.isKeyguardLocked()) {
            finish();
        }
    }

    /**
     * Posts the reset to the main thread because views may only be touched there.
     */
    private void resetLockScreenOnUi() {
        runOnUiThread(this::clearViewsAndStatusBar);
    }

    /**
     * Builds the prompt on the main executor so callbacks run on the UI thread. Success takes the
     * same notifyUnlocked path as a correct PIN, while errors change nothing and leave the keypad
     * usable.
     */
    private void setUpBiometric() {
        biometricManager = androidx.biometric.BiometricManager.from(this);
        androidx.biometric.BiometricPrompt.AuthenticationCallback authenticationCallback = new androidx.biometric.BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                //is called every time the user fails; on OnePlus devices the biometric fragment is removed
                if (Build.MANUFACTURER.toLowerCase().contains("oneplus")) {
                    FragmentManager fragment = getSupportFragmentManager();
                    Fragment f = fragment.findFragmentByTag("BiometricFragment");
                    if (f != null) {
                        fragment.beginTransaction().remove(f).commit();
                    }
                }
            }

            @Override
            public void onAuthenticationSucceeded(androidx.biometric.BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                notifyUnlocked();
            }
        };

        biometricPrompt = new androidx.biometric.BiometricPrompt(this, androidx.core.content.ContextCompat.getMainExecutor(this), authenticationCallback);

        biometricPromptInfo = new androidx.biometric.BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometrics_dialog_title))
                .setDescription(getString(R.string.use_biometrics_description))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();
    }

    /**
     * Observes with this activity as lifecycle owner, so updates arrive only while it is started
     * and stop when it is destroyed.
     */
    private void observeViewModel() {
        viewModel.getCallState().observe(this, callEvent -> {
            CallState callState = callEvent;
            handleCallState(callState);
        });
    }

    /**
     * Inflates the banner with a null parent, so the root layout parameters from its XML are
     * dropped, and puts it in place of the keypad. If no inflater is available, the screen is left
     * unchanged.
     */
    private void showOngoingCallView() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        View returnToCallInfoView = inflater.inflate(R.layout.include_return_to_call_info_layout,
                null);
        CustomFontTextView returnInCallTextView = returnToCallInfoView.findViewById(R.id.in_active_call_label);
        returnInCallTextView.setText(R.string.return_to_active_call);
        // Fades from 10% to full opacity over 700 ms and back, repeating forever, so one blink
        // cycle lasts 1400 ms.
        Animation blinkAnimation = new AlphaAnimation(0.1f, 1.0f);
        blinkAnimation.setDuration(700);
        blinkAnimation.setStartOffset(20);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        returnInCallTextView.startAnimation(blinkAnimation);
        getWindow().setStatusBarColor(getResources().getColor(R.color.hgreen));
        pinContainer.removeAllViews();
        pinContainer.addView(returnToCallInfoView);
    }

    /**
     * Runs only under fallback crypto and only until the migration flag is set. It test-decrypts
     * the stored PIN; on failure it removes the PIN, disables the lock, sets the flag so this
     * never repeats, and tells the user. When decryption succeeds nothing changes, and the test
     * runs again on the next resume.
     */
    private void showPinMigrationDialog() {
        if (!AllerenApp.instance.getSettings().isFixedAndroidNPINLock()) {
            try {
                AesCrypto.decrypt("secure",
                        AllerenApp.instance.getSettings().getPINLockPassword());
            } catch (Exception e) {
                ErrorLogger.logException(e);
                // the stored PIN can't be decrypted, so the PIN lock is reset
                AllerenApp.instance.getSettings().removePINLockPassword();
                AllerenApp.instance.getSettings().setLockScreenEnabled(false);
                AllerenApp.instance.getSettings().setFixedAndroidNPINLock(true);
                securityManager.setLockscreenEnabled(false);

                // Both buttons continue the same way, through scheduleContinue to finishUnlock,
                // since the lock has already been turned off.
                AlertDialog.Builder builder = new AlertDialog.Builder(LockScreenActivity.this);
                builder.setTitle(R.string.lock_screen_message_2_title)
                        .setMessage(R.string.lock_screen_message_2_message)
                        .setPositiveButton(R.string.lock_screen_message_2_button,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        scheduleContinue();
                                    }
                                })
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        scheduleContinue();
                                    }
                                });
                builder.show();
            }

        }
    }

    /**
     * Each dot is selected once the PIN has at least that many digits; for "37", the first two
     * dots are selected and the last two cleared.
     */
    private void updatePinDots() {
        pinDot1.setSelected(enteredPin.length() >= 1);
        pinDot2.setSelected(enteredPin.length() >= 2);
        pinDot3.setSelected(enteredPin.length() >= 3);
        pinDot4.setSelected(enteredPin.length() >= 4);
    }

    /**
     * Decrypts the stored PIN with the fixed key string and compares it with enteredPin; any
     * decryption failure is logged and counts as a wrong PIN.
     */
    private boolean isPinCorrect() {
        boolean result = false;
        try {
            String dPass = AesCrypto.decrypt("secure",
                    AllerenApp.instance.getSettings().getPINLockPassword());
            result = dPass.equals(enteredPin);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return result;
    }

    /**
     * Ignores taps once the PIN is full or an unlock is under way. Each accepted tap posts its own
     * check 800 ms later, so after four fast taps several checks may run with a full PIN. The
     * first one decides, and the rest find unlockInProgress set or the PIN cleared.
     */
    private void appendPinDigit(String digit) {
        if (enteredPin.length() >= pinLength || unlockInProgress) {
            return;
        }
        enteredPin = enteredPin + digit;
        updatePinDots();
        // Handler() binds to the current thread's looper, which for click callbacks is the main
        // one.
        new Handler().postDelayed(this::checkPin, 800);

    }

    /**
     * Delays finishUnlock by the long-animation duration from resources, on the main looper.
     */
    private void scheduleContinue() {
        new Handler(Looper.getMainLooper()).postDelayed(this::finishUnlock,
                getResources().getInteger(R.integer.ui_long_anim_millis));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        ShareUtilsKt.applySystemBarStyle(this);
        super.onCreate(savedInstanceState);
        // Injection must come before the ViewModelProvider call below, which needs
        // viewModelFactory.
        dagger.android.AndroidInjection.inject(this);
        getWindow().setEnterTransition(new Fade());
        Fade exitFade = new Fade();
        exitFade.setMode(Visibility.MODE_OUT);
        getWindow().setExitTransition(exitFade);

        setContentView(R.layout.activity_lock);
        View mainView = findViewById(R.id.lock_main);
        ViewInsetsKt.applySystemInsetsPadding(mainView);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(LockScreenViewModel.class);
        Bundle extras = getIntent().getExtras();
        didAcceptCall = false;
        if (extras != null) {
            // Missing keys read as false, and action falls back to "VERIFICATION".
            modal = extras.getBoolean("XTRAS_MODAL");
            didAcceptCall = extras.getBoolean("XTRAS_DID_ACCEPT_CALL", false);
            action = extras.getString("XTRAS_ACTION", "VERIFICATION");
        }
        // With no extras at all, extras.getString throws NullPointerException, which is caught
        // below, so the target becomes MainActivity with an empty bundle; an unknown class name
        // ends the same way.
        try {
            targetClass = Class.forName(extras.getString("class"));
            // never route back to the splash or the lock screen itself
            if (targetClass == SplashRoutingActivity.class ||
                    targetClass == LockScreenActivity.class) {
                targetClass = MainActivity.class;
            }
            // The class entry is removed so the remaining extras can be handed to the target as
            // they are.
            extras.remove("class");
            this.targetExtras = extras;
        } catch (Exception e) {
            targetClass = MainActivity.class;
            this.targetExtras = new Bundle();
        }
        enteredPin = "";

        bindViews();
        setUpKeypad();
        // The verification layout is only forced visible in VERIFICATION mode; otherwise it keeps
        // the visibility from its layout.
        if (action.equals("VERIFICATION")) {
            verificationLayout.setVisibility(View.VISIBLE);
        }
        setUpBiometric();
        observeViewModel();
        // Covers a call already under way before the view model reports one.
        if (callManager.isInActiveCall()) {
            showOngoingCallView();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            targetClass = Class.forName(intent.getExtras().getString("class"));
            this.targetExtras = intent.getExtras();
            if (targetExtras != null) {
                didAcceptCall = targetExtras.getBoolean("XTRAS_DID_ACCEPT_CALL", false);
            }
        } catch (ClassNotFoundException | NullPointerException e) {
            Log.d("LockScreenActivity", "onNewIntent, class not found, extras: " + intent.getExtras());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.setWindowFlags(getWindow());

        if (AesCrypto.useFallbackCrypto()) {
            showPinMigrationDialog();
        }
        Analytics.logScreenView(this, getLockTitle());
        // The biometric button shows only if the setting is on and canAuthenticate returns 0,
        // which is BiometricManager.BIOMETRIC_SUCCESS; this is rechecked on every resume.
        if (AllerenApp.instance.getSettings().isPINLockTouchIDEnabled() && biometricManager.canAuthenticate() == 0) {
            touchIdButton.setVisibility(View.VISIBLE);
        } else {
            touchIdButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // EventBus throws if an already registered subscriber registers again, so this check
        // guards repeated starts.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (action.equals("VERIFICATION")) {//if pin verification, just continue to the target
            continueToTarget();
        } else {//back to home screen
            // Starting the home launcher hides the app without finishing this screen, so coming
            // back shows the lock again.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
        }
    }

    public String getLockTitle() {
        return AllerenApp.getInstance().getString(R.string.settings_lock_title);
    }

    /**
     * Clear and spacer are made INVISIBLE rather than GONE so they still hold their keypad cells;
     * the touch ID button starts visible, but onResume decides its final state.
     */
    private void bindViews() {
        pinContainer = this.findViewById(R.id.pin_lock_container);
        pinDot1 = findViewById(R.id.pin_dot_1);
        pinDot2 = findViewById(R.id.pin_dot_2);
        pinDot3 = findViewById(R.id.pin_dot_3);
        pinDot4 = findViewById(R.id.pin_dot_4);
        digitButton1 = findViewById(R.id.digit_1_button);
        digitButton2 = findViewById(R.id.digit_2_button);
        digitButton3 = findViewById(R.id.digit_3_button);
        digitButton4 = findViewById(R.id.digit_4_button);
        digitButton5 = findViewById(R.id.digit_5_button);
        digitButton6 = findViewById(R.id.digit_6_button);
        digitButton7 = findViewById(R.id.digit_7_button);
        digitButton8 = findViewById(R.id.digit_8_button);
        digitButton9 = findViewById(R.id.digit_9_button);
        digitButton0 = findViewById(R.id.digit_0_button);
        verificationLayout = findViewById(R.id.verification_layout);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this::onBackButtonClicked);
        touchIdButton = findViewById(R.id.backspace_or_touchid_button);
        touchIdButton.setVisibility(View.VISIBLE);
        findViewById(R.id.digit_clear_button).setVisibility(View.INVISIBLE);
        findViewById(R.id.spacer).setVisibility(View.INVISIBLE);
        touchIdButton.setOnClickListener(this::onTouchIdClicked);
        vibrator = (Vibrator) AllerenApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
    }

    private void setUpKeypad() {
        // One listener serves all ten buttons and maps the clicked view id to its digit; an
        // unmatched id yields "", which appends nothing but still schedules a check.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = (view.getId() == R.id.digit_1_button) ? "1" :
                        (view.getId() == R.id.digit_2_button) ? "2" :
                                (view.getId() == R.id.digit_3_button) ? "3" :
                                        (view.getId() == R.id.digit_4_button) ? "4" :
                                                (view.getId() == R.id.digit_5_button) ? "5" :
                                                        (view.getId() == R.id.digit_6_button) ? "6" :
                                                                (view.getId() == R.id.digit_7_button) ? "7" :
                                                                        (view.getId() == R.id.digit_8_button) ? "8" :
                                                                                (view.getId() == R.id.digit_9_button) ? "9" :
                                                                                        (view.getId() == R.id.digit_0_button) ? "0" :
                                                                                                "";
                appendPinDigit(value);
            }
        };
        digitButton1.setOnClickListener(l);
        digitButton2.setOnClickListener(l);
        digitButton3.setOnClickListener(l);
        digitButton4.setOnClickListener(l);
        digitButton5.setOnClickListener(l);
        digitButton6.setOnClickListener(l);
        digitButton7.setOnClickListener(l);
        digitButton8.setOnClickListener(l);
        digitButton9.setOnClickListener(l);
        digitButton0.setOnClickListener(l);
    }

    private void clearPin() {
        enteredPin = "";
        updatePinDots();
    }

    /**
     * The intent's extras go to the target, minus the class entry when they came through onCreate;
     * this screen finishes in every case.
     */
    private void continueToTarget() {
        if (!modal) {//if is modal we don't start any other activity keep going in "LockscreenActivity"
            startActivity(new Intent(this, targetClass).putExtras(targetExtras));
        }
        finish();
    }

    /**
     * Posts the unlock event with the current account right away, while the move to the target
     * waits for the delay in scheduleContinue.
     */
    private void notifyUnlocked() {
        scheduleContinue();
        org.greenrobot.eventbus.EventBus.getDefault().post(new LockScreenUnlockedEvent(accountProvider.getAccount()));
    }

    /**
     * Acts only when the PIN is full and no unlock has started. A wrong PIN vibrates for 500 ms
     * when in-app vibration is on and the device has a vibrator, then empties the PIN for a new
     * try.
     */
    private void checkPin() {
        if (enteredPin.length() >= pinLength && !unlockInProgress) {
            if (isPinCorrect() && !unlockInProgress) {
                unlockInProgress = true;
                notifyUnlocked();
            } else {
                if (settings.getInAppVibrate() && vibrator != null && vibrator.hasVibrator()) {
                    vibrator.vibrate(500);
                }
                clearPin();
            }
        }
    }

    /**
     * Marks the app unlocked first, accepts the incoming call if this screen was opened by
     * accepting one, then leaves for the target.
     */
    private void finishUnlock() {
        AllerenApp.markUnlocked();
        if (didAcceptCall) {
            callManager.acceptConnection();
        }
        continueToTarget();
    }

}
