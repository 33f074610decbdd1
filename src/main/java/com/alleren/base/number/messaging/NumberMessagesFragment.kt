/*
 * Shows the message conversations of one phone number and lets the user block, unblock, delete,
 * compose and handle identity verification from that screen. Arguments carry the number and
 * optional NumberMessagesParams; setupView inflates the layout into the base fragment's
 * contentView and asks ConversationViewModel to load conversations, whose LiveData results fill
 * the list and show toasts. Repository events arriving on EventBus trigger reloads, and an
 * activity-scoped view model pushes updated numbers that refresh the compose state and the
 * verification banner. The binding, the EventBus registration and the result listener all live
 * only between onViewCreated and onDestroyView, while the inquiry launcher is registered once in
 * onCreate.
 */
package com.alleren.base.number.messaging

import events.AccountUpdatedEvent
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import balance.BalanceBarLocation
import balance.BalanceBarViewObjectFactory
import com.alleren.base.R
import com.alleren.base.core.util.IconSets
import com.alleren.base.number.calls.ConversationFetchResource
import com.alleren.base.repository.BlockedNumberWithContactResource
import com.alleren.base.repository.FetchResource
import com.alleren.base.repository.UnblockedNumberWithContactResource
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.PhoneNumber
import com.jalrador.sdk2.inquiry.Inquiry
import com.jalrador.sdk2.inquiry.InquiryResponse
import app.databinding.NumberMessagesBinding
import diagnostics.DiagnosticsSource
import events.BlockedNumberUpdatedEvent
import events.BlockedNumbersAllRefreshedEvent
import events.BlockedNumbersUpdatedEvent as BlockedNumbersUpdateEvent
import events.ConversationUpdatedEvent
import events.ConversationsUpdatedEvent
import events.DeviceContactsChangedEvent
import events.EventUpdatedEvent
import events.EventsRefreshedEvent
import events.EventsUpdatedEvent
import events.SyncCompletedEvent
import com.alleren.base.repository.contacts.Contact
import app.contacts2.ToastUtils
import app.contacts2.collectWithLifecycle
import hosts.ActivityReadyListener
import screen.InfoHost
import callbacks.ScreenNameProvider
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import kyc.KycLauncher
import kyc.inquiry.KycStatus
import kyc.inquiry.VerificationBottomSheet
import kyc.VerificationStatus
import app.messages.ConversationActionsListener
import app.messages.ConversationViewModel
import app.messages.NumberMessagesParams
import app.messages.ToggleSettingItem
import navigation.FragmentNavigator
import app.number.ui.NumberBaseFragment
import app.number.ui.UnreadCountViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ratings.InAppReviewHelper
import screen.RefreshListener
import screens.ScreenHost
import verification.ui.VerificationDialogFactory

// Reads a parcelable argument with the typed API on Android 13+ and a checked cast below it.
@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        // On Android 13 and above the class-typed overload is used, so no unchecked cast is
        // needed.
        getParcelable(key, T::class.java)
    } else {
        // The safe cast turns a stored value of another type into null instead of throwing.
        getParcelable(key) as? T
    }

/**
 * Receives list callbacks through ConversationActionsListener because setupView passes this
 * fragment as the list's item click handler.
 */
