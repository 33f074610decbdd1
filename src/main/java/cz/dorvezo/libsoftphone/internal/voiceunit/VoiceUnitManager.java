/*
 * Base for voice units whose lifecycle is driven by private methods called from native code:
 * create, start, resume, pause, stop and destroy. Each forwards to a VoiceUnitLifecycleRegistry
 * that has this object as its root lifecycle. Every event is logged at debug level with the
 * subclass's simple name. Subclasses add further lifecycle participants with attachChildLifecycle
 * and detachChildLifecycle, which catch them up to the current state or tear them down from it.
 */
package cz.dorvezo.libsoftphone.internal.voiceunit;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Log;

/**
 * A voice unit whose lifecycle is driven from native code and which can attach child
 * {@link VoiceUnitLifecycle VoiceUnitLifecycle} instances.
 *
 * @see DefaultVoiceUnitLifecycle DefaultVoiceUnitLifecycle
 */
public abstract class VoiceUnitManager implements LifecycleOwner,
        DefaultVoiceUnitLifecycle {
    /* package */
    static Log LOG = new Log("VoiceUnit");

    @NonNull
    private final VoiceUnitLifecycleRegistry mLifecycleRegistry;

    @JNI
    public VoiceUnitManager() {
        mLifecycleRegistry = new VoiceUnitLifecycleRegistry(this);
        // Logs each event as the simple class name and the event name, for example
        // "VibratingManager: ON_START".
        mLifecycleRegistry.addObserver((LifecycleEventObserver) (LifecycleOwner source, Lifecycle.Event event) -> this.logLifecycleEvent(event.name()));
    }

    @JNI
    private void create() {
        mLifecycleRegistry.handleOnCreate();
    }

    @JNI
    private void destroy() {
        mLifecycleRegistry.handleOnDestroy();
    }

    private String getMyClassName() {
        return getClass().getSimpleName();
    }

    private void logLifecycleEvent(String desc) {
        LOG.debug("%s: %s", getMyClassName(), desc);
    }

    @JNI
    private void pause() {
        mLifecycleRegistry.handleOnPause();
    }

    @JNI
    private void resume() {
        mLifecycleRegistry.handleOnResume();
    }

    @JNI
    private void start() {
        mLifecycleRegistry.handleOnStart();
    }

    @JNI
    private void stop() {
        mLifecycleRegistry.handleOnStop();
    }

    protected final void attachChildLifecycle(VoiceUnitLifecycle voiceUnitLifecycle) {
        mLifecycleRegistry.attachChildLifecycle(voiceUnitLifecycle);
    }

    protected final void detachChildLifecycle(VoiceUnitLifecycle voiceUnitLifecycle) {
        mLifecycleRegistry.detachChildLifecycle(voiceUnitLifecycle);
    }

    @NonNull
    @Override
    public final Lifecycle getLifecycle() {
        return this.mLifecycleRegistry.getLifecycle();
    }
}
