/*
 * Service contract for network state: current network type, observable network properties,
 * on-demand snapshots, a WiFi interrogator and a cellular lock, plus unlockAll to release them.
 */
package cz.dorvezo.libsoftphone.internal.service.network;

import androidx.lifecycle.LiveData;

import cz.dorvezo.libsoftphone.network.Network;
import cz.dorvezo.libsoftphone.support.SDKServices;

public interface NetworkService extends SDKServices.Service {
    NetworkLock getCellularLock();

    Network getCurrentNetwork();

    LiveData getNetworkPropsLiveData();

    NetworkSnapshot getNetworkSnapshot();

    WiFiInterrogator getWiFiInterrogator();

    /**
     * Unlocks all locks that had been previously locked.
     */
    void unlockAll();
}
