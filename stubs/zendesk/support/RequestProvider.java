// Stand-in for the Zendesk support SDK's ticket service (the SDK is not served): tickets are kept
// in memory for this process, as the help desk would keep them.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Opens support tickets. */
public class RequestProvider {
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        Request request = new Request(String.valueOf(requests.size() + 1), createRequest.getSubject(),
                createRequest.getDescription(), createRequest.getTags());
        requests.add(request);
        if (callback != null) {
            callback.onSuccess(request);
        }
    }

    /** The tickets opened so far, oldest first. */
    public List<Request> getAllRequests() {
        return new ArrayList<>(requests);
    }
}
