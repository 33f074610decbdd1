/*
 * Holds a cellular network with internet capability on request and reports whether one is
 * available. lock asks ConnectivityManager for the network with a shared static request and marks
 * the lock requested; the callback then passes every change to onNetworkChange, which sets the
 * fulfilled flag. unlock unregisters the callback, clears fulfilled and then clears requested.
 * Listeners hear onLockRequested and onLockReleased on each change of the requested flag, but only
 * onLockFulfilled when fulfilment turns true; its loss shows only through isLockFulfilled.
 */
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.internal.ListenerHolder;

import java.util.EnumSet;
import java.util.Map;

public class CellularNetworkLock implements NetworkLock {
    private static final Log LOG = NetworkLog.createLog(CellularNetworkLock.class);
    private static final NetworkRequest NETWORK_REQUEST = NetworkRequestFactory.createCellularLock();

    @NonNull
    private final NetworkChangedCallback mNetworkChangedCallback;
    @NonNull
    private final ListenerHolder<NetworkLockListener> mListeners;
    @NonNull
    private final ConnectivityManager mConnectivityManager;
    private boolean mIsLockFulfilled;
    private boolean mIsLockRequested;

    public CellularNetworkLock(@NonNull ConnectivityManager connectivityManager) {
        mNetworkChangedCallback = new NetworkChangedCallback(this::onNetworkChange);
        mListeners = new ListenerHolder<>();

        mConnectivityManager = connectivityManager;
    }

    private boolean isNetworkGood(@NonNull NetworkProps network) {
        // Missing blocked state counts as not blocked, while missing transport types or
        // capabilities count as empty sets and so reject the network.
        if (network.getBlocked().orElse(false)) {
            return false;
        }

        if (!network.getTransportTypes().orElse(EnumSet.noneOf(NetworkTransportType.class)).contains(NetworkTransportType.Cellular)) {
            return false;
        }

        if (!network.getNetworkCapabilities().orElse(EnumSet.noneOf(NetworkCapability.class)).contains(NetworkCapability.Internet)) {
            return false;
        }

        return true;
    }

    private void onNetworkChange(NetworkChangedCallback.NetworkChangeEventType type, Map<Network, NetworkProps> networks) {
        // With no networks reported the lock cannot be fulfilled.
        if (networks.isEmpty()) {
            updateLockFulfilled(false);
            return;
        }

        // One good network is enough; for example a blocked cellular network next to an unblocked
        // cellular one with Internet still fulfils the lock.
        for (NetworkProps network : networks.values()) {
            if (isNetworkGood(network)) {
                LOG.info("CellularNetworkLock: lock fulfilled");
                updateLockFulfilled(true);
                return;
            }
        }

        LOG.info("CellularNetworkLock: lock not fulfilled");
        updateLockFulfilled(false);
    }

    private void updateLockFulfilled(boolean lockFulfilled) {
        // Repeated reports of the same state change nothing and notify no one.
        if (mIsLockFulfilled == lockFulfilled) {
            return;
        }

        mIsLockFulfilled = lockFulfilled;

        mListeners.apply(listener -> {
            if (lockFulfilled) {
                listener.onLockFulfilled();
            }
        });
    }

    private void updateLockRequested(boolean lockRequested) {
        if (mIsLockRequested == lockRequested) {
            return;
        }

        mIsLockRequested = lockRequested;

        mListeners.apply(listener -> {
            if (lockRequested) {
                listener.onLockRequested();
            } else {
                listener.onLockReleased();
            }
        });
    }

    @Override
    public Disposable addListener(NetworkLockListener listener) {
        return mListeners.add(listener);
    }

    @Override
    public boolean isLockFulfilled() {
        return mIsLockFulfilled;
    }

    @Override
    public boolean isLockRequested() {
        return mIsLockRequested;
    }

    @Override
    public void lock() {
        // Repeat calls are ignored, so the callback is registered with ConnectivityManager at most
        // once per lock and unlock cycle.
        if (mIsLockRequested) {
            return;
        }

        LOG.info("CellularNetworkLock: lock");
        mConnectivityManager.requestNetwork(NETWORK_REQUEST, mNetworkChangedCallback);
        updateLockRequested(true);
    }

    @Override
    public void unlock() {
        if (!mIsLockRequested) {
            return;
        }

        LOG.info("CellularNetworkLock: unlock");
        mConnectivityManager.unregisterNetworkCallback(mNetworkChangedCallback);
        // Fulfilled is cleared before requested so no fulfilled state outlives the request; this
        // clearing notifies no listener.
        updateLockFulfilled(false);
        updateLockRequested(false);
    }
}
