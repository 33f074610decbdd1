package diagnostics;

import android.content.Context;

import com.alleren.base.repository.DiagnosticsUploadParams;

/**
 * The help desk as the screens open it (AppModule.provideDiagnostics hands out its implementation,
 * DiagnosticsImpl): the support home, the answer bot, the FAQ and a new support ticket, and the
 * diagnostics report that SendResultsDialog sends.
 */
public interface DiagnosticsSource {
    void openSupport(Context context);

    void showAnswerBot(Context context);

    void showFaq(Context context);

    void showSupportTicket(Context context);

    /** A source that takes no reports (DiagnosticsImpl takes them) fails the upload. */
    default void uploadDiagnostics(DiagnosticsUploadParams params) {
        if (params.getListener() != null) {
            params.getListener().onUploadFailed();
        }
    }
}
