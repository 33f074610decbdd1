/*
 * Runs a sign-up screen that offers email and password sign-up plus Google and Apple social
 * sign-up, passing input to SignUpViewModel and reacting to each SignUpResource state it emits.
 * Entered credentials are also written to the activity-scoped LandingPageViewModel, which shares
 * the username and an in-progress flag with other landing screens. That flag gates back navigation
 * and brings the overlay back in onResume. Social flows first require terms-of-service acceptance
 * through TOSBottomSheet, then collect a launcher's response flow and hand the token or auth code
 * to doSocialSignUp. ButterKnife bindings are valid only between onCreateView and onDestroyView.
 */
package com.alleren.base.landing.signup

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.contacts2.ToastUtils
import app.contacts2.collectWithLifecycle
import home.VersionDeprecatedDialogFragment
import app.permission.BasePermissionListener
import app.permission.PermissionHelper
import auth.AuthenticationType
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnEditorAction
import butterknife.Unbinder
import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.core.app.BackPressFragment
import com.alleren.base.core.util.AppUtils
import com.alleren.base.landing.LandingPageViewModel
import com.alleren.base.landing.apple.AppleSignInLauncher
import com.alleren.base.landing.google.GoogleSignInLauncher
import com.alleren.base.landing.signup.tos.TOSBottomSheet
import com.alleren.base.repository.account.SignUpResource
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.widgets.ProgressView
import com.alleren.base.widgets.customFont.CustomFontTextView
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import network.NetworkChecker

class SignUpFragment : BackPressFragment() {

    override fun getScreenName(): String {
        return getString(R.string.analytics_screen_landing_signup)
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. The launcher is handed to appleSignInLauncher, and its
     * result is routed to handleAppleResult.
     */
    private val startAppleSignInActivityForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        handleAppleResult(result)
    }

    @BindView(R.id.viewUsername)
    lateinit var etEmail: EditText

    @BindView(R.id.viewPassword)
    lateinit var etPassword: EditText

    @BindView(R.id.signInButton)
    lateinit var signUpButton: CustomFontTextView

    @BindView(R.id.tvScreenTitle)
    lateinit var tvScreenTitle: CustomFontTextView

    @BindView(R.id.progressView)
    lateinit var mProgressView: ProgressView

    @BindView(R.id.togglePassword)
    lateinit var togglePasswordView: ImageView

    @BindString(R.string.fetchingAccount)
    lateinit var fetchingAccount: String

    @BindString(R.string.signup_title)
    lateinit var signUpTitle: String

    @BindString(R.string.signup_activity_please_enter_a_valid_email)
    lateinit var signupPleaseEnterValidEmail: String

    @BindString(R.string.signup_creating_account)
    lateinit var signupCreating: String

    @BindString(R.string.signup_error_occured_try_again_later)
    lateinit var signupErrorOccuredTryLater: String

    @BindString(R.string.signup_activity_please_enter_correct_char_length_pass)
    lateinit var signupPleaseEnterCorrectCharLengthPass: String

    @BindString(R.string.login_activity_error_title)
    lateinit var errorTitle: String

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var googleSignInLauncher: GoogleSignInLauncher

    @Inject
    lateinit var appleSignInLauncher: AppleSignInLauncher

    @Inject
    lateinit var permissionHelper: PermissionHelper

    /**
     * Scoped to the activity, so the username, password and isLoginOrSignupInProgress are shared
     * with other fragments of that activity. signUpViewModel belongs to this fragment alone.
     */
    private val landingPageViewModel: LandingPageViewModel by activityViewModels { viewModelFactory }
    internal val signUpViewModel: SignUpViewModel by viewModels { viewModelFactory }

    private var permissionBaseGrantedListener: BasePermissionListener? = null
    private var unbinder: Unbinder? = null
    private val mTag = SignUpFragment::class.java.name

