package com.alleren.base.repository

import com.alleren.base.repository.contacts.Contact

/** An unblock request's outcome with the contact of its first number; a screen handles it once. */
class UnblockedNumberWithContactResource(resource: UnblockedNumbersResource) : FetchResource<List<String>>() {
    var contact: Contact? = null
    var isHandled = false

    init {
        state = resource.state
        data = resource.data
        errorResponse = resource.errorResponse
    }

    override fun hasData(): Boolean = data != null
}
