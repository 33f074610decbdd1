/*
 * Holds a sign-up outcome, a SignUpResource.State and an optional ErrorResponse, both fixed at
 * construction since no setters exist.
 */
package com.alleren.base.repository.account;

import com.alleren.base.repository.account.ssoactions.AuthenticationResource;
import com.alleren.base.repository.http.entities.ErrorResponse;

public class SignUpResource implements AuthenticationResource {


    public State getState() {
        return state;
    }

    private State state;
    private ErrorResponse errorResponse;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public SignUpResource(State state) {
        this(state, null);
    }

    public SignUpResource(State state, ErrorResponse errorResponse) {
        this.state = state;
        this.errorResponse = errorResponse;
    }

    /**
     * Shares most names with LogInResource.State but adds TOS_NOT_ACCEPTED. As a result, ordinals
     * differ from PERMISSION_NOT_GRANTED onward and the two enums cannot be mapped by position.
     */
    public enum State {
        UNINITIALIZED,
        INVALID_EMAIL,
        INVALID_PASSWORD,
        TOS_NOT_ACCEPTED,
        PERMISSION_NOT_GRANTED,
        LOADING,
        SUCCESS,
        ERROR,
        VERSION_DEPRECATED
    }
}
