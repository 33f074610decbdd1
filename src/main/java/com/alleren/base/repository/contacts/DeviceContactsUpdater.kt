/*
 * Adapts a plain callback to DeviceContactsUpdateHandler, launching it in a new coroutine on the
 * main dispatcher each time handleUpdate is called.
 */
package com.alleren.base.repository.contacts

import app.contacts.DeviceContactsUpdateHandler

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeviceContactsUpdater(val unit: () -> Unit): DeviceContactsUpdateHandler {

    override fun handleUpdate() {
        CoroutineScope(Dispatchers.Main).launch {
            unit.invoke()
        }
    }
}
