/*
 * Asks for an e-mail and requests a password reset through the fragment-scoped
 * ForgotPasswordViewModel, reacting to its ForgotPasswordResource states. onCreateView pre-fills
 * the address from the activity-scoped LandingPageViewModel and starts observing. The submit
 * button and the keyboard's Done or Send action both call sendPassword. LOADING shows a wait
 * overlay, and error states show a dialog. On success, the address is stored back in the shared
 * view model before navigating on. Injection in onAttach must happen before either view model is
 * first read.
 */
package com.alleren.base.landing.login

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.alleren.base.R
import com.alleren.base.core.app.BackPressFragment
import com.alleren.base.landing.LandingPageViewModel
import com.alleren.base.repository.account.ForgotPasswordResource
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.widgets.ProgressView
import com.alleren.base.widgets.customFont.CustomFontTextView
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject

/**
 * Asks for the account's e-mail and has the server send a password-reset link to it; on success it
 * moves on to the "sent" screen, which shows the address.
 */
class ForgotPasswordFragment : BackPressFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    // Set by ForgotPasswordFragment_ViewBinding.
    lateinit var tvScreenTitle: CustomFontTextView
    lateinit var etEmail: EditText
    lateinit var buttonSubmit: View
    lateinit var mProgressView: ProgressView
    lateinit var pleaseWaitDialog: String
    lateinit var forgetPasswordErrorOccured: String
    lateinit var emailErrorMessage: String
    lateinit var forgotPasswordTitle: String
    lateinit var errorTitle: String

    private val viewModel: ForgotPasswordViewModel by viewModels { viewModelFactory }
    /**
     * Activity-scoped so the address is shared with the other landing screens.
     */
    private val landingPageViewModel: LandingPageViewModel by activityViewModels { viewModelFactory }
    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both view-model delegates read viewModelFactory on first access, which happens in
        // onCreateView, so injection has to happen first.
        FragmentInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        // Binding fills the lateinit views and strings that the next lines read.
        unbinder = ButterKnife.bind(this, view)
        setProgressView(mProgressView)
        tvScreenTitle.text = forgotPasswordTitle
        etEmail.setText(landingPageViewModel.getUsername())
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed,
        // alongside the unbind in onDestroyView.
        viewModel.forgotPasswordState.observe(viewLifecycleOwner) { onState(it as ForgotPasswordResource?) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    private fun onState(resource: ForgotPasswordResource?) {
        // A null resource or null state leaves the screen as it is.
        when (resource?.state ?: return) {
            ForgotPasswordResource.State.LOADING -> setOverlayInfo(pleaseWaitDialog, null)
            ForgotPasswordResource.State.SUCCESS -> {
                hideOverlay()
                // The trimmed address is saved so the next screen can show it.
                landingPageViewModel.setUsername(etEmail.text.toString().trim())
                NavHostFragment.findNavController(this)
                    .navigate(ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToForgotPasswordSentFragment())
            }
            ForgotPasswordResource.State.INVALID_EMAIL -> {
                hideOverlay()
                showFinishDialog(errorTitle, emailErrorMessage)
            }
            else -> {
                hideOverlay()
                // A server error is shown localized; with no errorResponse, the generic message is
                // used.
                val message = resource.errorResponse?.let { ErrorResponse.getLocalizedErrorMessage(it) } ?: forgetPasswordErrorOccured
                showFinishDialog(errorTitle, message)
            }
        }
    }

    fun onEmailEditor(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any other action returns false, so the editor's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_SEND) return false
        forgotButtonClicked()
        return true
    }

    fun emailChanged() {
        // Whitespace-only input such as "   " keeps the button disabled.
        buttonSubmit.isEnabled = etEmail.text.isNotBlank()
    }

    fun forgotButtonClicked() {
        viewModel.sendPassword(etEmail.text.toString().trim())
    }

    fun backClicked() {
        NavHostFragment.findNavController(this).navigate(ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToLogInFragment())
    }

    /**
     * Back navigates explicitly to the log-in screen.
     */
    override fun handleBackPressed() {
        backClicked()
    }

    override fun getScreenName(): String = getString(R.string.forgot_password)
}