    /**
     * Both callbacks do the same thing: they mark permission as asked, replay the last sign-up
     * attempt and drop the listener. The outcome of the request does not change what happens next
     * here.
     */
    private fun checkPermission() {
        permissionBaseGrantedListener = object : BasePermissionListener {
            override fun onBasePermissionsGranted() {
                signUpViewModel.setAskedForPermission(true)
                signUpViewModel.repeatLastSignUpAttempt()
                this@SignUpFragment.permissionBaseGrantedListener = null
            }

            override fun onBasePermissionsDenied() {
                signUpViewModel.setAskedForPermission(true)
                signUpViewModel.repeatLastSignUpAttempt()
                this@SignUpFragment.permissionBaseGrantedListener = null
            }
        }
        permissionHelper.requestBaseWithListener(activity, permissionBaseGrantedListener)
    }

    private fun handleAppleResult(result: ActivityResult) {
        // Runs in lifecycleScope, so collection ends with the fragment. Success sends the auth
        // code to social sign-up with the Apple type, and Cancel leaves the screen unchanged.
        lifecycleScope.launch {
            appleSignInLauncher.handleAppleSignInResult(result).collect { response ->
                when (response) {
                    is AppleSignInLauncher.AppleSignInResponse.Success -> {
                        signUpViewModel.doSocialSignUp(response.authCode, AuthenticationType.SocialAuthenticationType.Apple)
                    }
                    is AppleSignInLauncher.AppleSignInResponse.Error -> {
                        showError(errorMessage = getString(R.string.error_common_message))
                    }
                    AppleSignInLauncher.AppleSignInResponse.Cancel -> {
                    }
                }
            }
        }
    }

    private fun launchAppleSignUp() {
        appleSignInLauncher.launchAppleSignIn(requireContext(), startAppleSignInActivityForResult)
    }

    private fun launchGoogleSignUp() {
        // Success carries a token for Google social sign-up. Error uses the shared error dialog,
        // while NoProviderAvailable only shows a toast and does not touch the progress flag or
        // overlay.
        lifecycleScope.launch {
            googleSignInLauncher.launchGoogleSignIn(requireActivity()).collect { response ->
                when (response) {
                    is GoogleSignInLauncher.GoogleSignInResponse.Success -> {
                        signUpViewModel.doSocialSignUp(response.token, AuthenticationType.SocialAuthenticationType.Google)
                    }
                    GoogleSignInLauncher.GoogleSignInResponse.Error -> {
                        showError(errorMessage = getString(R.string.error_common_message))
                    }
                    GoogleSignInLauncher.GoogleSignInResponse.NoProviderAvailable -> {
                        ToastUtils.showToast(this@SignUpFragment, R.string.error_message_missing_google_services)
                    }
                }
            }
        }
    }

    private fun observeSSOSignUpEnabled() {
        // The divider label is hidden only when both providers are disabled. For example, with
        // Google on and Apple off, the Google container and the label show and the Apple container
        // is gone. The view? calls tolerate a view that is no longer present.
        signUpViewModel.ssoSignUpEnabled.collectWithLifecycle(viewLifecycleOwner) { isSSOSignUpEnabled ->
            view?.findViewById<FrameLayout>(R.id.ssoContainerGoogle)
                ?.visibility = if (isSSOSignUpEnabled.isGoogleSignUpEnabled) View.VISIBLE else View.GONE
            view?.findViewById<FrameLayout>(R.id.ssoContainerApple)
                ?.visibility = if (isSSOSignUpEnabled.isAppleSignUpEnabled) View.VISIBLE else View.GONE
            view?.findViewById<TextView>(R.id.orSignInWith)?.visibility =
                if (!isSSOSignUpEnabled.isGoogleSignUpEnabled && !isSSOSignUpEnabled.isAppleSignUpEnabled) View.GONE else View.VISIBLE
        }
    }

    private fun onAppleSignUpClicked() {
        // Selection is tracked before the TOS check, so it is recorded even when the user is sent
        // to the terms sheet first. Passing Apple to showTOS lets acceptance resume this same
        // flow.
        signUpViewModel.trackAppleSignUpSelected()
        if (!signUpViewModel.acceptTOS) {
            showTOS(AuthenticationType.SocialAuthenticationType.Apple)
            return
        }
        launchAppleSignUp()
    }

