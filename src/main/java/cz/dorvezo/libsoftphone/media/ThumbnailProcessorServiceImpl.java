/*
 * Generates a JPEG thumbnail of a media file on a background thread. generateThumbnail queues a
 * task on MediaProcessExecutor that takes a frame with MediaMetadataRetriever and shrinks it if it
 * exceeds the requested size. The task saves the frame to a temporary file and posts either
 * success, with that file and a generated jpg name, or failure, through the main-thread handler.
 * onServiceStopped disposes the executor, interrupting tasks that outlast its short wait.
 */
package cz.dorvezo.libsoftphone.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.filestorage.FileUtil;
import cz.dorvezo.libsoftphone.media.data.MediaInfoJNI;
import cz.dorvezo.libsoftphone.media.data.MediaProcessingResultData;
import cz.dorvezo.libsoftphone.media.data.OnMediaProcessingResult;
import cz.dorvezo.libsoftphone.media.data.ThumbnailParamsJNI;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.io.File;
import java.io.IOException;

public class ThumbnailProcessorServiceImpl extends ServiceImpl<SDKServices.Service> implements ThumbnailProcessorService {
    private static final Log LOG = new Log(ThumbnailProcessorServiceImpl.class);

    private final MediaProcessExecutor mExecutor;

    public ThumbnailProcessorServiceImpl() {
        mExecutor = new MediaProcessExecutor();
    }

    @Override
    public Disposable generateThumbnail(MediaInfoJNI sourceFile, ThumbnailParamsJNI params, OnMediaProcessingResult callback) {
        mExecutor.execute(mainThreadHandler -> {
            MediaMetadataRetriever mediaMetadataRetriever = null;
            try {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(sourceFile.sourceDescriptor.path);
                // With no time argument the retriever chooses the frame; a null frame is reported
                // as failure rather than thrown.
                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
                if (bitmap != null) {
                    Bitmap scaled = bitmap;
                    // Scaling targets exactly params.width by params.height, so a 1920×1080 frame
                    // with a 320×320 limit becomes 320×320; a frame within both limits is saved at
                    // its own size.
                    if (bitmap.getHeight() > params.height || bitmap.getWidth() > params.width) {
                        scaled = Bitmap.createScaledBitmap(bitmap, params.width, params.height, true);
                    }
                    // createTempFile adds a random part after the thumbnail_ prefix, so parallel
                    // tasks do not collide.
                    File thumbnail = File.createTempFile("thumbnail_", ".jpg");
                    FileUtil.savePhoto(scaled, thumbnail);
                    String generatedFilename = MediaUtil.generateFilenameWithExtension(sourceFile.sourceDescriptor.path, "jpg");
                    mainThreadHandler.post(() -> callback.onResult(MediaProcessingResultData.success(thumbnail, generatedFilename)));
                } else {
                    LOG.error("Failed to generate thumbnail %s");
                    mainThreadHandler.post(() -> callback.onResult(MediaProcessingResultData.failure()));
                }
            } catch (Exception e) {
                LOG.error("Failed to generate thumbnail %s", e);
                mainThreadHandler.post(() -> callback.onResult(MediaProcessingResultData.failure()));
            } finally {
                // release runs whether or not the task succeeded, and its own failure is only
                // logged, so the result already posted stands.
                try {
                    if (mediaMetadataRetriever != null) {
                        mediaMetadataRetriever.release();
                    }
                } catch (IOException e) {
                    LOG.error("Failed to close mediaMetadataRetriever %s", e);
                }
            }

        });
        return Disposable.fromRunnable(() -> {
        });
    }

    @Override
    public void acquireDependencies(final ServiceResolver<SDKServices.Service> serviceResolver) {

    }

    @Override
    public void onServiceStopped() {
        mExecutor.dispose();
    }
}
