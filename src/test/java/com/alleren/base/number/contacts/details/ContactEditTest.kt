/*
 * Drives ContactDetailViewModel.requestSave against a signed-in backend and checks the result in
 * two places: the saveResult LiveData and the server's contact sync stream. viewModel() builds a
 * new view model over a real ContactDetailRepository each time. Its media service client carries
 * the account's auth interceptor. One test saves a contact, renames it, and checks that its id,
 * its numbers and its empty pin survive the edit. The other turns contact sync off and expects
 * ERROR with nothing on the server.
 */
package com.alleren.base.number.contacts.details

import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.SignedInBackend
import com.alleren.base.repository.contacts.ContactDetailRepository
import com.alleren.base.repository.contacts.ContactDetailResource
import com.alleren.base.repository.database.ContactsDBTransaction
import com.alleren.base.repository.database.entities.AddressBookContact
import com.alleren.base.repository.http.apis.MediaApiService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Adding and editing a contact on the contact screen's view model: saved on the server and in the app. */
@RunWith(RobolectricTestRunner::class)
class ContactEditTest {
    private val backend = SignedInBackend()
    private val contacts = ContactsDBTransaction(backend.session)

    @After
    fun stop() = backend.stop()

    /**
     * A new view model for each save. If the same model were reused for the rename, save() would
     * find the first save's SUCCESS already in saveResult and return before the second save
     * finished.
     */
    private fun viewModel() = ContactDetailViewModel(ContactDetailRepository(backend.executors,
        FileRepository(backend.service(MediaApiService::class.java, OkHttpClient.Builder().addInterceptor(backend.authInterceptor).build()),
            backend.tokens, backend.dispatchers, OkHttpClient.Builder()),
        contacts, backend.api.baseApiService, backend.settings))

    private fun save(model: ContactDetailViewModel, contact: AddressBookContact): ContactDetailResource {
        val result = model.saveResult
        // An empty observer keeps the LiveData active, so its value is set without any screen
        // observing it.
        result.observeForever { }
        model.requestSave(contact, null)
        // The wait ends on either SUCCESS or ERROR, so a failed save also returns and the caller
        // asserts the state. The nullable cast covers the time before any value is set.
        SignedInBackend.waitFor { (result.value as ContactDetailResource?)?.state.let { it == ContactDetailResource.State.SUCCESS || it == ContactDetailResource.State.ERROR } }
        return result.value as ContactDetailResource
    }

    /**
     * Looks up the account id through afterLoginPreauthSuccess and reads the contact stream from
     * offset 0. When there is no body, it returns the HTTP code and error body, so a failing
     * contains() shows why.
     */
    private fun contactsOnServer(): String =
        backend.api.baseApiService.syncContactsStream(backend.api.baseApiService.afterLoginPreauthSuccess().execute().body()!!.data!!.id, 0).execute().let { it.body()?.string() ?: "${it.code()} ${it.errorBody()?.string()}" }

    @Test
    fun aNewContactIsSavedAndAnEditRenamesIt() {
        backend.signUp()
        backend.settings.isContactSyncEnabled = true
        // a second number typed as bare digits, as the editor keeps a dialable one
        val typed = AddressBookContact().apply { generateId(); name = "Dana Reyes"; numbers = mutableListOf("+14155550123", "4155550125") }
        // The contact is stored locally before the view model saves it.
        contacts.save(typed, false)

        val saved = save(viewModel(), typed)
        assertEquals(ContactDetailResource.State.SUCCESS, saved.state)
        val id = typed.id
        // The id set by generateId is 24 characters long, and the rename below must keep the same
        // id.
        assertEquals(24, id.length)
        assertTrue(contactsOnServer().contains("Dana Reyes"))

        typed.name = "Dana Reyes-Moss"
        assertEquals(ContactDetailResource.State.SUCCESS, save(viewModel(), typed).state)
        assertEquals(id, typed.id)
        val server = contactsOnServer()
        // The server text is passed as the assertion message, so a failure prints what the server
        // holds.
        assertTrue(server, server.contains("Dana Reyes-Moss"))
        // both numbers are still the contact's numbers, none taken as its PIN
        assertEquals(listOf("+14155550123", "4155550125"), contacts.findById(id).numbers)
        assertEquals(null, contacts.findById(id).pin)
    }

    @Test
    fun withContactSyncOffTheSaveFailsAndNothingReachesTheServer() {
        backend.signUp()
        // With sync off, the test expects the save to end in ERROR.
        backend.settings.isContactSyncEnabled = false
        val typed = AddressBookContact().apply { generateId(); name = "Eli Park"; numbers = mutableListOf("+14155550124") }

        val result = save(viewModel(), typed)
        assertEquals(ContactDetailResource.State.ERROR, result.state)
        assertFalse(contactsOnServer().contains("Eli Park"))
    }
}
