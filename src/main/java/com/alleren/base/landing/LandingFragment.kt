/*
 * Shows the landing screen with buttons to create an account or sign in and a privacy-policy link.
 * It clears stored credentials through an activity-scoped view model each time its view is
 * created. Injection happens in onAttach, so the factory is ready before onCreateView runs.
 */
package com.alleren.base.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.contacts2.navigateIfDifferent
import com.alleren.base.R
import com.alleren.base.core.app.BaseFragment
import com.alleren.base.core.util.AppUtils
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject

class LandingFragment : BaseFragment() {

    override fun getScreenName(): String = getString(R.string.front_door_landing_page_path)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scope is Activity
     */
    private val landingPageViewModel by activityViewModels<LandingPageViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lazy delegate for landingPageViewModel reads viewModelFactory on first use, so
        // injection must come before the clearCredentials call in onCreateView, or the lateinit
        // property throws.
        FragmentInjector.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_landing, container, false)
        // Both buttons pass only a destination id to navigateIfDifferent, with the remaining three
        // arguments null.
        view.findViewById<View>(R.id.btn_create_account).setOnClickListener { v: View ->
            v.findNavController().navigateIfDifferent(R.id.preSignUpFragment,
                    null, null, null)
        }
        view.findViewById<View>(R.id.btn_sign_in).setOnClickListener { v: View ->
            v.findNavController().navigateIfDifferent(R.id.headboxFragment,
                    null, null, null)
        }
        view.findViewById<View>(R.id.privacy_link).setOnClickListener{ v ->
            AppUtils.openUrl(v.context, "https://app.example/privacy-policy/")
        }

        //clear credentials on this page
        landingPageViewModel.clearCredentials()

        // The view is returned only after clearCredentials has run, so each new landing view
        // starts with credentials cleared.
        return view
    }
}
