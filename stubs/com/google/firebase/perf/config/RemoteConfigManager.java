// Stand-in for Firebase Performance's RemoteConfigManager (firebase-perf is not served on Maven
// Central): the one instance that the app's perf providers hand on.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
