package com.jalrador.sdk2.inquiry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Stand-in for the identity SDK's inquiry screen (the SDK's runtime can't be had here): it shows
 * the inquiry it was started for; its button ends the inquiry as completed, back cancels it, and
 * a start without an inquiry id ends in an error.
 */
class InquiryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inquiryId = intent.getStringExtra(EXTRA_INQUIRY_ID)
        if (inquiryId.isNullOrEmpty()) {
            setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_ERROR_CAUSE, "no inquiry id").putExtra(EXTRA_ERROR_CODE, "invalid_config"))
            finish()
            return
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Inquiry $inquiryId" })
            addView(Button(context).apply {
                text = "Done"
                setOnClickListener {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_INQUIRY_ID, inquiryId).putExtra(EXTRA_STATUS, "completed"))
                    finish()
                }
            })
        })
        setResult(RESULT_CANCELED, Intent().putExtra(EXTRA_INQUIRY_ID, inquiryId))
    }

    companion object {
        const val EXTRA_INQUIRY_ID = "inquiry_id"
        const val EXTRA_STATUS = "inquiry_status"
        const val EXTRA_ERROR_CAUSE = "inquiry_error_cause"
        const val EXTRA_ERROR_CODE = "inquiry_error_code"
    }
}
