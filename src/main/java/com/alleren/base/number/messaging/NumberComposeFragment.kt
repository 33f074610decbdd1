/*
 * Lets the user pick a recipient or type a phone number for a new message, then either opens the
 * new SMS thread or returns to the previous screen. Each edit of the search field triggers a
 * search in the fragment-scoped view model. Results come back through `observeContacts`, which
 * swaps in a single "use this number" row when nothing matches a valid phone number. A click
 * stores the recipient in the activity-scoped share view model, and the optional `PhoneNumber`
 * argument decides between creating a conversation and navigating up. While started, the fragment
 * listens on EventBus and re-runs the current search when device contacts change.
 */
package com.alleren.base.number.messaging

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.analytics.ErrorLogger
import app.contactlist.ContactListItem
import contactlist.KeyboardHideOnScrollListener
import app.contacts2.ContactItemMapper
import app.contacts2.ToastUtils
import app.databinding.ContactListBinding
import events.DeviceContactsChangedEvent
import phone.PhoneNumberHelper
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import app.messages.LayoutFrameView
import app.messages.NumberComposeFragmentArgs
import navigation.FragmentNavigator
import app.permission.PermissionHelper
import app.player.ContactKind
import app.player.ContactListViewData
import app.player.NumberContactsViewModel
import com.alleren.base.R
import com.alleren.base.core.app.BaseFragment
import com.alleren.base.core.util.AppUtils
import com.alleren.base.core.util.IconSets
import com.alleren.base.core.util.PhoneNumberFormatter as PhoneNumberFormatter2
import com.alleren.base.home.MainActivity
import com.alleren.base.number.contacts.list.BaseContactViewHolder
import com.alleren.base.number.messaging.share.MessageShareViewModel
import com.alleren.base.repository.ConversationFactory
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.sharedData.SharedData
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NumberComposeFragment : BaseFragment(), BaseContactViewHolder.OnContactClickListener, KeyboardHideOnScrollListener {
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var permissionHelper: PermissionHelper

    /**
     * Non-null only from `onCreateView` until `onDestroyView`; the `binding` getter throws if it
     * is read outside that window.
     */
    private var _binding: ContactListBinding? = null

    /**
     * Assigned in `onViewCreated`, so `onResume`, `onFragmentTransitionEnd` and the
     * contacts-changed handler rely on the view having been created first.
     */
    private lateinit var etSearch: EditText

    /**
     * Refreshed at view creation, pause and resume; in this class it is only read once, to decide
     * whether to ask for the contacts permission.
     */
    private var permissionGranted = false

    /**
     * One-shot flag: `startConversation` sets it, and the next `onCreateAnimator` call consumes it
     * and resets it to false.
     */
    private var animateOnEnter = false

    /**
     * Null when no number was passed in. In that case a contact click navigates up instead of
     * starting a conversation, and `navigateBack` does nothing.
     */
    private var phoneNumber: PhoneNumber? = null

    private val viewModel: NumberContactsViewModel by viewModels { factory }

    /**
     * Scoped to the activity, so the recipient set here outlives this fragment and can be read by
     * other screens of the same activity.
     */
    private val shareViewModel: MessageShareViewModel by activityViewModels { factory }

    private val args: NumberComposeFragmentArgs by navArgs()

    /**
     * Non-null accessor over `_binding`, valid only while the view exists.
     */
    private val binding get() = _binding!!

    override fun getScreenName(): String {
        return getString(R.string.new_message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Reads the key written by `newInstance`. On API 33 and up it uses the typed overload;
        // older releases cast with `as?`, so a value of another type yields null instead of
        // throwing.
        phoneNumber = if (arguments != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable("XTRAS_NUMBER", PhoneNumber::class.java)
            } else {
                arguments.getSerializable("XTRAS_NUMBER") as? PhoneNumber
            }
        } else null
    }

    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        // Returns the fade-in-up animator once after a conversation was started; every other
        // transition gets the default animator.
        return if (animateOnEnter) {
            animateOnEnter = false
            AnimatorInflater.loadAnimator(activity, R.animator.fade_in_up)
        } else super.onCreateAnimator(transit, enter, nextAnim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // resize the layout when the soft keyboard opens
        val window = activity?.window
        if (window != null) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        _binding = ContactListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateHeader()
        observeContacts()

        binding.contactList.setListener(this)
        binding.contactList.onKeyboardHideOnScrollListener = this
        // Shown by the list when it has no data.
        binding.contactList.emptyView = LayoutFrameView(view.context)

        etSearch = view.findViewById(R.id.search_input)
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(query: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(query: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(query: Editable?) {
                // Every edit re-runs the combined search with `false` as the last argument; the
                // initial and contacts-changed searches pass `true`.
                viewModel.search(query.toString(), ContactKind.COMBINED, false)
            }
        })

        // If the permission is missing, it is requested without a callback, so results only change
        // once a later search runs.
        permissionGranted = PermissionHelper.hasContactsPermission(context)
        if (!permissionGranted) {
            permissionHelper.requestContactsWithListener(activity, null)
        }

        val keyButton = view.findViewById<View>(R.id.keyboard_button)
        // Focuses the field and shows the keyboard before switching type. An input type that is
        // not exactly plain text becomes plain text, so a field carrying extra text flags turns
        // into plain text on the first tap.
        keyButton.setOnClickListener {
            etSearch.requestFocus()
            AppUtils.showSoftKeyboard(etSearch, true)
            // toggle between the text and the phone keyboard
            if (etSearch.inputType == InputType.TYPE_CLASS_TEXT) {
                etSearch.inputType = InputType.TYPE_CLASS_PHONE
            } else {
                etSearch.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
    }

    override fun onFragmentTransitionEnd() {
        // Runs the first search with an empty query only after the enter transition, then focuses
        // the field.
        viewModel.search("", ContactKind.COMBINED, true)
        etSearch.requestFocus()
        AppUtils.showSoftKeyboard(etSearch, true)
    }

    override fun onPause() {
        super.onPause()
        permissionGranted = PermissionHelper.hasContactsPermission(context)
    }

    override fun onResume() {
        super.onResume()
        permissionGranted = PermissionHelper.hasContactsPermission(context)
        etSearch.requestFocus()
        AppUtils.showSoftKeyboard(etSearch, true)
    }

    override fun onStart() {
        super.onStart()
        // The check keeps a repeated `onStart` from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceContactsChangedEvent(event: DeviceContactsChangedEvent?) {
        try {
            viewModel.search(etSearch.text.toString(), ContactKind.COMBINED, true)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding. The results observer is tied to the view lifecycle, so it
        // stops at the same point.
        _binding = null
    }

    private fun updateHeader() {
        // If reading the navigation arguments throws, the compact header bar is used, the same as
        // when `showRegularToolbar` is false.
        try {
            val withContacts = args.showRegularToolbar
            if (withContacts) {
                showToolbar()
            } else {
                showHeaderBar()
            }
        } catch (e: Exception) {
            showHeaderBar()
        }
    }

    private fun navigateBack() {
        // Does nothing without a number. With an empty back stack it opens that number's messages
        // through `MainActivity`; otherwise it pops this screen. State errors from the fragment
        // manager are logged.
        phoneNumber?.let {
            try {
                if (parentFragmentManager.backStackEntryCount == 0) {
                    (activity as? MainActivity)?.openNumberMessages(it)
                } else parentFragmentManager.popBackStack()
            } catch (e: IllegalStateException) {
                ErrorLogger.log(e)
            }
        }
    }

    private fun startConversation(number: String) {
        // The shared number must exist and pass `hasText()`; each failure shows its own toast and
        // creates nothing.
        if (SharedData.getInstance().number == null) {
            ToastUtils.showToast(this, R.string.unknown_error_occurred)
            return
        }
        if (!SharedData.getInstance().number!!.hasText()) {
            ToastUtils.showToast(this, R.string.number_deactivated_title)
            return
        }
        try {
            // Set before creating the conversation, so the flag stays set even when the factory
            // returns null and no navigation follows.
            animateOnEnter = true
            val phoneNumber = SharedData.getInstance().number
            val newConversation = ConversationFactory.getInstance().createSMSConversation(phoneNumber!!, number)
            if (newConversation != null) {
                // Both the pop and the navigation are posted to the view's queue and run in that
                // order on the main thread.
                popBackStackLater()
                // queued after the pop, so the pop takes this screen off and not the thread
                view?.post { FragmentNavigator.navigate(parentFragmentManager, NumberMessageDetailFragment.newInstance(phoneNumber, newConversation), IconSets.checkIcons(), false, true) }
            }
        } catch (e: IllegalStateException) {
            ErrorLogger.log(e)
        }
    }

    private fun observeContacts() {
        viewModel.combinedResults.observe(viewLifecycleOwner) { listViewData: ContactListViewData ->
            var listViewData = listViewData

            // offer the typed number itself when no contact matches it
            val phoneQuery = listViewData.appliedQuery
            // A number row is offered only when the result list is empty, the applied query is
            // non-empty and the helper accepts it as valid. `isAmerican` is computed only when
            // this is true.
            val isNumberQuery = listViewData.contactsWithHeaders.isEmpty() && phoneQuery.isNotEmpty() && PhoneNumberHelper.isValid(phoneQuery)
            val isAmerican = isNumberQuery && PhoneNumberFormatter2.isUsNumber(phoneQuery, phoneNumber?.countryCode)
            if (isNumberQuery) {
                // US numbers are reformatted for the region of the passed-in number and labelled
                // with the US string; any other valid query is shown exactly as typed.
                val formattedNumber = if (isAmerican) PhoneNumberFormatter2.formatPhoneNumberForRegion(phoneQuery, phoneNumber?.countryCode) else phoneQuery
                val contactHeader = ContactListItem(
                    isHeader = true, contactName = getString(if (isAmerican) R.string.call_us_number else R.string.call_number),
                    number = formattedNumber
                )
                // The empty result is replaced by a one-item list holding only the header row, so
                // tapping it goes through `onContactClicked` like a contact would.
                listViewData = listViewData.copy(contactsWithHeaders = listOf(contactHeader))
            }

            binding.contactList.showData(listViewData)
            // On the first delivery the progress indicator is hidden and the list fades in with an
            // AutoTransition on the slider; later deliveries only update the data.
            if (binding.contactList.visibility != View.VISIBLE) {
                val transition: Transition = AutoTransition()
                transition.setDuration(resources.getInteger(R.integer.motion_duration_long_1).toLong())
                TransitionManager.beginDelayedTransition(binding.slider, transition)
                binding.progress.visibility = View.GONE
                binding.contactList.visibility = View.VISIBLE
            }
        }
    }

    private fun popBackStackLater() {
        // Posting defers the pop until the current click handling has returned.
        view?.post { parentFragmentManager.popBackStack() }
    }

    private fun showHeaderBar() {
        binding.toolbar.visibility = View.GONE
        binding.container.visibility = View.VISIBLE

        // The clear icon acts as back and follows the `navigateBack` rules.
        binding.clearIcon.setOnClickListener { navigateBack() }
    }

    private fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
        binding.container.visibility = View.GONE

        binding.toolbar.setNavigationOnClickListener {
            // Up navigation goes through the nav controller; a failure is only printed.
            try {
                findNavController().navigateUp()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called by the list's scroll listener to close the keyboard while scrolling.
     */
    override fun hideKeyboard() {
        AppUtils.showSoftKeyboard(view, false)
    }

    override fun onContactClicked(contactVO: ContactListItem) {
        // The recipient is stored before either branch runs, so it is kept even when the click
        // only navigates up.
        shareViewModel.setRecipientContact(ContactItemMapper.toShareContact(contactVO))
        if (phoneNumber != null) {
            // An item with an empty number is ignored when a number was passed in.
            if (contactVO.number.isNotEmpty()) {
                startConversation(contactVO.number)
            }
        } else {
            findNavController().navigateUp()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(phoneNumber: PhoneNumber): NumberComposeFragment {
            return NumberComposeFragment().apply {
                // Uses the same key that `onCreate` reads, so a fragment built here always starts
                // with a non-null number.
                arguments = bundleOf(
                    "XTRAS_NUMBER" to phoneNumber
                )
            }
        }
    }
}
