/*
 * Base for the app's activities. It can block screenshots, refreshes the fragment in the main
 * container on every back-stack change, and reports screen views. It also drives the notification
 * permission flow: on each start it asks PermissionHelper for the permission unless it is already
 * granted or silenced by a stored flag. A denial arrives through onNotificationDenied, which shows
 * a rationale dialog whose buttons either open system settings or store the silencing flag. The
 * loading, fragment-ready and network callbacks are empty hooks for subclasses, and
 * BaseActivityInjector supplies permissionHelper and preferences.
 */
package com.alleren.base.core.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.PermissionUtils;
import com.alleren.base.home.MainActivity;

import callbacks.ActivityCallbacks;
import callbacks.ScreenNameProvider;
import app.analytics.Analytics;
import app.permission.NotificationPermissionListener;
import app.permission.PermissionHelper;
import screens.Refreshable;

public abstract class BaseActivity extends AppCompatActivity implements ActivityCallbacks, NotificationPermissionListener {
    /**
     * Set by BaseActivityInjector. It must be in place before the first onStart that finds the
     * notification permission missing, and before any permission result arrives.
     */
    protected PermissionHelper permissionHelper;
    /**
     * Holds the permissions_dont_remind_me flag, which decides whether onStart asks for
     * notification permission again.
     */
    protected SharedPreferences preferences;

