/*
 * Corrects a bitmap's orientation from the Exif Orientation tag of its source image. The
 * stream-based getRotatedBitmap reads the tag, rotateBitmap maps each tag value to a rotation
 * angle and an optional mirror, and rotate applies both in one Matrix. The Uri overload only opens
 * and closes a stream around the stream-based one, which leaves closing to its caller. Unknown or
 * unreadable orientations return the input bitmap itself.
 */
package cz.dorvezo.libsoftphone.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.filestorage.FileStorageManager;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class BitmapRotator {
    private static final Log LOG = new Log(BitmapRotator.class);

    /**
     * In rotate, VERTICAL negates x, giving a left-right mirror, and HORIZONTAL negates y, giving
     * a top-bottom mirror.
     */
    public enum FlipDirection {
        NONE, VERTICAL, HORIZONTAL
    }

    private BitmapRotator() {
    }

    public static Bitmap getRotatedBitmap(Uri uri, Bitmap bitmap) {
        // A null stream from the storage manager yields null rather than the unrotated bitmap.
        InputStream inputStream = FileStorageManager.getInstance().getInputStream(uri);
        if (inputStream == null) {
            return null;
        }
        try {
            return getRotatedBitmap(inputStream, bitmap);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                LOG.error("Failed to close input stream, because of: %s", e);
            }
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int rotation, FlipDirection flipDirection) {
        if (bitmap == null) {
            return null;
        }

        final Matrix matrix = new Matrix();
        // Rotation is applied before the mirror, so in the 90 and 270 cases the flip acts on the
        // already-rotated image.
        matrix.postRotate(rotation);

        final float pivotX = bitmap.getWidth() / 2f;
        final float pivotY = bitmap.getHeight() / 2f;
        if (flipDirection == FlipDirection.VERTICAL) {
            matrix.postScale(-1f, 1f, pivotX, pivotY);
        } else if (flipDirection == FlipDirection.HORIZONTAL) {
            matrix.postScale(1f, -1f, pivotX, pivotY);
        }
        // Passing true filters the pixels while transforming.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rotates the bitmap according to the Exif orientation value.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        final int rotation;
        FlipDirection flipDirection = FlipDirection.NONE;
        // ORIENTATION_NORMAL, ORIENTATION_UNDEFINED and the 0 returned for a missing tag all fall
        // to default and return the same bitmap object without copying.
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                flipDirection = FlipDirection.VERTICAL;
                rotation = 0;
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                flipDirection = FlipDirection.HORIZONTAL;
                rotation = 0;
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                flipDirection = FlipDirection.HORIZONTAL;
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                flipDirection = FlipDirection.HORIZONTAL;
                rotation = 270;
                break;
            default:
                return bitmap;
        }
        return rotate(bitmap, rotation, flipDirection);
    }

    public static Bitmap getRotatedBitmap(InputStream inputStream, Bitmap bitmap) {
        ExifInterface exifInterface;
        try {
            exifInterface = new ExifInterface(inputStream);
            // 0 comes back when the tag is absent, which rotateBitmap treats as no change.
            int orientation = exifInterface.getAttributeInt("Orientation", 0);
            return rotateBitmap(bitmap, orientation);
        } catch (IOException e) {
            LOG.error("Failed to get Exif orientation, because of: %s", e);
            return bitmap;
        }
    }
}
