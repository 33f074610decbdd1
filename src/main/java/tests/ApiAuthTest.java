package tests;

import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.json.SimpleResponse;
import com.alleren.base.settings.support.diagnostics.DiagnosticResult;
import com.alleren.base.settings.support.diagnostics.DiagnosticTest;

import diagnostics.DiagnosticTestListener;
import retrofit2.Response;

/**
 * Calls the server as the signed-in user (users-api/@device): the session's token must be taken.
 */
public class ApiAuthTest extends DiagnosticTest {
    private final BaseApiManager apiManager;
    private final DiagnosticResult result = new DiagnosticResult("Sign-in", DiagnosticResult.ResultLevel.LEVEL_NONE);

    public ApiAuthTest(DiagnosticTestListener listener, BaseApiManager apiManager) {
        super(listener);
        this.apiManager = apiManager;
    }

    @Override
    public void run() {
        messages.clear();
        messages.add("API authentication test");
        result.level = DiagnosticResult.ResultLevel.LEVEL_RUNNING;
        listener.onTestUpdate(this);
        if (checkConnection()) {
            return;
        }
        new Thread(() -> {
            long start = System.currentTimeMillis();
            try {
                Response<SimpleResponse> response = apiManager.baseApiService.diagnosticPortTest().execute();
                if (response.isSuccessful()) {
                    messages.add("Signed in");
                    result.level = DiagnosticResult.ResultLevel.LEVEL_SUCCESS;
                } else {
                    messages.add("FAILED: HTTP " + response.code());
                    result.level = DiagnosticResult.ResultLevel.LEVEL_ERROR;
                }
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
