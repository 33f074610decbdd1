/*
 * Runs the email/password login screen and its Google and Apple sign-in buttons. ButterKnife binds
 * the views in onCreateView. onViewCreated then gets a LogInViewModel scoped to this fragment and
 * a LandingPageViewModel scoped to the activity, observes login results, and shows or hides the
 * social buttons from the SSO flow. Before each login or navigation, the typed email (and for
 * login, the password) is copied into the shared model, so the sign-up and forgot-password screens
 * can reuse it. Social sign-ins collect a response flow from their launcher and hand the token or
 * auth code to doSocialSignIn.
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
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnEditorAction
import butterknife.Unbinder
import com.alleren.base.R
import com.alleren.base.landing.LandingPageViewModel
import com.alleren.base.landing.apple.AppleSignInLauncher
import com.alleren.base.landing.google.GoogleSignInLauncher
import com.alleren.base.repository.account.LogInResource
import com.alleren.base.widgets.customFont.CustomFontTextView
import app.contacts2.ToastUtils
import app.contacts2.collectWithLifecycle
import app.permission.PermissionHelper
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import auth.AuthenticationType
import javax.inject.Inject
import kotlinx.coroutines.launch

class LogInFragment : LoginStateHandlingFragment() {
    /**
     * Set in onAttach and used by launchGoogleSignIn to start the Google flow from the host
     * activity.
     */
    @Inject
    lateinit var googleSignInLauncher: GoogleSignInLauncher

    @Inject
    lateinit var appleSignInLauncher: AppleSignInLauncher

    @BindString(R.string.log_in_title)
    lateinit var logInTitle: String

    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the bound
     * views.
     */
    private var unbinder: Unbinder? = null

    @BindView(R.id.tv_screen_title)
    lateinit var tvScreenTitle: CustomFontTextView

    @BindView(R.id.et_login_email)
    lateinit var etEmail: EditText


    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. The callback feeds every Apple result into
     * handleAppleResult.
     */
    private val startAppleSignInActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleAppleResult(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens on attach, before any view callback, so both launchers are ready when
        // a button is tapped.
        FragmentInjector.inject(this)
    }

    override fun getPassword(): String {
        return etPassword.text.toString()
    }

    override fun getScreenName(): String {
        return getString(R.string.screen_log_in)
    }

    override fun getUsername(): String {
        return etEmail.text.toString()
    }

    /**
     * Back is ignored while a login or sign-up is running; otherwise it leaves for the title page
     * exactly as the back button does.
     */
    override fun handleBackPressed() {
        if (!landingPageViewModel.isLoginOrSignupInProgress) {
            closeClicked()
        }
    }

    @OnClick(R.id.login_button_clicked)
    fun loginButtonClicked() {
        logIn()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        // bind fills the @BindView fields and the @BindString logInTitle, so it must run before
        // tvScreenTitle or logInTitle is read.
        unbinder = ButterKnife.bind(this, view)
        tvScreenTitle.text = logInTitle
        setProgressView(mProgressView)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The safe call skips unbinding when onCreateView never produced a binding.
        unbinder?.unbind()
    }

    @OnEditorAction(value = [R.id.etPassword])
    fun onSignUpEditor(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the Done action submits; returning false for other actions leaves them unconsumed,
        // so the keyboard keeps its default handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginButtonClicked()
            true
        } else {
            false
        }
    }

    override fun onPermissionsChecked() {
        logInViewModel.repeatLastSignInAttempt()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The login model lives with this fragment, while the landing model comes from the
        // activity so its username and password outlive navigation between landing screens.
        logInViewModel = ViewModelProvider(this, viewModelFactory).get(
            LogInViewModel::class.java
        )
        landingPageViewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(LandingPageViewModel::class.java)

        // Records whether microphone and phone permissions are already granted when the screen
        // opens.
        logInViewModel.setAskedForPermission(PermissionHelper.hasMicrophoneAndPhonePermissions(
            activity
        ))
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; each
        // emitted LogInResource goes to logInStateHandler.
        logInViewModel.logIn.observe(viewLifecycleOwner) { logInResource: LogInResource? ->
            super.logInStateHandler(logInResource)
        }

        // The fetch is started first and its result is then collected by observeSSOLogInEnabled,
        // which toggles the social buttons.
        logInViewModel.retrieveSSOLogInEnabled()
        observeSSOLogInEnabled()

        view.findViewById<TextView>(R.id.tv_or)
            .setText(R.string.contacts2_social_login_landing_page_or_text)

        view.findViewById<FrameLayout>(R.id.social_google_sign_in)
            .setOnClickListener {
                onGoogleSignInClicked()
            }

        view.findViewById<FrameLayout>(R.id.social_apple_sign_in)
            .setOnClickListener {
                onAppleSignUpClicked()
            }

        // Prefills the email from the shared model, for example an address typed on the sign-up
        // screen before switching here.
        etEmail.setText(landingPageViewModel.getUsername())

    }

    private fun launchGoogleSignIn() {
        // Runs in the fragment's lifecycleScope, not the view's, so collection can outlive a
        // destroyed view until the fragment itself is destroyed.
        lifecycleScope.launch {
            googleSignInLauncher.launchGoogleSignIn(requireActivity())
                .collect { response ->
                    when (response) {
                        is GoogleSignInLauncher.GoogleSignInResponse.Success -> {
                            logInViewModel.doSocialSignIn(
                                response.token,
                                AuthenticationType.SocialAuthenticationType.Google
                            )
                        }

                        // A missing provider gets a toast rather than the error message used for
                        // failed sign-ins.
                        GoogleSignInLauncher.GoogleSignInResponse.NoProviderAvailable -> {
                            ToastUtils.showToast(this@LogInFragment, R.string.contacts2_delete_social_account_no_provider)
                        }

                        GoogleSignInLauncher.GoogleSignInResponse.Error -> {
                            showError("", getString(R.string.social_sign_in_error))
                        }
                    }
                }
        }
    }

    /**
     * Turns the raw activity result into a flow of Apple responses and dispatches each one like
     * the Google path.
     */
    private fun handleAppleResult(result: ActivityResult) {
        lifecycleScope.launch {
            appleSignInLauncher.handleAppleSignInResult(result)
                .collect { response ->
                    when (response) {
                        is AppleSignInLauncher.AppleSignInResponse.Success -> {
                            logInViewModel.doSocialSignIn(
                                response.authCode,
                                AuthenticationType.SocialAuthenticationType.Apple
                            )
                        }

                        is AppleSignInLauncher.AppleSignInResponse.Error -> {
                            showError("", getString(R.string.social_sign_in_error))
                        }

                        // A cancelled Apple flow is dropped without any message.
                        AppleSignInLauncher.AppleSignInResponse.Cancel -> {}
                    }
                }
        }
    }

    @OnClick(R.id.back_button)
    fun closeClicked() {
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_login_to_title_page)
    }

    @OnClick(R.id.switch_view_button_clicked)
    fun switchViewButtonClicked() {
        // Switching to sign-up carries the email across but clears the stored password.
        landingPageViewModel.setUsername(etEmail.text.toString())
        landingPageViewModel.clearPassword()
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_login_to_sign_up)
    }

    private fun logIn() {
        val email = etEmail.text.toString()
        val password = etPassword.text.toString()

        // Saved before the request so the shared model holds the attempted credentials even after
        // this screen goes away.
        landingPageViewModel.setUsername(email)
        landingPageViewModel.setPassword(password)

        logInViewModel.logIn(email, password)
    }

    @OnClick(R.id.on_forgot_clicked)
    fun onForgotClicked() {
        // Only the email is passed on to the forgot-password screen.
        landingPageViewModel.setUsername(etEmail.text.toString())
        NavHostFragment.findNavController(this)
                .navigate(R.id.action_sign_in_to_forgot_password)
    }

    private fun onAppleSignUpClicked() {
        // The password field and the stored password are both cleared, so no typed password stays
        // around while a social sign-in runs.
        etPassword.setText("")
        landingPageViewModel.clearPassword()
        logInViewModel.trackAppleSignInSelected()

        val context = requireContext()
        appleSignInLauncher.launchAppleSignIn(context, startAppleSignInActivityForResult)
    }

    private fun onGoogleSignInClicked() {
        etPassword.setText("")
        landingPageViewModel.clearPassword()
        logInViewModel.trackGoogleSignInSelected()
        launchGoogleSignIn()
    }

    private fun observeSSOLogInEnabled() {
        // Each provider button is shown only when enabled, and the "or" divider only when at least
        // one is. For example, Google on and Apple off shows Google and the divider and hides
        // Apple. The view? calls do nothing if the view is gone.
        logInViewModel.ssoLogInEnabled.collectWithLifecycle(viewLifecycleOwner) { enabled ->
            view?.findViewById<FrameLayout>(R.id.social_google_sign_in)?.visibility =
                if (enabled.isGoogleLogInEnabled) View.VISIBLE else View.GONE

            view?.findViewById<FrameLayout>(R.id.social_apple_sign_in)?.visibility =
                if (enabled.isAppleLogInEnabled) View.VISIBLE else View.GONE

            val isOrTermVisible = enabled.isGoogleLogInEnabled || enabled.isAppleLogInEnabled

            view?.findViewById<TextView>(R.id.tv_or)?.visibility =
                if (isOrTermVisible) View.VISIBLE else View.GONE
        }
    }

    companion object {

        /**
         * Returns a new fragment with no arguments set.
         */
        fun newInstance(): LogInFragment {
            return LogInFragment()
        }
    }
}
