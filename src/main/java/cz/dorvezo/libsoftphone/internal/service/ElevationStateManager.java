package cz.dorvezo.libsoftphone.internal.service;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.Heartbeat;
import cz.dorvezo.commons.util.ThreadUtil;
import cz.dorvezo.libsoftphone.internal.BatteryOptimizationUtil;
import cz.dorvezo.libsoftphone.internal.process.Privilege;
import cz.dorvezo.libsoftphone.internal.process.PrivilegeServiceListener;
import cz.dorvezo.libsoftphone.internal.process.PrivilegedManager;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Tracks process elevation through PrivilegedManager. The usual cycle is Degraded, Elevating,
 * Elevated, Degrading, Degraded. start, stop and allow* must run on the main thread. Degradation
 * is delayed by STOP_TIMEOUT_MS, so a start shortly after a stop keeps the current elevation.
 */
public class ElevationStateManager {
    private final static Log LOG = new Log(ElevationStateManager.class);

    private volatile static ElevationStateManager sInstance = null;

    @JNI
    @NonNull
    public static ElevationStateManager getInstance() {
        // Double-checked locking; correct only because sInstance is volatile.
        if (sInstance == null) {
            synchronized (sInstanceMutex) {
                if (sInstance == null) sInstance = new ElevationStateManager();
            }
        }

        return sInstance;
    }

    private static final Object sInstanceMutex = new Object();

    private final List<Runnable> mPendingTasks = new ArrayList<>();

    private boolean mIsTeardownActive = false;

    /**
     * Set when a start fails; the next process resume consumes it and retries.
     */
    private boolean mStartIsPending = false;
    /**
     * Set when stop arrives during Elevating; onSuccess consumes it and plans teardown instead of
     * running queued tasks.
     */
    private boolean mStopIsPending = false;

    /**
     * State of elevation
     */
    public enum State {
        Degraded,
        Degrading,
        Elevating,
        Elevated,
    }


    /**
     * Delay before the elevated process is degraded.
     */
    private static final long STOP_TIMEOUT_MS = 2000;

    /**
     * Handler to run the teardown timer
     */
    private final Handler mHandler;

    /**
     * Reference to PrivilegeManager instance
     */
    private final PrivilegedManager mPrivilegedManager;

    /**
     * Context of the current elevation, null when not elevated.
     */
    private ElevatedContext mElevatedContext = null;

    /**
     * Strategy object. Influences creation and lifetime of elevation, default
     * strategy simply creates it when necessary, then destroys it when no longer needed.
     */
    private ElevationStrategy mStrategy = new ElevationStrategy.Default();

    @NonNull
    private State mState = State.Degraded;

    /**
     * Instant.MIN means no allowance, because it is never after now.
     */
    private Instant mTemporarilyAllowedUntil = Instant.MIN;

    /**
     * Callback to use on timer expiry
     */
    private final Runnable teardown = () -> {
        // Locks the manager so it does not interleave with runWhenElevated. If the state moved on
        // before the timer fired, this does nothing.
        synchronized (ElevationStateManager.this) {
            if (getState() != State.Elevated) {
                LOG.warning("Trying to degrade degraded process");
                return;
            }

            // Degrading is held only within this block. Native still receives both changes, posted
            // in order.
            setState(State.Degrading);
            requestStop();
            mIsTeardownActive = false;

            LOG.info("Process degraded");
            setState(State.Degraded);
        }
    };

    /**
     * Creates new ElevationStateManager
     */
    private ElevationStateManager() {
        this(
                AndroidUtil.handler,
                PrivilegedManager.getInstance(),
                ProcessLifecycleOwner.get()
        );
    }

    /**
     * Heartbeat to keep us system aware.
     */
    private final Heartbeat<Void> mHeartbeat;

