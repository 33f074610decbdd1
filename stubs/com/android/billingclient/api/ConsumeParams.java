// A stand-in for Google Play Billing's ConsumeParams (see BillingClient).
package com.android.billingclient.api;

/**
 * Unlike Play Billing, build allows an unset token.
 */
public class ConsumeParams {
    private String purchaseToken;

    public static Builder newBuilder() { return new Builder(); }
    public String getPurchaseToken() { return purchaseToken; }

    public static class Builder {
        private final ConsumeParams p = new ConsumeParams();
        public Builder setPurchaseToken(String token) { p.purchaseToken = token; return this; }
        public ConsumeParams build() { return p; }
    }
}
