package tests;

import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.settings.support.diagnostics.DiagnosticResult;
import com.alleren.base.settings.support.diagnostics.DiagnosticTest;

import diagnostics.DiagnosticTestListener;
import retrofit2.Response;

/**
 * Reaches the app's server: any answer of users-api/@device, signed in or not, shows the server
 * can be reached; only a failed request is an error.
 */
public class ApiConnectivityTest extends DiagnosticTest {
    private final BaseApiManager apiManager;
    private final DiagnosticResult result = new DiagnosticResult("Server connection", DiagnosticResult.ResultLevel.LEVEL_NONE);

    public ApiConnectivityTest(DiagnosticTestListener listener, BaseApiManager apiManager) {
        super(listener);
        this.apiManager = apiManager;
    }

    @Override
    public void run() {
        messages.clear();
        messages.add("API connectivity test");
        result.level = DiagnosticResult.ResultLevel.LEVEL_RUNNING;
        listener.onTestUpdate(this);
        if (checkConnection()) {
            return;
        }
        new Thread(() -> {
            long start = System.currentTimeMillis();
            try {
                Response<?> response = apiManager.baseApiService.testLatencyToServer().execute();
                messages.add("Server answered: HTTP " + response.code());
                result.level = DiagnosticResult.ResultLevel.LEVEL_SUCCESS;
            } catch (Exception e) {
                messages.add("FAILED: " + e.getMessage());
                result.level = DiagnosticResult.ResultLevel.LEVEL_ERROR;
            }
            logElapsed(System.currentTimeMillis() - start);
            finish();
        }).start();
    }

    @Override
    public DiagnosticResult getResult() {
        return result;
    }
}
