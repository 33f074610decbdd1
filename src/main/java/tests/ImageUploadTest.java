package tests;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alleren.base.repository.AllerenImageUploader;
import com.alleren.base.settings.support.diagnostics.DiagnosticResult;
import com.alleren.base.settings.support.diagnostics.DiagnosticTest;

import diagnostics.DiagnosticTestListener;

/**
 * Uploads a small picture the way a photo message is uploaded: the server must hand back where it
 * keeps it.
 */
public class ImageUploadTest extends DiagnosticTest {
    private final AllerenImageUploader imageUploader;
    private final DiagnosticResult result = new DiagnosticResult("Picture upload", DiagnosticResult.ResultLevel.LEVEL_NONE);

    public ImageUploadTest(DiagnosticTestListener listener, AllerenImageUploader imageUploader) {
        super(listener);
        this.imageUploader = imageUploader;
    }

    @Override
    public void run() {
        messages.clear();
        messages.add("Image upload test");
        result.level = DiagnosticResult.ResultLevel.LEVEL_RUNNING;
        listener.onTestUpdate(this);
        if (checkConnection()) {
            return;
        }
        new Thread(() -> {
            long start = System.currentTimeMillis();
            try {
                Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.GRAY);
                String url = imageUploader.uploadImage(bitmap);
                if (url != null) {
                    messages.add("Uploaded to " + url);
                    result.level = DiagnosticResult.ResultLevel.LEVEL_SUCCESS;
                } else {
                    messages.add("FAILED: no address returned");
                    result.level = DiagnosticResult.ResultLevel.LEVEL_ERROR;
                }
            } catch (Exception e) {
                messages.add("FAILED: " + e.getMessage());
                result.level = DiagnosticResult.ResultLevel.LEVEL_ERROR;
            }
            logElapsed(System.currentTimeMillis() - start);
            finish();
        }).start();
    }

    @Override
    public DiagnosticResult getResult() {
        return result;
    }
}
