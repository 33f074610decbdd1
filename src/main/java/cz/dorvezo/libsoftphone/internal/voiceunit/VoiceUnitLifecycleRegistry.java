/*
 * Wraps an AndroidX LifecycleRegistry and forwards its six lifecycle callbacks to a dispatcher
 * holding the root VoiceUnitLifecycle and any attached children. Callers drive the state through
 * the handleOn* methods; the start, resume, pause and stop handlers ignore calls that would not
 * change the current state. A child attached or detached mid-life has its own callbacks called
 * directly, in lifecycle order, to bring it up to or down from the current state. Nearly all
 * public methods are synchronized on this registry, so state changes and child attachment do not
 * interleave.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Registry for {@link VoiceUnitLifecycle}
 */
public final class VoiceUnitLifecycleRegistry implements LifecycleOwner {
    @NonNull
    private final LifecycleRegistry mLifecycleRegistry;

    /**
     * Receives every event of the wrapped registry and passes it to the root lifecycle and all
     * attached children.
     */
    @NonNull
    private final VoiceUnitLifecycleDispatcher mVoiceUnitLifecycleDispatcher =
            new VoiceUnitLifecycleDispatcher();

    /**
     * The root lifecycle is added to the dispatcher before the observer is registered, so it
     * receives the first event the registry emits.
     */
    public VoiceUnitLifecycleRegistry(@NonNull VoiceUnitLifecycle voiceUnitLifecycle) {
        this.mVoiceUnitLifecycleDispatcher.addVoiceUnitLifecycle(voiceUnitLifecycle);

        this.mLifecycleRegistry = new LifecycleRegistry(this);
        // Each override maps one AndroidX event to the matching dispatcher call, which keeps the
        // root and children in step with the registry state.
        this.mLifecycleRegistry.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                getDispatcher(VoiceUnitLifecycleRegistry.this).onCreate();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                getDispatcher(VoiceUnitLifecycleRegistry.this).onDestroy();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                getDispatcher(VoiceUnitLifecycleRegistry.this).onPause();
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                getDispatcher(VoiceUnitLifecycleRegistry.this).onResume();
            }

            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                getDispatcher(VoiceUnitLifecycleRegistry.this).onStart();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                getDispatcher(VoiceUnitLifecycleRegistry.this).onStop();
            }
        });
    }

    /**
     * Package-visible accessor that lets the anonymous observer reach the outer registry's
     * dispatcher.
     */
    static VoiceUnitLifecycleDispatcher getDispatcher(VoiceUnitLifecycleRegistry registry) {
        return registry.mVoiceUnitLifecycleDispatcher;
    }

    public synchronized void addObserver(@NonNull LifecycleObserver observer) {
        this.mLifecycleRegistry.addObserver(observer);
    }

    /**
     * Attach a child {@link VoiceUnitLifecycle} and dispatches the events {@link Lifecycle.Event#ON_CREATE},
     * {@link Lifecycle.Event#ON_START}, and {@link Lifecycle.Event#ON_RESUME}, if the parent lifecycle has reached
     * the corresponding {@link Lifecycle.State} at the time the method is called.
     */
    public synchronized void attachChildLifecycle(VoiceUnitLifecycle child) {
        // The child is added to the dispatcher first, so it receives later events, and is then
        // caught up to the current state. For example, with the registry STARTED the child gets
        // onCreate and onStart but not onResume.
        this.mVoiceUnitLifecycleDispatcher.addVoiceUnitLifecycle(child);
        if (this.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            child.onCreate();
        }
        if (this.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            child.onStart();
        }
        if (this.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            child.onResume();
        }
    }

    /**
     * Detach a child {@link VoiceUnitLifecycle} and dispatches the events {@link Lifecycle.Event#ON_PAUSE},
     * {@link Lifecycle.Event#ON_STOP}, and {@link Lifecycle.Event#ON_DESTROY}, if the parent lifecycle has reached
     * the corresponding {@link Lifecycle.State} at the time the method is called.
     */
    public synchronized void detachChildLifecycle(VoiceUnitLifecycle currentLifecycle) {
        // The child is removed before the teardown calls, so it gets no further events. For
        // example, with the registry RESUMED the child gets onPause, onStop and onDestroy in that
        // order; with the registry only CREATED it gets just onDestroy.
        this.mVoiceUnitLifecycleDispatcher.removeVoiceUnitLifecycle(currentLifecycle);
        if (this.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            currentLifecycle.onPause();
        }
        if (this.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            currentLifecycle.onStop();
        }
        if (this.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            currentLifecycle.onDestroy();
        }
    }

    @NonNull
    public synchronized Lifecycle.State getCurrentState() {
        return this.mLifecycleRegistry.getCurrentState();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return this.mLifecycleRegistry;
    }

    /**
     * Forwards ON_CREATE without checking the current state, unlike the start, resume, pause and
     * stop handlers.
     */
    public synchronized void handleOnCreate() {
        this.mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public synchronized void handleOnDestroy() {
        this.mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * Only a RESUMED registry is paused; in any lower state the call does nothing.
     */
    public synchronized void handleOnPause() {
        if (this.mLifecycleRegistry.getCurrentState() == Lifecycle.State.RESUMED) {
            this.mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    /**
     * Skipped when the registry is already RESUMED. From CREATED, the AndroidX registry passes
     * through STARTED, so observers see onStart before onResume.
     */
    public synchronized void handleOnResume() {
        if (!this.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            this.mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    public synchronized void handleOnStart() {
        if (!this.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            this.mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    /**
     * Acts when the registry is STARTED or RESUMED. From RESUMED, the registry dispatches pause
     * before stop as it moves back to CREATED.
     */
    public synchronized void handleOnStop() {
        if (this.mLifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            this.mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    public synchronized void removeObserver(@NonNull LifecycleObserver observer) {
        this.mLifecycleRegistry.removeObserver(observer);
    }
}
