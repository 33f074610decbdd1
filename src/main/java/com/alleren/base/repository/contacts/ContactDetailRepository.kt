/*
 * Saves or deletes an address-book contact on the server from the network executor, reporting
 * progress through a LiveData that each public method returns before any work starts. Saving first
 * uploads the optional profile image and puts the upload result into contact.photo; a failed
 * upload ends the save. The contact is then normalised and sent, and on success the server payload
 * is unwrapped into it and the local row updated. Deletion removes the local row after trying the
 * server.
 */
package com.alleren.base.repository.contacts

import android.graphics.Bitmap
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.database.ContactsDBTransaction
import com.alleren.base.repository.database.entities.AddressBookContact
import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.json.SingleItemResponse

import executors.AppExecutors

class ContactDetailRepository(
    private val executors: AppExecutors,
    private val fileRepository: FileRepository,
    private val contactsDBTransaction: ContactsDBTransaction,
    private val baseApiService: BaseApiService,
    private val allerenSettings: AllerenSettings
) {

    fun saveContact(contact: AddressBookContact, profileImage: Bitmap?): LiveData<ContactDetailResource> {
        val resourceLiveData = MutableLiveData<ContactDetailResource>()

        executors.networkIO().execute {
            sendContactToServer(contact, profileImage, resourceLiveData)
        }

        return resourceLiveData
    }

    fun deleteContact(contact: AddressBookContact): LiveData<ContactDetailResource> {
        val resourceLiveData = MutableLiveData<ContactDetailResource>()

        executors.networkIO().execute {
            deleteFromServer(contact, resourceLiveData)
        }

        return resourceLiveData
    }

    /**
     * Only the loading and image steps share this resource; saveContactToServer posts a fresh one,
     * so its result carries no image-uploaded flag.
     */
    private fun sendContactToServer(contact: AddressBookContact, profileImage: Bitmap?, resourceLiveData: MutableLiveData<ContactDetailResource>) {
        val resource = ContactDetailResource()
        resource.setLoading()
        // postValue is needed because this runs off the main thread; posts made in quick
        // succession can reach observers as only the latest.
        resourceLiveData.postValue(resource) // publicity progress

        // Save photo of the contact to server
        profileImage?.let {
            val uploadResponse = fileRepository.uploadImage(it)

            uploadResponse?.let {
                contact.photo = it
                resource.setImageUploaded()
                resourceLiveData.postValue(resource)
            } ?: run {
                // A null upload result counts as failure: the image error is posted and the
                // contact is never sent.
                resource.setErrorResponse(imageErrorResponse())
                resourceLiveData.postValue(resource)
                return
            }
        }

        saveContactToServer(contact, resourceLiveData)
    }

    private fun saveContactToServer(contact: AddressBookContact, resourceLiveData: MutableLiveData<ContactDetailResource>) {
        val resource = ContactDetailResource()

        // With sync turned off nothing is sent and the caller gets the generic save error rather
        // than a distinct state.
        if (allerenSettings.isContactSyncEnabled.not()) {
            resource.setErrorResponse(saveErrorResponse())
            resourceLiveData.postValue(resource)
            return
        }

        // Kept before the id may be cleared below, so updateTempContact still receives the id the
        // contact had locally.
        val tempId = contact.id

        // Any id not exactly 24 characters long is dropped, so saveContact gets an empty id:
        // "tmp1" (4 chars) is sent as "", while a 24-character id is sent unchanged.
        if (contact.id != null && contact.id.length != 24) {
            contact.id = null
        }

        // An empty numbers list, and an emails value that is null or empty, are both replaced with
        // null before sending.
        if (contact.numbers != null && contact.numbers.size == 0) {
            contact.numbers = null
        }

        if (TextUtils.isEmpty(contact.emails)) {
            contact.emails = null
        }

        try {
            val response = baseApiService.saveContact(contact.id ?: "", mapOf(Pair("contact", ContactPayload(contact)))).execute()

            // A body of any other type gives null here and ends in the save error below.
            val simpleResponse = response.body() as? SingleItemResponse<*>

            response.body()?.let {
                if (simpleResponse != null && simpleResponse.isSuccess) {
                    (simpleResponse?.getData() as ContactPayload).unwrap(contact)
                    contactsDBTransaction.updateTempContact(contact, tempId, true)
                    resource.setSuccess(contact)
                } else {
                    resource.setErrorResponse(saveErrorResponse())
                }
                resourceLiveData.postValue(resource) // publicity success
                return
            }
            // Reached only when the response body is null.
            resource.setErrorResponse(saveErrorResponse())
            resourceLiveData.postValue(resource) // publicity failure
        } catch (exception: Exception) {
            exception.printStackTrace()
            resource.setErrorResponse(saveErrorResponse())
            resourceLiveData.postValue(resource) // publicity failure
        }
    }

    private fun deleteFromServer(contact: AddressBookContact, resourceLiveData: MutableLiveData<ContactDetailResource>) {
        val resource = ContactDetailResource()
        resource.setLoading()
        resourceLiveData.postValue(resource)

        try {
            // A server failure or exception is only printed; the local delete and the success post
            // below still run.
            baseApiService.deleteFromStream(contact.acc, contact.id).execute()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        contactsDBTransaction.delete(contact, true)
        resource.setSuccess(null)
        resourceLiveData.postValue(resource)
    }

    private fun imageErrorResponse() = ErrorResponse().apply {
        message = AllerenApp.getAppContext().getString(R.string.error_image_upload)
    }

    private fun saveErrorResponse() = ErrorResponse().apply {
        message = AllerenApp.getAppContext().getString(R.string.failed_to_save)
    }

}
