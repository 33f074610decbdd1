// Stand-in for the Zendesk support SDK's service registry (the SDK is not served).
package zendesk.support;

/** The support SDK's services. */
public class ProviderStore {
    private final RequestProvider requestProvider = new RequestProvider();

    public RequestProvider requestProvider() {
        return requestProvider;
    }

    private final UploadProvider uploadProvider = new UploadProvider();

    /** Attachment uploads for new tickets (diagnostics' report). */
    public UploadProvider uploadProvider() {
        return uploadProvider;
    }
}
