/*
 * Connects call-redirection operations between Java and native code. Queries and actions such as
 * performing a transfer or setting its source are native methods. Change notifications arrive
 * through the static JNI entry points, which look up the callbacks service in SDKServices and call
 * the matching fire method. Each fire method walks one of three callback sets. The register
 * methods add to those sets and return a Disposable that removes the same callback again.
 */
package cz.dorvezo.libsoftphone.call;

import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.event.CallEvent;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.HashSet;
import java.util.Set;

public class CallRedirectionManagerImpl
    extends ServiceImpl<SDKServices.Service>
    implements CallRedirectionManager, CallRedirectionManagerCallbacks {

    /**
     * There is one set per event kind. Because these are HashSets, a callback registered twice is
     * stored and fired only once, and the order in which callbacks fire is unspecified.
     */
    private final Set<OnSourceChangedCallback> mOnSourceChangedCallbacks = new HashSet<>();
    private final Set<OnTargetChangedCallback> mOnTargetChangedCallbacks = new HashSet<>();
    private final Set<OnStateChangedCallback>  mOnStateChangedCallbacks  = new HashSet<>();

    /**
     * Being static, this needs no Java object from native code. The event goes to whichever object
     * SDKServices resolves for CallRedirectionManagerCallbacks, not necessarily a specific
     * instance.
     */
    @JNI
    private static void onSourceChanged(RedirectType type, CallEvent source) {
        SDKServices.get(CallRedirectionManagerCallbacks.class).fireOnSourceChanged(type, source);
    }

    /**
     * Routed the same way as onSourceChanged, but for state changes.
     */
    @JNI
    private static void onStateChanged(RedirectType type, RedirectState state) {
        SDKServices.get(CallRedirectionManagerCallbacks.class).fireOnStateChanged(type, state);
    }

    /**
     * Routed the same way as onSourceChanged, but for target changes.
     */
    @JNI
    private static void onTargetChanged(RedirectType type, CallEvent target) {
        SDKServices.get(CallRedirectionManagerCallbacks.class).fireOnTargetChanged(type, target);
    }

    /**
     * Calls each registered source callback synchronously on the calling thread and passes the
     * arguments unchanged.
     */
    @Override
    public void fireOnSourceChanged(RedirectType type, CallEvent source) {
        for (OnSourceChangedCallback callback: mOnSourceChangedCallbacks) {
            callback.onSourceChanged(type, source);
        }
    }

    @Override
    public void fireOnStateChanged(RedirectType type, RedirectState state) {
        for (OnStateChangedCallback callback: mOnStateChangedCallbacks) {
            callback.onStateChanged(type, state);
        }
    }

    /**
     * Despite its name, the second parameter carries the target call; it is handed unchanged to
     * each target callback.
     */
    @Override
    public void fireOnTargetChanged(RedirectType type, CallEvent source) {
        for (OnTargetChangedCallback callback: mOnTargetChangedCallbacks) {
            callback.onTargetChanged(type, source);
        }
    }

    /**
     * Disposing the returned handle removes this callback. Because the set holds one entry per
     * callback, disposing either handle of a callback registered twice removes it completely.
     */
    @Override
    public Disposable registerOnSourceChangedCallback(OnSourceChangedCallback callback) {
        mOnSourceChangedCallbacks.add(callback);
        // self only aliases this for the lambda; the lambda removes from the same set the callback
        // was added to.
        CallRedirectionManagerImpl self = this;
        return Disposable.fromRunnable(() -> self.mOnSourceChangedCallbacks.remove(callback));
    }

    @Override
    public Disposable registerOnStateChangedCallback(OnStateChangedCallback callback) {
        mOnStateChangedCallbacks.add(callback);
        CallRedirectionManagerImpl self = this;
        return Disposable.fromRunnable(() -> self.mOnStateChangedCallbacks.remove(callback));
    }

    @Override
    public Disposable registerOnTargetChangedCallback(OnTargetChangedCallback callback) {
        mOnTargetChangedCallbacks.add(callback);
        CallRedirectionManagerImpl self = this;
        return Disposable.fromRunnable(() -> self.mOnTargetChangedCallbacks.remove(callback));
    }

    /**
     * Nothing is resolved here, so this implementation uses no other SDK services.
     */
    @Override
    public void acquireDependencies(ServiceResolver<SDKServices.Service> service) {
        //No dependencies
    }

    /**
     * This method and every method after it is native: the logic lives in the JNI library, and
     * Java only declares the signatures the interface requires.
     */
    @Override
    @JNI
    public native boolean canInitiateRedirect();

    @Override
    @JNI
    public native void cancelRedirect();

    @Override
    @JNI
    public native RedirectType getCurrentRedirectFlow();

    @Override
    @JNI
    public native RedirectCapabilities getRedirectCapabilities(CallEvent call);

    @Override
    @JNI
    public native CallEvent getRedirectSource();

    @Override
    @JNI
    public native CallEvent getRedirectTarget();

    @Override
    @JNI
    public native RedirectState getState();

    @Override
    @JNI
    public native boolean isAttendedTransferSource(CallEvent call);

    @Override
    @JNI
    public native boolean isAttendedTransferTarget(CallEvent call);

    @Override
    @JNI
    public native boolean isBlindTransferSource(CallEvent call);

    @Override
    @JNI
    public native boolean isBlindTransferTarget(CallEvent call);

    @Override
    @JNI
    public native boolean isForwardingSource(CallEvent call);

    @Override
    @JNI
    public native boolean isRedirectParticipant(CallEvent call);

    @Override
    @JNI
    public native void performAttendedTransfer();

    @Override
    @JNI
    public native void performAttendedTransferBetween(CallEvent source, CallEvent target);

    @Override
    @JNI
    public native void performBlindTransferToTarget(CallEvent target);

    @Override
    @JNI
    public native void performForwardToTarget(CallEvent target);

    @Override
    @JNI
    public native void setAttendedTransferSource(CallEvent source);

    @Override
    @JNI
    public native void setAttendedTransferTarget(CallEvent target);

    @Override
    @JNI
    public native void setBlindTransferSource(CallEvent source);

    @Override
    @JNI
    public native void setForwardingSource(CallEvent source);
}
