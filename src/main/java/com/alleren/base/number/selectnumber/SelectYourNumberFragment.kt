/*
 * Lists the phone numbers published by the activity-scoped MessageShareViewModel and, when a row
 * is tapped, passes its id to SelectYourNumberViewModel for lookup. State changes from that view
 * model drive the screen: Loading swaps the list for a progress bar, Success stores the chosen
 * number in the shared view model and navigates up, and any other state shows the list again.
 * Injection in onAttach has to happen before either view model is first used, since both are built
 * by the injected factory.
 */
package com.alleren.base.number.selectnumber

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.databinding.ToolbarListBinding
import app.numberselector.PhoneNumberAdapter
import com.alleren.base.core.app.BaseFragment
import com.alleren.base.home.numberselector.PhoneNumberViewObject
import com.alleren.base.number.messaging.share.MessageShareViewModel
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject

class SelectYourNumberFragment : BaseFragment() {

    private var _binding: ToolbarListBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val binding get() = checkNotNull(_binding)

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: SelectYourNumberViewModel by viewModels { factory }
    /**
     * Scoped to the activity, so the sender number set here outlives this fragment once it is
     * popped.
     */
    private val sharedViewModel: MessageShareViewModel by activityViewModels { factory }
    private val adapter by lazy { createAdapter() }

    override fun getScreenName() = "SelectYourNumber"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ToolbarListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while it sits
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeData()
    }

    private fun createAdapter() = PhoneNumberAdapter { phoneId -> onPhoneIdSelected(phoneId) }

    private fun onPhoneIdSelected(phoneId: String) {
        selectPhoneNumber(phoneId)
    }

    private fun selectPhoneNumber(phoneId: String) {
        viewModel.selectNumber(phoneId)
    }

    private fun observeData() {
        sharedViewModel.activeNumbers.observe(viewLifecycleOwner) { phoneNumbers -> handleNumbers(phoneNumbers) }
        // Bound to the view lifecycle, so updates stop after onDestroyView and the binding is not
        // touched once it is cleared.
        viewModel.state.observe(viewLifecycleOwner) { state -> handleState(state) }
    }

    private fun handleNumbers(phoneNumbers: List<PhoneNumberViewObject>) {
        showNumbers(phoneNumbers)
    }

    private fun handleState(state: SyncManager) {
        when (state) {
            is SyncManager.Success -> {
                // Stored before navigating up, so the shared value is already set when this screen
                // leaves.
                sendSelection(state.phoneNumber)
                findNavController().navigateUp()
            }
            SyncManager.Loading -> setLoading(true)
            else -> setLoading(false)
        }
    }

    private fun setupViews() {
        binding.recyclerView.adapter = adapter
        binding.toolbar.setOnBackPressed { navigateBack() }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun setLoading(showLoading: Boolean) {
        binding.progressBar.visibility = if (showLoading) VISIBLE else GONE
        binding.recyclerView.visibility = if (showLoading) GONE else VISIBLE
    }

    private fun showNumbers(phoneNumbers: List<PhoneNumberViewObject>) {
        adapter.setData(phoneNumbers)
    }

    private fun sendSelection(phoneNumberViewObject: PhoneNumberViewObject) {
        sharedViewModel.setSenderPhoneNumber(phoneNumberViewObject)
    }
}
