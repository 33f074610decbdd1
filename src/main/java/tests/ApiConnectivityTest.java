package tests;

import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.settings.support.diagnostics.DiagnosticResult;

import diagnostics.DiagnosticTestListener;
import retrofit2.Response;

/**
 * Reaches the app's server: any answer of users-api/@device, signed in or not, shows the server
 * can be reached; only a failed request is an error.
 */
public class ApiConnectivityTest extends ServerCheck {
    private final BaseApiManager apiManager;

    public ApiConnectivityTest(DiagnosticTestListener listener, BaseApiManager apiManager) {
        super(listener, "Server connection", "API connectivity test");
        this.apiManager = apiManager;
    }

    @Override
    protected DiagnosticResult.ResultLevel check() throws Exception {
        Response<?> response = apiManager.baseApiService.testLatencyToServer().execute();
        messages.add("Server answered: HTTP " + response.code());
        return DiagnosticResult.ResultLevel.LEVEL_SUCCESS;
    }
}
