/*
 * Hosts the rate-app prompt as a bottom sheet whose nested navigation graph shows the prompt
 * screens, and reacts to what those screens post on the activity-scoped PromotionViewModel. A RATE
 * result of four or more stars records the rating, opens the store and finishes the activity. A
 * lower rating is recorded and the sheet navigates to its feedback screen, whose text arrives
 * through the message LiveData and is sent as a support request. Both remind actions set a
 * cancelled result and remove the sheet. Injection in onAttach must come before onCreate, where
 * the view model delegate is first read.
 */
package com.alleren.base.promotions

import app.analytics.ErrorLogger
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.alleren.base.R
import com.alleren.base.core.app.BaseBottomSheetFragment
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import java.util.Collections
import javax.inject.Inject
import app.promotions.AppRaterPrefs
import app.promotions.PromotionViewModel
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import diagnostics.DiagnosticsSource
import zendesk.support.Request
import zendesk.support.Support

class RateAppBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * Its buildRequest result is what sendFeedback hands to the support request provider.
     */
    @Inject
    lateinit var supportManager: DiagnosticsSource

    /**
     * Receives the recorded star rating and the request to stop prompting.
     */
    @Inject
    lateinit var rateAppFunctionality: AppRaterPrefs

    /**
     * Assigned in onCreateView from the child fragment manager, and removed again in onDestroy.
     */
    private lateinit var navHostFragment: NavHostFragment

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the injected fields before onCreate, which is where viewModelFactory is first
        // needed by the viewModel delegate.
        FragmentInjector.inject(this)
    }

    /**
     * The view model is scoped to the host activity, so RateAppFragment inside the nested graph
     * gets the same instance, and its posted results reach the observers registered here.
     */
    private val viewModel by activityViewModels<PromotionViewModel> { viewModelFactory }
    private val navGraphId: Int = R.navigation.nav_rate_app

    override fun onBottomSheetDialogReady(dialog: Dialog?) {
        super.onBottomSheetDialogReady(dialog)
        // Resizes the window while the keyboard is open, so the sheet's content moves above it
        // rather than being covered.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers are tied to the fragment's lifecycle, not the view's, so they are
        // registered once per fragment instance.
        viewModel.result.observe(this, handleRateState())
        viewModel.message.observe(this, onFeedbackSent())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_bottom_sheet_rate, container, false)

        // Inflating the layout adds the child NavHostFragment, so it can be found right away; the
        // layout must contain one with this id or the cast throws.
        navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_fragment_host) as NavHostFragment
        // The graph is set here, and this fragment's arguments are passed to its start
        // destination.
        navHostFragment.navController.setGraph(navGraphId, arguments)
        return root
    }

    override fun onDestroy() {
        // The view model lives as long as the activity, so its state is reset when this sheet goes
        // away.
        viewModel.reset()
        // Allowing state loss lets the removal go through even after the instance state has been
        // saved during teardown.
        childFragmentManager.beginTransaction().remove(navHostFragment).commitAllowingStateLoss()
        super.onDestroy()
    }

    private fun closeWithCancel() {
        // Closes only this sheet, with a cancelled result; the activity itself stays open.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun onRemindLater() {
        // Handles REMIND_NEVER: the prefs are told to stop prompting, then the sheet closes as a
        // cancel.
        rateAppFunctionality.dismissForever()
        closeWithCancel()
    }

    private fun dismissWithoutRating() {
        // Handles REMIND_LATER: the sheet closes with a cancelled result and the prefs are left
        // unchanged.
        requireActivity().setResult(Activity.RESULT_CANCELED)
        closeWithCancel()
    }

    private fun handleRateState(): Observer<RatePromptResult?> {
        return Observer<RatePromptResult?> { it: RatePromptResult? ->
            when (it?.rateType) {
                RatePromptResult.RateAction.REMIND_LATER -> {
                    dismissWithoutRating()
                }
                RatePromptResult.RateAction.REMIND_NEVER -> {
                    onRemindLater()
                }
                RatePromptResult.RateAction.RATE -> {
                    val rating = it?.rating ?: 0
                    // A RATE with no stars selected carries 0, and a null rating also becomes 0;
                    // the sheet stays open and shows an error toast instead.
                    if (rating == 0) {
                        Toast.makeText(
                            context,
                            getString(R.string.rate_invalid_error),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@Observer
                    }

                    // For example, 4 or 5 stars go to the store through submitRatingAndFinish,
                    // while 1 to 3 stars stay in the sheet and go to feedback.
                    if (rating >= 4) {
                        submitRatingAndFinish(rating)
                    } else {
                        submitRatingAndNavigate(rating)
                    }
                }
                // A null result is ignored.
                null -> {}
            }
        }
    }

    private fun onFeedbackSent(): Observer<String?> {
        return Observer<String?> {
            // Null messages are skipped, and each non-null message is sent as one feedback
            // request.
            if (it != null) {
                sendFeedback(it)
            }
        }
    }

    private fun sendFeedback(feedback: String) {
        val tags: List<String> = Collections.singletonList("feedback")
        // If the provider or its request provider is null, nothing is sent and the sheet stays
        // open.
        val provider = Support.INSTANCE.provider()?.requestProvider()
        provider?.apply {
            try {
                // The request is sent asynchronously, and the callback only logs the outcome.
                provider.createRequest(supportManager.buildRequest(
                    "Acme Android Feedback",
                    feedback,
                    null,
                    tags
                ), object : ZendeskCallback<Request>() {
                    override fun onError(errorResponse: ErrorResponse) {
                        Log.d("Feedback Status:", "Error")
                    }
                    override fun onSuccess(request: Request) {
                        Log.d("Feedback Status:", "Sent Successfully")
                    }
                })
                // The sheet is removed right after the request is started, without waiting for the
                // callback.
                requireActivity().supportFragmentManager
                    .beginTransaction()
                    .remove(this@RateAppBottomSheetFragment)
                    .commit()

            } catch (e: IllegalStateException) {
                // An IllegalStateException, such as the one requireActivity throws when the
                // fragment is detached, is logged and not rethrown.
                ErrorLogger.logException(e)
            }
        }
    }

    private fun submitRatingAndNavigate(rating: Int) {
        // Handles low ratings: the rating is recorded, then the feedback screen is shown inside
        // the sheet's own graph.
        rateAppFunctionality.recordRating(rating)
        navHostFragment.navController.navigate(R.id.fragmentFeedback)
    }

    private fun submitRatingAndFinish(rating: Int) {
        // Handles high ratings: the rating is recorded, the store is launched, and the whole
        // activity finishes with RESULT_OK and an empty intent.
        rateAppFunctionality.recordRating(rating)

        val context = requireActivity()
        openPlayStore(context)

        val returnIntent = Intent()
        activity?.setResult(Activity.RESULT_OK, returnIntent)
        activity?.finish()
    }

    private fun openPlayStore(context: Activity) {
        // The market scheme is tried first, so an installed store app handles the link.
        val uri = Uri.parse("market://details?id=" + context.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // Open the store in its own task and keep it out of this app's history.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // If no activity handles the market link, the same package's page is opened at the web
            // store address.
            context
                .startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                    )
                )
        }
    }

    companion object
}
