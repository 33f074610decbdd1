/*
 * Immutable request body: the constructor sets the four final fields once, and Gson serializes
 * them under their SerializedName keys.
 */
package com.alleren.base.repository.http.entities;

import com.google.gson.annotations.SerializedName;

/** A subscription the store reports as bought, sent to restore it on the account. */
public class PurchasedSubscription {
    @SerializedName("signature") private final String signature;
    @SerializedName("packageId") private final String packageId;
    @SerializedName("purchaseToken") private final String purchaseToken;
    @SerializedName("orderId") private final String orderId;

    /**
     * Signature comes first here, not packageId as in CreditPackagePurchase. All four parameters
     * are Strings, so a call with them out of order still compiles.
     */
    public PurchasedSubscription(String signature, String packageId, String purchaseToken, String orderId) {
        this.signature = signature;
        this.packageId = packageId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }

    public String getSignature() { return signature; }

    public String getPackageId() { return packageId; }

    public String getPurchaseToken() { return purchaseToken; }

    public String getOrderId() { return orderId; }
}
