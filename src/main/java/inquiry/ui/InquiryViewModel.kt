package inquiry.ui

import androidx.lifecycle.ViewModel
import com.jalrador.sdk2.inquiry.ui.network.UiService
import config.InquiryConfig
import kotlinx.coroutines.CoroutineDispatcher

/** One running inquiry: its id and session token, and the component it was started from. */
class InquiryViewModel(
    val dispatcher: CoroutineDispatcher,
    val service: UiService,
    val config: InquiryConfig,
    val inquiryId: String,
    val sessionToken: String,
    val fromComponent: String,
    val originalFromComponent: String,
) : ViewModel() {
    fun interface Factory {
        fun create(inquiryId: String, sessionToken: String, fromComponent: String, originalFromComponent: String): InquiryViewModel
    }
}
