// Stand-in for Firebase Remote Config (the Firebase SDK isn't served on Maven Central). The
// "server's" values are the system properties remoteconfig.<key> (-Dremoteconfig.sso_google_login=true);
// fetchAndActivate takes them in, and a key without a value reads false, as Firebase's default does.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
        fetchAndActivate();
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Takes in the current values; answers whether any changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("remoteconfig.")) fetched.put(name.substring(13), System.getProperty(name));
        }
        boolean changed = !fetched.equals(active);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized boolean getBoolean(String key) {
        return Boolean.parseBoolean(active.get(key));
    }
}
