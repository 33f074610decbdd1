// A stand-in for Google Play Billing's BillingConfigResponseListener (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public interface BillingConfigResponseListener {
    void onBillingConfigResponse(BillingResult billingResult, BillingConfig config);
}
