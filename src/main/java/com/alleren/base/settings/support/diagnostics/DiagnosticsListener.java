/*
 * Callbacks receiving a diagnostics run's overall outcome and its reset notice.
 */
package com.alleren.base.settings.support.diagnostics;

public interface DiagnosticsListener {
    void onOverallLevel(DiagnosticResult.ResultLevel level, String message);

    void onCleared();
}
