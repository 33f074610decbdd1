/*
 * Exposes credit packages and purchase results to the UI through LiveData. getCredits pushes a
 * value into the inherited trigger, and switchMap turns it into a fresh
 * repository.getCreditPackages() request that feeds the resource. makePurchase wraps an activity
 * and an item in a PurchaseTrigger, which switchMap turns into a billing flow whose result appears
 * on purchaseLiveData.
 */
package com.alleren.base.purchases.credits;

import billing.BillingRepository;
import billing.AllerenPurchase;
import billing.PurchaseTrigger;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.alleren.base.core.app.viewmodel.FetchResourceViewModel;
import com.alleren.base.repository.purchases.GooglePlayPurchase;

public class PurchaseCreditsViewModel extends FetchResourceViewModel<PurchaseCreditsResource, String> {
    private final LiveData<GooglePlayPurchase> purchaseLiveData;
    private final MutableLiveData<PurchaseTrigger> purchaseTrigger = new MutableLiveData<>();
    private CreditsPurchaseRepository repository;
    private final BillingRepository billingRepository;

    public PurchaseCreditsViewModel(CreditsPurchaseRepository repository, BillingRepository billingRepository) {
        this.repository = repository;
        this.billingRepository = billingRepository;
        // The query value is ignored; switchMap drops the previous source on each new trigger, so
        // only the latest package request feeds the resource.
        initializeResource(Transformations.switchMap(trigger, query -> this.repository.getCreditPackages()));
        // switchMap watches purchaseTrigger only while purchaseLiveData has an active observer, so
        // a billing flow starts only while the UI observes it.
        purchaseLiveData = Transformations.switchMap(purchaseTrigger, purchaseTrigger -> {
            return billingRepository.launchBillingFlow(purchaseTrigger.getActivity(), purchaseTrigger.getAllerenPurchase());
        });
    }

    public void getCredits () {
        // setValue dispatches even when the value repeats, so each call reloads the packages; it
        // must be called on the main thread.
        this.trigger.setValue("");
    }

    public void makePurchase(Activity activity, AllerenPurchase purchaseItem) {
        purchaseTrigger.setValue(new PurchaseTrigger(activity, purchaseItem));
    }

    public LiveData<GooglePlayPurchase> purchaseLiveData() {
        return purchaseLiveData;
    }
}