    private fun onGoogleSignUpClicked() {
        // Mirrors the Apple handler. Passing Google to showTOS means agreeing to the terms
        // launches Google sign-up directly, with no second tap.
        signUpViewModel.trackGoogleSignUpSelected()
        if (!signUpViewModel.acceptTOS) {
            showTOS(AuthenticationType.SocialAuthenticationType.Google)
            return
        }
        launchGoogleSignUp()
    }

    /**
     * Undoes the in-progress UI: it hides the overlay, shows the dialog, restores touch and clears
     * the shared flag so back presses work again. The title defaults to empty for the
     * social-provider errors.
     */
    private fun showError(errorTitle: String = "", errorMessage: String) {
        hideOverlay()
        showFinishDialog(errorTitle, errorMessage)
        makeTouchable()
        landingPageViewModel.isLoginOrSignupInProgress = false
    }

    /**
     * A null type, which is what the TOS_NOT_ACCEPTED state passes, makes agreement replay the
     * last email and password attempt. The listener stores tosAccepted before resuming the chosen
     * flow.
     */
    private fun showTOS(authenticationType: AuthenticationType? = null) {
        val bottomSheet = TOSBottomSheet()
        bottomSheet.setOnTOSAgreeListener { tosAccepted ->
            signUpViewModel.setAcceptTOS(tosAccepted)
            when (authenticationType) {
                AuthenticationType.SocialAuthenticationType.Google -> launchGoogleSignUp()
                AuthenticationType.SocialAuthenticationType.Apple -> launchAppleSignUp()
                else -> signUpViewModel.repeatLastSignUpAttempt()
            }
        }
        bottomSheet.show(parentFragmentManager, "TOS_DIALOG")
    }

    private fun signUp() {
        // Both values are stored in the shared view model before the sign-up call, so they are
        // kept even when validation then rejects them.
        val username = etEmail.text.toString()
        val password = etPassword.text.toString()
        landingPageViewModel.setUsername(username)
        landingPageViewModel.setPassword(password)
        signUpViewModel.signUp(username, password)
    }

    private fun signUpStateHandler(signUpResource: SignUpResource) {
        // Maps each state to UI: LOADING raises the overlay and shared flag, validation states
        // show a dialog, and TOS or permission states open the matching prompt.
        when (signUpResource.getState()) {
            SignUpResource.State.SUCCESS -> {
                AppUtils.showSoftKeyboard(requireActivity().currentFocus, false)
            }
            SignUpResource.State.UNINITIALIZED -> {
            }
            SignUpResource.State.LOADING -> {
                landingPageViewModel.isLoginOrSignupInProgress = true
                setOverlayInfo(signupCreating, null)
            }
            SignUpResource.State.INVALID_EMAIL -> {
                showFinishDialog(errorTitle, signupPleaseEnterValidEmail)
            }
            SignUpResource.State.INVALID_PASSWORD -> {
                showFinishDialog(errorTitle, signupPleaseEnterCorrectCharLengthPass)
            }
            SignUpResource.State.TOS_NOT_ACCEPTED -> {
                showTOS()
            }
            SignUpResource.State.PERMISSION_NOT_GRANTED -> {
                checkPermission()
            }
            SignUpResource.State.ERROR -> {
                // The guard keeps requireActivity from throwing when the fragment is detached, and
                // avoids showing a dialog over a finishing activity.
                if (activity != null && !requireActivity().isFinishing) {
                    var errorMessage = ErrorResponse.getLocalizedErrorMessage(signUpResource.errorResponse)
                    // Message priority is offline text first, then the localized server message,
                    // then the generic fallback. For example, a server message while offline
                    // becomes the no-internet text. Because the fallback is a bound string, the !!
                    // below has a value to assert.
                    if (!NetworkChecker.isConnected()) errorMessage = AllerenApp.getInstance().getString(R.string.no_internet_connection)
                    if (TextUtils.isEmpty(errorMessage)) errorMessage = signupErrorOccuredTryLater
                    showError(errorTitle, errorMessage!!)
                }
            }
            SignUpResource.State.VERSION_DEPRECATED -> {
                // Performs the same teardown as showError, but shows the version-deprecated dialog
                // on the activity's fragment manager in place of the error dialog.
                hideOverlay()
                val d = VersionDeprecatedDialogFragment()
                if (!d.isAdded) {
                    d.show(requireActivity().supportFragmentManager, mTag)
                }
                makeTouchable()
                landingPageViewModel.isLoginOrSignupInProgress = false
            }
        }
        // Every state except UNINITIALIZED is acknowledged to the view model once its branch has
        // run.
        if (signUpResource.getState() != SignUpResource.State.UNINITIALIZED) {
            signUpViewModel.signUpStateConsumed()
        }
    }

