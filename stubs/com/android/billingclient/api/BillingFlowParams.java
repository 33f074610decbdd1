// A stand-in for Google Play Billing's BillingFlowParams (see BillingClient).
package com.android.billingclient.api;

/**
 * Unlike Play Billing, build accepts a missing SkuDetails.
 */
public class BillingFlowParams {
    String obfuscatedAccountId;
    SkuDetails skuDetails;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final BillingFlowParams p = new BillingFlowParams();
        public Builder setObfuscatedAccountId(String id) { p.obfuscatedAccountId = id; return this; }
        public Builder setSkuDetails(SkuDetails skuDetails) { p.skuDetails = skuDetails; return this; }
        public BillingFlowParams build() { return p; }
    }
}
