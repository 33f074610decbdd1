package com.alleren.base.number.messaging.share

import com.alleren.base.home.numberselector.PhoneNumberViewObject

/** Which of the user's numbers a shared message goes out from, or none chosen yet. */
sealed class Sender {
    data class Phone(val value: PhoneNumberViewObject) : Sender()
    object Empty : Sender()
}

/** Whom a shared message goes to, or nobody chosen yet. */
sealed class Recipient {
    data class Contact(val value: com.alleren.base.repository.contacts.Contact) : Recipient()
    object Empty : Recipient()
}
