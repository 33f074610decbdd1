// Stand-in for the Maelstrom analytics SDK behind com.velvato.maelstrom's event models (the SDK is not
// served anywhere): one instance per process with an installation id, writing each event to the log
// (tag Maelstrom) instead of sending it.
package com.velvato.maelstrom;

import android.util.Log;

import java.util.UUID;

public final class Maelstrom {
    private static final Maelstrom INSTANCE = new Maelstrom();
    private final String installationId = UUID.randomUUID().toString();

    public static Maelstrom getInstance() {
        return INSTANCE;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void logEvent(String name, Object properties) {
        Log.i("Maelstrom", name + " " + properties);
    }
}
