package com.alleren.base.repository.account;

import com.alleren.base.repository.http.entities.ErrorResponse;

/**
 * The state of a forgot-password request, with the server's error when it failed. Like
 * LogInResource, a new instance stands for each state.
 */
public class ForgotPasswordResource {

    private final State state;
    private final ErrorResponse errorResponse;

    public ForgotPasswordResource(State state) {
        this(state, null);
    }

    public ForgotPasswordResource(State state, ErrorResponse errorResponse) {
        this.state = state;
        this.errorResponse = errorResponse;
    }

    public State getState() {
        return state;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public enum State {
        INVALID_EMAIL,
        LOADING,
        SUCCESS,
        ERROR,
        VERSION_DEPRECATED
    }
}
