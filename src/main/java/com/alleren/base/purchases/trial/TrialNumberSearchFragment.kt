/*
 * Shows free trial numbers for the area code the user types, and opens the subscription choice for
 * the number tapped. Each edit of the area-code field goes to TrialNumberViewModel. Its resource
 * LiveData fills TrialNumberListAdapter, and its wasSuccessfulSearch LiveData shows or hides the
 * empty-list text. The adapter reports taps back through TrialNumberSelectedHandler, which this
 * fragment implements.
 */
package com.alleren.base.purchases.trial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alleren.base.R
import com.alleren.base.purchases.packages.numbers.subscription.ChooseSubscriptionFragmentArgs
import com.alleren.base.repository.AvailableTrialNumber
import com.alleren.base.repository.FetchResource
import dagger.android.support.AndroidSupportInjection

/**
 * The trial flow's first page (TrialNumberFlowBottomSheet): free numbers found by area code; the
 * one tapped goes on to the subscription choice with its trial.
 */
class TrialNumberSearchFragment : Fragment(), TrialNumberSelectedHandler {
    /**
     * Must be set before viewModel is first read, because reading an unset lateinit property
     * throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the ViewModel is requested only when onCreateView first needs it, after onAttach
     * has run injection. It is scoped to this fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(TrialNumberViewModel::class.java) }
    private val adapter = TrialNumberListAdapter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.trial_number_search_fragment, container, false)
        val list = root.findViewById<RecyclerView>(R.id.trial_numbers_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        val empty = root.findViewById<TextView>(R.id.trial_numbers_empty)
        root.findViewById<EditText>(R.id.trial_area_code).doAfterTextChanged { viewModel.setSearchParams(it?.toString()) }
        // Only SUCCESS replaces the list, and null data becomes an empty list.
        viewModel.resource.observe(viewLifecycleOwner) { resource ->
            if (resource.state == FetchResource.State.SUCCESS) adapter.setData(resource.data.orEmpty())
        }
        // Comparing with false keeps the text hidden while the value is still null.
        viewModel.wasSuccessfulSearch.observe(viewLifecycleOwner) { found ->
            empty.visibility = if (found == false) View.VISIBLE else View.GONE
        }
        return root
    }

    override fun onTrialNumberSelected(trialNumber: AvailableTrialNumber) {
        // The Builder arguments are positional, so their order must match
        // ChooseSubscriptionFragmentArgs.
        val args = ChooseSubscriptionFragmentArgs.Builder(false, trialNumber.countryCode, trialNumber.number, trialNumber.numberTypeName, null,
            trialNumber, null, null, null, trialNumber.numberTypeName, null).build()
        findNavController().navigate(R.id.action_trialNumberSearchFragment_to_choose_subscription_nav_graph, args.toBundle())
    }
}
