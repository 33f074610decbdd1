// Stand-in for the Zendesk support SDK's upload answer (the SDK is not served).
package zendesk.support;

/** The token a new ticket names an uploaded attachment by. */
public class UploadResponse {
    private final String token;

    public UploadResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
