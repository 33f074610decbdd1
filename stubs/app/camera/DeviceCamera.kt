package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.File

/**
 * A stand-in for the device camera: it "takes" the picture held in the image file it points at
 * (set by a test, or by the system property camera.picture at the start) and hands the app's own
 * capture code the decoded frame; null when that file can't be read. Pointed at no file, it takes
 * a plain grey frame, as a device camera always takes one.
 */
object DeviceCamera {
    @JvmStatic
    var pictureFile: File? = System.getProperty("camera.picture")?.let(::File)

    @JvmStatic
    fun takePicture(): Bitmap? {
        val file = pictureFile ?: return Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        return file.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }
    }
}
