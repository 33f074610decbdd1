package lockscreen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import home.VerificationResultEvent;

/**
 * Asks for the passcode on the lock screen before a setting is changed. When the lock screen
 * closes, VerificationResultEvent tells whether the right passcode was typed (true) or the screen
 * was left without it (false).
 */
public class LockScreenHelper implements Application.ActivityLifecycleCallbacks {
    /** The home part's lock screen, named rather than imported so that settings build without it. */
    static final String LOCK_SCREEN = "com.alleren.base.home.LockScreenActivity";

    private boolean awaiting;
    private boolean unlocked;

    public void promptForVerification(Activity activity) {
        awaiting = true;
        unlocked = false;
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        activity.getApplication().registerActivityLifecycleCallbacks(this);
        activity.startActivity(new Intent().setClassName(activity, LOCK_SCREEN)
                .putExtra("XTRAS_MODAL", true)
                .putExtra("XTRAS_ACTION", "VERIFICATION"));
    }

    @Subscribe
    public void onLockScreenUnlockedEvent(LockScreenUnlockedEvent event) {
        unlocked = true;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!awaiting || !LOCK_SCREEN.equals(activity.getClass().getName())
                || activity.isChangingConfigurations()) return;
        awaiting = false;
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new VerificationResultEvent(unlocked));
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
}
