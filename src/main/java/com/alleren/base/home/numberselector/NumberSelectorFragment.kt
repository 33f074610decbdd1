/*
 * Lists phone numbers for the user to pick, then calls or texts the chosen number depending on the
 * link type. The view model is filled from navigation args and publishes the link type, phone name
 * and number list as LiveData. Any change to the link type or phone name redraws the header, and
 * any change to the list rebuilds the recycler adapter. Picking a number dismisses a surrounding
 * purchase bottom sheet, then asks the view model for an action and hands it to MainActivity.
 */
package com.alleren.base.home.numberselector

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SlidingRecyclerBinding
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.numberselector.NumberSelectionAction
import app.numberselector.NumberSelectorFragmentArgs
import app.numberselector.PhoneNumberAdapter
import app.numberselector.PhoneNumberViewModel
import com.alleren.base.R
import com.alleren.base.core.app.BaseFragment
import com.alleren.base.home.LinkType
import com.alleren.base.home.MainActivity
import com.alleren.base.purchases.SinglePurchaseFlowBottomSheet
import javax.inject.Inject

class NumberSelectorFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: SlidingRecyclerBinding
    /**
     * Created lazily with the factory injected in onAttach, so it must not be read before attach.
     */
    private val viewModel: PhoneNumberViewModel by viewModels { viewModelFactory }
    val args: NumberSelectorFragmentArgs by navArgs()

    private fun populateNumbers(numberList: List<PhoneNumberViewObject>) {
        // A new adapter is built for every list emission; its callback passes the tapped phone id
        // on.
        val phoneNumberAdapter = PhoneNumberAdapter { phoneId -> onPhoneIdSelected(phoneId) }
        binding.recyclerView.adapter = phoneNumberAdapter
        phoneNumberAdapter.setData(numberList)
    }

    private fun onPhoneIdSelected(phoneId: String) {
        selectPhone(phoneId)
    }

    private fun handleAction(action: NumberSelectionAction) {
        when (action.linkType) {
            // Works only when hosted by MainActivity; any other activity, or LinkType.NONE, makes
            // the selection do nothing.
            LinkType.TEL_LINK -> (activity as? MainActivity)?.callNumber(action.phoneNumber, action.phoneId)
            LinkType.SMS_LINK -> (activity as? MainActivity)?.textNumber(action.phoneNumber, action.phoneId)
            else -> { }
        }
    }

    private fun selectPhone(phoneId: String) {
        (parentFragment?.parentFragment as? SinglePurchaseFlowBottomSheet)?.dismiss()
        handleAction(viewModel.createAction(phoneId))
    }

    private fun observeViewModel() {
        // Observers use viewLifecycleOwner, so updates stop when the view is destroyed and never
        // touch a stale binding.
        viewModel.linkType.observe(viewLifecycleOwner) {
            refreshFromType(it)
        }
        viewModel.phoneName.observe(viewLifecycleOwner) {
            refreshFromString(it)
        }
        viewModel.numbers.observe(viewLifecycleOwner) {
            onNumbersChanged(it)
        }
    }

    /**
     * The header is rebuilt from the view model's current description and text, not from the
     * emitted value, so either LiveData change redraws both header views.
     */
    private fun refreshFromType(value: LinkType?) {
        binding.headerBinding.subtitleView.setText(viewModel.getLinkDescription())
        binding.headerBinding.titleView.setHtmlText(viewModel.getLinkText())
    }

    private fun refreshFromString(value: String?) {
        binding.headerBinding.subtitleView.setText(viewModel.getLinkDescription())
        binding.headerBinding.titleView.setHtmlText(viewModel.getLinkText())
    }

    private fun onNumbersChanged(value: List<PhoneNumberViewObject>) {
        populateNumbers(value)
    }

    override fun getScreenName(): String {
        return getString(R.string.screen_name_options)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before the view model delegate is first used.
        FragmentInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SlidingRecyclerBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers its latest value when observed, so values set by populate still reach
        // the header and list.
        viewModel.populate(args)
        observeViewModel()
    }
}
