package com.alleren.base.repository.http.json;

import com.google.gson.annotations.SerializedName;

/**
 * The server's envelope: a success flag and, on failure, the error fields that ErrorResponse copies.
 */
public class SimpleResponse {
    @SerializedName("success") private boolean success;
    @SerializedName("errorCode") private String errorCode;
    @SerializedName("reasonCode") private String reasonCode;
    @SerializedName("service") private String service;
    @SerializedName("message") private String message;

    public boolean isSuccess() {
        return success;
    }

    public boolean isError() {
        return !success;
    }

    /** The server's answer that this store purchase was used already (4090103). */
    public boolean isDuplicatedPurchase() {
        return "4090103".equals(errorCode);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getService() {
        return service;
    }

    public String getMessage() {
        return message;
    }
}
