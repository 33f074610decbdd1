/*
 * Supplies a PreviewController without a camera: both capture calls fail with
 * NoCameraAvailableException, isSupported reports false, state reports Unavailable and the control
 * methods do nothing, while the given view is still exposed.
 */
package app.idscan.image

import android.view.View
import app.hub.SelfieError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewControllerStub(previewView: View) : PreviewController {
  override val view: View = previewView
  override suspend fun captureImage() =
    Result.failure<ImageFrame>(NoCameraAvailableException())
  override suspend fun captureBitmap() =
    Result.failure<BitmapFrame>(NoCameraAvailableException())
  override fun reset() {}
  override fun prepare() {}
  /**
   * The getter builds a new MutableStateFlow on every read.
   */
  override val state: StateFlow<SelfieError> get() = MutableStateFlow(SelfieError.Unavailable)
  override suspend fun isSupported() = false
  override val emptyResult get() = CameraProperties()
  override fun setTorchEnabled(enabled: Boolean) {}
  override fun setPaused(isPaused: Boolean) {}
}
