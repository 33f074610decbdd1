package upload;

/**
 * Told by the send-results dialog how the upload of a diagnostics report goes.
 */
public interface DiagnosticsUploadListener {
    void onUploadStarted();

    void onUploadSucceeded();

    void onUploadFailed();
}
