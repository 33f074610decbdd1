/*
 * Shows the confirmation screen after a password reset request. The title comes from a string
 * resource, and the email line shows the username held by the activity-scoped
 * LandingPageViewModel. The back button, the OK button and the system back press all take the same
 * navigation action back to login. Injection in onAttach has to happen before the view model is
 * first read, and ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.alleren.base.landing.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.alleren.base.R
import com.alleren.base.core.app.BackPressFragment
import com.alleren.base.landing.LandingPageViewModel
import com.alleren.base.widgets.customFont.CustomFontTextView

import dagger.android.support.AndroidSupportInjection as FragmentInjector

import javax.inject.Inject

class ForgotPasswordSentFragment : BackPressFragment() {

    @BindString(R.string.forgot_password_sent_title) lateinit var forgotPasswordSuccessTitle: String
    @BindView(R.id.tvScreenTitle) lateinit var tvScreenTitle: CustomFontTextView
    @BindView(R.id.tvEmail) lateinit var tvEmail: CustomFontTextView

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity, so this reads the same LandingPageViewModel instance, and its
     * username, as other fragments of that activity.
     */
    private val landingPageViewModel: LandingPageViewModel by activityViewModels { viewModelFactory }

    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before landingPageViewModel is first accessed, because the lazy delegate reads
        // viewModelFactory at that moment.
        FragmentInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_forgot_password_sent, container, false)
        // Views are bound here, so tvScreenTitle and tvEmail throw if they are touched before this
        // line.
        unbinder = ButterKnife.bind(this, rootView)
        tvScreenTitle.text = forgotPasswordSuccessTitle
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed; unbinder stays null if
        // onCreateView never ran.
        unbinder?.unbind()
    }

    @OnClick(R.id.btnBack) fun backClicked() {
        // Back, OK and system back all arrive here, so this action is the screen's only exit.
        NavHostFragment.findNavController(this).navigate(R.id.action_forgot_complete_2_login)
    }

    @OnClick(R.id.btnOk) fun okClicked() {
        backClicked()
    }

    override fun handleBackPressed() {
        backClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvEmail.text = landingPageViewModel.getUsername()
    }

    companion object {
        fun newInstance(): ForgotPasswordSentFragment {
            return ForgotPasswordSentFragment()
        }
    }

    override fun getScreenName(): String = getString(R.string.forgot_password)
}
