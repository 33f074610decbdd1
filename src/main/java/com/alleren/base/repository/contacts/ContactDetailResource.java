/*
 * Keeps a contact save or delete's state, error and saved contact in one mutable object, and each
 * setter switches the state.
 */
package com.alleren.base.repository.contacts;

import com.alleren.base.repository.database.entities.AddressBookContact;
import com.alleren.base.repository.http.entities.ErrorResponse;

/** The progress of a contact's save or delete: loading, its photo uploaded, then saved (with the contact) or failed. */
public class ContactDetailResource {
    public enum State { UNINITIALIZED, LOADING, IMAGE_UPLOADED, SUCCESS, ERROR }

    /**
     * Stays UNINITIALIZED until a setter runs.
     */
    private State state = State.UNINITIALIZED;
    private ErrorResponse errorResponse;
    private AddressBookContact data;

    public State getState() { return state; }

    public ErrorResponse getErrorResponse() { return errorResponse; }

    public AddressBookContact getData() { return data; }

    public void setLoading() { state = State.LOADING; }

    public void setImageUploaded() { state = State.IMAGE_UPLOADED; }

    /**
     * data is not cleared, so a contact from an earlier success is still returned.
     */
    public void setErrorResponse(ErrorResponse errorResponse) {
        state = State.ERROR;
        this.errorResponse = errorResponse;
    }

    /**
     * Likewise, an earlier errorResponse is kept.
     */
    public void setSuccess(AddressBookContact contact) {
        state = State.SUCCESS;
        data = contact;
    }
}
