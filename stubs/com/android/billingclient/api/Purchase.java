// A stand-in for Google Play Billing's Purchase (see BillingClient): a paid purchase of one sku.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play Billing, whose Purchase parses store JSON and signature, this one is built from a
 * sku and token, with an empty signature.
 */
public class Purchase {
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) { this.billingResult = billingResult; this.purchasesList = purchasesList; }
        public BillingResult getBillingResult() { return billingResult; }
        public List<Purchase> getPurchasesList() { return purchasesList; }
    }

    private final ArrayList<String> skus = new ArrayList<>();
    private final String purchaseToken, orderId;
    boolean acknowledged;

    public Purchase(String sku, String purchaseToken) {
        skus.add(sku);
        this.purchaseToken = purchaseToken;
        this.orderId = "GPA." + purchaseToken;
    }
    public ArrayList<String> getSkus() { return skus; }
    public String getPurchaseToken() { return purchaseToken; }
    /** 1 = purchased: the stand-in makes no pending purchases. */
    public int getPurchaseState() { return 1; }
    public boolean isAcknowledged() { return acknowledged; }
    public String getOrderId() { return orderId; }
    public String getOriginalJson() { return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + skus.get(0) + "\",\"purchaseToken\":\"" + purchaseToken + "\"}"; }
    public String getSignature() { return ""; }
}
