package billing;

import com.alleren.base.repository.http.entities.CreditPackage;

/** Buying a credit package through the app store. BillingRepository knows it as CreditPurchase. */
public class PurchaseRequest extends AllerenPurchase {
    public PurchaseRequest(CreditPackage creditPackage) {
        super(creditPackage, PaymentMethod.appstore, PurchaseSource.CREDITS);
    }
}
