/*
 * Shows a banner for a KYC status by inflating the message layout into itself once and restyling
 * its title, subtitle, icon and background per status. setKYCStatus picks one of two styles. Each
 * style sets all five of those parts, so switching status any number of times leaves nothing over
 * from the previous style.
 */
package com.alleren.base.number.kyc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alleren.base.R
import app.databinding.MessageInfoBinding
import androidx.appcompat.content.res.AppCompatResources
import kyc.inquiry.KycStatus
import androidx.core.content.res.ResourcesCompat

class KYCStatusBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated views to this layout, so the binding is usable as soon as
     * construction finishes.
     */
    private val binding = MessageInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private fun showErrorStatus() {
        binding.subtitle.text = context.getString(R.string.kyc_error_status_subheader)
        binding.title.text = context.getString(R.string.kyc_error_status_header)
        binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.hsd_red))
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.hsd_red))
        binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_error_exclaim))
        // The error style uses a drawable background while the in-progress style uses a flat
        // color; either one replaces whatever background was set before.
        background = ResourcesCompat.getDrawable(resources, R.drawable.bkg_kyc_error_status, context.theme)
    }

    private fun showInProgressStatus() {
        binding.subtitle.text = context.getString(R.string.kyc_in_progress_status_subheader)
        binding.title.text = context.getString(R.string.kyc_in_progress_status_header)
        binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.hsd_safe_green))
        binding.title.setTextColor(ContextCompat.getColor(context, R.color.hsd_safe_green))
        binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_alert_clock_green))
        setBackgroundColor(ContextCompat.getColor(context, R.color.hsd_netural_green))
    }

    fun setKYCStatus(kycStatus: KycStatus) {
        // Each status maps to exactly one styling method, and nothing is reset first because both
        // methods overwrite the same properties.
        when (kycStatus) {
            KycStatus.KYCErrorStatus -> showErrorStatus()
            KycStatus.KYCInProgressStatus -> showInProgressStatus()
        }
    }
}
