/*
 * Publishes the networks matching a given request as LiveData, keeping the system callback
 * registered only while the LiveData has active observers, through onActive and onInactive.
 */
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cz.dorvezo.ali.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetworkPropsLiveData extends LiveData<Map<Network, NetworkProps>> {
    private static final Log LOG = NetworkLog.createLog(NetworkPropsLiveData.class);

    @NonNull
    private final NetworkRequest mNetworkRequest;
    @NonNull
    private final NetworkChangedCallback mNetworkChangedCallback;
    @NonNull
    private final ConnectivityManager mConnectivityManager;
    @NonNull
    private Map<Network, NetworkProps> mLastPostedNetworks = new LinkedHashMap<>();

    public NetworkPropsLiveData(@NonNull ConnectivityManager connectivityManager, NetworkRequest networkRequest) {
        // The initial value is an empty map, so observers get an empty map rather than null before
        // the first report.
        super(new LinkedHashMap<>());
        mNetworkChangedCallback = new NetworkChangedCallback(this::onNetworkChange);
        mConnectivityManager = connectivityManager;
        mNetworkRequest = networkRequest;
    }

    private void onNetworkChange(NetworkChangedCallback.NetworkChangeEventType type, Map<Network, NetworkProps> networks) {
        // Map equality compares entries, so unchanged reports are dropped; since the last posted
        // map starts empty, like the initial value, a first empty report is dropped too.
        if (networks.equals(mLastPostedNetworks)) {
            return;
        }

        LOG.debug("onNetworkChange: " + type + ": " + networks);
        mLastPostedNetworks = networks;
        // postValue hands the value to the main thread, so it can be called from the thread the
        // network callback runs on.
        postValue(networks);
    }

    @Override
    protected void onActive() {
        LOG.debug("Adding network callback");
        mConnectivityManager.registerNetworkCallback(mNetworkRequest, mNetworkChangedCallback);
    }

    @Override
    protected void onInactive() {
        LOG.debug("Removing network callback");
        mConnectivityManager.unregisterNetworkCallback(mNetworkChangedCallback);
    }
}
