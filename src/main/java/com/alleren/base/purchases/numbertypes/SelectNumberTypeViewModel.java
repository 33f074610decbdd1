/*
 * Loads the number groups for a country and an optional subscription and exposes them as LiveData.
 * setQueryInput pushes a query into the inherited trigger. The switchMap built in the constructor
 * answers each new query by switching to the repository's LiveData for that country and
 * subscription, which then feeds resourceLiveData.
 */
package com.alleren.base.purchases.numbertypes;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.alleren.base.core.app.viewmodel.FetchResourceViewModel;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.purchases.NumberGroupsResource;
import com.alleren.base.repository.purchases.NumberPurchaseRepository;
import com.alleren.base.repository.purchases.SelectNumberTypeQueryParams;

public class SelectNumberTypeViewModel extends FetchResourceViewModel<NumberGroupsResource, SelectNumberTypeQueryParams> {

    private NumberPurchaseRepository repository;

    public SelectNumberTypeViewModel(AccountManager accountManager, NumberPurchaseRepository repository) {
        this.accountManager = accountManager;
        this.repository = repository;

        // The lambda inside the transformation reads repository only when a query arrives, and
        // repository is assigned just above, so the field is set before anything can fire.
        initializeResource(
                getResourceTransformation(),
                new NumberGroupsResource()
        );
    }

    private LiveData getResourceTransformation() {
        // switchMap drops the previous repository source when a new query arrives, so only the
        // latest country and subscription feed the result.
        return Transformations.switchMap(trigger, selectNumberTypeQueryParams -> repository.getNumberGroupsResource(selectNumberTypeQueryParams.getCountryCode(), selectNumberTypeQueryParams.getSubscriptionId()));
    }

    public LiveData<NumberGroupsResource> getResourceLiveData() {
        return resourceLiveData;
    }

    public void setQueryInput(@NonNull String countryCode, String subscriptionId) {
        // LiveData.setValue must be called on the main thread and throws if called from any other
        // thread.
        trigger.setValue(new SelectNumberTypeQueryParams(countryCode, subscriptionId));
    }

    /**
     * True when the group has no areas, which leaves no region to choose.
     */
    public boolean shouldNavDirectlyToSelectNumbers(@NonNull NumberGroup numberGroup) {
        return !numberGroup.isHasAreas();
    }
}
