/*
 * Builds an alert dialog around a multi-line text field and sends its text, with the screenshot
 * named in the arguments, through the injected DiagnosticsSource. The host's upload listener is
 * wrapped so that each event is forwarded to it, and success also dismisses the dialog. Injection
 * happens in onAttach, before the dialog exists, and the Send handler is attached only after the
 * dialog is shown.
 */
package diagnostics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.alleren.base.R;
import com.alleren.base.repository.DiagnosticsUploadParams;

import java.io.File;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;
import upload.DiagnosticsUploadListener;

/**
 * Asks what went wrong and sends the diagnostics report with the screenshot whose path the
 * argument ZENDESK_UPLOAD_SCREENSHOT_PATH holds. Send leaves the dialog open while the report
 * uploads; the upload listener hears how it went, and a sent report closes the dialog.
 */
public class SendResultsDialog extends DialogFragment {
    public static final String SCREENSHOT_PATH = "ZENDESK_UPLOAD_SCREENSHOT_PATH";

    @Inject
    protected DiagnosticsSource supportHelper;
    private DiagnosticsUploadListener uploadListener;
    private EditText description;

    public void setSupportHelper(DiagnosticsSource supportHelper) {
        this.supportHelper = supportHelper;
    }

    public void setUploadListener(DiagnosticsUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injected before super.onAttach, so supportHelper is set by the time the dialog is built;
        // setSupportHelper can replace it afterward.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        description = new EditText(requireContext());
        description.setHint(R.string.diag_send_results_hint);
        description.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.diag_send_results_title)
                .setView(description)
                .setPositiveButton(R.string.send, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // Set once shown, so that Send does not close the dialog before the upload answers.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> send()));
        return dialog;
    }

    void send() {
        // With no arguments or no path, both screenshot and filename stay null and no screenshot
        // file is sent.
        String path = getArguments() == null ? null : getArguments().getString(SCREENSHOT_PATH);
        File screenshot = path == null ? null : new File(path);
        // Captured now, so a listener set later does not receive this upload's events.
        DiagnosticsUploadListener listener = uploadListener;
        supportHelper.uploadDiagnostics(new DiagnosticsUploadParams()
                .setFile(screenshot)
                .setFilename(screenshot == null ? null : screenshot.getName())
                .setIssueDescription(description.getText().toString())
                .setListener(new DiagnosticsUploadListener() {
                    @Override public void onUploadStarted() {
                        if (listener != null) listener.onUploadStarted();
                    }

                    @Override public void onUploadSucceeded() {
                        if (listener != null) listener.onUploadSucceeded();
                        // isAdded skips dismissal when the dialog was already removed.
                        // dismissAllowingStateLoss still works if the host has saved its state.
                        if (isAdded()) dismissAllowingStateLoss();
                    }

                    // A failure only forwards the event and leaves the dialog open with its text,
                    // so the user can press Send again.
                    @Override public void onUploadFailed() {
                        if (listener != null) listener.onUploadFailed();
                    }
                }));
    }
}
