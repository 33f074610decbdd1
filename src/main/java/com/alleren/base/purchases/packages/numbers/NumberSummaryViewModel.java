/*
 * Routes both purchase calls through follow, which keeps at most one LiveData from the repository
 * as the source of a MediatorLiveData that the screen observes. Each new purchase replaces the
 * previous source, so observers see only the values of the most recent purchase.
 */
package com.alleren.base.purchases.packages.numbers;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import billing.AddSubscriptionLine;
import billing.AllerenPurchase;
import billing.BillingRepository;

import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.purchases.GooglePlayPurchase;

/**
 * Starts the purchase chosen on the summary screen (a store purchase, or a line of a subscription
 * the account already has) and passes on the state of the latest one.
 */
public class NumberSummaryViewModel extends ViewModel {
    private final BillingRepository billingRepository;
    private final MediatorLiveData<GooglePlayPurchase> purchaseLiveData = new MediatorLiveData<>();
    private LiveData<GooglePlayPurchase> source;

    public NumberSummaryViewModel(BillingRepository billingRepository) {
        this.billingRepository = billingRepository;
    }

    public void makePurchase(Activity activity, AllerenPurchase purchase) {
        follow(billingRepository.launchBillingFlow(activity, purchase));
    }

    public void addSubscriptionLine(AccountSubscription accountSubscription, AddSubscriptionLine addLine, boolean save) {
        follow(billingRepository.subscribeAccountSubscription(accountSubscription, addLine, save));
    }

    /**
     * A null result leaves the current source in place, and the same LiveData returned again is
     * not added a second time.
     */
    private void follow(LiveData<GooglePlayPurchase> next) {
        if (next == null || next == source) return;
        // Removing the old source first stops a purchase that is still running from writing into
        // the mediator after a newer one has started.
        if (source != null) purchaseLiveData.removeSource(source);
        source = next;
        purchaseLiveData.addSource(next, purchaseLiveData::setValue);
    }

    public LiveData<GooglePlayPurchase> purchaseLiveData() {
        return purchaseLiveData;
    }
}
