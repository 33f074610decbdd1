package diagnostics;

import com.alleren.base.settings.support.diagnostics.DiagnosticTest;

/**
 * Told by a running diagnostic test of its progress and of its end (DiagnosticsManager).
 */
public interface DiagnosticTestListener {
    void onTestUpdate(DiagnosticTest test);

    void onTestFinished(DiagnosticTest test);
}
