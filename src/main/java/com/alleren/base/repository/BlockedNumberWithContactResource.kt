package com.alleren.base.repository

import com.alleren.base.repository.contacts.Contact
import com.alleren.base.repository.database.entities.BlockedNumber

/** A block request's outcome with the contact the number belongs to; a screen handles it once. */
class BlockedNumberWithContactResource(resource: BlockedNumberResource) : FetchResource<BlockedNumber>() {
    var contact: Contact? = null
    var isHandled = false

    init {
        state = resource.state
        data = resource.data
        errorResponse = resource.errorResponse
    }

    override fun hasData(): Boolean = data != null
}