    public ElevationStateManager(@NonNull Handler handler, @NonNull PrivilegedManager privilegedManager, @NonNull LifecycleOwner lifecycle) {
       mHandler = handler;
       mPrivilegedManager = privilegedManager;
       mHeartbeat = new Heartbeat<>(mHandler, ElevationStateManager.this::tickHeartbeat, Duration.of(1, ChronoUnit.SECONDS), Duration.of(5, ChronoUnit.SECONDS));

        // Retry a failed start once the app is resumed
        lifecycle.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // While resumed the process is foreground, with importance 100, so canStart passes
                // the importance check.
                if (mStartIsPending) {
                    mStartIsPending = false;
                    LOG.info("Fulfilling pending request");
                    start("pending-on-resume");
                }
            }
        });

        // Re-elevate after a service restart when the strategy is sticky
        mPrivilegedManager.registerServiceListener(new PrivilegeServiceListener() {
            @Override
            public EnumSet<Privilege> getTargetPrivileges() {
                return EnumSet.of(Privilege.PhoneCall);
            }

            @Override
            public void onRestarted(@NonNull Privilege privilege) {
                // Only Sticky re-elevates. The callback runs even if start returned false or was
                // ignored because the state was not Degraded.
                if (mStrategy instanceof ElevationStrategy.Sticky) {
                    start("service-restart-" + privilege.name());

                    final ElevationStrategy.Sticky strategy = (ElevationStrategy.Sticky) mStrategy;
                    strategy.notifyElevationRestored();
                }
            }
        });
    }

    /**
     * Feed the heartbeat
     */
    @JNI
    private native void heartbeat();

    /**
     * Allows foreground service starts regardless of policy for the given duration.
     *
     * @param time duration to allow for
     */
    public void allowFor(Duration time) {
        ThreadUtil.assertMainThread();

        // Replaces any earlier allowance, even a later one; allowFor(30 s) allows starts until now
        // + 30 s.
        mTemporarilyAllowedUntil = Instant.now().plus(time);
        LOG.info("Start allowed until: %s", mTemporarilyAllowedUntil.toString());
    }

    /**
     * Allows foreground service starts regardless of policy until the given time.
     *
     * @param time epoch seconds until which to allow
     */
    @JNI
    public void allowUntilUTC(long time) {
        ThreadUtil.assertMainThread();

        // Takes seconds since the epoch, not milliseconds; also replaces any earlier allowance.
        mTemporarilyAllowedUntil = Instant.ofEpochSecond(time);
        LOG.info("Start allowed until: %s", mTemporarilyAllowedUntil.toString());
    }

    /**
     * This is a rough predicate if we can possibly succeed to elevate now.
     *
     * @return Can we start now?
     */
    @JNI
    public boolean canStart() {
        // For Android < S we don't have any policies to bypass
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            LOG.info("Can start: true (SDK < S)");
            return true;
        }

        // For already elevated process we can always start
        if (getState() == State.Elevated) {
            LOG.info("Can start: true (already elevated)");
            return true;
        }

        // While temporarily allowed we allow start always
        if (mTemporarilyAllowedUntil.isAfter(Instant.now())) {
            LOG.info("Can start: true (temporarily allowed until %s)", mTemporarilyAllowedUntil);
            return true;
        }

        // If we are on whitelist, we are allowed to start
        if (BatteryOptimizationUtil.isIgnoring()) {
            LOG.info("Can start: true (battery optimization is ignored)");
            return true;
        }

        // getMyMemoryState fills in importance. Lower is more important, so 100 (foreground) and
        // 125 (foreground service) pass, while 200 (visible) fails.
        ActivityManager.RunningAppProcessInfo myProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcessInfo);

        // Allow starts at IMPORTANCE_FOREGROUND_SERVICE or more important levels
        boolean canStart = myProcessInfo.importance <= 125;

        LOG.info("Can start: %s (importance: %d)", canStart, myProcessInfo.importance);
        return canStart;
    }

    /**
     * @return Current elevation state.
     */
    @NonNull
    public State getState() {
        return mState;
    }

    /**
     * @return Current ElevationStrategy for this instance.
     */
    @NonNull
    public ElevationStrategy getStrategy() {
        return mStrategy;
    }

    /**
     * Runs the task now if elevated, otherwise queues it until the process is elevated
     *
     * @param runnable task to fulfil
     */
    public synchronized void runWhenElevated(Runnable runnable) {
        // Runs synchronously on the caller's thread when elevated. Queued tasks run later on
        // mHandler. They stay queued across failed attempts and across a stop requested during
        // Elevating.
        if (getState() == State.Elevated) {
            runnable.run();
        } else {
            mPendingTasks.add(runnable);
        }
    }

    /**
     * Change strategy for this instance
     *
     * @param strategy new strategy to use
     */
    public void setStrategy(@NonNull ElevationStrategy strategy) {
        mStrategy = strategy;
    }

    @JNI
    public boolean start(String description) {
        ThreadUtil.assertMainThread();

        try {
            // Abort a planned degradation as it is no longer needed
            stopTeardown();
            mStopIsPending = false;

            final State currentState = getState();

            if (currentState != State.Degraded) {
                LOG.debug("Ignoring start, already in state %s", currentState.name());
                return true;
            }

            if (!canStart()) {
                // Every throw here is caught below: the state is reset to Degraded, a retry is
                // marked for the next resume, and false is returned.
                throw new RuntimeException("Not privileged enough");
            }

            setState(State.Elevating);

            if (!requestStart(description)) {
                throw new RuntimeException("Could not bind");
            }

            // Heartbeats are sent only once the request was accepted; tickHeartbeat sends nothing
            // while Degraded.
            mHeartbeat.start(null);
        } catch (Throwable t) {
            setState(State.Degraded);
            mStartIsPending = true;
            LOG.warning("Cannot start foreground service for %s, reason: %s", description, t);

            return false;
        }

        return true;
    }

    private boolean requestStart(String description){
        LOG.info("Requesting process elevation for %s", description);
        // Both outcomes assume Elevating; an outcome arriving in any other state is logged and
        // ignored.
        mElevatedContext = mPrivilegedManager.start(() -> new ElevatedContext(new ElevationStateChanged() {
            @Override
            public void onSuccess() {
                final State currentState = getState();
                if (currentState != State.Elevating) {
                    LOG.error("Unexpected state when succeeded %s", currentState.name());
                    return;
                }

                setState(State.Elevated);
                if (mStopIsPending) {
                    mStopIsPending = false;
                    // A stop arrived while elevating, so degrade after the delay. Queued tasks
                    // stay queued.
                    startTeardown();
                } else {
                    LOG.info("Process elevated for %s", description);
                    dispatchPendingTasks();
                }
            }

            @Override
            public void onFailure(EnumSet<Privilege> privileges, Throwable error) {
                final State currentState = getState();
                if (currentState != State.Elevating) {
                    LOG.error("Unexpected state when failed %s", currentState.name());
                    return;
                }

                // The failed elevation is retried on the next process resume.
                mStartIsPending = true;
                mStopIsPending = false;
                setState(State.Degraded);
                LOG.warning("Failed to initialize context for %s: %s", description, error);
            }

        })).get();
        // A null context counts as a failed bind.
        return mElevatedContext != null;
    }

    private void requestStop(){
        LOG.info("Requesting process degradation");

        // The context is cleared after stopping, so Degraded always pairs with a null context.
        mPrivilegedManager.stop(mElevatedContext);
        mElevatedContext = null;
    }

    @JNI
    public boolean stop() {
        ThreadUtil.assertMainThread();

        try {
            // Repeated stops do not push the planned teardown time back.
            if (isTeardownActive()) return true;

            mStartIsPending = false;
            final State currentState = getState();
            if (currentState == State.Elevating) {
                mStopIsPending = true;
            }

            // When Degraded or Degrading there is nothing to stop.
            if (currentState != State.Elevated) return true;

            LOG.info("Planning process degradation");
            startTeardown();
        } catch (Throwable t) {
            LOG.warning("Cannot plan process degradation, reason: %s", t);
            return false;
        }

        return true;
    }

    private boolean isTeardownActive() {
        return mIsTeardownActive;
    }

    private void dispatchPendingTasks(){
        final List<Runnable> copy;

        synchronized (this) {
            // Copied and cleared under the lock. Tasks run outside it, in insertion order, and any
            // task they queue goes to the emptied list.
            copy = new ArrayList<>(mPendingTasks);
            mPendingTasks.clear();
        }

        if (copy.isEmpty()) return;

        LOG.info("Dispatching pending requests");
        mHandler.post(() -> copy.stream()
                .forEach(Runnable::run));
    }

    private void setState(@NonNull State newState) {
        final State state = mState;
        // Setting the same state neither logs nor notifies native code.
        if (state == newState) return;

        LOG.debug("State switch from %s to %s", state.name(), newState.name());
        mState = newState;
        postStateChange(newState);
    }

    private void startTeardown() {
        // Removes any already scheduled teardown, so at most one is pending.
        if (isTeardownActive()) {
            stopTeardown();
        }

        // This sets up the timeout after which the elevation will be stopped
        if (!mHandler.postDelayed(teardown, STOP_TIMEOUT_MS)) {
            LOG.warning("Failed to delay teardown");
            // Run immediately if the post fails,
            // since nobody else will do it.
            teardown.run();

            return;
        }

        // Set only when the post succeeded; the immediate run above already left the state
        // Degraded.
        mIsTeardownActive = true;
        LOG.info("Degrading process in %d ms", STOP_TIMEOUT_MS);
    }

    private void stopTeardown() {
        if (!isTeardownActive()) return;
        mHandler.removeCallbacks(teardown);
        mIsTeardownActive = false;

        LOG.info("Planned process degradation aborted");
    }

    @SuppressWarnings({"SameReturnValue", "UnusedReturnValue"})
    private boolean tickHeartbeat(@Nullable Void aVoid) {
        if (getState() == State.Degraded)
            return false;

        // This is needed to signal that we still run
        try {
            heartbeat();
        } catch (UnsatisfiedLinkError t) {
            // Native counterpart not available, ignored
        }

        return true;
    }

    @JNI
    private native void stateChanged(int newState);

    private void postStateChange(@NonNull State newState) {
        // Native code receives the ordinal: Degraded 0, Degrading 1, Elevating 2, Elevated 3.
        // Reordering State changes these numbers.
        int state = newState.ordinal();
        // Posted, so native code sees changes asynchronously but in the order they were set.
        mHandler.post(() -> {
            try {
                stateChanged(state);
            } catch (UnsatisfiedLinkError ignored) {
                // Native counterpart not available, ignored
            }
        });
    }
}
