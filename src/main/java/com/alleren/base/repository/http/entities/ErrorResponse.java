/*
 * Holds an error body from the server, which Gson maps from the errorCode, reasonCode, service,
 * code and message keys. It also turns an error into a localized message for display.
 */
package com.alleren.base.repository.http.entities;

import network.NetworkChecker;

import com.google.gson.annotations.SerializedName;
import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.repository.http.HTTPHelper;
import com.alleren.base.repository.http.json.SimpleResponse;

public class ErrorResponse {

    @SerializedName("errorCode")
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @SerializedName("reasonCode")
    private String reasonCode;

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    @SerializedName("service")
    private String service;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ErrorResponse() {
    }

    /**
     * Copies errorCode, reasonCode, service and message from a SimpleResponse. code is not copied
     * and stays null, and a null argument leaves every field null.
     */
    public ErrorResponse(SimpleResponse simpleResponse) {
        if (simpleResponse != null) {
            this.errorCode = simpleResponse.getErrorCode();
            this.reasonCode =simpleResponse.getReasonCode();
            this.service = simpleResponse.getService();
            this.message = simpleResponse.getMessage();
        }
    }

    /**
     * Checks connectivity first, so with no network it returns the no-network text even when
     * errorState is set. When online, a null errorState gives the generic error text. Otherwise
     * HTTPHelper maps the error code and message, with false as its first argument.
     */
    public static String getLocalizedErrorMessage(ErrorResponse errorState) {

        if (NetworkChecker.isNetworkAvailable()) {
            if (errorState == null) {
                return AllerenApp.getContext().getString(R.string.generic_error_general);
            } else {
                return HTTPHelper.getLocalizedErrorMessage(false, errorState.getErrorCode(), errorState.getMessage());
            }
        } else {
            return AllerenApp.getContext().getString(R.string.generic_error_no_network);
        }
    }


}
