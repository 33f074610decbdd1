/*
 * Builds the connectivity helpers when the service starts and drops them when it stops, so the
 * getters return null outside that span. Start needs a ConnectivityManager but falls back to a
 * no-WiFi interrogator when WifiManager is unavailable; stop releases every lock through unlockAll
 * before clearing the fields.
 */
package cz.dorvezo.libsoftphone.internal.service.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.libsoftphone.network.Network;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.util.Objects;

public class NetworkServiceImpl extends ServiceImpl<SDKServices.Service> implements NetworkService {
    private static final NetworkRequest DEFAULT_OBSERVER_NETWORK_REQUEST = NetworkRequestFactory.createDefaultObserver();

    private ConnectivityManager mConnectivityManager;
    private NetworkPropsLiveData mNetworkPropsLiveData;
    private NetworkLock mCellularNetworkLock;
    private WiFiInterrogator mWiFiInterrogator;

    @Override
    public void acquireDependencies(@NonNull ServiceResolver<SDKServices.Service> serviceResolver) {
    }

    @Override
    public NetworkLock getCellularLock() {
        return mCellularNetworkLock;
    }

    @Override
    public Network getCurrentNetwork() {
        NetworkInfo activeNetworkInfo;

        activeNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // A missing active network, or one not yet CONNECTED, is reported as None.
        if (activeNetworkInfo == null ||
                activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED) {
            return Network.None;
        }

        if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return Network.Wifi;
        }

        // Any connected type other than TYPE_WIFI, for example ethernet, is reported as Cellular.
        return Network.Cellular;
    }

    @Override
    public LiveData getNetworkPropsLiveData() {
        return mNetworkPropsLiveData;
    }

    @Override
    public NetworkSnapshot getNetworkSnapshot() {
        // A new snapshot is built from the ConnectivityManager on each call rather than cached.
        return NetworkSnapshotFactory.buildNetworkSnapshot(mConnectivityManager);
    }

    @Override
    public WiFiInterrogator getWiFiInterrogator() {
        return mWiFiInterrogator;
    }

    @Override
    public void onServiceStarted() {
        mConnectivityManager = ContextCompat.getSystemService(this, ConnectivityManager.class);
        // Without a ConnectivityManager start fails here with a NullPointerException carrying this
        // message.
        mConnectivityManager = Objects.requireNonNull(mConnectivityManager, "ConnectivityManager must not be null");
        mNetworkPropsLiveData = new NetworkPropsLiveData(mConnectivityManager, DEFAULT_OBSERVER_NETWORK_REQUEST);
        // The LiveData and the lock share the one ConnectivityManager; the LiveData registers its
        // callback only once observed.
        mCellularNetworkLock = new CellularNetworkLock(mConnectivityManager);

        WifiManager wifiManager = ContextCompat.getSystemService(this, WifiManager.class);
        if (wifiManager == null) {
            mWiFiInterrogator = new WiFiInterrogatorNoWiFi();
            return;
        }

        mWiFiInterrogator = new WiFiInterrogatorImpl(wifiManager);
    }

    @Override
    public void onServiceStopped() {
        // Locks are released while the fields are still set; after the nulling below unlockAll
        // would find nothing to release.
        unlockAll();
        mWiFiInterrogator = null;
        mCellularNetworkLock = null;
        mNetworkPropsLiveData = null;
        mConnectivityManager = null;
    }

    /**
     * Unlocks all locks that had been previously locked.
     */
    @Override
    public void unlockAll() {
        // Null checks let unlockAll run before start or after stop without effect.
        if (mWiFiInterrogator != null) {
            mWiFiInterrogator.unlockWiFi();
            mWiFiInterrogator.unlockWiFiConnection();
        }

        if (mCellularNetworkLock != null) {
            mCellularNetworkLock.unlock();
        }
    }
}
