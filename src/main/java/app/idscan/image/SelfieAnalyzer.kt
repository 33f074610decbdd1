/*
 * Feeds frames from CameraX analysis or from a raw Image listener through SelfieProcessor. Each
 * result is published as a success into a shared flow, which the class also exposes as its own
 * Flow.
 */
package app.idscan.image

import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.camera.ImageAvailableListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class SelfieAnalyzer(
  private val selfieProcessor: SelfieProcessor,
  private val resultFlow: MutableSharedFlow<Result<IdFrameResult>>,
) : ImageAnalysis.Analyzer, Flow<Result<IdFrameResult>> by resultFlow, ImageAvailableListener {
  /**
   * With SupervisorJob, one failed emit does not cancel later launches.
   */
  private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

  override fun analyze(imageProxy: ImageProxy) {
    // Processing runs synchronously on the caller's thread, and use closes the proxy afterwards;
    // only the emit is handed off to the Default dispatcher.
    val result = imageProxy.use { selfieProcessor.processImageProxy(it) }
    scope.launch {
      resultFlow.emit(Result.success(result))
    }
  }

  override fun onImageAvailable(image: Image, rotation: Int) {
    val result = image.use { selfieProcessor.processImage(image, rotation) }
    scope.launch {
      resultFlow.emit(Result.success(result))
    }
  }

  fun setActive(isActive: Boolean) {
    selfieProcessor.setActive(isActive)
  }
}