    @OnClick(R.id.loginButton)
    fun closeClicked() {
        NavHostFragment.findNavController(this).navigate(R.id.fragment_landing)
    }

    /**
     * Back is ignored while a sign-up is in progress. Otherwise it navigates to the landing
     * fragment, just like the close button.
     */
    override fun handleBackPressed() {
        if (!landingPageViewModel.isLoginOrSignupInProgress) {
            closeClicked()
        }
    }

    @OnClick(R.id.loginToAlleren)
    fun loginButtonClicked() {
        // The typed email carries over to login, but the password is cleared rather than reused.
        landingPageViewModel.setUsername(etEmail.text.toString())
        landingPageViewModel.clearPassword()
        NavHostFragment.findNavController(this).navigate(R.id.action_fragment_signup_to_fragment_login)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before the viewModels delegates are first read in onViewCreated,
        // because both depend on viewModelFactory.
        FragmentInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_signup, container, false)
        // Binds views and strings. The bound fields are used up to onDestroyView, where the
        // unbinder releases them.
        unbinder = ButterKnife.bind(this, v)
        tvScreenTitle.text = signUpTitle
        setProgressView(mProgressView)
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    override fun onResume() {
        super.onResume()
        // Brings the creating-account overlay back when the fragment resumes while a sign-up is
        // still running.
        if (landingPageViewModel.isLoginOrSignupInProgress) {
            setOverlayInfo(signupCreating, null)
        }
    }

    @OnEditorAction(R.id.viewPassword)
    fun onSignUpEditor(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The keyboard's Done action on the password field submits the same way as the button.
        // Returning true consumes the action, and any other action falls through to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            signupButtonClicked()
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.orSignInWith).setText(R.string.sign_up_with)
        view.findViewById<FrameLayout>(R.id.ssoContainerGoogle).setOnClickListener {
            onGoogleSignUpClicked()
        }
        view.findViewById<FrameLayout>(R.id.ssoContainerApple).setOnClickListener {
            onAppleSignUpClicked()
        }
        // Seeds the view model with whether microphone and phone permissions are already held.
        signUpViewModel.setAskedForPermission(PermissionHelper.hasMicrophoneAndPhonePermissions(activity))
        // Starts as false, meaning the password is hidden. togglePassword reads this tag as a
        // Boolean.
        togglePasswordView.tag = false
        // Collection is tied to viewLifecycleOwner, so state handling stops when the view is
        // destroyed and starts again with a new view.
        signUpViewModel.signUp.collectWithLifecycle(viewLifecycleOwner) { response -> signUpStateHandler(response) }
        // Prefills the email from the shared model, for example a username typed earlier on
        // another landing screen.
        etEmail.setText(landingPageViewModel.getUsername())
        signUpViewModel.retrieveSSOSignUpEnabled()
        observeSSOSignUpEnabled()
    }

    @OnClick(R.id.signInButton)
    fun signupButtonClicked() {
        signUp()
    }

    // The view's tag holds whether the password is currently shown in plain text
    @OnClick(R.id.togglePassword)
    fun togglePassword(togglePasswordView: ImageView) {
        // Example: a tag of false gives toChange true, which sets plain TYPE_CLASS_TEXT and the
        // invisible icon. The next tap sets the password variation again.
        val toChange = !(togglePasswordView.tag as Boolean)
        val imgToShow = if (toChange) R.drawable.ic_password_field_invisible else R.drawable.ic_password_field_visible
        val inputType = if (toChange) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        etPassword.inputType = inputType
        togglePasswordView.setImageResource(imgToShow)
        togglePasswordView.tag = toChange
    }

    companion object {
        fun newInstance(): SignUpFragment {
            return SignUpFragment()
        }
    }
}
