// A stand-in for Google Play Billing's PurchaseHistoryRecord (see BillingClient).
package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Unlike Play Billing, toString gives skus, not JSON.
 */
public class PurchaseHistoryRecord {
    private final ArrayList<String> skus;
    private final String purchaseToken;

    PurchaseHistoryRecord(ArrayList<String> skus, String purchaseToken) { this.skus = skus; this.purchaseToken = purchaseToken; }
    public ArrayList<String> getSkus() { return skus; }
    public String getPurchaseToken() { return purchaseToken; }
    @Override public String toString() { return "PurchaseHistoryRecord" + skus; }
}
