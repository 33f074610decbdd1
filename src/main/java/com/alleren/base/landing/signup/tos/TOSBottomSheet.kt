/*
 * Shows a bottom sheet that asks the user to accept the terms and offers a marketing opt-in
 * checkbox, whose starting state comes from TOSViewModel. The view model is built by the injected
 * factory, starts loading the marketing status when it is created and publishes the result as
 * LiveData. While that result is loading, the sheet shows a progress bar in place of its content.
 * Once a result that is not loading arrives, the sheet copies it into the checkbox. Tapping the
 * status text reports the checkbox state to the registered listener and then dismisses the sheet.
 */
package com.alleren.base.landing.signup.tos

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alleren.base.R
import com.alleren.base.core.app.BaseBottomSheetFragment
import com.alleren.base.core.util.AppUtils
import com.alleren.base.repository.FetchResource
import app.databinding.ProgressCheckRowBinding
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import android.text.method.LinkMovementMethod

class TOSBottomSheet : BaseBottomSheetFragment() {

    companion object {
        const val TAG = "TOS_DIALOG"
    }

    private var _binding: ProgressCheckRowBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; at any other time the non-null assertion
     * throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Cleared in onDestroyView, so if the view is recreated, nothing is reported unless the
     * listener is set again.
     */
    private var tosAgreeListener: OnTOSAgreeListener? = null

    private val viewModel: TOSViewModel by viewModels { viewModelFactory }

    fun setOnTOSAgreeListener(tosAgreeListener: OnTOSAgreeListener?) {
        this.tosAgreeListener = tosAgreeListener
    }

    private fun setJustifiedAlignment() {
        // Justification mode exists only from API 26 (O); older devices keep the layout's default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.primaryText.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
            binding.secondaryText.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }

    // Turns the terms of service and privacy policy phrases in the text into links.
    private fun setTOSDescription() {
        // The text is read as a plain String before it is replaced, so indexOf offsets match the
        // displayed text; for example, a phrase found at index 12 with length 16 gets a span from
        // 12 up to 28.
        val primaryText = binding.primaryText.text.toString()
        // Without LinkMovementMethod the spans are drawn, but taps never reach onClick.
        binding.primaryText.movementMethod = LinkMovementMethod.getInstance()

        val str = getString(R.string.second_page_link_TOS)
        val termsOfService = primaryText.indexOf(str)
        // Setting the text again with BufferType.SPANNABLE makes getText return a Spannable, which
        // the casts below rely on.
        binding.primaryText.setText(primaryText, TextView.BufferType.SPANNABLE)
        // indexOf returns -1 when the localized phrase is not in the text, so the link is skipped
        // instead of failing; only the first match is linked.
        if (termsOfService >= 0) {
            val link: Spannable = binding.primaryText.text as Spannable
            link.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppUtils.openUrl(context, "https://messenger.example/terms-of-service/")
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the theme's link color but removes the default underline.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }, termsOfService, termsOfService + str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }

        val str1 = getString(R.string.TOS_Privacy_Policy)
        val privacyPolicy = primaryText.indexOf(str1)
        if (privacyPolicy >= 0) {
            val link: Spannable = binding.primaryText.text as Spannable
            link.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    AppUtils.openUrl(context, "https://messenger.example/privacy-policy/")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }, privacyPolicy, privacyPolicy + str1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first read, because the viewModels delegate uses
        // viewModelFactory lazily.
        FragmentInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProgressCheckRowBinding.inflate(inflater, container, false)
        setTOSDescription()
        // LOADING shows only the spinner; any other state, including an error, shows the content
        // and copies data into the checkbox.
        viewModel.marketingStatus.observe(viewLifecycleOwner, Observer { marketingStatusResource: MarketingStatusResource ->
            if (marketingStatusResource.state == FetchResource.State.LOADING) {
                binding.progressBar.visibility = View.VISIBLE
                // INVISIBLE keeps the content's space in the layout, unlike GONE.
                binding.contentLayout.visibility = View.INVISIBLE
            } else {
                binding.progressBar.visibility = View.INVISIBLE
                binding.contentLayout.visibility = View.VISIBLE
                binding.checkBox.isChecked = marketingStatusResource.data
            }
        })

        binding.statusText.setOnClickListener { agreeTOS() }
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment no longer holds the destroyed view hierarchy.
        _binding = null
        tosAgreeListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setJustifiedAlignment()
    }

    fun agreeTOS() {
        // Sends the checkbox state at the moment of the tap, then dismisses even when no listener
        // is set.
        tosAgreeListener?.onTOSAgreed(binding.checkBox.isChecked)
        dismiss()
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnTOSAgreeListener {
        fun onTOSAgreed(marketingEnabled: Boolean)
    }

}
