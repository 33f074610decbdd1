package zendesk.support;

import android.content.Context;

/**
 * Stand-in for the Zendesk support SDK's Support (the SDK is not served). There is no ticket
 * screen here that could be showing a request, so no request is ever refreshed in place.
 */
public enum Support {
    INSTANCE;

    private final ProviderStore providerStore = new ProviderStore();

    /** The support services (tickets). */
    public ProviderStore provider() {
        return providerStore;
    }

    /** True when a showing ticket screen took the update itself; none ever shows here. */
    public boolean refreshRequest(String requestId, Context context) {
        return false;
    }
}
