package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * A stand-in for the device camera: it "takes" the picture held in the image file it points at
 * (set by a test, or by the system property camera.picture at the start) and hands the app's own
 * capture code the decoded frame; null when there is no picture or it can't be read.
 */
object DeviceCamera {
    @JvmStatic
    var pictureFile: File? = System.getProperty("camera.picture")?.let(::File)

    @JvmStatic
    fun takePicture(): Bitmap? = pictureFile?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }
}
