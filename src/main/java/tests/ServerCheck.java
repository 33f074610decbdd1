package tests;

import android.os.Handler;
import android.os.Looper;

import com.alleren.base.settings.support.diagnostics.DiagnosticResult;
import com.alleren.base.settings.support.diagnostics.DiagnosticTest;

import diagnostics.DiagnosticTestListener;

/**
 * A check that calls the server off the main thread: it shows as running, then takes the level that
 * {@link #check()} reaches, or an error when the call throws, and logs the time the call took.
 */
abstract class ServerCheck extends DiagnosticTest {
    private final String title;
    private final DiagnosticResult result;

    ServerCheck(DiagnosticTestListener listener, String name, String title) {
        super(listener);
        this.title = title;
        this.result = new DiagnosticResult(name, DiagnosticResult.ResultLevel.LEVEL_NONE);
    }

    /** Calls the server, adds what it saw to the messages and returns the level reached. */
    protected abstract DiagnosticResult.ResultLevel check() throws Exception;

    @Override
    public void run() {
        messages.clear();
        messages.add(title);
        result.level = DiagnosticResult.ResultLevel.LEVEL_RUNNING;
        listener.onTestUpdate(this);
        if (checkConnection()) {
            return;
        }
        new Thread(() -> {
            long start = System.currentTimeMillis();
            try {
                result.level = check();
            } catch (Exception e) {
                messages.add("FAILED: " + e.getMessage());
                result.level = DiagnosticResult.ResultLevel.LEVEL_ERROR;
            }
            logElapsed(System.currentTimeMillis() - start);
            // the result reaches the screen: back on the main thread
            new Handler(Looper.getMainLooper()).post(this::finish);
        }).start();
    }

    @Override
    public DiagnosticResult getResult() {
        return result;
    }
}
