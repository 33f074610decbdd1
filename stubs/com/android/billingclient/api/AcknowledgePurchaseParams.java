// A stand-in for Google Play Billing's AcknowledgePurchaseParams (see BillingClient).
package com.android.billingclient.api;

/**
 * Unlike Play Billing, build accepts an unset purchase token.
 */
public class AcknowledgePurchaseParams {
    private String purchaseToken;

    public static Builder newBuilder() { return new Builder(); }
    public String getPurchaseToken() { return purchaseToken; }

    public static class Builder {
        private final AcknowledgePurchaseParams p = new AcknowledgePurchaseParams();
        public Builder setPurchaseToken(String token) { p.purchaseToken = token; return this; }
        public AcknowledgePurchaseParams build() { return p; }
    }
}
