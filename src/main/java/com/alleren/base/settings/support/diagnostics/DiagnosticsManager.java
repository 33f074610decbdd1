/*
 * Runs a fixed chain of diagnostic tests one after another and publishes their results.
 * runDiagnostics checks the network, clears earlier state, runs an initial sync whose messages
 * open the log, then starts the first test. Each test reports through onTestUpdate or
 * onTestFinished, and a finish advances currentIndex and starts the next test. When the last one
 * finishes, the worst level across all slots goes to the listener. exportDiagnostics writes the
 * gathered log lines to a file.
 */
package com.alleren.base.settings.support.diagnostics;

import tests.ApiAuthTest;
import tests.ApiConnectivityTest;
import tests.ImageUploadTest;
import tests.InitialSyncTest;
import tests.NetworkTest;
import tests.NumbersTest;
import tests.TelephonyTest;

import diagnostics.DiagnosticTestListener;

import network.NetworkChecker;

import com.alleren.base.repository.AllerenSettings;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.AllerenImageUploader;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.InitialSyncStatusDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.telephony.AllerenPhoneConnection;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class DiagnosticsManager implements DiagnosticTestListener {

    /**
     * Posted after every change; observers receive the same list instance that this class keeps
     * mutating.
     */
    MutableLiveData<ArrayList<DiagnosticResult>> liveResults = new MutableLiveData<>();
    ArrayList<DiagnosticResult> results;
    private DiagnosticsListener listener;
    private AccountManager accountManager;
    private InitialSyncStatusDBTransaction syncStatusTransaction;
    private BaseApiManager apiManager;
    private AllerenPhoneConnection telephonyHelper;
    private AllerenSettings settings;
    private AllerenImageUploader imageUploader;

    private NumbersDBTransaction numbersTransaction;
    private BlockedNumbersDBTransaction blockedNumbersTransaction;
    private ContactsManager contactsManager;

    /**
     * Position of the running test in both tests and results, which stay aligned because results
     * is built from tests in order.
     */
    int currentIndex = 0;

    private List<String> logLines = new ArrayList<>();

    private List<DiagnosticTest> tests = new ArrayList<>();

    public DiagnosticsManager(AccountManager accountManager, InitialSyncStatusDBTransaction syncStatusTransaction, BaseApiManager apiManager, Context context, AllerenPhoneConnection allerenPhoneConnection, AllerenSettings settings, AllerenImageUploader imageUploader, NumbersDBTransaction numbersTransaction, BlockedNumbersDBTransaction blockedNumbersTransaction, ContactsManager contactsManager) {

        this.accountManager = accountManager;
        this.apiManager = apiManager;
        this.syncStatusTransaction = syncStatusTransaction;
        this.telephonyHelper = allerenPhoneConnection;
        this.settings = settings;
        this.imageUploader = imageUploader;
        this.numbersTransaction = numbersTransaction;
        this.blockedNumbersTransaction = blockedNumbersTransaction;
        this.contactsManager = contactsManager;
        Log.d("AllerenPhone", "AllerenPhone Instance: " + allerenPhoneConnection);
        initTests();

        // Must follow initTests: built earlier, the list would be empty and recordResult's set
        // would throw at index 0.
        results = buildResults();
    }

    /**
     * This order is both the run order and the slot order in results.
     */
    private void initTests() {
        tests.add(new TelephonyTest(this, telephonyHelper));
        tests.add(new NumbersTest(this, telephonyHelper, numbersTransaction));
        tests.add(new ApiConnectivityTest(this, apiManager));
        tests.add(new ApiAuthTest(this, apiManager));
        tests.add(new ImageUploadTest(this, imageUploader));
        tests.add(new NetworkTest(this, AllerenApp.getAppContext(), apiManager));
    }

    private void runInitialSync() {

        // Not in tests, so it gets no results slot and never affects the overall level; only its
        // messages reach the log, ahead of every test's.
        InitialSyncTest initialSyncTest = new InitialSyncTest(accountManager, syncStatusTransaction, settings, blockedNumbersTransaction, contactsManager, numbersTransaction);
        initialSyncTest.run();

        logLines.addAll(initialSyncTest.getMessages());
    }

    private void resetResults() {
        logLines.clear();
        results = buildResults();
        liveResults.postValue(results);

        if(listener != null) {
            listener.onCleared();
        }
    }

    private void reportWorstLevel() {
        // Starting at LEVEL_SUCCESS means slots still at LEVEL_NONE or LEVEL_RUNNING cannot lower
        // the outcome; SUCCESS, WARN, ERROR yields ERROR.
        DiagnosticResult.ResultLevel level = DiagnosticResult.ResultLevel.LEVEL_SUCCESS;

        for(DiagnosticResult result : results) {
            if(result.level.ordinal() > level.ordinal()) {
                level = result.level;
            }
        }

        if(listener != null) {
            listener.onOverallLevel(level, null);
        }

    }

    /* -- Diagnostic test listener -------------------------------- */

    private void recordResult(DiagnosticResult result, boolean startNext) {
        // Replaces the slot of the test at currentIndex, both for progress updates (startNext
        // false) and for finishes.
        results.set(currentIndex, result);

        if(startNext) {
            currentIndex++;

            // With six tests, finishing index 5 makes currentIndex 6, which ends the chain and
            // reports the worst level instead.
            if(currentIndex < results.size()) {
                try {
                    // On an exception the test counts as failed and finished, so the chain goes
                    // on; otherwise the next test starts only when this one reports finishing.
                    tests.get(currentIndex).run();
                } catch(Exception e) {
                    e.printStackTrace();
                    tests.get(currentIndex).getResult().level = DiagnosticResult.ResultLevel.LEVEL_ERROR;
                    onTestFinished(tests.get(currentIndex));
                }
            } else {
                reportWorstLevel();
            }
        }

        // postValue can be called from a background thread; LiveData delivers on the main thread
        // and may merge rapid posts into one.
        liveResults.postValue(results);
    }

    private void appendLog(DiagnosticTest test) {
        for(String message : test.getMessages()) {
            Log.d(this.getClass().getName(), message);
        }

        logLines.addAll(test.getMessages());
        // Separates one test's messages from the next in the exported file.
        logLines.add("--------------------");
    }

    @Override
    public void onTestUpdate(DiagnosticTest test) {
        recordResult(test.getResult(), false);
    }

    @Override
    public void onTestFinished(DiagnosticTest test) {
        // Logged before recordResult, because recordResult may start the next test, and if that
        // test finishes inside its run call its log would land first.
        appendLog(test);
        recordResult(test.getResult(), true);
    }

    /* -- Helper Methods --------------------------------- */

    public ArrayList<DiagnosticResult> buildResults() {
        ArrayList<DiagnosticResult> defaultResults = new ArrayList<>();

        for(DiagnosticTest test : tests) {
            defaultResults.add(test.getResult());
        }

        return defaultResults;
    }

    /* Getters / Setters */

    public MutableLiveData<ArrayList<DiagnosticResult>> getLiveResults() {
        return liveResults;
    }

    public Uri exportDiagnostics() {
        PrintWriter out = null;
        try {
            // FileWriter without an append flag overwrites any earlier export.
            out = new PrintWriter(new FileWriter(AllerenApp.getStorageDirectory().getAbsolutePath() + "/allerenDiag.txt"));

            for (String line : logLines) {
                out.write(line + System.getProperty("line.separator"));
            }
        } catch (IOException e) {
            System.err.println("Caught IOException: " + e.getMessage());
        } finally {
            if (out != null) {
                out.close();
            }
        }

        // Returned whether or not the write succeeded, parsed from the bare path.
        return Uri.parse(AllerenApp.getStorageDirectory().getAbsolutePath() + "/allerenDiag.txt");
    }

    public void runDiagnostics() {
        if(NetworkChecker.isNetworkAvailable()) {
            // Reset before resetResults posts, so callbacks of the new run write into slots from
            // index 0.
            currentIndex = 0;
            resetResults();
            runInitialSync();

            try {
                // Starts only the first test; each later one is started from onTestFinished.
                tests.get(0).run();
            } catch(Exception e) {
                e.printStackTrace();
                tests.get(0).getResult().level = DiagnosticResult.ResultLevel.LEVEL_ERROR;
                onTestFinished(tests.get(0));
            }
        } else {
            // No reset happens here, so the previous results and log stay as they were.
            Toast.makeText(AllerenApp.getAppContext(), R.string.diag_err_no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * May be null; every call site checks before use.
     */
    public void setListener(DiagnosticsListener listener) {
        this.listener = listener;
    }

}
