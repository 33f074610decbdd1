// A stand-in for Google Play Billing's SkuDetails (see BillingClient): the product asked for.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku, type, priceCurrencyCode;

    SkuDetails(String sku, String type, String priceCurrencyCode) { this.sku = sku; this.type = type; this.priceCurrencyCode = priceCurrencyCode; }
    public String getSku() { return sku; }
    public String getType() { return type; }
    public String getPriceCurrencyCode() { return priceCurrencyCode; }
}
