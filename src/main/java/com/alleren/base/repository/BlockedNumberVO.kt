/*
 * Value object that pairs a contact with its blocked-number entry.
 */
package com.alleren.base.repository

import com.alleren.base.repository.contacts.Contact
import com.alleren.base.repository.database.entities.BlockedNumber

data class BlockedNumberVO(
    val contact: Contact,
    val blockedNumber: BlockedNumber
)
