package zendesk.support.request;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Zendesk support SDK's request screen configuration (the SDK is not served).
 * With no ticket screen to open, the deep link opens the last of the app's own back-stack
 * intents, carrying the ticket id and subject as extras.
 */
public class RequestConfiguration {

    public static class Builder {
        private String requestId;
        private String subject;

        public Builder withRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Intent deepLinkIntent(Context context, Intent[] backStack) {
            return new Intent(backStack[backStack.length - 1]).putExtra("zendesk_request_id", requestId).putExtra("zendesk_request_subject", subject);
        }
    }
}
