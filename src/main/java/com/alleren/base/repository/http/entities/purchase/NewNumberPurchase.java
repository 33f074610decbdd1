/*
 * Holds the body of a request to buy a new number with a package. It carries the store purchase's
 * receipt, signature, order id and purchase token together with the chosen number, its country
 * code and its number type. Every field is final and set once by the constructor. Gson writes each
 * field under its SerializedName key, so renaming a field leaves the JSON unchanged.
 */
package com.alleren.base.repository.http.entities.purchase;

import com.google.gson.annotations.SerializedName;

/** The request to buy a new number with a package (users-api/buy/numberPackage). */
public class NewNumberPurchase {
    @SerializedName("referenceId") private final String referenceId;
    @SerializedName("packageId") private final String packageId;
    @SerializedName("receipt") private final String receipt;
    @SerializedName("signature") private final String signature;
    @SerializedName("orderId") private final String orderId;
    @SerializedName("purchaseToken") private final String purchaseToken;
    @SerializedName("phoneNumber") private final String phoneNumber;
    @SerializedName("countryCode") private final String countryCode;
    @SerializedName("numberType") private final String numberType;

    /**
     * All nine parameters are Strings, so a swapped pair of arguments still compiles and goes out
     * under the wrong keys. No argument is checked for null or empty.
     */
    public NewNumberPurchase(String referenceId, String packageId, String receipt, String signature, String orderId, String purchaseToken, String phoneNumber, String countryCode, String numberType) {
        this.referenceId = referenceId;
        this.packageId = packageId;
        this.receipt = receipt;
        this.signature = signature;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.numberType = numberType;
    }

    public String getReferenceId() { return referenceId; }

    public String getPackageId() { return packageId; }

    public String getReceipt() { return receipt; }

    public String getSignature() { return signature; }

    public String getOrderId() { return orderId; }

    public String getPurchaseToken() { return purchaseToken; }

    public String getPhoneNumber() { return phoneNumber; }

    public String getCountryCode() { return countryCode; }

    public String getNumberType() { return numberType; }
}
