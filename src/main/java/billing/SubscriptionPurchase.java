package billing;

import com.alleren.base.repository.http.entities.StorePackage;

/**
 * Buying a subscription through the app store, then adding the chosen number to it as its first
 * line. BillingRepository knows it as SubscriptionPackagePurchase.
 */
public class SubscriptionPurchase extends AllerenPurchase {
    private final String countryCode, phoneNumber, phoneId;
    private final boolean isExtend;

    public SubscriptionPurchase(StorePackage storePackage, String countryCode, String phoneNumber, String phoneId, boolean isExtend) {
        super(storePackage, PaymentMethod.appstore, PurchaseSource.SUBSCRIPTION);
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.phoneId = phoneId;
        this.isExtend = isExtend;
    }

    public String getCountryCode() { return countryCode; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getPhoneId() { return phoneId; }
    public String getNumberType() { return null; }
    public boolean isExtend() { return isExtend; }
}
