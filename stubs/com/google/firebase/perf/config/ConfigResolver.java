// Stand-in for Firebase Performance's ConfigResolver (firebase-perf is not served on Maven
// Central): the one instance that the app's perf providers hand on.
package com.google.firebase.perf.config;

public final class ConfigResolver {
    private static final ConfigResolver INSTANCE = new ConfigResolver();

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }
}
