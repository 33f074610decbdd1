/*
 * Settings screen that runs the diagnostics and shows their results. The injected
 * DiagnosticsManager builds the result rows and publishes live updates that feed the adapter. It
 * also reports when a run starts and its overall outcome through a listener, which drives the
 * status banner and the two buttons via updateStatus and updateButtons. The white button asks the
 * phone connection to reset the device; the view model's reset status then either reruns the
 * diagnostics or shows a failure, and a 30-second timeout fails the reset if no result arrives.
 */
package com.alleren.base.settings.support.diagnostics;

import app.analytics.ErrorLogger;
import upload.DiagnosticsUploadListener;
import diagnostics.DiagnosticsViewModel;
import diagnostics.SendResultsDialog;
import app.permission.MicrophonePermissionListener;
import app.permission.PermissionHelper;
import backpress.BackPressHandler;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dagger.android.support.AndroidSupportInjection;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.app.BaseFragment;
import com.alleren.base.core.util.DialogHelper;
import network.NetworkChecker;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.telephony.AllerenPhoneConnection;
import com.alleren.base.telephony.ResetStatus;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class DiagnosticsFragment extends BaseFragment implements BackPressHandler, MicrophonePermissionListener, DiagnosticsUploadListener {

    @BindView(2131362712)
    ImageView headerButtonLeft;

    @BindView(2131362474)
    ProgressBar statusSpinner;

    @BindView(2131362472)
    CustomFontTextView redButton;

    @BindView(2131362477)
    CustomFontTextView whiteButton;

    @BindView(2131363507)
    CustomFontTextView tvTitle;

    private View statusBanner;
    private CustomFontTextView statusText;
    private ListView resultsList;

    /**
     * True between onCleared and onOverallLevel from the runner. Together with resetRequested it
     * makes onBackPressed return true.
     */
    private boolean testRunning;

    private Unbinder unbinder;
    private SendResultsDialog sendResultsDialog;
    /**
     * Created in onUploadStarted. onUploadSucceeded and onUploadFailed dismiss it, so they depend
     * on that call having come first.
     */
    ProgressDialog progressDialog;

    protected DiagnosticsManager runner;
    protected AccountManager accountManager;
    protected DialogHelper dialogHelper;
    protected PermissionHelper permissionHelper;
    protected AllerenPhoneConnection deviceResetter;
    protected ViewModelProvider.Factory viewModelFactory;

    private DiagnosticsAdapter adapter;
    private DiagnosticsViewModel viewModel;

    /**
     * Bound to the looper of the thread that constructs the fragment. It is used only to post and
     * cancel resetTimeoutTask.
     */
    private Handler handler = new Handler();
    /**
     * Set when the white button starts a reset. It is cleared when the reset completes, when the
     * timeout fires, or when the device is offline at the start. handleState ignores a
     * ResetCompleted while it is false.
     */
    private boolean resetRequested = false;

    /**
     * Posted 30000 ms after scheduleResetTimeout. handleState and onDestroyView remove it, so it
     * fires only when no ResetCompleted arrives in time.
     */
    private Runnable resetTimeoutTask = () -> {
        // if the reset is never completed, fail it and enable buttons again
        if(resetRequested) {
            updateStatus(DiagnosticResult.ResultLevel.RESET_FAILED_NO_INTERNET);
            updateButtons(DiagnosticResult.ResultLevel.RESET_FAILED_NO_INTERNET);
            resetRequested = false;
            makeTouchable();
        }
    };

    /**
     * updateButtons puts this on the red button once a run ends with an error, warning or success.
     * It replaces the run-diagnostics click binding, so later taps open the send-results dialog.
     */
    private View.OnClickListener retryClickListener = view -> DiagnosticsFragment.this.showSendResultsDialog(view);

    /**
     * Saves a screenshot of the current view first and passes its absolute path to the dialog in
     * the argument bundle. The dialog instance is reused across taps; each time it gets fresh
     * arguments and this fragment as its upload listener.
     */
    private void showSendResultsDialog(View view){
        String screenshotPath = captureScreenshot().getAbsolutePath();
        Bundle bundle = new Bundle();
        bundle.putString("ZENDESK_UPLOAD_SCREENSHOT_PATH", screenshotPath);

        if(sendResultsDialog==null){
            sendResultsDialog = new SendResultsDialog();
        }

        sendResultsDialog.setArguments(bundle);
        sendResultsDialog.setUploadListener(this);
        sendResultsDialog.show(getFragmentManager(), "DIAGNOSTICS_SEND_RESULTS");
    }

    /**
     * A completed reset reruns the diagnostics only when this screen asked for it, so completions
     * started elsewhere are ignored. A failure shows a toast and a warning banner, and it leaves
     * resetRequested and the pending timeout unchanged.
     */
    private void handleState(ResetStatus newState) {
        if (newState instanceof ResetStatus.ResetCompleted){
            if (resetRequested){
                // cancel the timeout, the reset came back successfully
                handler.removeCallbacks(resetTimeoutTask);
                resetRequested = false;
                runner.runDiagnostics();
            }
        }else if (newState instanceof ResetStatus.ResetFailed){
            Toast.makeText(getActivity(), R.string.res_0x7f1300d1_diagnostics_reset_failed_message, Toast.LENGTH_SHORT).show();
            // The banner update is posted to the activity's UI thread, and it is skipped once the
            // fragment is detached.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> DiagnosticsFragment.this.updateStatus(DiagnosticResult.ResultLevel.LEVEL_WARN));
            }
        }else{
            // if this ever happens, we added a state and never handled it
            ErrorLogger.logException(new IllegalStateException(String.valueOf(newState)));
        }
    }

    /**
     * Runs on each live-results emission. It copies the rows into the adapter and logs each row's
     * message and level.
     */
    private void onResultsChanged(List<DiagnosticResult> items) {
        adapter.setItems(items);

        for (DiagnosticResult dr : items) {
            Log.d("DiagnosticsHelper", "onChanged: " + dr.message + " " + dr.level.toString());
        }
    }

    public DiagnosticsFragment() {

    }


    /**
     * The argument bundle stays empty; the fragment reads no arguments.
     */
    public static DiagnosticsFragment newInstance() {
        DiagnosticsFragment fragment = new DiagnosticsFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public String getScreenName() {
        return AllerenApp.getAppContext().getString(R.string.res_0x7f13012b_analytics_screen_settings_diagnostics);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the injected fields before onCreate, which needs viewModelFactory, and before
        // onCreateView, which needs runner.
        AndroidSupportInjection.inject(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, this.viewModelFactory).get(DiagnosticsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_diagnostics, container, false);

        // Binds the annotated views. The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // The back arrow pops the back stack. An IllegalStateException, such as one thrown after
        // the state has been saved, is logged instead of crashing the app.
        rootView.findViewById(R.id.headerButtonLeft).setOnClickListener(clicked -> {
            try {
                getFragmentManager().popBackStack();
            } catch (IllegalStateException ex) {
                ErrorLogger.logException(ex);
            }
        });

        statusBanner = rootView.findViewById(R.id.statusBanner);
        statusBanner.setBackgroundColor(getResources().getColor(R.color.diagOverallLevelNone));
        statusText = (CustomFontTextView) rootView.findViewById(R.id.statusTextView);

        resultsList = (ListView) rootView.findViewById(R.id.diagnosticResultsListView);
        adapter = new DiagnosticsAdapter(getActivity());
        // The first rows come from the runner's own build, before any live results arrive.
        adapter.setItems(runner.buildResults());
        resultsList.setAdapter(adapter);

        // update title
        tvTitle.setText(R.string.res_0x7f13033a_settings_diagnostics);

        // assign a listener to the runner
        runner.setListener(new DiagnosticsListener() {

            // The end of a run: the screen takes touches again, and the banner and buttons show
            // the overall level.
            @Override
            public void onOverallLevel(DiagnosticResult.ResultLevel level, String message) {

                testRunning = false;
                makeTouchable();
                updateStatus(level);
                updateButtons(level);
            }

            // The start of a run: touch input is blocked, and the banner and buttons switch to the
            // running state.
            @Override
            public void onCleared() {
                testRunning = true;
                makeNotTouchable();
                updateStatus(DiagnosticResult.ResultLevel.LEVEL_RUNNING);
                updateButtons(DiagnosticResult.ResultLevel.LEVEL_RUNNING);
            }

        });

        // always start DR at none
        updateStatus(DiagnosticResult.ResultLevel.LEVEL_NONE);
        updateButtons(DiagnosticResult.ResultLevel.LEVEL_NONE);

        // Observed with the view's lifecycle, so reset updates stop arriving after onDestroyView.
        viewModel.getResetStatus().observe(getViewLifecycleOwner(), newState -> handleState(newState));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The timeout is cancelled and the runner listener detached before unbinding, because both
        // would otherwise call updateStatus or updateButtons on views whose bindings are cleared.
        // Touch is then restored and the rows are set back to LEVEL_NONE.
        handler.removeCallbacks(resetTimeoutTask);
        runner.setListener(null);
        makeTouchable();
        if (unbinder != null) {
            unbinder.unbind();
        }
        adapter.resetAll();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Microphone permission is requested only when it is missing. Granting it does nothing
        // here and denying it only shows a toast, so nothing here stops a run without it.
        if (!PermissionHelper.hasMicrophonePermission(getActivity())) {
            permissionHelper.requestMicrophoneWithListener(getActivity(), this);
        }

        // start listening to the DiagnosticsManager data
        runner.getLiveResults().observe(getViewLifecycleOwner(), results -> onResultsChanged(results));
    }

    @Override
    public boolean onBackPressed() {
        // Returns true while a reset is requested or a run is in progress, and false before
        // onCreateView has built the adapter.
        return adapter != null && (resetRequested||testRunning);
    }

    public void updateStatus(DiagnosticResult.ResultLevel level) {
        // Returns early once the fragment is detached, because getResources would throw without an
        // activity.
        if(getActivity() == null){
            return;
        }

        // Only DEVICE_RESETTING and LEVEL_RUNNING show the spinner. A level without a case leaves
        // the banner as it was.
        switch(level) {
            case DEVICE_RESETTING:
                statusBanner.setBackgroundColor(getResources().getColor(R.color.diagOverallLevelNone));
                statusText.setText(R.string.res_0x7f1300cf_diagnostics_is_reset_in_progress);
                statusSpinner.setVisibility(View.VISIBLE);
                break;

            case LEVEL_ERROR:
                statusBanner.setBackgroundColor(getResources().getColor(R.color.diagOverallLevelError));
                statusText.setText(R.string.res_0x7f1300cd_diagnostics_fragment_messages_error);
                statusSpinner.setVisibility(View.GONE);
                break;

            case LEVEL_NONE:
                statusBanner.setBackgroundColor(getResources().getColor(R.color.diagOverallLevelNone));
                statusText.setText(R.string.res_0x7f1300d2_diagnostics_fragment_messages_none);
                statusSpinner.setVisibility(View.GONE);
                break;

            case LEVEL_RUNNING:
                statusBanner.setBackgroundColor(getResources().getColor(R.color.diagOverallLevelNone));
                statusText.setText(R.string.res_0x7f1300d3_diagnostics_fragment_messages_running);
                statusSpinner.setVisibility(View.VISIBLE);
                break;

            case LEVEL_SUCCESS:
                statusBanner.setBackgroundColor(getResources().getColor(R.color.diagOverallLevelSuccess));
                statusText.setText(R.string.res_0x7f1300d4_diagnostics_fragment_messages_success);
                statusSpinner.setVisibility(View.GONE);
                break;

            case RESET_FAILED_NO_INTERNET:
                statusBanner.setBackgroundColor(getResources().getColor(R.color.diagOverallLevelError));
                statusText.setText(R.string.res_0x7f1300d1_diagnostics_reset_failed_message);
                statusSpinner.setVisibility(View.GONE);
                break;

            case LEVEL_WARN:
                statusBanner.setBackgroundColor(getResources().getColor(R.color.diagOverallLevelWarn));
                statusText.setText(R.string.res_0x7f1300d5_diagnostics_fragment_messages_warning);
                statusSpinner.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows an indeterminate progress dialog that can't be cancelled while the send-results dialog
     * uploads.
     */
    @Override public void onUploadStarted() {
        progressDialog = ProgressDialog.show(getActivity(), getResources().getString(R.string.res_0x7f13033a_settings_diagnostics), getResources().getString(R.string.res_0x7f1300c5_diag_dialog_send_message), true, false);
    }

    @Override public void onUploadSucceeded() {
        progressDialog.dismiss();
        dialogHelper.showInfoDialog(getContext(),
            getString(R.string.SuccessDialogTitle),
            getString(R.string.res_0x7f1300CC_diag_dialog_send_success));
    }

    /**
     * On failure, both the progress dialog and the send-results dialog are closed before the error
     * dialog appears. On success, only the progress dialog is closed.
     */
    @Override public void onUploadFailed() {
        progressDialog.dismiss();
        sendResultsDialog.dismiss();
        dialogHelper.showInfoDialog(getContext(),
            getString(R.string.ErrorDialogTitle),
            getString(R.string.res_0x7f1300c7_diag_dialog_send_failed));
    }

    @Override public void onMicrophoneGranted() {

    }

    @Override public void onMicrophoneDenied() {
        Toast.makeText(getActivity(),
                getResources().getString(R.string.res_0x7f1300e6_microphone_access_denied),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Run diagnostics
     */
    @OnClick(R.id.redButton)
    public void runDiagnostics() {
        // first, reset everything
        adapter.resetAll();
        // Being offline only brings up a warning toast; the run still starts.
        if(!NetworkChecker.isConnected()) {
            Toast.makeText(getContext(), getString(R.string.diagnostics_no_internet_warning), Toast.LENGTH_SHORT).show();
        }

        runner.runDiagnostics();
    }

    @OnClick(R.id.whiteButton)
    public void setResetDeviceAndRunDiagnostics() {
        // The flag is set before the reset starts so that handleState accepts the ResetCompleted
        // that follows.
        resetRequested = true;
        startDeviceReset();
    }

    /**
     * Touch is blocked first. When online, the rows are cleared, the resetting state is shown and
     * the timeout is armed, and only then is the reset requested through setCallPending(true).
     * When offline, the same failure state as the timeout is shown, touch is restored and the flag
     * is cleared at once.
     */
    private void startDeviceReset() {
        makeNotTouchable();
        if (NetworkChecker.isConnected()) {
            adapter.resetAll();
            updateStatus(DiagnosticResult.ResultLevel.DEVICE_RESETTING);
            updateButtons(DiagnosticResult.ResultLevel.DEVICE_RESETTING);
            scheduleResetTimeout();

            ErrorLogger.logInfo("DiagnosticsFragment", "resetting the device");
            deviceResetter.setCallPending(true);
        } else {
            Toast.makeText(getContext(), getString(R.string.diagnostics_no_internet_warning), Toast.LENGTH_SHORT).show();
            updateStatus(DiagnosticResult.ResultLevel.RESET_FAILED_NO_INTERNET);
            updateButtons(DiagnosticResult.ResultLevel.RESET_FAILED_NO_INTERNET);
            makeTouchable();
            resetRequested = false;
        }
    }

    /**
     * Draws the fragment's root view into an ARGB_8888 bitmap of the same size and writes it as a
     * JPEG at quality 100 to a fixed file name in the app's files directory, overwriting the
     * previous capture. Write errors are only printed, and the File is returned even if writing
     * failed.
     */
    private File captureScreenshot(){
        View v = getView();
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        File imagePath = null;
        try {
            imagePath = new File(AllerenApp.getFilesDirectory(), "allerenDiagScreenshot.jpeg");
            OutputStream fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
            fos.flush();
            fos.close();
        } catch (Exception e){
            e.printStackTrace();
        }

        return imagePath;
    }

    /**
     * Removing the task before posting it keeps at most one timeout pending, so a repeated reset
     * restarts the 30-second window rather than stacking a second one.
     */
    private void scheduleResetTimeout() {
        handler.removeCallbacks(resetTimeoutTask);
        handler.postDelayed(resetTimeoutTask, 30000L);
    }

    /**
     * The red button runs or re-runs diagnostics; the white one resets and then runs.
     * RESET_FAILED_NO_INTERNET only reveals the white button and leaves the red one unchanged.
     * LEVEL_WARN is handled like LEVEL_ERROR and LEVEL_SUCCESS.
     */
    private void updateButtons(DiagnosticResult.ResultLevel level){

        switch(level) {
            case DEVICE_RESETTING:
                redButton.setEnabled(false);
                redButton.setAlpha(0.3f);
                redButton.setVisibility(View.VISIBLE);
                whiteButton.setVisibility(View.GONE);
                break;

            // A finished run relabels the red button and swaps its click handler to
            // retryClickListener. No other case sets a listener, so that handler stays for the
            // rest of the view's life.
            case LEVEL_ERROR:
            case LEVEL_WARN:
            case LEVEL_SUCCESS:
                redButton.setAlpha(1f);
                redButton.setEnabled(true);
                redButton.setText(R.string.ButtonTroubleshootingRunDiagnosticsAgain);
                redButton.setOnClickListener(retryClickListener);
                whiteButton.setVisibility(View.VISIBLE);
                break;

            case LEVEL_NONE:
                redButton.setAlpha(1f);
                redButton.setEnabled(true);
                redButton.setText(R.string.ButtonTroubleshootingRunDiagnostics);
                redButton.setVisibility(View.VISIBLE);
                whiteButton.setVisibility(View.GONE);
                break;

            case RESET_FAILED_NO_INTERNET:
                whiteButton.setVisibility(View.VISIBLE);
                break;

            // While a run is in progress, the disabled red button shows the running message as its
            // label.
            case LEVEL_RUNNING:
                redButton.setAlpha(0.3f);
                redButton.setEnabled(false);
                redButton.setText(R.string.res_0x7f1300d3_diagnostics_fragment_messages_running);
                whiteButton.setVisibility(View.GONE);
                break;

            default:

        }

    }
}
