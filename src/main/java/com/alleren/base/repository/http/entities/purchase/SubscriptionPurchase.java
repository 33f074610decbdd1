/*
 * Holds the body of a request to buy a subscription package with a store purchase: the package id
 * plus the purchase's receipt, signature, order id and token. Fields are final and set once. Gson
 * writes each under its SerializedName key, so renaming a field keeps the JSON.
 */
package com.alleren.base.repository.http.entities.purchase;

import com.google.gson.annotations.SerializedName;

/** The request to buy a subscription with a store purchase (users-api/buy/subscriptionPackage). */
public class SubscriptionPurchase {
    @SerializedName("packageId") private final String packageId;
    @SerializedName("receipt") private final String receipt;
    @SerializedName("signature") private final String signature;
    @SerializedName("orderId") private final String orderId;
    @SerializedName("purchaseToken") private final String purchaseToken;

    /**
     * All five parameters are Strings, so a swapped pair still compiles, and none is checked.
     */
    public SubscriptionPurchase(String packageId, String receipt, String signature, String orderId, String purchaseToken) {
        this.packageId = packageId;
        this.receipt = receipt;
        this.signature = signature;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public String getPackageId() { return packageId; }

    public String getReceipt() { return receipt; }

    public String getSignature() { return signature; }

    public String getOrderId() { return orderId; }

    public String getPurchaseToken() { return purchaseToken; }
}
