/*
 * Holds one diagnostic test's message and outcome level.
 */
package com.alleren.base.settings.support.diagnostics;

public class DiagnosticResult {
    public String message;
    public ResultLevel level;

    public DiagnosticResult(String message, ResultLevel level) {
        this.message = message;
        this.level = level;
    }

    /**
     * Declaration order ranks severity: reportWorstLevel treats a later constant as worse.
     */
    public enum ResultLevel {
        LEVEL_NONE, LEVEL_RUNNING, LEVEL_SUCCESS, LEVEL_WARN, LEVEL_ERROR, DEVICE_RESETTING, RESET_FAILED_NO_INTERNET
    }

}
