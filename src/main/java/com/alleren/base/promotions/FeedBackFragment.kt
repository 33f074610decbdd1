/*
 * Shows a feedback form whose send button trims the typed text and, if anything is left, posts it
 * to the PromotionViewModel that is shared with the activity. The ButterKnife binding is made in
 * onCreateView and released in onDestroyView. The view model is created only on first use, by
 * which point onAttach has already injected the factory it needs.
 */
package com.alleren.base.promotions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.promotions.PromotionViewModel
import butterknife.ButterKnife
import butterknife.Unbinder
import com.alleren.base.R
import com.alleren.base.widgets.customFont.CustomFontEditText
import com.alleren.base.widgets.customFont.CustomFontTextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The rating sheet's second page (after a rating of 1 to 3): the user writes what went wrong and
 * sends it; RateAppBottomSheetFragment takes the text from the shared PromotionViewModel.
 */
class FeedBackFragment : Fragment() {
    @JvmField
    var sendButton: CustomFontTextView? = null

    @JvmField
    var editTextField: CustomFontEditText? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var unbinder: Unbinder? = null

    /**
     * Scoped to the activity, so every fragment of that activity that asks for a
     * PromotionViewModel gets this same instance.
     */
    private val viewModel by activityViewModels<PromotionViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_feedback, container, false)
        unbinder = ButterKnife.bind(this, root)
        sendButton?.setOnClickListener {
            // A null field, null text and whitespace-only text all become an empty string, so each
            // of them shows the error instead of posting.
            val text = editTextField?.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) {
                editTextField?.error = getString(R.string.feedback_empty_error)
            } else {
                viewModel.postMessage(text)
            }
        }
        return root
    }

    override fun onDestroyView() {
        // Releases the binding made in onCreateView, because the fragment can outlive its view.
        unbinder?.unbind()
        super.onDestroyView()
    }
}
