package com.alleren.base.repository.http.entities.purchase;

import com.google.gson.annotations.SerializedName;

/** What the server recorded for a store purchase it processed (v1/store/purchases/{transactionId}). */
public class PurchaseType {
    @SerializedName("type") private String type;
    @SerializedName("transactionId") private String transactionId;

    public String getType() { return type; }
    public String getTransactionId() { return transactionId; }
}
