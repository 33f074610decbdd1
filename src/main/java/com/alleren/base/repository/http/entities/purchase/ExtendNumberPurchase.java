/*
 * Immutable request body that names which of the account's numbers to extend, plus the store
 * purchase that pays for it. The constructor sets all seven final fields once, Gson serializes
 * them under their SerializedName keys, and the getters only read them.
 */
package com.alleren.base.repository.http.entities.purchase;

import com.google.gson.annotations.SerializedName;

/** The request to extend one of the account's numbers with a package (users-api/buy/extendPackage). */
public class ExtendNumberPurchase {
    /**
     * The other six keys match CreditPackagePurchase's, so both requests carry the same purchase
     * details.
     */
    @SerializedName("phoneNumber") private final String phoneNumber;
    @SerializedName("referenceId") private final String referenceId;
    @SerializedName("packageId") private final String packageId;
    @SerializedName("receipt") private final String receipt;
    @SerializedName("signature") private final String signature;
    @SerializedName("orderId") private final String orderId;
    @SerializedName("purchaseToken") private final String purchaseToken;

    /**
     * All seven parameters are Strings, taken in the order phoneNumber, referenceId, packageId,
     * receipt, signature, orderId, purchaseToken. The compiler cannot catch two swapped arguments.
     */
    public ExtendNumberPurchase(String phoneNumber, String referenceId, String packageId, String receipt, String signature, String orderId, String purchaseToken) {
        this.phoneNumber = phoneNumber;
        this.referenceId = referenceId;
        this.packageId = packageId;
        this.receipt = receipt;
        this.signature = signature;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public String getPhoneNumber() { return phoneNumber; }

    public String getReferenceId() { return referenceId; }

    public String getPackageId() { return packageId; }

    public String getReceipt() { return receipt; }

    public String getSignature() { return signature; }

    public String getOrderId() { return orderId; }

    public String getPurchaseToken() { return purchaseToken; }
}
