/*
 * Maps special phone numbers to fixed Contact objects of type "alleren". Three reserved numbers
 * each map to a lazily built shared contact, and numbers in a caller-supplied list map to a new
 * Alleren contact.
 */
package com.alleren.base.repository.contacts

import com.alleren.base.R

import resources.ResourceProvider

class SpecialContactsProvider(private val resourceProvider: ResourceProvider) {

    /**
     * Built on the first lookup, then returned as the same object on every later match; the
     * unknown and restricted contacts below work the same way.
     */
    private val anonymousContact by lazy {
        Contact()
            .setId("anonymous266696687")
            .setName(ANONYMOUS_NAME)
            .setType("alleren")
            .setNumber(ANONYMOUS_NUMBER, false)
            .setPhoto(resourceProvider.getDrawableUri(R.drawable.ic_hidden_contact))
    }

    private val unknownContact by lazy {
        Contact()
            .setId("unknown8656696")
            .setName(UNKNOWN_NAME)
            .setType("alleren")
            .setNumber(UNKNOWN_NUMBER, false)
            .setPhoto(resourceProvider.getDrawableUri(R.drawable.ic_hidden_contact))
    }

    private val restrictedContact by lazy {
        Contact()
            .setId("restricted7378742833")
            .setName(RESTRICTED_NAME)
            .setType("alleren")
            .setNumber(RESTRICTED_NUMBER, false)
            .setPhoto(resourceProvider.getDrawableUri(R.drawable.ic_hidden_contact))
    }

    /**
     * Unlike the reserved contacts, this builds a new object on each call with the matched number,
     * so each Alleren number gets its own contact under one shared id.
     */
    private fun provideAllerenContact(allerenNumber: String): Contact = Contact()
        .setId("alleren2025550147")
        .setName(ALLEREN_NAME)
        .setType("alleren")
        .setNumber(allerenNumber, false)
        .setPhoto(resourceProvider.getDrawableUri(R.drawable.alleren_logo_large))

    /**
     * provideSpecialAllerenContact does not read this; it takes its Alleren list from the caller.
     */
    fun provideAllerenProtectedNumbers() = resourceProvider.getProtectedNumbers()

    /**
     * Alleren numbers are checked first, so they win over the reserved numbers. Matching is exact
     * string equality, plus sign included. Ordinary numbers give null.
     */
    fun provideSpecialAllerenContact(phoneNumber: String, allerenNumbers: List<String>): Contact? {
        // For example, "+8656696" with an empty Alleren list skips the first branch and returns
        // unknownContact.
        return if (allerenNumbers.contains(phoneNumber)) {
            provideAllerenContact(phoneNumber)
        } else if (phoneNumber == ANONYMOUS_NUMBER) {
            anonymousContact
        } else if (phoneNumber == UNKNOWN_NUMBER) {
            unknownContact
        } else if (phoneNumber == RESTRICTED_NUMBER) {
            restrictedContact
        } else null
    }

    /**
     * The three reserved numbers come first, then the protected numbers; duplicates are kept.
     */
    fun provideSpecialNumbers() = arrayOf(
        ANONYMOUS_NUMBER,
        UNKNOWN_NUMBER,
        RESTRICTED_NUMBER) + resourceProvider.getProtectedNumbers()

    companion object {
        const val ANONYMOUS_NUMBER = "+266696687"
        const val UNKNOWN_NUMBER = "+8656696"
        const val RESTRICTED_NUMBER = "+7378742833"
        const val ANONYMOUS_NAME = "Anonymous"
        const val UNKNOWN_NAME = "Unknown"
        const val RESTRICTED_NAME = "Restricted"
        const val ALLEREN_NAME = "Alleren"
    }
}
