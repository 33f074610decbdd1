/*
 * Composes a message that carries shared text and an optional image, and lets the user pick a
 * sender number and a recipient contact before sending. Navigation arguments seed the image URI
 * and the starting text in onCreate, and onViewCreated wires the views before observing two view
 * models. Changes to the sender and recipient redraw both avatar rows and turn the send button on
 * or off. Send-state events toggle the loading view, close the task on success, or pass a rejected
 * send to terms-of-service or credits handling. Back, from the system or the toolbar, finishes the
 * task affinity rather than popping one screen.
 */
package com.alleren.base.number.messaging.share

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alleren.base.R
import com.alleren.base.core.app.BaseFragment
import com.alleren.base.core.util.AppUtils
import com.alleren.base.home.numberselector.PhoneNumberViewObject
import com.alleren.base.purchases.credits.CreditsBottomSheet
import com.alleren.base.repository.contacts.Contact
import com.alleren.base.widgets.InitialAvatarView
import common.CreditsGate
import app.contacts2.ToastUtils
import app.databinding.EditFormBinding
import androidx.appcompat.content.res.AppCompatResources as DrawableResources
import com.alleren.base.core.util.PhoneNumberFormatter
import dagger.android.support.AndroidSupportInjection as FragmentInjector
import javax.inject.Inject
import senderinfo.SenderAndReceptorInfo
import sendmessage.SendMessageValidationResult
import tos.TosState

class ShareMediaFragment : BaseFragment() {
    private var binding: EditFormBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, when binding is null.
     */
    private val requireBinding: EditFormBinding get() = binding!!

    /**
     * Scoped to the activity, so its sender and recipient outlive this fragment and are shared
     * with any fragment of the same activity that requests this type; both view models are built
     * by the injected factory, so neither may be read before onAttach injects it.
     */
    private val recipientViewModel: MessageShareViewModel by activityViewModels { factory }
    /**
     * Scoped to this fragment, so send state is dropped when the fragment is destroyed.
     */
    private val shareViewModel: SendMessageViewModel by viewModels { factory }

    private val args: ShareMediaFragmentArgs by navArgs()
    private var imageUri: Uri? = null
    private var initialText: String = ""

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Lazy, so every call to showCreditsDialog reuses one sheet instance.
     */
    private val creditsSheet by lazy { CreditsBottomSheet.newInstance() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before any view model delegate is first read, since both resolve through
        // factory.
        FragmentInjector.inject(this)
        // Tied to this fragment's lifecycle, so the callback goes away with it; if there is no
        // activity yet, no handler is added.
        registerBackHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageUri = args.imageUri
        // A missing text argument becomes an empty string, so the edit field always gets a
        // non-null value.
        initialText = args.text ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EditFormBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModels()
    }

