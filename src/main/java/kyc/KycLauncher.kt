package kyc

import androidx.activity.result.ActivityResultLauncher
import com.jalrador.sdk2.inquiry.Inquiry
import javax.inject.Inject

/** Starts the identity SDK's flow for an inquiry that the app's server created. */
class KycLauncher @Inject constructor() {
    fun launch(inquiryId: String, launcher: ActivityResultLauncher<Inquiry>) {
        launcher.launch(Inquiry(inquiryId))
    }
}
