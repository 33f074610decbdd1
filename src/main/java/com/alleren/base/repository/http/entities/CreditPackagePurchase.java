/*
 * Immutable request body: the constructor sets all six final fields at once, and Gson writes each
 * one under its SerializedName key. The getters only read the values back.
 */
package com.alleren.base.repository.http.entities;

import com.google.gson.annotations.SerializedName;

/** The request to buy a credit package with a store purchase (users-api/buy/creditPackage). */
public class CreditPackagePurchase {
    @SerializedName("packageId") private final String packageId;
    @SerializedName("receipt") private final String receipt;
    @SerializedName("signature") private final String signature;
    @SerializedName("orderId") private final String orderId;
    @SerializedName("purchaseToken") private final String purchaseToken;
    @SerializedName("referenceId") private final String referenceId;

    /**
     * All six parameters are Strings, so swapped arguments still compile. Gson leaves out null
     * fields by default, so a null argument drops its key from the body.
     */
    public CreditPackagePurchase(String packageId, String receipt, String signature, String orderId, String purchaseToken, String referenceId) {
        this.packageId = packageId;
        this.receipt = receipt;
        this.signature = signature;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.referenceId = referenceId;
    }

    public String getPackageId() { return packageId; }

    public String getReceipt() { return receipt; }

    public String getSignature() { return signature; }

    public String getOrderId() { return orderId; }

    public String getPurchaseToken() { return purchaseToken; }

    public String getReferenceId() { return referenceId; }
}
