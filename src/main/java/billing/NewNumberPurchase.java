/*
 * Holds a new-number purchase: the chosen store package, plus the country code, number type and
 * number the user picked, paid by the given method.
 */
package billing;

import com.alleren.base.repository.http.entities.StorePackage;

/** Buying a new number with a package. BillingRepository knows it as NewNumberPackagePurchase. */
public class NewNumberPurchase extends AllerenPurchase {
    private final String countryCode, numberType, phoneNumber;

    public NewNumberPurchase(StorePackage storePackage, String countryCode, String numberType, String phoneNumber, PaymentMethod pos) {
        // A null package leaves id, store id and name null and the price 0.
        super(storePackage, pos, PurchaseSource.NEW_NUMBER);
        this.countryCode = countryCode;
        this.numberType = numberType;
        this.phoneNumber = phoneNumber;
    }

    public String getCountryCode() { return countryCode; }
    public String getNumberType() { return numberType; }
    public String getPhoneNumber() { return phoneNumber; }
}
