package com.alleren.base.purchases;

import com.alleren.base.repository.database.entities.PhoneNumber;

/**
 * The activity that hosts a purchase outside a purchase-flow sheet (NumberSummaryFragment): told
 * to open the number just bought, or the done screen of a new or extended package.
 */
public interface PurchaseCompletedHandler {
    void goToNumber(PhoneNumber number);

    void goToBuyNumberPackageDone(PhoneNumber number);

    void gotoBuyNumberExtensionPackageDone(PhoneNumber number);
}
