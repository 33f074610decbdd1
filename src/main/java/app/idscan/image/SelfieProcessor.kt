package app.idscan.image

import android.media.Image
import androidx.camera.core.ImageProxy

/** Reads one camera frame of a selfie (a CameraX frame or a Camera2 session's image) into a frame result; setActive turns it on and off. */
internal interface SelfieProcessor {
  fun processImageProxy(imageProxy: ImageProxy): IdFrameResult
  fun processImage(image: Image, rotation: Int): IdFrameResult
  fun setActive(isActive: Boolean)
}
