/*
 * Lets the user pick a subscription package for a phone number and then opens the number summary
 * screen with the result. onCreate copies the typed arguments into fields. onCreateView inflates
 * the binding, loads strings, fonts and colour in initializeView, and styles the plan texts.
 * onViewCreated observes the package resource, which rebuilds one SubscriptionGroupView per group,
 * and then sets the query params that drive it. A package picked in a group view goes through the
 * view model, and its accountSubscription result either builds NumberSummaryFragmentArgs and
 * navigates or shows an error dialog.
 */
package com.alleren.base.purchases.packages.numbers.subscription

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.contacts2.FallbackListener
import app.contacts2.navigateOrFallback
import app.contacts2.navigateUp
import app.databinding.ChooseSubscriptionBinding
import android.text.style.TypefaceSpan
import com.alleren.base.R
import com.alleren.base.core.app.BaseFragment
import com.alleren.base.core.util.AppUtils
import com.alleren.base.core.util.TypefaceCache
import com.alleren.base.purchases.packages.numbers.NumberSummaryFragment
import com.alleren.base.purchases.packages.numbers.NumberSummaryFragmentArgs
import com.alleren.base.repository.AvailableTrialNumber
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.entities.AvailableNumber
import com.alleren.base.repository.http.entities.NumberGroup
import com.alleren.base.repository.http.entities.SubscriptionGroup
import com.alleren.base.repository.http.entities.SubscriptionPackage
import com.alleren.base.repository.purchases.ChoosePackageQueryParams
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject

/**
 * Acts as the listener for every SubscriptionGroupView it creates, so package picks and manage
 * requests come back through the two overrides below.
 */
class ChooseSubscriptionFragment: BaseFragment(), SubscriptionPackageSelectionListener {

    override fun getScreenName(): String = getString(R.string.analytics_screen_plan)

    companion object {
        const val TAG = "ChooseSubscriptionFgmt"

        @JvmStatic
        fun newInstance(args: ChooseSubscriptionFragmentArgs): ChooseSubscriptionFragment {
            val f = ChooseSubscriptionFragment()
            val b = args.toBundle()
            f.arguments = b
            return f
        }
    }

    /**
     * Assigned in onCreate and used whenever availableTrialNumber, or its own countryCode, is
     * null.
     */
    private lateinit var countryCode: String
    /**
     * The next three fields are the possible number sources, and at most one is forwarded: a trial
     * number first, then an available number, then the owned phone number (only when isExtend is
     * set).
     */
    private var availableNumber: AvailableNumber? = null
    private var availableTrialNumber: AvailableTrialNumber? = null
    private var phoneNumber: PhoneNumber? = null
    private var numberGroup: NumberGroup? = null
    private var packageGroupSubtitle: String? = null
    private var name: String? = null
    private var number: String? = null
    private var disclaimerText: String? = null
    private var isExtend: Boolean = false

    var darkTextColor: Int = 0

    /**
     * A list copy of the groups passed in the arguments, and null when none were passed.
     */
    var subscriptionGroups: List<SubscriptionGroup>? = null

    /**
     * Filled by the injection in onAttach, and read only when the lazy viewModel delegate is first
     * accessed in onCreateView.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var binding: ChooseSubscriptionBinding

    /**
     * The strings and font names from here on stay unset until initializeView runs, and reading
     * one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var boldUnlimitedString: String
    lateinit var normalAutoRenewingString: String
    lateinit var numberPackagePromoMonthSubscription: String
    lateinit var numberPackagePromoYearSubscription: String
    lateinit var fontHeavy: String // To bold text from "unlimited"
    lateinit var fontNormal: String

    private val viewModel by viewModels<ChooseSubscriptionViewModel> { factory }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException if the fragment was created without an
        // argument bundle.
        val args = ChooseSubscriptionFragmentArgs.fromBundle(requireArguments())
        countryCode = args.countryCode
        availableNumber = args.availableNumber
        availableTrialNumber = args.availableTrialNumber
        phoneNumber = args.phoneNumber
        numberGroup = args.numberGroup
        packageGroupSubtitle = args.packageGroupSubtitle
        name = args.name
        number = args.number
        disclaimerText = args.disclaimerText
        isExtend = args.isExtend

        if (args.subscriptionGroups != null)
            subscriptionGroups = args.subscriptionGroups.toList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ChooseSubscriptionBinding.inflate(inflater)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        // This must run before the applyStyle calls below, because they read darkTextColor and the
        // font names it assigns.
        initializeView()

        binding.priceBlock.label.text = disclaimerText
        // isEmpty is true for both null and "", so the price block stays hidden when no disclaimer
        // was passed.
        if (TextUtils.isEmpty(disclaimerText)) {
            binding.priceBlock.root.visibility = View.GONE
        }

        // Hands null to setAccountSubscription each time the view is built, before onViewCreated
        // starts observing accountSubscription.
        viewModel.setAccountSubscription(null)

        binding.firstPlanText.text =
                applyStyle(binding.firstPlanText.text.toString(), boldUnlimitedString, fontHeavy)

        binding.secondPlanText.text =
                applyStyle(binding.secondPlanText.text.toString(), normalAutoRenewingString, fontNormal)

        return binding.root
    }

    /**
     * Styles only the first occurrence of stylableString with both the dark colour and the font.
     * For example, in "Get unlimited calls" with "unlimited", start is 4 and end is 13, so
     * characters 4 to 12 are styled. If the substring is absent, indexOf gives -1 and the plain
     * text comes back unstyled.
     */
    private fun applyStyle(originalString: String, stylableString: String, fontName: String): Spannable{
        val span = SpannableString(originalString)

        val startOfValue = originalString.indexOf(stylableString)
        val endOfValue = startOfValue + stylableString.length

        if (startOfValue != -1) {
            // TODO: Create constant for that value SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE.
            span.setSpan(ForegroundColorSpan(darkTextColor), startOfValue, endOfValue, 33)
            span.setSpan(TypefaceSpan(TypefaceCache.loadTypeface(fontName, requireContext())), startOfValue, endOfValue, 33)
        }

        return span
    }

