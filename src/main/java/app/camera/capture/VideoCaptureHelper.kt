package app.camera.capture

import app.capture.state.CaptureModes
import app.capture.state.CaptureWorkflow.CameraViewProps
import streaming.StreamingClient
import streaming.StreamingSupport

class VideoCaptureHelper(
    streamingClient: StreamingClient? = run {
        StreamingSupport.createClient()
        null
    },
) {

    fun release() {}

    fun getStreamingClient(): StreamingClient? {
        return null
    }

    /** Whether the capture mode for these props uploads or streams.  */
    fun isUploadingOrStreaming(renderProps: CameraViewProps): Boolean {
        val captureMode = getCaptureMode(renderProps)
        return captureMode == CaptureModes.Stream || captureMode == CaptureModes.Upload
    }

    fun isCapturing(): Boolean {
        return false
    }

    /**
     * Returns the capture mode that should be used for these props.
     *
     * A preferred stream mode falls back to upload when streaming isn't available.
     */
    fun getCaptureMode(renderProps: CameraViewProps): CaptureModes {
        val config = renderProps.videoCaptureConfig
        val preferredCaptureModes = config.preferredModes()
        // When isEnabled() is false, the listed modes are ignored and the result is None.
        if (!config.isEnabled()) {
            return CaptureModes.None
        }

        val preferredCaptureMode: CaptureModes? = config.preferredModes().firstOrNull()

        if (preferredCaptureMode == CaptureModes.Stream &&
            (!StreamingSupport.isAvailable())
        ) {
            val canUpload = config.preferredModes().contains(CaptureModes.Upload)
            return if (canUpload) CaptureModes.Upload else CaptureModes.None
        }

        // Upload is chosen whenever it is listed, even when Stream comes first and streaming is
        // available. For example, [Stream, Upload] gives Upload.
        if (preferredCaptureModes.contains(CaptureModes.Upload)) {
            return CaptureModes.Upload
        }

        // Only reached when Upload is absent, so the first listed mode is returned, such as an
        // available Stream.
        if (preferredCaptureModes.isNotEmpty()) {
            return preferredCaptureModes.first()
        }

        return CaptureModes.None
    }

    /** Whether the preferred capture mode can be used as configured.  */
    fun isStreamingAllowed(renderProps: CameraViewProps): Boolean {
        val modes = renderProps.videoCaptureConfig.preferredModes()
        // False only when isEnabled() is true, Stream is listed first and streaming is unavailable.
        return !renderProps.videoCaptureConfig.isEnabled() || modes.firstOrNull() != CaptureModes.Stream || StreamingSupport.isAvailable()
    }
}
