/*
 * Starts the softphone's diagnostics through the phone connection and finishes when a level comes
 * back through the DiagnosticsListener callbacks. When checkConnection returns true, run stops
 * before anything is started. Otherwise it records the start time and hands this test to
 * runDiagnostics with TIMEOUT_MS. onCleared marks the result as running and notifies the listener.
 * The first onOverallLevel report sets the level, adds a message, logs the elapsed time and calls
 * finish.
 */
package tests;

import com.alleren.base.settings.support.diagnostics.DiagnosticResult;
import com.alleren.base.settings.support.diagnostics.DiagnosticTest;
import com.alleren.base.settings.support.diagnostics.DiagnosticsListener;
import com.alleren.base.telephony.AllerenPhoneConnection;

import diagnostics.DiagnosticTestListener;

/**
 * Places the softphone's diagnostics call and waits for it to come back (at most TIMEOUT_MS): its
 * outcome is this test's result.
 */
public class TelephonyTest extends DiagnosticTest implements DiagnosticsListener {
    static final long TIMEOUT_MS = 10000;

    private final AllerenPhoneConnection phoneConnection;
    private final DiagnosticResult result = new DiagnosticResult("Calling", DiagnosticResult.ResultLevel.LEVEL_NONE);
    private boolean running;
    private long start;

    public TelephonyTest(DiagnosticTestListener listener, AllerenPhoneConnection phoneConnection) {
        super(listener);
        this.phoneConnection = phoneConnection;
    }

    @Override
    public void run() {
        messages.clear();
        messages.add("Telephony test");
        if (checkConnection()) {
            return;
        }
        // Set before runDiagnostics, so a report delivered during that call is not dropped by the
        // guard in onOverallLevel.
        running = true;
        start = System.currentTimeMillis();
        phoneConnection.runDiagnostics(TIMEOUT_MS, this);
    }

    @Override
    public void onCleared() {
        result.level = DiagnosticResult.ResultLevel.LEVEL_RUNNING;
        listener.onTestUpdate(this);
    }

    /** The softphone reports once per call; a report after this test ended is dropped. */
    @Override
    public void onOverallLevel(DiagnosticResult.ResultLevel level, String message) {
        if (!running) {
            return;
        }
        running = false;
        result.level = level;
        // A success level gets a fixed line and ignores the softphone's message; any other level
        // shows that message after FAILED.
        messages.add(level == DiagnosticResult.ResultLevel.LEVEL_SUCCESS ? "Diagnostics call connected" : "FAILED: " + message);
        logElapsed(System.currentTimeMillis() - start);
        finish();
    }

    @Override
    public DiagnosticResult getResult() {
        return result;
    }
}
