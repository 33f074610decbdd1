/*
 * Compresses an image on a background thread and reports the result on the main thread.
 * compressImage queues a task on the service's MediaProcessExecutor; the task copies the source
 * into a temporary file and lets ImageCompressor overwrite that file with the compressed bytes. It
 * then posts either success, with the file and a generated name, or failure. onServiceStopped
 * disposes the executor, so tasks still running after its short wait are interrupted.
 */
package cz.dorvezo.libsoftphone.media;

import android.os.Handler;

import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.commons.Disposable;
import cz.dorvezo.libsoftphone.filestorage.FileUtil;
import cz.dorvezo.libsoftphone.media.compressors.CompressorFileParams;
import cz.dorvezo.libsoftphone.media.compressors.ImageCompressor;
import cz.dorvezo.libsoftphone.media.data.ImageProcessingParamsJNI;
import cz.dorvezo.libsoftphone.media.data.MediaInfoJNI;
import cz.dorvezo.libsoftphone.media.data.MediaProcessingResultData;
import cz.dorvezo.libsoftphone.media.data.OnMediaProcessingResult;
import cz.dorvezo.libsoftphone.support.SDKServices;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.function.Consumer;

/**
 * The lifecycle of this service is bound to the lifecycle of the current SDKServices.Service.
 */
public class ImageProcessorServiceImpl extends ServiceImpl<SDKServices.Service> implements ImageProcessorService {
    private static final Log LOG = new Log(ImageProcessorServiceImpl.class);

    private final MediaProcessExecutor mExecutor;

    public ImageProcessorServiceImpl() {
        mExecutor = new MediaProcessExecutor();
    }

    @Override
    public Disposable compressImage(MediaInfoJNI sourceFile, ImageProcessingParamsJNI params, OnMediaProcessingResult callback) {
        mExecutor.execute(new Consumer<Handler>() {
            @Override
            public void accept(Handler mainThreadHandler) {
                // Kept outside the try so that the catch can delete a temporary file created
                // before the failure.
                File createdTempFile = null;
                try {
                    final ImageCompressor.CompressionParams compressionParams = new ImageCompressor.CompressionParams(params);
                    String extension = compressionParams.preferredImageFormat.toExtension();
                    // The temporary file's extension follows the preferred output format, for
                    // example jpg for JPEG and webp for WEBP.
                    File targetFile = File.createTempFile("compressed_", "." + extension);
                    createdTempFile = targetFile;
                    ImageCompressor imageCompressor = new ImageCompressor();

                    // create a copy of the source file
                    FileUtil.copy(new FileInputStream(sourceFile.sourceDescriptor.path), new FileOutputStream(targetFile));

                    CompressorFileParams compressorFileParams = new CompressorFileParams(
                            new File(sourceFile.sourceDescriptor.path),
                            targetFile);
                    String generatedName = MediaUtil.generateFilenameWithExtension(sourceFile.sourceDescriptor.path, extension);
                    imageCompressor.compress(compressorFileParams, compressionParams);
                    // callback is invoked only on the main thread, through the handler supplied by
                    // the executor.
                    mainThreadHandler.post(() -> callback.onResult(MediaProcessingResultData.success(targetFile, generatedName)));
                } catch (Exception e) {
                    LOG.error("Failed to compress image %s", e);
                    if (createdTempFile != null) {
                        createdTempFile.delete();
                    }
                    mainThreadHandler.post(() -> callback.onResult(MediaProcessingResultData.failure()));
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
