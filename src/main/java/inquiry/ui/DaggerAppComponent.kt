/*
 * Groups the service, config, dispatcher and session strings that one identity-flow session's
 * screens read.
 */
package inquiry.ui

import com.jalrador.sdk2.inquiry.ui.network.UiService
import config.InquiryConfig
import kotlinx.coroutines.CoroutineDispatcher

/** The identity flow's own component: what one inquiry session's screens share. */
class DaggerAppComponent(
    val service: UiService,
    val config: InquiryConfig,
    val dispatcher: CoroutineDispatcher,
    val inquiryId: String,
    val sessionToken: String,
    val inquirySessionId: String,
    val environment: String,
) {
    /**
     * The builder takes only the four session strings, so its implementation must supply the
     * service, config and dispatcher itself.
     */
    fun interface ViewModelFragmentSubcomponentBuilder {
        fun create(inquiryId: String, sessionToken: String, inquirySessionId: String, environment: String): DaggerAppComponent
    }
}
