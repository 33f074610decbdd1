/*
 * Holds a login outcome: a LogInResource.State plus an optional ErrorResponse. Both are fixed at
 * construction, since no setter exists, and are read through getters.
 */
package com.alleren.base.repository.account;

import com.alleren.base.repository.account.ssoactions.AuthenticationResource;
import com.alleren.base.repository.http.entities.ErrorResponse;

public class LogInResource implements AuthenticationResource {

    public State getState() {
        return state;
    }

    private ErrorResponse errorResponse;
    private State state;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * Leaves errorResponse null, so getErrorResponse returns null for objects built this way,
     * including ones in the ERROR state.
     */
    public LogInResource(State state) {
        this(state, null);
    }

    public LogInResource(State state, ErrorResponse errorResponse) {
        this.state = state;
        this.errorResponse = errorResponse;
    }

    public enum State {
        UNINITIALIZED,
        INVALID_EMAIL,
        INVALID_PASSWORD,
        PERMISSION_NOT_GRANTED,
        LOADING,
        SUCCESS,
        ERROR,
        VERSION_DEPRECATED
    }
}
