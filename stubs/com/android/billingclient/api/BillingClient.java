// A stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, not served on
// Maven Central). There is no store on this machine: it connects at once, lists the products asked for,
// and answers every purchase unpaid (BILLING_UNAVAILABLE, no purchase) unless a test's own call to
// Store.pay(...) has set the purchase the next billing flow returns; a product held and not consumed
// answers ITEM_ALREADY_OWNED. Only the members the app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BillingClient {
    /** What the user owns and pays; only a test sets it. */
    public static final class Store {
        static final List<Purchase> owned = new ArrayList<>();
        static String nextPurchaseToken;

        /** A test's own call: the next billing flow is paid and returns this purchase token. */
        public static synchronized void pay(String purchaseToken) { nextPurchaseToken = purchaseToken; }

        public static synchronized void reset() { owned.clear(); nextPurchaseToken = null; }

        public static synchronized List<Purchase> owned() { return new ArrayList<>(owned); }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        public Builder enablePendingPurchases() { return this; }
        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    static BillingResult ok() { return new BillingResult(0, ""); }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(ok());
    }

    public void endConnection() { ready = false; }

    public boolean isReady() { return ready; }

    public BillingResult isFeatureSupported(String feature) { return ready ? ok() : new BillingResult(-1, "not connected"); }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // as the store does, a product bought and not yet consumed (a subscription still held) isn't sold again
        for (Purchase p : Store.owned()) if (p.getSkus().get(0).equals(params.skuDetails.getSku())) {
            BillingResult owned = new BillingResult(7, "Item already owned");
            listener.onPurchasesUpdated(owned, null);
            return owned;
        }
        String token;
        synchronized (Store.class) { token = Store.nextPurchaseToken; Store.nextPurchaseToken = null; }
        if (token == null) {
            BillingResult unpaid = new BillingResult(3, "No store on this device: nothing was paid");
            listener.onPurchasesUpdated(unpaid, null);
            return unpaid;
        }
        Purchase purchase = new Purchase(params.skuDetails.getSku(), token);
        synchronized (Store.class) { Store.owned.add(purchase); }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        listener.onPurchasesUpdated(ok(), purchases);
        return ok();
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ok(), Store.owned());
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase p : Store.owned()) records.add(new PurchaseHistoryRecord(p.getSkus(), p.getPurchaseToken()));
        responseListener.onPurchaseHistoryResponse(ok(), records);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        synchronized (Store.class) { Store.owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken())); }
        responseListener.onConsumeResponse(ok(), params.getPurchaseToken());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase p : Store.owned()) if (p.getPurchaseToken().equals(params.getPurchaseToken())) p.acknowledged = true;
        responseListener.onAcknowledgePurchaseResponse(ok());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) details.add(new SkuDetails(sku, params.type, "USD"));
        responseListener.onSkuDetailsResponse(ok(), details);
    }

    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener responseListener) {
        responseListener.onBillingConfigResponse(ok(), new BillingConfig(Locale.getDefault().getCountry()));
    }
}