    private fun registerBackHandler() {
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            dispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        closeAllScreens()
                    }
                },
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no views are held after the view is gone; requireBinding throws
        // from here on.
        binding = null
    }

    /**
     * The watcher is added before setText below, so the initial text also updates the counter
     * through afterTextChanged.
     */
    private fun setupViews() = with(requireBinding) {
        editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    requireBinding.counter.updateText(s.toString())
                }
            },
        )

        toolbar.setOnBackPressed { closeAllScreens() }
        toolbar.setOnSendPressed { sendMessage() }

        // secondAvatar is the sender row and opens the number picker; firstAvatar is the recipient
        // row and opens contact selection.
        secondAvatar.statusText.isVisible = true
        secondAvatar.detailText.isVisible = false
        secondAvatar.root.setOnClickListener { onFromLabelClicked() }

        // isInvisible hides the status text but keeps its space in the layout, unlike isVisible =
        // false on the detail text of the sender row.
        firstAvatar.statusText.isInvisible = true
        firstAvatar.detailText.isVisible = true
        firstAvatar.root.setOnClickListener { onToLabelClicked() }

        editText.setText(initialText)

        imageUri?.let { uri -> showImagePreview(uri) }
    }

    private fun observeViewModels() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so handlers
        // never see a null binding.
        shareViewModel.sendState.observe(viewLifecycleOwner, ::handleUiEvent)
        recipientViewModel.senderAndRecipientInfo.observe(
            viewLifecycleOwner,
            ::handleSenderAndReceptor,
        )
    }

    private fun handleSenderAndReceptor(info: SenderAndReceptorInfo?) {
        // A null emission crashes here because of the non-null assertion.
        renderSenderAndReceptor(info!!)
        updateSendEnabled(info)
    }

    private fun handleUiEvent(event: MessageSendState) {
        when (event) {
            MessageSendState.Sending -> setLoading(true)

            MessageSendState.Sent -> {
                ToastUtils.showToast(this, getString(R.string.message_sent))
                closeAllScreens()
            }

            is MessageSendState.FirstTimeSenderAndRecipientInfo -> {
                // With a null payload nothing happens; otherwise the info is pushed to the shared
                // model, which redraws the rows through handleSenderAndReceptor, then loading is
                // hidden and the send model clears its copy.
                event.senderAndReceptorInfo?.let {
                    recipientViewModel.setSenderAndRecipientInfo(it)
                    setLoading(false)
                    shareViewModel.clearSenderAndReceptorInfo()
                }
            }

            is MessageSendState.NotSent -> {
                // Only a non-null reason is handled, and markNotSent follows the handling.
                event.reasonState?.let {
                    handleTosState(it)
                    shareViewModel.markNotSent()
                }
            }
        }
    }

    private fun renderSenderAndReceptor(senderAndReceptorInfo: SenderAndReceptorInfo) {
        when (val sender = senderAndReceptorInfo.sender) {
            is Sender.Phone -> bindPhoneNumber(sender.value)
            Sender.Empty -> showSenderPlaceholder()
        }

        when (val recipient = senderAndReceptorInfo.recipient) {
            is Recipient.Contact -> bindContact(recipient.value)
            Recipient.Empty -> showRecipientPlaceholder()
        }
    }

    private fun updateSendEnabled(senderAndReceptorInfo: SenderAndReceptorInfo) {
        // Both sides must be chosen: a Phone sender with an Empty recipient leaves send disabled.
        val enabled = senderAndReceptorInfo.sender is Sender.Phone &&
                senderAndReceptorInfo.recipient is Recipient.Contact

        requireBinding.toolbar.setIsSendEnabled(enabled)
    }

    /**
     * Fills the recipient row. A contact named "Ann" shows the name, with a photo avatar if a URL
     * exists or the person icon if not. A null or empty name shows the formatted number in the
     * tertiary line instead.
     */
    private fun bindContact(contact: Contact) = with(requireBinding.firstAvatar) {
        val isContactNameEmpty = contact.name.isNullOrEmpty()

        if (!isContactNameEmpty) {
            primaryText.text = contact.name

            if (contact.avatarPhotoUrlString != null) {
                avatar.setAvatar(contact.initials, contact.avatarPhotoUrlString)
                avatar.isVisible = true
                icon.isInvisible = true
            } else {
                showAvatarIcon(R.drawable.ic_person_24dp, icon, avatar)
            }
        } else {
            tertiaryText.text = PhoneNumberFormatter.format(contact.number)
            showAvatarIcon(R.drawable.ic_person_24dp, icon, avatar)
        }

        // Set after both branches so exactly one of the primary and tertiary lines is visible.
        primaryText.isVisible = !isContactNameEmpty
        secondaryText.isVisible = false
        tertiaryText.isVisible = isContactNameEmpty
    }

    /**
     * The sender row always shows the number icon, the phone name and the formatted number.
     */
    private fun bindPhoneNumber(phoneNumber: PhoneNumberViewObject) = with(requireBinding.secondAvatar) {
        showAvatarIcon(R.drawable.ic_number_24dp, icon, avatar)
        primaryText.isVisible = true
        secondaryText.isVisible = true
        tertiaryText.isVisible = false
        primaryText.text = phoneNumber.phoneName
        secondaryText.text = PhoneNumberFormatter.format(phoneNumber.phoneNumber)
    }

    /**
     * With no sender, only the tertiary line is shown, holding a prompt to pick one.
     */
    private fun showSenderPlaceholder() = with(requireBinding.secondAvatar) {
        showAvatarIcon(R.drawable.ic_EC_on_Surface_emphasis_medium, icon, avatar)

        primaryText.isVisible = false
        secondaryText.isVisible = false
        tertiaryText.isVisible = true
        tertiaryText.setText(R.string.select_sender)
    }

    private fun showRecipientPlaceholder() = with(requireBinding.firstAvatar) {
        showAvatarIcon(R.drawable.ic_EC_on_Surface_emphasis_medium, icon, avatar)

        primaryText.isVisible = false
        secondaryText.isVisible = false
        tertiaryText.isVisible = true
        tertiaryText.setText(R.string.select_recipient)
    }

    private fun showAvatarIcon(
        @DrawableRes drawableRes: Int,
        icon: ImageView,
        avatar: InitialAvatarView,
    ) {
        // The icon and the avatar share one slot, so showing the icon always hides the avatar.
        icon.setImageDrawable(DrawableResources.getDrawable(requireContext(), drawableRes))
        icon.isVisible = true
        avatar.isVisible = false
    }

    private fun showImagePreview(imageUri: Uri) = with(requireBinding.imageView) {
        isVisible = true
        // Clips the image to the view's outline, so the shape of the background applies to the
        // picture.
        clipToOutline = true
        setImageURI(imageUri)
    }

    /**
     * Reads the current choices from the shared model rather than from the UI, and does nothing
     * unless both are set. The message text comes from the edit field, and imageUri may be null.
     */
    private fun sendMessage() {
        val sender = recipientViewModel.getSender()
        val recipient = recipientViewModel.getRecipient()
        if (sender is Sender.Phone && recipient is Recipient.Contact) {
            shareViewModel.sendMessage(
                requireBinding.editText.text.toString(),
                imageUri,
                sender.value,
                recipient.value,
            )
        }
    }

    private fun onFromLabelClicked() {
        findNavController().navigate(
            ShareMediaFragmentDirections.actionShareMediaFragmentToSelectYourNumberFragment(),
        )
    }

    private fun onToLabelClicked() {
        findNavController().navigate(
            ShareMediaFragmentDirections.actionToNumberComposeFragment().setShowRegularToolbar(true),
        )
    }

    private fun setLoading(showLoading: Boolean) = with(requireBinding) {
        // Progress bar and content are mutually exclusive, so loading hides the whole form.
        progressBar.isVisible = showLoading
        scrollView.isVisible = !showLoading
    }

    private fun handleTosState(reasonState: SendMessageValidationResult.Invalid) {
        // An accepted terms state means another check failed, so credits are offered. A required
        // state shows a toast. An unaccepted state opens a warning screen for that number and its
        // name.
        when (val state = reasonState.tosState) {
            TosState.Accepted -> showCreditsIfNeeded()
            TosState.Required -> ToastUtils.showToast(this, R.string.accept_tos_to_send)
            is TosState.Unaccepted -> startActivity(
                AppUtils.createWarningIntent(
                    "unaccepted_tos_warning",
                    state.phoneNumber,
                    state.numberName,
                ),
            )
        }
    }

    private fun showCreditsIfNeeded() {
        // CreditsGate decides whether to call back; showCreditsDialog runs only when it does.
        CreditsGate.showCreditsDialogIfNeeded(requireContext(), ::showCreditsDialog)
    }

    private fun showCreditsDialog() {
        // Shown in the activity's fragment manager under a fixed tag.
        creditsSheet.show(requireActivity().supportFragmentManager, "CREDITS_DIALOG")
    }

    private fun closeAllScreens() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        activity?.finishAffinity()
    }

    override fun getScreenName() = "ShareMedia"
}