class NumberMessagesFragment : NumberBaseFragment(), ConversationActionsListener, ScreenNameProvider,
    RefreshListener {

    /**
     * Both factories store the number under "phone_number"; only the second adds params, so
     * fragments from newInstance keep needsInitialLoad at true.
     */
    companion object {
        @JvmStatic
        fun newInstance(phoneNumber: PhoneNumber): NumberMessagesFragment {
            val numberMessagesFragment = NumberMessagesFragment()
            val arguments = Bundle()
            arguments.putSerializable("phone_number", phoneNumber)
            numberMessagesFragment.arguments = arguments
            return numberMessagesFragment
        }

        @JvmStatic
        fun newInstanceWithParams(
            phoneNumber: PhoneNumber,
            numberMessagesParams: NumberMessagesParams
        ): NumberMessagesFragment {
            val fragment = NumberMessagesFragment()
            // The params go under the key that onCreate, onViewCreated and writeParamsToArguments
            // read back as a parcelable.
            fragment.arguments = bundleOf(
                "phone_number" to phoneNumber,
                "NUMBER_MESSAGES_PARAMS" to numberMessagesParams
            )
            return fragment
        }
    }

    /**
     * Holds whichever verification sheet was shown last, so onDestroyView can dismiss it.
     */
    private var verifyBottomSheet: VerificationBottomSheet? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var balanceBarViewObjectFactory: BalanceBarViewObjectFactory

    @Inject
    lateinit var nativeRateAppLauncher: InAppReviewHelper

    @Inject
    lateinit var kycLauncher: KycLauncher

    @Inject
    lateinit var verificationHelper: DiagnosticsSource

    /**
     * Non-null only from setupView until onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: NumberMessagesBinding? = null
    /**
     * Set in setupView; true only when the context is both a ScreenHost and an AppCompatActivity,
     * and it gates every progress show and hide.
     */
    private var canShowDialogs: Boolean = false
    /**
     * Registered in onCreate and used by the inquiry result listener to start verification.
     */
    private var inquiryLauncher: ActivityResultLauncher<Inquiry>? = null
    /**
     * Scoped to this fragment, while numberViewModel is shared with the activity, so number
     * updates from other screens reach this one.
     */
    private val messagesViewModel by viewModels<ConversationViewModel> { viewModelFactory }
    private val numberViewModel by activityViewModels<UnreadCountViewModel> { viewModelFactory }
    /**
     * Bound to the layout; its enabled flag follows phoneNumber.hasText() in refreshComposeState.
     */
    private val composeState = ToggleSettingItem()
    /**
     * Gates rateAppIfEligible in onViewCreated. Params can set it to false, but onDestroyView
     * resets it to true, so a recreated view runs the check again. Example:
     * shouldCheckNativeRateAppDisplay false skips the first view, and the next view after
     * recreation checks.
     */
    private var needsInitialLoad = true

    private val binding: NumberMessagesBinding
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // registerForActivityResult must be called before the fragment starts, which onCreate
        // satisfies.
        registerInquiryLauncher()
        val arg = arguments?.getParcelableCompat<NumberMessagesParams>("NUMBER_MESSAGES_PARAMS")
        // Without params the default of true stays.
        arg?.let {
            needsInitialLoad = it.shouldCheckNativeRateAppDisplay
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        needsInitialLoad = true
        // The guard keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Clears the list's reference to this fragment before the view is dropped.
        binding.messageList.setItemClickHandler(null)
        binding.unbind()
        verifyBottomSheet?.let {
            // dismissAllowingStateLoss is used because the view can be destroyed after state has
            // been saved.
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        verifyBottomSheet = null
        // From here on, any code that reads binding throws until setupView runs again.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Recomputes compose visibility and the balance bar each time the screen returns to the
        // foreground.
        refreshComposeState()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Observers run before setupView creates the binding, but LiveData on the view lifecycle
        // delivers nothing until it reaches STARTED, after setupView.
        observeViewModels()
        // EventBus throws on duplicate registration, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupView()

        if (needsInitialLoad) {
            // Any result arrives through numberLiveDataView, which requests the in-app review.
            messagesViewModel.rateAppIfEligible()
        }

        messagesViewModel.run {
            val params = arguments?.getParcelableCompat<NumberMessagesParams>("NUMBER_MESSAGES_PARAMS")
            // A failed status in params shows the failure sheet once; writeParamsToArguments then
            // clears the status so later view creations skip it.
            if (isFailed(params?.status)) {
                showKycBottomSheet()
                writeParamsToArguments()
            }
        }

        registerInquiryResultListener()
    }

    override fun onInfoClicked() {
        (activity as? InfoHost)?.showInfo()
    }

    override fun onComposeClicked() {
        navigateToCompose()
    }

    override fun onRefresh() {
        refreshConversation()
    }

    /**
     * Passes the number to the view model for unblocking; the outcome comes back through
     * handleUnblockedResult.
     */
    override fun showToast(number: String) {
        messagesViewModel.unblockNumber(number)
    }

    override fun onConversationLongPressed(conversation: Conversation) {
        FragmentNavigator.navigate(
            parentFragmentManager,
            NumberMessageDetailFragment.newInstance(
                phoneNumber,
                conversation
            ),
            IconSets.checkIcons(),
            true,
            true
        )
    }

    override fun getScreenName(): String = getString(R.string.screen_name_messages)

    /**
     * Passes the number to the view model for blocking; the outcome comes back through
     * handleBlockedResult.
     */
    override fun showMessage(number: String) {
        messagesViewModel.requestBlockNumber(number)
    }

    override fun onRetry() {
        navigateToCompose()
    }

    /**
     * Asks for confirmation first; Cancel does nothing. On Continue a progress indicator is shown
     * when allowed, and handleDeleteConversation hides it once fetchResultLiveDataView reports
     * success or error.
     */
    override fun onConversationPinned(conversation: Conversation) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.alert_messages_unobscure_title)
            .setMessage(R.string.alert_messages_unobscure_description)
            .setPositiveButton(R.string.general_continue) { _, _ ->
                if (canShowDialogs) {
                    val activity = requireContext() as? AppCompatActivity
                    if (activity != null && !activity.isFinishing) {
                        (context as? ScreenHost)?.setProgressText(
                            getString(R.string.loading_operation),
                            null
                        )
                        (context as? ScreenHost)?.showProgress()
                    }
                }
                // Runs even when no progress indicator was shown.
                messagesViewModel.selectConversation(conversation)
            }
            .setNegativeButton(R.string.general_cancel) { _, _ -> }
            .show()
    }

    /**
     * Rewrites the stored params with status removed; if no params exist, null is stored under the
     * key.
     */
    private fun writeParamsToArguments() {
        val actual = arguments
            ?.getParcelableCompat<NumberMessagesParams>("NUMBER_MESSAGES_PARAMS")
            ?.copy(status = null)
        arguments?.putParcelable("NUMBER_MESSAGES_PARAMS", actual)
    }

    private fun navigateToCompose() {
        FragmentNavigator.navigate(
            parentFragmentManager,
            NumberComposeFragment.newInstance(phoneNumber),
            IconSets.checkIcons(),
            false,
            true
        )
    }

    private fun registerInquiryLauncher() {
        val context = requireContext()
        // Only Error responses produce feedback; other inquiry outcomes are ignored here.
        inquiryLauncher = registerForActivityResult(Inquiry.Contract(context)) {
            showPersonaError(it)
        }
    }

    private fun showPersonaError(result: InquiryResponse) {
        if (result is InquiryResponse.Error) {
            Log.d(
                "NumberMessagesFragment",
                "Persona error: ${result.cause}, ${result.errorCode}"
            )
            ToastUtils.showToast(this@NumberMessagesFragment, R.string.verification_error)
        }
    }

    /**
     * The result key and the bundle key are the same string. The id is launched only if the
     * launcher exists, and the result is cleared afterwards so it is not delivered again.
     */
    private fun registerInquiryResultListener() {
        childFragmentManager.setFragmentResultListener(
            "inquiry_id_request",
            viewLifecycleOwner
        ) { _, bundle ->
            bundle.getString("inquiry_id_request")?.let { id ->
                inquiryLauncher?.let {
                    kycLauncher.launch(id, it)
                }
            }
            childFragmentManager.clearFragmentResult("inquiry_id_request")
        }
    }

    private fun observeViewModels() {
        // Null values and updates for other numbers are ignored; only a matching id is applied.
        numberViewModel.phoneNumberState.collectWithLifecycle(viewLifecycleOwner) { newNumber ->
            newNumber?.let { updatedNumber ->
                if (updatedNumber.id == phoneNumber.id) applyNumber(updatedNumber)
            }
        }
        // A new observer receives the latest stored value, so each handler marks the resource
        // handled to avoid repeating toasts after view recreation.
        messagesViewModel.getBlockNumberResult().observe(viewLifecycleOwner) {
            handleBlockedResult(it)
        }
        messagesViewModel.getUnblockNumberResult().observe(viewLifecycleOwner) {
            handleUnblockedResult(it)
        }
        messagesViewModel.fetchResultLiveDataView.observe(viewLifecycleOwner) {
            handleDeleteConversation(it)
        }
        messagesViewModel.conversationLiveDataView.observe(viewLifecycleOwner) {
            // Starting the enter transition after data arrives pairs with postponeEnterTransition
            // in setupView.
            binding.messageList.setData(it)
            scheduleStartEnterTransition()
        }
        messagesViewModel.numberLiveDataView.observe(viewLifecycleOwner) {
            if (it != null) {
                // The number is cleared after the review request so the same value does not ask
                // again.
                nativeRateAppLauncher.requestReview(requireActivity())
                messagesViewModel.clearNumber()
            }
        }
    }

    /**
     * Marks the resource handled before branching. SUCCESS names the contact, or its formatted
     * number or unknown; ERROR shows a generic message without an errorResponse, otherwise the
     * localized server message; any other state does nothing.
     */
    private fun handleBlockedResult(r: BlockedNumberWithContactResource) {
        if (r.isHandled) return
        r.isHandled = true
        when (r.state) {
            FetchResource.State.SUCCESS -> {
                ToastUtils.showToast(
                    this,
                    getString(
                        R.string.misc_contact_blocked,
                        Contact.getNameOrFormattedPhoneNumberOrUnknown(r.contact)
                    )
                )
            }

            FetchResource.State.ERROR -> {
                if (r.errorResponse == null) {
                    ToastUtils.showToast(this, R.string.error_blocking_contact)
                } else {
                    ToastUtils.showErrorToast(this, r.localizedErrorMessage)
                }
            }

            else -> {}
        }
    }

    /**
     * Progress is hidden only when canShowDialogs, matching the condition under which
     * onConversationPinned showed it; only ERROR adds a toast.
     */
    private fun handleDeleteConversation(deleteConversationResource: ConversationFetchResource) {
        if (deleteConversationResource.isHandled) return

        deleteConversationResource.isHandled = true
        when (deleteConversationResource.state) {
            FetchResource.State.SUCCESS -> {
                if (canShowDialogs) (context as? ScreenHost)?.hideProgress()
            }

            FetchResource.State.ERROR -> {
                if (canShowDialogs) {
                    (context as? ScreenHost)?.hideProgress()
                }
                ToastUtils.showToast(this, R.string.error_deleting_conversation)
            }

            else -> {}
        }
    }

    /**
     * Stores the updated number, then refreshes compose state and the verification banner for it.
     */
    private fun applyNumber(phoneNumber: PhoneNumber) {
        setNumber(phoneNumber)
        refreshComposeState()
        updateKycBanner()
    }

    /**
     * Same flow as handleBlockedResult; the return in the error branch acts as an else.
     */
    private fun handleUnblockedResult(unblockedNumbersResource: UnblockedNumberWithContactResource) {
        if (unblockedNumbersResource.isHandled) return
        unblockedNumbersResource.isHandled = true
        when (unblockedNumbersResource.state) {
            FetchResource.State.SUCCESS -> {
                ToastUtils.showToast(
                    this,
                    getString(
                        R.string.misc_contact_unblocked,
                        Contact.getNameOrFormattedPhoneNumberOrUnknown(unblockedNumbersResource.contact)
                    )
                )
            }

            FetchResource.State.ERROR -> {
                if (unblockedNumbersResource.errorResponse == null) {
                    ToastUtils.showToast(this, R.string.error_unblocking_contact)
                    return
                }
                ToastUtils.showErrorToast(
                    this,
                    unblockedNumbersResource.localizedErrorMessage
                )
            }

            else -> {}
        }
    }

    private fun refreshConversation() {
        messagesViewModel.loadConversations(phoneNumber)
    }

    private fun setupView() {
        // Inflates into the base fragment's contentView and attaches it at once.
        _binding = NumberMessagesBinding.inflate(LayoutInflater.from(requireContext()), contentView, true)
        binding.also { b ->
            b.setViewModel(composeState)
            composeState.setOnClickAction {
                (activity as? ActivityReadyListener)?.onActivityReady()
            }
            // Decided once per view, because the context can't change while the fragment is
            // attached.
            canShowDialogs = context is ScreenHost && context is AppCompatActivity
            b.messageList.setItemClickHandler(this)
            // The transition waits for the first conversation list, see observeViewModels.
            postponeEnterTransition()
        }
        setupFooter()
        messagesViewModel.loadConversations(phoneNumber)
        // The messages footer tab is marked current and made unclickable, since this screen is
        // already shown.
        footerMessagesButton.isSelected = true
        footerMessagesButton.isClickable = false
        updateKycBanner()
    }

    private fun hideKycBanner() {
        binding.also { b ->
            b.verifyBanner.root.visibility = View.GONE
            b.kycStatusBanner.visibility = View.GONE
        }
    }

    private fun showKycFailedBanner() {
        binding.also { b ->
            b.verifyBanner.root.visibility = View.GONE
            // The failed banner is tappable and reopens the failure sheet.
            b.kycStatusBanner.setKYCStatus(KycStatus.KYCErrorStatus)
            b.kycStatusBanner.setOnClickListener { showKycBottomSheet() }
            b.kycStatusBanner.visibility = View.VISIBLE
        }
    }

    private fun showKycInProgressBanner() {
        binding.also { b ->
            b.verifyBanner.root.visibility = View.GONE
            b.kycStatusBanner.setKYCStatus(KycStatus.KYCInProgressStatus)
            // The in-progress banner clears its listener, so taps do nothing.
            b.kycStatusBanner.setOnClickListener(null)
            b.kycStatusBanner.visibility = View.VISIBLE
        }
    }

    private fun showVerifyBanner() {
        binding.also { b ->
            b.verifyBanner.root.visibility = View.VISIBLE
            b.verifyBanner.btnVerify.setOnClickListener {
                // A new sheet is built on every tap and replaces the one held in
                // verifyBottomSheet.
                verifyBottomSheet = VerificationDialogFactory.createVerificationSheet(
                    phoneNumber.id,
                    phoneNumber.verificationOptionsEntity,
                    requireContext()
                )
                verifyBottomSheet?.show(childFragmentManager, "VerifyYourIdentityBottomSheet")
            }
        }
    }

    private fun showKycBottomSheet() {
        // A missing verification error is passed as an empty string.
        verifyBottomSheet = VerificationDialogFactory.createFailureSheet(
            phoneNumber.id,
            phoneNumber.verificationError.orEmpty(),
            phoneNumber.verificationOptionsEntity,
            requireContext()
        ).also {
            it.setOnSecondaryClick {
                // The sheet's support action opens the help desk with the sheet's context.
                it.supportManager.openSupport(it.requireContext())
            }
        }
        verifyBottomSheet?.show(childFragmentManager, "VerifyYourIdentityBottomSheet")
    }

    /**
     * Called from onResume, applyNumber and account updates. The header button and composeState
     * both follow hasText, the binding is given composeState again, and the balance bar is rebuilt
     * for SMS with the current number.
     */
    private fun refreshComposeState() {
        header.btnMessageCompose.visibility = if (phoneNumber.hasText()) View.VISIBLE else View.GONE
        composeState.isEnabled = phoneNumber.hasText()
        binding.setViewModel(composeState)
        binding.balanceBar.setViewObject(
            balanceBarViewObjectFactory.create(
                BalanceBarLocation.SMS,
                phoneNumber
            )
        )
    }

    /**
     * Checks run in order: if verification isn't required the banner hides whatever the status.
     * Otherwise NOT_STARTED shows the verify button, IN_PROGRESS a passive banner, FAILED a
     * tappable one, and any other status hides both.
     */
    private fun updateKycBanner() {
        when {
            !phoneNumber.isIdVerificationRequired -> hideKycBanner()
            phoneNumber.verificationStatus == VerificationStatus.NOT_STARTED.statusType -> showVerifyBanner()
            phoneNumber.verificationStatus == VerificationStatus.IN_PROGRESS.statusType -> showKycInProgressBanner()
            phoneNumber.verificationStatus == VerificationStatus.FAILED.statusType -> showKycFailedBanner()
            else -> hideKycBanner()
        }
    }

    /**
     * All subscribers run on the main thread and are registered only while the view exists, so
     * binding access in refreshComposeState is valid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountUpdateEvent(accountUpdateEvent: AccountUpdatedEvent?) {
        refreshComposeState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedNumberUpdateEvent(blockedNumberUpdatedEvent: BlockedNumberUpdatedEvent?) {
        refreshConversation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedNumbersAllRefreshedEvent(blockedNumbersAllRefreshedEvent: BlockedNumbersAllRefreshedEvent?) {
        refreshConversation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockedNumbersUpdateEvent(blockedNumbersUpdateEvent: BlockedNumbersUpdateEvent?) {
        refreshConversation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationUpdatedEvent(conversationUpdatedEvent: ConversationUpdatedEvent) {
        // Reloads only when the changed conversation belongs to this number.
        if (phoneNumber != null && phoneNumber.id == conversationUpdatedEvent.conversation.phoneId) {
            refreshConversation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationsRefreshedEvent(conversationsRefreshedEvent: SyncCompletedEvent?) {
        refreshConversation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationsUpdatedEvent(conversationsUpdatedEvent: ConversationsUpdatedEvent) {
        if (phoneNumber != null) {
            refreshConversation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceContactsChangedEvent(deviceContactsChangedEvent: DeviceContactsChangedEvent?) {
        refreshConversation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdatedEvent(eventUpdatedEvent: EventUpdatedEvent) {
        // Only SMS events for this number's string trigger a reload.
        if (eventUpdatedEvent.event.isTypeSms && phoneNumber != null) {
            if (phoneNumber.number == eventUpdatedEvent.event.number) {
                refreshConversation()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventsRefreshedEvent(eventsRefreshedEvent: EventsRefreshedEvent?) {
        refreshConversation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventsUpdatedEvent(eventsUpdatedEvent: EventsUpdatedEvent) {
        if (phoneNumber != null) {
            // Stops at the first matching SMS event, so a batch causes at most one reload.
            for (event in eventsUpdatedEvent.events) {
                if (event.isTypeSms && phoneNumber.number == event.number) {
                    refreshConversation()
                    return
                }
            }
        }
    }
}
