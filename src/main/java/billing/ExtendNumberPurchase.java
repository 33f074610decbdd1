package billing;

import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.StorePackage;

/** Extending one of the account's numbers with a package. BillingRepository knows it as ExtendNumberPackagePurchase. */
public class ExtendNumberPurchase extends AllerenPurchase {
    private final String phoneNumber;

    public ExtendNumberPurchase(StorePackage storePackage, PhoneNumber phoneNumber, PaymentMethod pos) {
        super(storePackage, pos, PurchaseSource.EXTEND_NUMBER);
        this.phoneNumber = phoneNumber.getNumber();
    }

    public String getPhoneNumber() { return phoneNumber; }
}
