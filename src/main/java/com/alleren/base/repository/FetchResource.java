package com.alleren.base.repository;

import com.alleren.base.repository.http.entities.ErrorResponse;

@Deprecated
public abstract class FetchResource<T> {
    /**
     * A new resource starts UNINITIALIZED with neither data nor an error until one of the setTo
     * methods runs.
     */
    protected State state = State.UNINITIALIZED;
    protected ErrorResponse errorResponse = null;
    protected T data = null;

    public abstract boolean hasData();

    /**
     * The data contained in the resource.
     * It is null while loading or on error.
     */
    public T getData() {
        return data;
    }

    /**
     * The error response contained in the resource.
     * This property may be null
     */
    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * The localized message for the error response.
     */
    public String getLocalizedErrorMessage() {
        return ErrorResponse.getLocalizedErrorMessage(errorResponse);
    }

    /**
     * This resource's current state
     */
    public State getState() {
        return state;
    }

    /**
     * Every setTo method writes all three fields, so a resource never carries data or an error
     * left over from its previous state.
     */
    public void setToError(ErrorResponse errorResponse) {
        state = State.ERROR;
        this.errorResponse = errorResponse;
        data = null;
    }

    public void setToLoading() {
        state = State.LOADING;
        errorResponse = null;
        data = null;
    }

    /**
     * result may be null, which gives SUCCESS with null data.
     */
    public void setToSuccess(T result) {
        state = State.SUCCESS;
        errorResponse = null;
        data = result;
    }

    public enum State {
        UNINITIALIZED,
        LOADING,
        SUCCESS,
        ERROR
    }
}
