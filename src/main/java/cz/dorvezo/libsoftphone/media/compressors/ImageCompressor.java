/*
 * Shrinks an image file and writes the result to a target file. compress rejects names whose
 * extension maps to a non-image MIME type, then compressImageFile runs up to two steps on a
 * CompressImageData holder. The resolution step decodes, downscales, applies the Exif rotation and
 * encodes at the configured quality into memory. The size step re-encodes with falling quality
 * until the bytes fit under the limit. Each step closes the holder it replaces, and bytes reach
 * the target only if some step produced them.
 */
package cz.dorvezo.libsoftphone.media.compressors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cz.dorvezo.libsoftphone.filestorage.FileUtil;
import cz.dorvezo.libsoftphone.internal.MediaType;
import cz.dorvezo.libsoftphone.media.BitmapRotator;
import cz.dorvezo.libsoftphone.media.data.ImageCompressionFormat;
import cz.dorvezo.libsoftphone.media.data.ImageProcessingParamsJNI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressor {
    private void compressImageFile(CompressorFileParams fileParams, CompressionParams params) throws IOException {
        // Starts as the source file size; after a resize it becomes the encoded size, so the size
        // step compares the limit with what would actually be written.
        long origFileSize = fileParams.sourceFile.length();
        CompressImageData data = null;

        try {
            data = new CompressImageData(fileParams.sourceFile, params);

            // A maxResolution of 0 or less skips resizing; an image already within limits comes
            // back with no stream, leaving origFileSize unchanged.
            if (data.params.maxResolution > 0) {
                data = compressImageResolution(data);
                if (data.imageStream != null) {
                    origFileSize = data.imageStream.size();
                }
            }

            // A limit of 0 or less, or one not smaller than the current size, skips re-encoding: a
            // 900 000-byte file with a 1 048 576-byte limit is written only if the resolution step
            // produced bytes.
            if ((data.params.maxSizeBytes > 0) && (data.params.maxSizeBytes < origFileSize)) {
                data = compressImageFileSize(data);
            }

            saveCompressionResult(fileParams.resultFile, data);
        } finally {
            if (data != null) {
                data.close();
            }
        }

    }

    private CompressImageData compressImageFileSize(CompressImageData data) throws IOException {
        // The bitmap is taken before data.close(), which recycles data.imageBitmap; using a copy
        // keeps it valid after that.
        Bitmap bitmap = getImageBitmapForFileSizeCompression(data);
        int maxFileSize = data.params.maxSizeBytes;
        Bitmap.CompressFormat compressFormat = getPreferredCompressFormat(data.params);
        data.close();
        data = new CompressImageData(
                data.imageFile,
                data.params,
                bitmap,
                new ByteArrayOutputStream());
        if (data.imageStream == null || data.imageBitmap == null) {
            throw new IllegalStateException("Could not create output stream for image at: " + data.imageFile);
        }

        // The first pass runs at quality 100; each pass lowers it by 10 and restarts the stream
        // from empty. With a 200 000-byte limit and encodings of 350 000 bytes at 100 and 180 000
        // bytes at 90, the loop stops at 90.
        int quality = 110;
        // decrement initial quality by 10 to have the bitmap compressed even if it's already in target file size
        int fileSize = maxFileSize;

        do {
            data.imageStream.flush();
            data.imageStream.reset();
            quality -= 10;
            data.imageBitmap.compress(compressFormat, quality, data.imageStream);
            fileSize = data.imageStream.toByteArray().length;

            // Quality 10 ends the loop and leads to IOException whatever size that pass produced,
            // so 20 is the lowest quality that can be returned.
            if (quality <= 10) {
                break;
            }
        } while (fileSize >= maxFileSize);

        if (quality <= 10) {
            throw new IOException("Unsupported file size");
        }

        return data;
    }

    private CompressImageData compressImageResolution(CompressImageData data) throws IOException {
        Bitmap bitmap;
        InputStream inputStream = new FileInputStream(data.imageFile);

        BitmapFactory.Options options = new BitmapFactory.Options();
        bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        if (bitmap == null) {
            throw new IllegalStateException("Could not decode image at: " + data.imageFile);
        }

        // imageWidth and imageHeight are the long and short sides regardless of orientation, so
        // portrait and landscape images meet the same limits.
        double imageWidth = Math.max(options.outWidth, options.outHeight);
        double imageHeight = Math.min(options.outWidth, options.outHeight);
        double imageRatio = imageWidth / imageHeight;

        // skip compression if the image is smaller than max resolution
        if (imageWidth <= data.params.maxResolution * data.params.baseRatio &&
                imageHeight <= data.params.maxResolution) {
            return data;
        }

        //pick scaled resolution and rotate picture if necessary
        double resolutionScale;
        // With maxResolution 1080 and baseRatio 1920/1080, a 4000×3000 image (ratio 1.33) gets a
        // scale of 4000/1080 ≈ 3.70 and becomes 1080×810, while a 4000×1000 image (ratio 4) gets
        // 4000/1920 ≈ 2.08 and becomes 1920×480.
        resolutionScale = computeScaleFactor(imageRatio, imageWidth, data.params);

        bitmap = Bitmap.createScaledBitmap(
                bitmap,
                (int) (options.outWidth / resolutionScale),
                (int) (options.outHeight / resolutionScale),
                true);

        // Releases anything the incoming holder owns before the holder with the scaled bitmap and
        // encoded stream replaces it.
        data.close();

        return doCompressionByResolution(data, bitmap);
    }

    private double computeScaleFactor(double imageRatio, double imageWidth, CompressionParams params) {
        // The divisor is the target long side: maxResolution when the image is squarer than
        // baseRatio, maxResolution × baseRatio otherwise.
        return imageWidth / (imageRatio < params.baseRatio ? params.maxResolution : params.maxResolution * params.baseRatio);
    }

    @NonNull
    private CompressImageData doCompressionByResolution(CompressImageData data, Bitmap bitmap) {
        try {
            Bitmap rotatedBitmap;
            // The Exif tag is read from a fresh stream of the source file, since the scaled bitmap
            // carries no Exif data.
            try (InputStream inputStream = new FileInputStream(data.imageFile)) {
                rotatedBitmap = BitmapRotator.getRotatedBitmap(inputStream, bitmap);
            }
            ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
            Bitmap.CompressFormat compressFormat = getPreferredCompressFormat(data.params);

            if (rotatedBitmap == null) {
                throw new IllegalStateException("Could not rotate image at: " + data.imageFile);
            }

            if (!rotatedBitmap.compress(compressFormat, data.params.quality, imageStream)) {
                throw new IllegalStateException("Failed not compress image at: " + data.imageFile);
            }

            return new CompressImageData(
                    data.imageFile,
                    data.params,
                    rotatedBitmap,
                    imageStream);
        } catch (IOException e) {
            throw new IllegalStateException("Could not rotate image at: " + data.imageFile);
        }
    }

    private Bitmap getImageBitmapCopy(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        return bitmap.copy(bitmap.getConfig(), true);
    }

    @NonNull
    private Bitmap getImageBitmapForFileSizeCompression(@NonNull CompressImageData data) throws IOException {
        // A bitmap left by the resolution step is already scaled and rotated, so it is copied as
        // is; only without one is the file decoded and rotated here.
        Bitmap bitmap = getImageBitmapCopy(data.imageBitmap);

        if (bitmap == null) {
            Bitmap inputBitmap;
            try (InputStream inputStream = new FileInputStream(data.imageFile)) {
                inputBitmap = BitmapFactory.decodeStream(inputStream);
            }
            // the decoded stream is consumed, so the Exif data is read from a fresh one
            try (InputStream exifStream = new FileInputStream(data.imageFile)) {
                bitmap = BitmapRotator.getRotatedBitmap(exifStream, inputBitmap);
            }
        }

        // Reached when the file cannot be decoded: the rotator then returns null or passes the
        // null bitmap through.
        if (bitmap == null) {
            throw new RuntimeException("Failed to get bitmap for image: " + data.imageFile);
        }

        return bitmap;
    }

    private Bitmap.CompressFormat getPreferredCompressFormat(CompressionParams params) {
        if (params.preferredImageFormat == CompressionParams.PreferredImageFormat.WEBP) {
            // WEBP_LOSSY exists only from API 30 (R), so older versions use the plain WEBP format.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Bitmap.CompressFormat.WEBP_LOSSY;
            } else {
                return Bitmap.CompressFormat.WEBP;
            }
        } else {
            return Bitmap.CompressFormat.JPEG;
        }
    }

    private void saveCompressionResult(@NonNull File resultFile, CompressImageData data) throws IOException {
        // With no stream, nothing is written and resultFile keeps whatever it already held.
        if (data.imageStream != null) {
            try (FileOutputStream outputStream = new FileOutputStream(resultFile)) {
                outputStream.write(data.imageStream.toByteArray());
            }
        }
    }

    public void compress(CompressorFileParams fileParams, CompressionParams params) throws IOException {
        final String fileName = fileParams.sourceFile.getName();
        final String fileExtension = FileUtil.getFileExtension(fileName);
        final String mimeType;
        // A name without an extension skips the check, so such files go straight to compression,
        // and any decoding failure then surfaces from the steps.
        if (!TextUtils.isEmpty(fileExtension)) {
            mimeType = FileUtil.getMimeType(fileName);
            if (MediaType.fromMimeType(mimeType) != MediaType.IMAGE) {
                throw new IllegalArgumentException("Input file is not an image!");
            }
        }
        compressImageFile(fileParams, params);
    }

    public static class CompressionParams {
        public enum PreferredImageFormat {
            JPEG, WEBP;

            /**
             * Uses only the first array entry; an empty array gives JPEG, and an entry other than
             * JPEG or WEBP throws IllegalArgumentException.
             */
            static PreferredImageFormat fromJNIFormats(ImageCompressionFormat[] formats) {
                return fromJNIList(formats);
            }

            static PreferredImageFormat fromPriorityList(String formats) {
                return fromPriorityListString(formats);
            }

            private static PreferredImageFormat fromJNIEnum(ImageCompressionFormat format) {
                switch (format) {
                    case JPEG:
                        return JPEG;
                    case WEBP:
                        return WEBP;
                    default:
                        throw new IllegalArgumentException("Unsupported image format: " + format);
                }
            }

            private static PreferredImageFormat fromJNIList(ImageCompressionFormat[] formats) {
                if (formats.length > 0) {
                    // use the first format from the list
                    return fromJNIEnum(formats[0]);
                } else {
                    // empty list, default to JPEG
                    return JPEG;
                }
            }

            private static PreferredImageFormat fromPriorityListString(String formats) {
                if (formats == null || formats.isEmpty()) {
                    return JPEG;
                }

                // Only the first comma-separated entry counts, trimmed and case-insensitive, so "
                // WebP , jpeg" gives WEBP; "," splits to an empty array and falls back to JPEG,
                // while an unknown first entry throws IllegalArgumentException.
                String[] parts = formats.split(",");
                if (parts.length > 0) {
                    return fromString(parts[0]);
                } else {
                    // malformed string, default to JPEG
                    return JPEG;
                }
            }

            private static PreferredImageFormat fromString(String format) {
                switch (format.toLowerCase().trim()) {
                    case "jpeg":
                        return JPEG;
                    case "webp":
                        return WEBP;
                    default:
                        throw new IllegalArgumentException("Unsupported image format: " + format);
                }
            }

            public String toExtension() {
                switch (this) {
                    case JPEG:
                        return "jpg";
                    case WEBP:
                        return "webp";
                    default:
                        throw new IllegalArgumentException("Unsupported image format: " + this);
                }
            }
        }

        /**
         * Maximum allowed file size in bytes.
         */
        public int maxSizeBytes;

        /**
         * Maximum allowed resolution in pixels, 0 = no resolution limit.
         */
        public int maxResolution;

        /**
         * Ratio between width and height in landscape mode.
         */
        public double baseRatio;

        /**
         * Image quality in percentage (0-100).
         */
        public int quality;

        /**
         * Preferred image format.
         */
        public PreferredImageFormat preferredImageFormat;

        public CompressionParams(ImageProcessingParamsJNI params) {
            this.maxSizeBytes = params.maxSizeKb * 1024;
            // A zero width or height gives maxResolution 0, which disables resizing, and makes the
            // baseRatio division below yield infinity or NaN.
            this.maxResolution = Math.min(params.width, params.height);
            // For example, 1920×1080 gives maxResolution 1080 and baseRatio ≈ 1.78, so the short
            // side is limited to 1080 and the long side to 1920.
            this.baseRatio = (double) Math.max(params.width, params.height) / maxResolution;
            this.quality = params.imageQuality;
            this.preferredImageFormat = PreferredImageFormat.fromJNIFormats(params.formats);
        }

        public CompressionParams(int maxSizeBytes, int maxResolution, String priorityList) {
            this.maxSizeBytes = maxSizeBytes;
            this.maxResolution = maxResolution;
            // This constructor fixes baseRatio at 1.5 and quality at 100, so only the size limit,
            // the short-side limit and the format come from the caller.
            this.baseRatio = 1.5;
            this.quality = 100;
            this.preferredImageFormat = PreferredImageFormat.fromPriorityList(priorityList);
        }
    }

    /**
     * Carries the image through the steps; the bitmap and stream stay null until a step fills
     * them, and close() recycles the bitmap, so it must not be used afterwards.
     */
    private static class CompressImageData implements AutoCloseable {
        @NonNull
        public File imageFile;

        @NonNull
        public CompressionParams params;

        public Bitmap imageBitmap;
        public ByteArrayOutputStream imageStream;

        public CompressImageData(@NonNull File imageFile, @NonNull CompressionParams params) {
            this.imageFile = imageFile;
            this.params = params;

            this.imageBitmap = null;
            this.imageStream = null;
        }

        public CompressImageData(@NonNull File imageFile, @NonNull CompressionParams params, Bitmap maybeBitmap, ByteArrayOutputStream maybeByteArrayOutputStream) {
            this.imageFile = imageFile;
            this.params = params;

            this.imageBitmap = maybeBitmap;
            this.imageStream = maybeByteArrayOutputStream;
        }

        @Override
        public void close() throws IOException {
            if (imageBitmap != null) {
                imageBitmap.recycle();
            }

            if (imageStream != null) {
                imageStream.close();
            }
        }
    }
}
