/*
 * Hosts the identity-verification inquiry in a configurable bottom sheet and hands its outcome to
 * the parent as a fragment result. Arguments from newInstance give the view model a phone id and
 * verification options. The continue button starts the inquiry, and each observed state switches
 * the sheet between loading, support and error content. A successful inquiry publishes its id
 * under "inquiry_id_request" and dismisses the sheet.
 */
package kyc.inquiry

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.alleren.base.R
import app.ui.bottomsheet.DialogConfig
import app.ui.bottomsheet.GenericBottomSheetData
import app.ui.loading.LoadingSheetFactory
import com.alleren.base.core.util.BrowserUtils
import com.alleren.base.repository.database.entities.VerificationOptions
import common.Resource
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import diagnostics.DiagnosticsSource

class VerificationBottomSheet : DialogConfig() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var supportManager: DiagnosticsSource

    /**
     * Created lazily on first access, so viewModelFactory must be injected in onAttach before
     * onCreateView touches it. Because it is scoped to the fragment, it outlives view recreation.
     */
    private val viewModel: VerificationViewModel by viewModels { viewModelFactory }

    companion object {
        fun newInstance(phoneId: String, verificationOptions: VerificationOptions?, data: GenericBottomSheetData) =
            VerificationBottomSheet().apply {
                arguments = bundleOf(
                    "phone_id" to phoneId,
                    "verification_options" to verificationOptions,
                    "bottomSheetData" to data,
                )
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel.setPhoneId(arguments?.getString("phone_id"))
        // The arguments are only a fallback. Options the view model already holds, from an earlier
        // view or from the phone-number stream, are kept rather than replaced by the bundled copy.
        viewModel.verificationOptions = viewModel.verificationOptions ?: arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("verification_options", VerificationOptions::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("verification_options") as? VerificationOptions
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnPrimaryClick { onContinueClicked() }
        setOnLinkClick { openPrivacyPolicy() }
        observeState()
    }

    /**
     * Yields null both when no options are loaded and when canRetry is false or null, so the error
     * sheet then has no primary button title.
     */
    private fun getRetryTextRes(): Int? =
        viewModel.verificationOptions?.let { options ->
            if (options.canRetry == true) {
                R.string.try_again
            } else {
                null
            }
        }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun handleState(state: Resource<InquiryIdResponse>?) = when (state) {
        Resource.Loading -> showLoadingSheet()
        Resource.Idle -> resetContent()
        is Resource.Success -> {
            // LiveData replays its last value to every new observer, so the state is cleared
            // first. Without this, a recreated view would send the result again or show the error
            // again.
            viewModel.clearState()
            setFragmentResult("inquiry_id_request", bundleOf("inquiry_id_request" to state.data.inquiryId))
            dismiss()
        }
        is Resource.Error -> {
            viewModel.clearState()
            // Only the code accepted by isRetryableErrorCode leads to the support dialog. Every
            // other error, including a null code, gets the generic error sheet.
            if (viewModel.isRetryableErrorCode(state.error.errorCode)) {
                showRetryDialog()
            } else {
                showErrorSheet()
            }
        }
        null -> {
            // State cleared, do nothing
        }
    }

    private fun onContinueClicked() {
        viewModel.startInquiry()
    }

    private fun openPrivacyPolicy() {
        BrowserUtils.openUrl(requireContext(), "https://jalrador.com/legal/privacy-policy")
    }

    private fun showRetryDialog() {
        updateData(
            GenericBottomSheetData(
                title = R.string.fail_identity_verification_errorcode,
                descriptionText = getString(R.string.fail_identity_verification_errorcode_body),
                primaryButtonTitle = R.string.get_support,
            )
        )
        // Replaces the continue handler set in onViewCreated, so the primary button now opens
        // support instead of starting an inquiry.
        setOnPrimaryClick { openSupportFromRetry() }
        render()
    }

    private fun openSupportFromRetry() {
        supportManager.openSupport(requireContext())
    }

    private fun showLoadingSheet() {
        val loadingSheet = LoadingSheetFactory.create(requireContext())
        updateData(loadingSheet)
    }

    private fun showErrorSheet() {
        // Back press and outside taps no longer close the sheet, so it can only be left through
        // its buttons.
        isCancelable = false
        updateData(
            GenericBottomSheetData(
                title = R.string.required,
                descriptionText = requireContext().getString(R.string.generic_error_message),
                primaryButtonTitle = getRetryTextRes(),
                // The sheet stays open on retry: it shows the retried inquiry's state.
                dismissAfterPrimaryButtonClicked = false,
                secondaryButtonTitle = R.string.get_support,
            )
        )

        // A retry goes through startInquiry again, so its Loading, Success and Error states return
        // through handleState into this same sheet.
        setOnPrimaryClick { retryInquiry() }
        setOnSecondaryClick { openSupportFromError() }
        render()
    }

    private fun retryInquiry() {
        viewModel.startInquiry()
    }

    private fun openSupportFromError() {
        supportManager.openSupport(requireContext())
    }
}
