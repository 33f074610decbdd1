package com.alleren.base.repository.contacts

import com.alleren.base.repository.database.entities.AddressBookContact

/**
 * The contact as the server stores it: its numbers in one list with the pin first. unwrap copies
 * the server's answer back onto the contact, where setNumbers picks the pin out of the list again.
 */
class ContactPayload(contact: AddressBookContact) {
    val id: String? = contact.id
    val acc: String? = contact.acc
    val name: String? = contact.name
    val photo: String? = contact.photo
    val emails: String? = contact.emails
    val numbers: List<String> = listOfNotNull(contact.pin) + contact.numbers.orEmpty()

    fun unwrap(contact: AddressBookContact) {
        contact.id = id
        contact.acc = acc
        contact.name = name
        contact.photo = photo
        contact.emails = emails
        contact.numbers = ArrayList(numbers.orEmpty())
    }
}
