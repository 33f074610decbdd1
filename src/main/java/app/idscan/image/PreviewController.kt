package app.idscan.image

import android.view.View
import app.hub.SelfieError
import kotlinx.coroutines.flow.StateFlow

/** Drives the camera preview shown in [view]: captures frames and pictures, torch and pause. */
interface PreviewController {
  val view: View
  suspend fun captureImage(): Result<ImageFrame>
  suspend fun captureBitmap(): Result<BitmapFrame>
  fun reset()
  fun prepare()
  val state: StateFlow<SelfieError>
  suspend fun isSupported(): Boolean
  val emptyResult: CameraProperties
  fun setTorchEnabled(enabled: Boolean)
  fun setPaused(isPaused: Boolean)
}

/** Thrown when a capture is asked of a device that has no usable camera. */
class NoCameraAvailableException : Exception("No camera available")
