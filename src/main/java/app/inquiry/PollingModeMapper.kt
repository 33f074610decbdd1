/*
 * Maps the response's polling mode onto PollingBehavior. None has no matching case, so it falls
 * back to Blocking, the same as Blocking itself.
 */
package app.inquiry

import com.jalrador.sdk2.inquiry.network.dto.CheckInquiryResponse

internal fun CheckInquiryResponse.PollingMode.toMode(): PollingBehavior {
    return when(this) {
        CheckInquiryResponse.PollingMode.Blocking -> PollingBehavior.Blocking
        CheckInquiryResponse.PollingMode.Background -> PollingBehavior.Background
        CheckInquiryResponse.PollingMode.None -> PollingBehavior.Blocking
    }
}
