/*
 * Forwards process lifecycle changes to native code. Native code constructs this object and calls
 * managedBindAsync, which immediately returns the current process lifecycle state mapped to the
 * native State enum. The same call also posts the observer registration to the main handler. After
 * registration, each start, resume, pause and stop event calls the matching native notification.
 * The native state is logged before and after each call.
 */
package cz.dorvezo.libsoftphone.internal.service;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.Pointer;

/**
 * Forwards process lifecycle changes to the native lifecycle service.
 */
final class ManagedAndroidLifecycleService extends Pointer {

    private static final Log LOG = new Log(ManagedAndroidLifecycleService.class);

    /**
     * Values shared with native code. The Java mapping below produces every value except
     * Terminating.
     */
    @JNI
    private enum State {
        NotRunning,
        Background,
        Inactive,
        Active,
        Terminating,
    }

    @JNI
    private ManagedAndroidLifecycleService() {
    }

    /**
     * The returned state is read on the calling thread before the posted registration has run.
     * Callers therefore get a snapshot, and the native notifications only begin once the handler
     * executes managedBindInternal.
     */
    @JNI
    private State managedBindAsync() {
        AndroidUtil.handler.post(this::managedBindInternal);
        return convertLifecycleStateToOurState(ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }

    @JNI
    private native void nativeApplicationDidBecomeActive();

    @JNI
    private native void nativeApplicationDidEnterBackground();

    @JNI
    private native void nativeApplicationDidTerminate();

    @JNI
    private native void nativeApplicationWillEnterForeground();

    @JNI
    private native void nativeApplicationWillResignActive();

    @JNI
    private native State nativeGetState();

    /**
     * INITIALIZED and DESTROYED map to NotRunning, CREATED maps to Background, STARTED maps to
     * Inactive, and RESUMED maps to Active. For example, an app that is visible but not resumed
     * reports Inactive. Any constant without a case leaves the result null, and the check below
     * then throws.
     */
    private State convertLifecycleStateToOurState(Lifecycle.State state) {
        State lifecycleState = null;

        switch (state) {
            case INITIALIZED:
            case DESTROYED:
                lifecycleState = State.NotRunning;
                break;
            case CREATED:
                lifecycleState = State.Background;
                break;
            case STARTED:
                lifecycleState = State.Inactive;
                break;
            case RESUMED:
                lifecycleState = State.Active;
                break;
        }

        if (lifecycleState == null) {
            throw new IllegalStateException("Unknown state: " + state);
        }

        return lifecycleState;
    }

    private void managedBindInternal() {
        final Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // When an observer is added to an already resumed lifecycle, it is replayed the events
        // leading up to that state. Binding then immediately triggers WillEnterForeground and
        // DidBecomeActive on the native side.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                // Reading the native state around each notification lets the log show whether the
                // native side actually changed state.
                final State oldState = nativeGetState();
                nativeApplicationWillEnterForeground();
                LOG.info("onStart: old: %s, new: %s",
                        oldState,
                        nativeGetState());
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                final State oldState = nativeGetState();
                nativeApplicationDidBecomeActive();
                LOG.info("onResume: old: %s, new: %s",
                        oldState,
                        nativeGetState());
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                final State oldState = nativeGetState();
                nativeApplicationWillResignActive();
                LOG.info("onPause: old: %s, new: %s",
                        oldState,
                        nativeGetState());
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                final State oldState = nativeGetState();
                nativeApplicationDidEnterBackground();
                LOG.info("onStop: old: %s, new: %s",
                        oldState,
                        nativeGetState());
            }
        });

        // Logs the native state next to the Android lifecycle state mapped at bind time, so any
        // mismatch is visible.
        LOG.info("bind: old: %s, current: %s, new: %s",
                nativeGetState(),
                convertLifecycleStateToOurState(lifecycle.getCurrentState()),
                nativeGetState());
    }
}
