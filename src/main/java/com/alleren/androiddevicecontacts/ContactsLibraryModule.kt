package com.alleren.androiddevicecontacts

import app.contacts.ContactNumberRecord
import app.contacts.ContactRecord
import io.realm.annotations.RealmModule

/** The classes of the device-contacts Realm. */
@RealmModule(library = true, classes = [ContactRecord::class, ContactNumberRecord::class])
class ContactsLibraryModule