    /**
     * The Unregistrar returned by the keyboard visibility registration in onResume. It stays null
     * until registration succeeds and is unregistered in onDestroy.
     */
    private net.yslibrary.android.keyboardvisibilityevent.Unregistrar permissionListener;
    /**
     * The last rationale dialog built, kept so that a second denial while it is on screen doesn't
     * stack another dialog.
     */
    private AlertDialog permissionDialog;
    /**
     * True from the moment the user chooses settings in the rationale until the next onStart,
     * which skips one request and then clears it.
     */
    private boolean rationaleAccepted = false;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Finds the fragment in the same container id that BaseFragment.navigateWithDefaultTransition
     * replaces into. Returns null when the container is empty.
     */
    protected Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            return fragmentManager.findFragmentById(2131362383);
        }
        return null;
    }

    /**
     * Fallback screen name: the simple class name. A warning is logged on every call, and onResume
     * calls it on each resume.
     */
    @NonNull
    public String getDefaultScreenName() {
        Log.w(getClass().getName(), "Default screen name used, getScreenName() should be overwritten in " + getClass().getSimpleName());
        return getClass().getSimpleName();
    }

    @Override
    public void onFragmentReady() {
    }

    @Override
    @CallSuper
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // When the app-wide switch is on, FLAG_SECURE is added to this window. @CallSuper makes
        // subclasses run this step too.
        if (AllerenApp.Companion.isScreenSecurityEnabled()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);//disable screenshot
        }


        // Each push or pop of the back stack re-runs refreshCurrentFragment against the fragment
        // that is then in the container.
        getSupportFragmentManager().addOnBackStackChangedListener(this::refreshCurrentFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (permissionListener != null) {
            permissionListener.unregister();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Worked trace: {0, 0} stays true, while {0, -1} starts true and flips to false at the
        // second entry.
        boolean permissionGranted = grantResults.length > 0;
        for (int result : grantResults) {
            // A result of 0 means granted. Any other value marks the whole request as not granted.
            // An empty result array means the request was interrupted, so it counts as not granted.
            if (result != 0) {
                permissionGranted = false;
                break;
            }
        }
        // The helper gets one combined verdict per request code, so one denied permission in a
        // multi-permission request reports the whole request as denied.
        permissionHelper.notifyResult(permissionGranted, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every activity except MainActivity reports getDefaultScreenName to Analytics on each
        // resume.
        if (getClass() != MainActivity.class) {
            Analytics.trackScreen(this, getDefaultScreenName());
        }

        // The null check registers only once across repeated resumes. If registration throws
        // NullPointerException, or IllegalArgumentException for a window that doesn't resize (number settings sets
        // SOFT_INPUT_ADJUST_NOTHING; a link opens it before the first resume), the field stays null and the next onResume tries again.
        if (permissionListener == null) {
            try {
                permissionListener = net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.INSTANCE.registerEventListener(this, new net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isConnected) {
                        getCurrentFragment();
                    }
                });
            } catch (NullPointerException | IllegalArgumentException ex) {
                // registration is skipped when it fails
            }
        }
    }

    @Override
    public void onNetworkChanged() {
    }

    /**
     * The order of steps matters: the keyboard is hidden first for fragments that opt in, then
     * Refreshable fragments reload, and then the activity either shows loading (for
     * ScreenNameProvider fragments) or is told the fragment is ready. Both of those hooks are
     * empty here, so subclasses decide what they do. An empty container does nothing.
     */
    private void refreshCurrentFragment() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof BaseFragment && ((BaseFragment) currentFragment).shouldHideKeyboardOnLoad()) {
                // to hide keyboard between fragment transitions
                ((BaseFragment) currentFragment).hideKeyboard();
            }

            if (currentFragment instanceof Refreshable) {
                ((Refreshable) currentFragment).refresh();
            }

            if (currentFragment instanceof ScreenNameProvider) {
                showLoading();
            } else {
                onFragmentReady();
            }
        }
    }

    /**
     * This activity is the NotificationPermissionListener passed in requestPermissionsIfNeeded,
     * and it answers a denial by showing the rationale dialog.
     */
    @Override
    public void onNotificationDenied() {
        showPermissionRationale();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, including the return from the settings screen that the rationale
        // opens.
        requestPermissionsIfNeeded();
    }

    ///////////////////////////////////////////////////
    // Permission Handling
    ///////////////////////////////////////////////////

    /**
     * Requests the notification permission unless it is granted, the user chose not to be reminded,
     * or the rationale was just accepted.
     */
    private void requestPermissionsIfNeeded() {
        // Short-circuit order: when the permission is granted, preferences is never read. Trace
        // after the rationale's settings button: rationaleAccepted is true, so the onStart on
        // return makes no request and the else branch resets the flag. A later start with the
        // permission still missing asks again.
        if (!PermissionHelper.hasNotificationPermission(this) && !preferences.getBoolean("permissions_dont_remind_me", false) && !rationaleAccepted) {
            permissionHelper.requestNotificationWithListener(this, this);
        } else if (rationaleAccepted) rationaleAccepted = false;
    }

    /**
     * Helper to show permission rationale dialog
     */
    private void showPermissionRationale() {
        // Keeps a second rationale from opening while one is already on screen.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }
        // A fresh dialog is built each time: the positive button opens settings through
        // onRationaleAccepted, and the negative button silences future requests through
        // onRationaleDeclined. The title, message and labels are string resource ids.
        permissionDialog = new AlertDialog.Builder(this)
                .setTitle(2132018257)
                .setMessage(2132018256)
                .setPositiveButton(getResources().getString(2132017532), (dialog, which) -> onRationaleAccepted(dialog, which)).setNegativeButton(getResources().getString(2132018255), (dialog, which) -> onRationaleDeclined(dialog, which)).create();
        if (!permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * The flag is set before leaving for settings, so the onStart on return doesn't request again
     * at once.
     */
    private void onRationaleAccepted(DialogInterface dialog, int which) {
        rationaleAccepted = true;
        PermissionUtils.INSTANCE.openSettings(this);
    }

    /**
     * apply writes asynchronously. Once the value is stored, requestPermissionsIfNeeded stops
     * asking on later starts for as long as the key stays true.
     */
    private void onRationaleDeclined(DialogInterface dialog, int which) {
        preferences.edit().putBoolean("permissions_dont_remind_me", true).apply();
    }
}
