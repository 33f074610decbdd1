/*
 * Drives the send screen: on creation it loads the last-used sender and recipient, and on send it
 * validates the message, finds or creates the conversation and queues text and image, publishing
 * each step through sendState. The state goes to Sending, then to FirstTimeSenderAndRecipientInfo
 * once loading finishes, and after a send attempt to either NotSent with the validation result or
 * Sent. Both loading and sending run in viewModelScope, so they stop when the view model is
 * cleared.
 */
package com.alleren.base.number.messaging.share

import sendmessage.ConversationsUseCase
import sendmessage.NotificationService2
import sendmessage.SendMessageValidationResult
import kotlinx.coroutines.Job
import sending.DeviceSettings
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.ShareType
import com.alleren.base.home.numberselector.PhoneNumberViewObject
import com.alleren.base.repository.contacts.Contact
import com.alleren.base.repository.database.entities.Conversation
import com.alleren.base.repository.database.entities.PhoneNumber
import phonenumber.PhoneNumberUseCase
import senderinfo.ContactsSyncService
import kotlinx.coroutines.launch

class SendMessageViewModel(
    private val senderAndReceptorInfoUseCase: ContactsSyncService,
    private val messageSendingQueue: DeviceSettings,
    private val sendMessageValidationUseCase: NotificationService2,
    private val getPhoneNumberByIdUseCase: PhoneNumberUseCase,
    private val conversationCrudUseCase: ConversationsUseCase,
    private val eventTracker: AnalyticsTracker
) : ViewModel() {

    /**
     * Holds only the info-loading job, which is used to skip a second load while one runs; the
     * coroutines launched by sendMessage are not kept.
     */
    private var sendJob: Job? = null
    private val mutableSendState = MutableLiveData<MessageSendState>()
    val sendState: LiveData<MessageSendState> = mutableSendState

    init {
        // Loading starts at construction, so observers first see Sending.
        loadSenderAndReceptorInfo()
    }

    fun clearSenderAndReceptorInfo() {
        mutableSendState.value = MessageSendState.FirstTimeSenderAndRecipientInfo(null)
    }

    fun markNotSent() {
        // NotSent with a null reason, unlike the validation path, which carries the Invalid
        // result.
        mutableSendState.value = MessageSendState.NotSent(null)
    }

    fun sendMessage(
        textToShare: String,
        imageUri: Uri?,
        phoneNumber: PhoneNumberViewObject,
        contact: Contact
    ) {
        viewModelScope.launch {
            val number = getPhoneNumberByIdUseCase.getPhoneNumberById(phoneNumber.phoneId)
            // If the sender id no longer resolves to a phone number, the coroutine ends without
            // changing state, so observers keep the previous state.
            number ?: return@launch
            val numberString = contact.number

            val validateSendMessageResult = buildValidation(textToShare, imageUri, number, numberString)

            // Invalid carries its reason into NotSent, while Valid is matched with == as a single
            // value.
            if (validateSendMessageResult is SendMessageValidationResult.Invalid) {
                mutableSendState.value = MessageSendState.NotSent(validateSendMessageResult)
            } else if (validateSendMessageResult == SendMessageValidationResult.Valid) {
                // Reuses the conversation between this sender and the contact's number, and
                // creates one only when none exists.
                val conversation = conversationCrudUseCase.findConversation(number, contact.number)
                    ?: conversationCrudUseCase.createConversation(number, contact.number)
                queueTextAndImage(textToShare, imageUri, number.number, conversation)
                // Sent is published as soon as the queue calls return.
                mutableSendState.value = MessageSendState.Sent
                trackShareType(textToShare, imageUri)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    private fun buildValidation(
        textToShare: String,
        imageUri: Uri?,
        phoneNumber: PhoneNumber,
        number: String
    ) = sendMessageValidationUseCase.validate(textToShare, phoneNumber, number, imageUri != null)

    private fun loadSenderAndReceptorInfo() {
        // A load that is still running is not started again
        sendJob?.let {
            // A job that has finished or was cancelled lets a new load start.
            if (it.isActive && !it.isCancelled) {
                return
            }
        }
        // Sending doubles as the loading state here, before any message is sent.
        mutableSendState.value = MessageSendState.Sending
        sendJob = viewModelScope.launch {
            val sendInfo = senderAndReceptorInfoUseCase.fetchSenderAndReceptorInfo()
            mutableSendState.value = MessageSendState.FirstTimeSenderAndRecipientInfo(sendInfo)
        }
    }

    private fun queueTextAndImage(
        textToShare: String,
        imageUri: Uri?,
        number: String,
        conversation: Conversation
    ) {
        // Empty text is not queued, so an image-only share queues just the image; otherwise text
        // is queued before the image as a separate entry.
        if (textToShare.isNotEmpty()) {
            messageSendingQueue.queueText(conversation, textToShare, number)
        }

        imageUri?.let {
            // The MIME type is always given as JPEG, whatever the URI points to.
            messageSendingQueue.queueImage(
                conversation,
                number,
                "image/jpeg",
                it
            )
        }
    }

    private fun trackShareType(textToShare: String, imageUri: Uri?) {
        // Example: text and image give TextAndImage, text alone gives Text, an image with empty
        // text gives Image, and empty text with no image also falls through to Image.
        val shareType =
            if (textToShare.isNotEmpty() && imageUri != null) {
                ShareType.TextAndImage
            } else if (textToShare.isNotEmpty()) {
                ShareType.Text
            } else {
                ShareType.Image
            }
        eventTracker.trackShareToAllerenSent(shareType)
    }
}
