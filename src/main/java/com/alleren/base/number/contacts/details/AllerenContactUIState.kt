/*
 * Immutable display snapshot of a contact; fromContact turns a null name into "" and null numbers
 * into an empty list, so views need no null checks.
 */
package com.alleren.base.number.contacts.details

import com.alleren.base.repository.database.entities.AddressBookContact

data class AllerenContactUIState(
        val displayName: String,
        val numbers: List<String>
) {
    companion object {
        @JvmStatic
        fun fromContact(contact: AddressBookContact) = AllerenContactUIState(
                contact.displayName ?: "",
                contact.numbers ?: emptyList()
        )
    }
}
