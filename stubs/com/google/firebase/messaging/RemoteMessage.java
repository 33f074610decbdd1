// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging is not
// served on Maven Central): a push message's data map and priority, built by FirebaseMessagingService
// from the delivered intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;
    static final String EXTRA_PRIORITY = "google.priority";

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!key.startsWith("google.") && value instanceof String) data.put(key, (String) value);
        }
        return data;
    }

    public int getPriority() {
        String priority = extras.getString(EXTRA_PRIORITY);
        if ("high".equals(priority)) return PRIORITY_HIGH;
        return "normal".equals(priority) ? PRIORITY_NORMAL : PRIORITY_UNKNOWN;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + getData();
    }
}
