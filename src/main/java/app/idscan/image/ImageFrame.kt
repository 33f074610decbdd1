package app.idscan.image

import android.graphics.Bitmap
import android.media.Image
import com.google.mlkit.vision.common.InputImage

/** One camera frame: the image, its size and rotation, and the forms the analysers read. */
interface ImageFrame {
  val image: Image
  val width: Int
  val height: Int
  val rotation: Int
  val imageLightCondition: InputImage
  val bitmap: Bitmap?
}

/** A frame's size and the rotation that turns it upright. */
data class ImageFrameInfo(val width: Int, val height: Int, val rotation: Int)

/** Joins a YUV_420_888 image's three planes into one NV21 buffer (the Y plane, then V and U interleaved). */
object YuvPlanes {
  fun merge(planes: Array<Image.Plane>, width: Int, height: Int): java.nio.ByteBuffer {
    val out = ByteArray(width * height * 3 / 2)
    val y = planes[0]
    var pos = 0
    for (row in 0 until height) {
      for (col in 0 until width) out[pos++] = y.buffer.get(row * y.rowStride + col * y.pixelStride)
    }
    val u = planes[1]
    val v = planes[2]
    for (row in 0 until height / 2) {
      for (col in 0 until width / 2) {
        out[pos++] = v.buffer.get(row * v.rowStride + col * v.pixelStride)
        out[pos++] = u.buffer.get(row * u.rowStride + col * u.pixelStride)
      }
    }
    return java.nio.ByteBuffer.wrap(out)
  }
}
