/*
 * Describes putting a phone number on an existing account subscription as a line, charged to the
 * account balance at a price of 0. The two constructors differ only in which fields they fill: a
 * new line gets a number type and country, and an extended line gets the id of a number the
 * account already has.
 */
package billing;

import com.alleren.base.repository.database.entities.AccountSubscription;

/**
 * Adding a number as a line of an account subscription; nothing is paid. BillingRepository knows
 * it as SubscriptionLinePurchase.
 */
public class AddSubscriptionLine extends AllerenPurchase {
    private final AccountSubscription subscription;
    private final String phoneNumber, numberType, countryCode, phoneId;

    public AddSubscriptionLine(AccountSubscription subscription, String phoneNumber, String numberType, String countryCode) {
        // The subscription's id and name become the purchase's id and item name, and storeId is
        // null. With SUBSCRIPTION_LINE as the source, getSku returns "inapp".
        super(subscription.getId(), null, subscription.getName(), 0, PaymentMethod.accountbalance, PurchaseSource.SUBSCRIPTION_LINE);
        this.subscription = subscription;
        this.phoneNumber = phoneNumber;
        this.numberType = numberType;
        this.countryCode = countryCode;
        this.phoneId = null;
    }

    /**
     * Here numberType and countryCode stay null, so callers tell the two forms apart by which
     * fields are set.
     */
    public AddSubscriptionLine(AccountSubscription subscription, String phoneNumber, boolean isExtend, String phoneId) {
        super(subscription.getId(), null, subscription.getName(), 0, PaymentMethod.accountbalance, PurchaseSource.SUBSCRIPTION_LINE);
        this.subscription = subscription;
        this.phoneNumber = phoneNumber;
        this.numberType = null;
        this.countryCode = null;
        this.phoneId = phoneId;
    }

    public AccountSubscription getSubscription() { return subscription; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getNumberType() { return numberType; }
    public String getCountryCode() { return countryCode; }
    public String getPhoneId() { return phoneId; }
}