    fun initializeView() {
        boldUnlimitedString      = getString(R.string.extra_info_wireless_and_data_creates_bsl)
        normalAutoRenewingString = getString(R.string.extra_info_auto_renewing)

        numberPackagePromoMonthSubscription = getString(R.string.promotion_price_description_month)
        numberPackagePromoYearSubscription  = getString(R.string.promotion_price_description_year)
        fontHeavy = getString(R.string.font_heavy)
        fontNormal = getString(R.string.font_regular)

        // ContextCompat resolves the colour resource in the same way on all API levels.
        darkTextColor = ContextCompat.getColor(requireContext(), R.color.cat_dark_text)

        // The icon inside the purchase button works as the back control.
        binding.purchaseButton.icon.setOnClickListener { onHeaderLeftButtonClick() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops this observer when the view is destroyed while
        // the fragment lives on.
        viewModel.resource.observe(viewLifecycleOwner, { chooseSubscriptionScreenResource ->
            if (chooseSubscriptionScreenResource.state == FetchResource.State.SUCCESS) {
                // These three visibility values are read only for the debug log.
                val v = viewModel.liveDataVisibility.value
                val s = viewModel.liveSpinnerVisibility.value
                val e = viewModel.liveEmptyViewVisibility.value
                Log.d(TAG, "CSF vm GRLD SUCCESS, RESOURCE data vis: $v, spinner vis: $s , empty vis: $e")

                // Groups are rebuilt only when both the data and its group list are non-null.
                chooseSubscriptionScreenResource.data?.subscriptionGroups?.let {
                    processSubscriptionGroups(it, chooseSubscriptionScreenResource)
                }

                // On success, the disclaimer from the response replaces the one from the
                // arguments.
                binding.priceBlock.label.text = chooseSubscriptionScreenResource.data?.subscriptionDisclaimer
            }
        })

        // Values from the trial number take precedence. When the trial number or its numberGroupId
        // is null, numberGroup!! throws if numberGroup is also null.
        viewModel.setQueryParams(ChoosePackageQueryParams(
                availableTrialNumber?.countryCode ?: countryCode,
                availableTrialNumber?.numberGroupId ?: numberGroup!!.id
        ))

        // isHandled makes each result one-shot, so a value that LiveData delivers again after the
        // view is recreated neither navigates nor shows the dialog twice.
        viewModel.accountSubscription.observe(viewLifecycleOwner, { chooseSubscriptionResource ->
            if (chooseSubscriptionResource.isHandled) {
                return@observe
            }

            // The flag is set before the branch, so ERROR results are also shown only once.
            chooseSubscriptionResource.isHandled = true

            when (chooseSubscriptionResource.state) {
                FetchResource.State.SUCCESS -> {
                    // A SUCCESS result without data is ignored.
                    if (chooseSubscriptionResource.hasData()) {
                        // number and name are force-unwrapped here, so navigation throws if either
                        // argument was null.
                        val navigationArgs = NumberSummaryFragmentArgs.Builder(
                                number!!,
                                name!!,
                                availableTrialNumber?.numberGroupId ?: numberGroup?.name,
                                availableTrialNumber?.numberTypeIcon ?: numberGroup?.icon)
                                .setAccountSubscription(chooseSubscriptionResource.data?.accountSubscription)
                                .setCountryCodeString(countryCode)
                                .setSubscriptionPackage(
                                    if (chooseSubscriptionResource.data?.subscriptionPackage==null || !chooseSubscriptionResource.data!!.subscriptionPackage.isActive)
                                        chooseSubscriptionResource.data!!.subscriptionPackage else null
                                )
                                .setTrialPeriodDuration(viewModel.trialPeriodDurationOfSelectedItem)
                                .setEligibleForTrial(viewModel.resource.value?.data?.eligibleForTrial ?: false)
                                .apply {
                                    // Only the first non-null source in this chain is attached to
                                    // the summary args.
                                    if (this@ChooseSubscriptionFragment.availableTrialNumber != null) {
                                        setAvailableTrialNumber(this@ChooseSubscriptionFragment.availableTrialNumber)
                                    }
                                    else if (this@ChooseSubscriptionFragment.availableNumber != null) {
                                        setAvailableNumber(this@ChooseSubscriptionFragment.availableNumber)
                                    }
                                    else if (this@ChooseSubscriptionFragment.isExtend)
                                        setPhoneNumber(this@ChooseSubscriptionFragment.phoneNumber)
                                }
                                .setIsExtend(isExtend)
                                .setPackageGroupSubtitle(packageGroupSubtitle)
                                .build()


                        navigateToNumberSummaryFragment(navigationArgs)
                    }
                }
                FetchResource.State.ERROR -> {
                    AlertDialog.Builder(context)
                            .setTitle(R.string.error_title_generic)
                            .setMessage(chooseSubscriptionResource.localizedErrorMessage)
                            .setPositiveButton(R.string.action_ok, null)
                            .show()
                }
                else -> {

                }
            }
        })
    }

    /**
     * Opens the package's managementURL through AppUtils instead of changing anything in the app.
     */
    override fun onManageSubscription(subscriptionPackageToManage: SubscriptionPackage) {
        AppUtils.openUrl(requireContext(), subscriptionPackageToManage.managementURL)
    }

    /**
     * The duration is stored before the package is sent, so it is already set when the
     * accountSubscription result builds setTrialPeriodDuration.
     */
    override fun onSubscriptionPackageSelected(subscriptionPackage: SubscriptionPackage, trialPeriodDuration: Int) {
        viewModel.trialPeriodDurationOfSelectedItem = trialPeriodDuration
        viewModel.sendSubscriptionPackage(subscriptionPackage)
    }

    /**
     * Tries the navigation destination with the bundled args. If navigation falls back, it shows a
     * NumberSummaryFragment built from the same args with the default transition.
     */
    private fun navigateToNumberSummaryFragment(args: NumberSummaryFragmentArgs) {
        navigateOrFallback(
                R.id.numberSummaryFragment,
                args.toBundle(),
                object : FallbackListener {
                    override fun onFallback() {
                        navigateWithDefaultTransition(NumberSummaryFragment.newInstance(args))
                    }
                })
    }

    /**
     * Navigates up, or pops the parent fragment manager's back stack when navigation falls back.
     */
    private fun onHeaderLeftButtonClick() {
        navigateUp(object : FallbackListener {
            override fun onFallback() {
                parentFragmentManager.popBackStack()
            }
        })
    }

    private fun processSubscriptionGroups(subscriptionGroups: List<SubscriptionGroup>, chooseSubscriptionScreenResource: ChooseSubscriptionScreenResource?) {
        // Clearing first keeps repeated SUCCESS emissions from stacking duplicate group views.
        binding.plansLayout.removeAllViews()

        // The helper gives the cheapest billing cycle and the price difference used in the header.
        val shared = SubscriptionGroupHelper.processSubscriptionGroups(subscriptionGroups)

        // "monthly" and "yearly" pick the matching promo template, and any other cycle leaves the
        // header text as it was.
        if (TextUtils.equals(shared.cheapestCycle, "monthly")) {
            binding.headerText.text = java.lang.String.format(numberPackagePromoMonthSubscription, shared.finalPriceDiff)
        }
        else if (TextUtils.equals(shared.cheapestCycle, "yearly")) {
            binding.headerText.text = java.lang.String.format(numberPackagePromoYearSubscription, shared.finalPriceDiff)
        }
        // Highlights the discount phrase, formatted with the same price difference, wherever it
        // appears in the header.
        binding.headerText.text = applyStyle(binding.headerText.text.toString(), resources.getString(R.string.one_number_package_price_discount, shared.finalPriceDiff), fontHeavy)

        for (subscriptionGroup in subscriptionGroups) {
            Log.d(TAG, "group trialPeriodDuration: ${subscriptionGroup.trialPeriodDuration}")

            subscriptionGroup.trialPeriodDuration

            // One view per group, and its listener is this fragment, so a selection reaches
            // onSubscriptionPackageSelected.
            val packageSelectionLayout = SubscriptionGroupView(activity)
            packageSelectionLayout.setListener(this)
            // Every group gets the same trial eligibility flag, and it is false when the resource
            // or its data is null.
            val trialId = chooseSubscriptionScreenResource?.data?.eligibleForTrial ?: false
            packageSelectionLayout.setSubscriptionGroup(subscriptionGroup, trialId)
            binding.plansLayout.addView(packageSelectionLayout)
        }
    }
}
