/*
 * Holds the share screen's chosen sender, recipient and list of active numbers in LiveData, and
 * reports to analytics whether a share started with text or an image. The whole
 * sender-and-recipient info must be set with setSenderAndRecipientInfo first. The contact and
 * phone setters only copy that existing value with one field changed, so before it is set they
 * leave the value null.
 */
package com.alleren.base.number.messaging.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.ShareType
import com.alleren.base.home.numberselector.PhoneNumberViewObject
import com.alleren.base.repository.contacts.Contact
import senderinfo.SenderAndReceptorInfo

class MessageShareViewModel(private val eventTracker: AnalyticsTracker) : ViewModel() {
    private val mutableActiveNumbers = MutableLiveData<List<PhoneNumberViewObject>>()
    val activeNumbers: LiveData<List<PhoneNumberViewObject>> = mutableActiveNumbers

    private val mutableSenderAndRecipientInfo =
        MutableLiveData<SenderAndReceptorInfo?>()
    val senderAndRecipientInfo: LiveData<SenderAndReceptorInfo?> = mutableSenderAndRecipientInfo

    /**
     * Reads the current LiveData value, so this returns null while no info has been set.
     */
    fun getRecipient() = senderAndRecipientInfo.value?.recipient

    fun getSender() = senderAndRecipientInfo.value?.sender

    fun trackShareType(text: String?) {
        // A null text counts as an image share; any non-null text, even an empty one, counts as
        // text.
        val shareType = if (text != null) {
            ShareType.Text
        } else {
            ShareType.Image
        }
        eventTracker.trackShareToAlleren(shareType)
    }

    fun setRecipientContact(contact: Contact) {
        // With ?. the value stays null when no info has been set yet; otherwise copy replaces only
        // the recipient and keeps the sender.
        mutableSenderAndRecipientInfo.value = mutableSenderAndRecipientInfo.value?.copy(
            recipient = Recipient.Contact(contact)
        )
    }

    fun setSenderAndRecipientInfo(senderAndReceptorInfo: SenderAndReceptorInfo) {
        mutableSenderAndRecipientInfo.value = senderAndReceptorInfo
    }

    fun setSenderPhoneNumber(phoneNumber: PhoneNumberViewObject) {
        // Like setRecipientContact, this does nothing until info exists, and it replaces only the
        // sender.
        mutableSenderAndRecipientInfo.value = mutableSenderAndRecipientInfo.value?.copy(
            sender = Sender.Phone(phoneNumber)
        )
    }

    fun setActiveNumbers(activeNumbers: List<PhoneNumberViewObject>) {
        mutableActiveNumbers.value = activeNumbers
    }
}
