// A stand-in for Google Play Billing's SkuDetailsParams (see BillingClient).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play Billing, build accepts an unset type or sku list.
 */
public class SkuDetailsParams {
    String type;
    List<String> skus = new ArrayList<>();

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final SkuDetailsParams p = new SkuDetailsParams();
        public Builder setType(String type) { p.type = type; return this; }
        public Builder setSkusList(List<String> skus) { p.skus = new ArrayList<>(skus); return this; }
        public SkuDetailsParams build() { return p; }
    }
}
