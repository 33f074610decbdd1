/*
 * A diagnostic check that makes one authenticated call through the base API service. It passes
 * only on a successful (2xx) reply and otherwise records the HTTP code.
 */
package tests;

import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.json.SimpleResponse;
import com.alleren.base.settings.support.diagnostics.DiagnosticResult;

import diagnostics.DiagnosticTestListener;
import retrofit2.Response;

/**
 * Calls the server as the signed-in user (users-api/@device): the session's token must be taken.
 */
public class ApiAuthTest extends ServerCheck {
    private final BaseApiManager apiManager;

    public ApiAuthTest(DiagnosticTestListener listener, BaseApiManager apiManager) {
        super(listener, "Sign-in", "API authentication test");
        this.apiManager = apiManager;
    }

    @Override
    protected DiagnosticResult.ResultLevel check() throws Exception {
        // execute() blocks until the reply arrives; a network failure throws out of check() rather
        // than giving a response.
        Response<SimpleResponse> response = apiManager.baseApiService.diagnosticPortTest().execute();
        if (response.isSuccessful()) {
            messages.add("Signed in");
            return DiagnosticResult.ResultLevel.LEVEL_SUCCESS;
        }
        // Any non-2xx code is an error, e.g. a 401 is logged as "FAILED: HTTP 401".
        messages.add("FAILED: HTTP " + response.code());
        return DiagnosticResult.ResultLevel.LEVEL_ERROR;
    }
}
