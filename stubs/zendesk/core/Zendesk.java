package zendesk.core;

import android.content.Context;

/**
 * Stand-in for the Zendesk support SDK's entry point (the SDK is not served): init remembers the
 * account it was given, isInitialized tells whether that happened.
 */
public enum Zendesk {
    INSTANCE;

    private String url;

    public void init(Context context, String url, String appId, String clientId) {
        this.url = url;
    }

    public boolean isInitialized() {
        return url != null;
    }
}
