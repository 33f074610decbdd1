/*
 * Turns camera frames into ImageFrame objects and rotated Bitmaps. An ImageProxy yields its media
 * Image, which is wrapped with lazy InputImage and Bitmap views. The Bitmap path merges the YUV
 * planes, reads them as NV21, round-trips them through JPEG, then rotates the result, returning
 * null on failure.
 */
package app.idscan.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

// Extension function used to create ImageFrame from android.media.Image
fun Image.wrapMediaImage(rotationDegrees: Int): ImageFrame {
  return object : ImageFrame {
    override val image = this@wrapMediaImage
    override val width = this@wrapMediaImage.width
    override val height = this@wrapMediaImage.height
    override val rotation = rotationDegrees
    /**
     * Lazy, so the InputImage and the JPEG round trip behind bitmap run only when first read.
     */
    override val imageLightCondition: InputImage by lazy { InputImage.fromMediaImage(image, rotation) }
    override val bitmap: Bitmap? by lazy {
      image.fromMediaImage(rotation)
    }
  }
}

// Extension function used to convert android.media.Image to a rotated Bitmap
fun Image.fromMediaImage(rotationDegrees: Int): Bitmap? {
  val frameInfo = ImageFrameInfo(
    width = width,
    height = height,
    rotation = rotationDegrees,
  )
  // A null planes array returns null before any merging.
  val planeBuffers = YuvPlanes.merge(planes ?: return null, width, height)
  return yuvToBitmap(planeBuffers, frameInfo)
}

// Extension function used to create ImageFrame from androidx.camera.core.ImageProxy
fun ImageProxy.fromImageProxy(): ImageFrame? {
  return try {
    val image = image ?: return null
    image.wrapMediaImage(imageInfo.rotationDegrees)
  } catch (e: IllegalStateException) {
    null
  } catch (nullPointerException: NullPointerException) {
    null
  }
}

private fun yuvToBitmap(yuv: ByteBuffer, frame: ImageFrameInfo): Bitmap? {
  // Rewinding makes the copy start at position zero, and limit gives the byte count.
  yuv.rewind()
  val bytes = ByteArray(yuv.limit())
  yuv.get(bytes, 0, bytes.size)
  return try {
    val yuvImage = YuvImage(bytes, ImageFormat.NV21, frame.width, frame.height, null)
    val bitmap = ByteArrayOutputStream().use { out ->
      yuvImage.compressToJpeg(Rect(0, 0, frame.width, frame.height), 80, out)
      val imageBytes = out.toByteArray()
      BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }
    bitmap!!.rotateBitmap(frame.rotation)
  } catch (e: Exception) {
    null
  }
}

private fun Bitmap.rotateBitmap(rotation: Int): Bitmap {
  val matrix = Matrix()
  matrix.postRotate(rotation.toFloat())
  val rotatedBitmap = Bitmap.createBitmap(
    this,
    0,
    0,
    width,
    height,
    matrix,
    true,
  )
  // createBitmap can return the source itself, for example at rotation 0, so the source is
  // recycled only when a new bitmap was made.
  if (rotatedBitmap != this) {
    recycle()
  }
  return rotatedBitmap
}
