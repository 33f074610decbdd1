package billing;

import com.alleren.base.repository.http.entities.StorePackage;

import java.util.UUID;

/**
 * One purchase the user starts: the store package it buys, how it is paid (pos), and what the
 * purchase flow learns on the way (the purchase token, an error code and reason). BillingRepository
 * completes it by its kind; the analytics trackers report its fields.
 */
public abstract class AllerenPurchase {
    /** The kind of purchase, reported to analytics as the affiliation. */
    public enum PurchaseSource { CREDITS, NEW_NUMBER, EXTEND_NUMBER, SUBSCRIPTION, SUBSCRIPTION_LINE }

    private final String id, storeId, itemName;
    private final double price;
    private final PaymentMethod pos;
    private final PurchaseSource purchaseSource;
    private final String referenceId = UUID.randomUUID().toString();
    private String currency = "USD", purchaseToken, errorCode, errorReason;

    protected AllerenPurchase(StorePackage storePackage, PaymentMethod pos, PurchaseSource purchaseSource) {
        this(storePackage == null ? null : storePackage.getId(), storePackage == null ? null : storePackage.getStoreId(),
                storePackage == null ? null : storePackage.getName(), storePackage == null ? 0 : storePackage.getPrice(), pos, purchaseSource);
    }

    protected AllerenPurchase(String id, String storeId, String itemName, double price, PaymentMethod pos, PurchaseSource purchaseSource) {
        this.id = id;
        this.storeId = storeId;
        this.itemName = itemName;
        this.price = price;
        this.pos = pos;
        this.purchaseSource = purchaseSource;
    }

    public String getId() { return id; }
    public String getPackageId() { return id; }
    public String getStoreId() { return storeId; }
    public String getItemName() { return itemName; }
    public double getPrice() { return price; }
    public PaymentMethod getPos() { return pos; }
    public String getPaymentSource() { return pos == null ? null : pos.name(); }
    public PurchaseSource getPurchaseSource() { return purchaseSource; }
    public String getAnalyticsType() { return purchaseSource.name().toLowerCase(); }
    public String getTypeName() { return getClass().getSimpleName(); }
    /** The store's product type: subscriptions are "subs", everything else "inapp". */
    public String getSku() { return purchaseSource == PurchaseSource.SUBSCRIPTION ? "subs" : "inapp"; }
    public String getReferenceId() { return referenceId; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
    public String getPurchaseToken() { return purchaseToken; }
    public void setPurchaseToken(String purchaseToken) { this.purchaseToken = purchaseToken; }
    public String getTransactionId() { return purchaseToken; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorReason() { return errorReason; }
    public void setErrorReason(String errorReason) { this.errorReason = errorReason; }
}
