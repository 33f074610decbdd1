package fallback

import com.jalrador.sdk2.inquiry.ui.network.TransitionInquiryRequest
import com.jalrador.sdk2.inquiry.ui.network.UiService

/** Sends the inquiry's requests through a second service once fallback mode is switched on. */
class FallbackModeManager(private val fallbackService: UiService) {
    var fallbackMode = false

    fun shouldUseFallback() = fallbackMode

    suspend fun transitionInquiry(sessionToken: String, inquiryId: String, transitionInquiryRequest: TransitionInquiryRequest) =
        fallbackService.transitionInquiry(sessionToken, inquiryId, transitionInquiryRequest)
}
