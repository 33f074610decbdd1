/*
 * A diagnostic that reports the current network type and the mean time of three server round
 * trips. run() marks the result as running, notifies the listener, and stops early when
 * checkConnection() returns true. Otherwise it names the transport and times the blocking calls on
 * a new background thread. The level becomes a warning above one second and an error on any
 * exception, and finish() is then posted to the main thread.
 */
package tests;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.settings.support.diagnostics.DiagnosticResult;
import com.alleren.base.settings.support.diagnostics.DiagnosticTest;

import diagnostics.DiagnosticTestListener;
import okhttp3.ResponseBody;

/**
 * The network in use (Wi-Fi, mobile data, ...) and the time of three round trips to the server; an
 * average over one second is a warning.
 */
public class NetworkTest extends DiagnosticTest {
    /**
     * The average is total / 3 in whole milliseconds: trips of 300, 450 and 1400 ms give 2150 / 3
     * = 716, a success.
     */
    static final int ROUND_TRIPS = 3;
    /**
     * The comparison is strict, so exactly 1000 ms is still a success. Truncation counts too:
     * trips of 1000, 1000 and 1001 ms average to 1000.
     */
    static final long SLOW_MS = 1000;

    private final Context context;
    private final BaseApiManager apiManager;
    /**
     * One result object lives as long as the test; run() only changes its level, and getResult()
     * returns it.
     */
    private final DiagnosticResult result = new DiagnosticResult("Network", DiagnosticResult.ResultLevel.LEVEL_NONE);

    public NetworkTest(DiagnosticTestListener listener, Context context, BaseApiManager apiManager) {
        super(listener);
        this.context = context;
        this.apiManager = apiManager;
    }

    @Override
    public void run() {
        messages.clear();
        messages.add("Network test");
        result.level = DiagnosticResult.ResultLevel.LEVEL_RUNNING;
        listener.onTestUpdate(this);
        if (checkConnection()) {
            return;
        }
        messages.add("Connection: " + connectionType());
        new Thread(() -> {
            long total = 0;
            try {
                for (int i = 0; i < ROUND_TRIPS; i++) {
                    long start = System.currentTimeMillis();
                    // An HTTP error reply still counts as a timed trip; its body is null and needs
                    // no close. Closing a real body frees the connection for the next trip.
                    ResponseBody body = apiManager.baseApiService.testLatencyToServer().execute().body();
                    if (body != null) {
                        body.close();
                    }
                    total += System.currentTimeMillis() - start;
                }
                long average = total / ROUND_TRIPS;
                messages.add("Average round trip: " + numberFormat.format(average) + " ms");
                result.level = average > SLOW_MS ? DiagnosticResult.ResultLevel.LEVEL_WARN : DiagnosticResult.ResultLevel.LEVEL_SUCCESS;
            } catch (Exception e) {
                // An exception ends the loop, so total then holds only the trips that completed.
                messages.add("FAILED: " + e.getMessage());
                result.level = DiagnosticResult.ResultLevel.LEVEL_ERROR;
            }
            logElapsed(total);
            // the result reaches the screen: back on the main thread
            new Handler(Looper.getMainLooper()).post(this::finish);
        }).start();
    }

    /**
     * Transports are checked in the order Wi-Fi, cellular, ethernet, so a network with several
     * transports reports the first match. A missing service or missing capabilities gives "none".
     */
    private String connectionType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        if (caps == null) {
            return "none";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "Wi-Fi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile data";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }

    @Override
    public DiagnosticResult getResult() {
        return result;
    }
}
