package com.jalrador.sdk2.inquiry

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Stand-in for the identity SDK's launch API (the SDK's own runtime, which runs an inquiry's
 * screens, can't be had here): an inquiry to run, by the id the app's server created, and the
 * result contract that starts [InquiryActivity] for it and reads its answer.
 */
class Inquiry(val inquiryId: String) {

    class Contract(private val context: Context) : ActivityResultContract<Inquiry, InquiryResponse>() {
        override fun createIntent(context: Context, input: Inquiry): Intent =
            Intent(context, InquiryActivity::class.java).putExtra(InquiryActivity.EXTRA_INQUIRY_ID, input.inquiryId)

        override fun parseResult(resultCode: Int, intent: Intent?): InquiryResponse {
            val inquiryId = intent?.getStringExtra(InquiryActivity.EXTRA_INQUIRY_ID)
            return when {
                intent?.hasExtra(InquiryActivity.EXTRA_ERROR_CODE) == true -> InquiryResponse.Error(
                    intent.getStringExtra(InquiryActivity.EXTRA_ERROR_CAUSE),
                    intent.getStringExtra(InquiryActivity.EXTRA_ERROR_CODE)
                )
                resultCode == Activity.RESULT_OK && inquiryId != null ->
                    InquiryResponse.Complete(inquiryId, intent.getStringExtra(InquiryActivity.EXTRA_STATUS))
                else -> InquiryResponse.Cancel(inquiryId)
            }
        }
    }
}

/** What running an inquiry ended in. */
sealed class InquiryResponse {
    data class Complete(val inquiryId: String, val status: String?) : InquiryResponse()
    data class Cancel(val inquiryId: String?) : InquiryResponse()
    data class Error(val cause: String?, val errorCode: String?) : InquiryResponse()
}
