package com.alleren.base.purchases.packages.numbers.subscription;

import com.alleren.base.repository.http.entities.SubscriptionPackage;

/** Told by a SubscriptionGroupView which package the user picked, or which one to manage in the store. */
public interface SubscriptionPackageSelectionListener {
    void onManageSubscription(SubscriptionPackage subscriptionPackageToManage);

    void onSubscriptionPackageSelected(SubscriptionPackage subscriptionPackage, int trialPeriodDuration);
}
