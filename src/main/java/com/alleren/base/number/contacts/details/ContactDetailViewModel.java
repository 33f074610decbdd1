/*
 * Turns save and delete requests for an address book contact into repository calls whose results
 * the UI can observe. Each request method pushes a value into its own request LiveData, and
 * `switchMap` maps every new value to the LiveData that the repository returns, so the result
 * LiveData always follows the most recent request. As with any `switchMap`, the repository is only
 * called while the matching result LiveData has an active observer. The request methods use
 * `setValue`, so they must be called on the main thread.
 */
package com.alleren.base.number.contacts.details;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alleren.base.repository.contacts.ContactDetailRepository;
import com.alleren.base.repository.database.entities.AddressBookContact;

public class ContactDetailViewModel extends ViewModel {

    private MutableLiveData<ContactWithAvatar> saveRequest = new MutableLiveData();
    private MutableLiveData<ContactWithAvatar> deleteRequest = new MutableLiveData();
    private LiveData saveResult;
    private LiveData deleteResult;

    public ContactDetailViewModel(ContactDetailRepository contactDetailRepository) {
        // Each new save request detaches the repository LiveData of the previous request, so a
        // result from an earlier save is no longer delivered once a newer request arrives.
        this.saveResult = Transformations.switchMap(this.saveRequest, it -> contactDetailRepository.saveContact(it.contact, it.bitmap));
        this.deleteResult = Transformations.switchMap(this.deleteRequest, it -> contactDetailRepository.deleteContact(it.contact));
    }

    public void requestDelete(AddressBookContact addressBookContact) {
        // Delete uses only the contact, so the avatar slot is filled with null.
        this.deleteRequest.setValue(new ContactWithAvatar(addressBookContact, null));
    }

    public LiveData getDeleteResult() {
        return this.deleteResult;
    }

    public LiveData getSaveResult() {
        return this.saveResult;
    }

    public void requestSave(AddressBookContact addressBookContact, Bitmap bitmap) {
        this.saveRequest.setValue(new ContactWithAvatar(addressBookContact, bitmap));
    }

    /**
     * Pairs a contact with an optional avatar bitmap so that one request LiveData can carry both
     * repository arguments.
     */
    private class ContactWithAvatar {
        AddressBookContact contact;
        Bitmap bitmap;

        ContactWithAvatar(AddressBookContact addressBookContact, Bitmap bitmap) {
            this.contact = addressBookContact;
            this.bitmap = bitmap;
        }
    }
}
