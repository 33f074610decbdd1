/*
 * A diagnostic check that uploads a generated picture through the app's image uploader. It passes
 * when an address comes back and fails on null.
 */
package tests;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alleren.base.repository.AllerenImageUploader;
import com.alleren.base.settings.support.diagnostics.DiagnosticResult;

import diagnostics.DiagnosticTestListener;

/**
 * Uploads a small picture the way a photo message is uploaded: the server must hand back where it
 * keeps it.
 */
public class ImageUploadTest extends ServerCheck {
    private final AllerenImageUploader imageUploader;

    public ImageUploadTest(DiagnosticTestListener listener, AllerenImageUploader imageUploader) {
        super(listener, "Picture upload", "Image upload test");
        this.imageUploader = imageUploader;
    }

    @Override
    protected DiagnosticResult.ResultLevel check() throws Exception {
        // 32 × 32 pixels at 4 bytes each is 4,096 bytes before encoding.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent; filling it grey gives it visible
        // content.
        bitmap.eraseColor(Color.GRAY);
        // The upload runs on whichever thread calls check(). A null address is the failure case,
        // and an exception propagates out of check().
        String url = imageUploader.uploadImage(bitmap);
        if (url != null) {
            messages.add("Uploaded to " + url);
            return DiagnosticResult.ResultLevel.LEVEL_SUCCESS;
        }
        messages.add("FAILED: no address returned");
        return DiagnosticResult.ResultLevel.LEVEL_ERROR;
    }
}
