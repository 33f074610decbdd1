package streaming

/**
 * Stand-in for the video streaming (WebRTC) kit, which no served package holds: streaming is not
 * available on this device, so capture falls back to upload and no client is made.
 */
class StreamingClient

object StreamingSupport {
    fun isAvailable(): Boolean = false

    fun createClient(): StreamingClient? = null
}
