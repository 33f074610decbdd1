/*
 * Base for one diagnostic check that runs as a Runnable. A subclass does its work, adds text to
 * messages, sets the level on getResult(), then calls finish() so the listener receives the
 * finished test.
 */
package com.alleren.base.settings.support.diagnostics;

import diagnostics.DiagnosticTestListener;

import network.NetworkChecker;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class DiagnosticTest implements Runnable {
    protected DiagnosticTestListener listener;

    protected NumberFormat numberFormat = new DecimalFormat();

    protected List<String> messages = new ArrayList<>();

    public DiagnosticTest(DiagnosticTestListener listener) {
        this.listener = listener;
        numberFormat.setMinimumFractionDigits(2);
    }

    protected void finish() {
        listener.onTestFinished(this);
    }

    /**
     * Returns true when offline, after it has already marked the result as an error and called
     * finish(). A caller should return at once rather than finish a second time.
     */
    protected boolean checkConnection() {
        if(!NetworkChecker.isConnected()) {
            getResult().level = DiagnosticResult.ResultLevel.LEVEL_ERROR;
            messages.add("FAILED: No connection");
            finish();
            return true;
        }

        return false;
    }

    public abstract DiagnosticResult getResult();

    public List<String> getMessages() {
        return messages;
    }

    protected void logElapsed(long elapsed) {
        messages.add("Test ended after:\n" + numberFormat.format(elapsed) + " ms");
    }
}
