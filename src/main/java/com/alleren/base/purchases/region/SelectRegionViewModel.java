/*
 * Holds the area-code list for a chosen country and number group and derives UI flags from it.
 * setQueryInput pushes a query into the inherited trigger; getResourceTransformation switches to
 * the repository's LiveData for that query, and that transformation is handed to the inherited
 * resource together with a fresh AllerenAreaCodesResource. fastScrollerVisibility is mapped from
 * that resource, while the remaining methods are plain checks on their arguments.
 */
package com.alleren.base.purchases.region;

import android.location.Address;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.alleren.base.core.app.viewmodel.FetchResourceViewModel;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.purchases.AllerenAreaCodesResource;
import com.alleren.base.repository.purchases.NumberPurchaseRepository;
import com.alleren.base.repository.purchases.SelectRegionQueryParams;

public class SelectRegionViewModel extends FetchResourceViewModel<AllerenAreaCodesResource, SelectRegionQueryParams> {
  private NumberPurchaseRepository repository;

  private final LiveData<Boolean> fastScrollerVisibility;

  public SelectRegionViewModel(AccountManager accountManager, NumberPurchaseRepository repository) {
    // accountManager is declared in the superclass and assigned here; repository is read inside
    // the switchMap lambda each time the trigger changes.
    this.accountManager = accountManager;
    this.repository = repository;

    initializeResource(getResourceTransformation(), new AllerenAreaCodesResource());

    // True only for a successful load that has data and more than 30 entries: 31 areas show the
    // fast scroller, while 30 areas or a loading state do not.
    fastScrollerVisibility = Transformations.map(getResource(), allerenAreaCodesResource ->
            (allerenAreaCodesResource.getState() == FetchResource.State.SUCCESS && allerenAreaCodesResource.hasData()) &&
                    allerenAreaCodesResource.getData().size() > 30);
  }

  @Override
  public boolean hasData() {
    // Reads the current value without observing it, so the result is false before the first value
    // arrives.
    return resourceLiveData.getValue() != null && resourceLiveData.getValue().hasData();
  }

  private LiveData<AllerenAreaCodesResource> getResourceTransformation() {
    // switchMap drops the previous repository LiveData when a new query arrives, so only the
    // latest country and group feed the resource.
    return Transformations.switchMap(trigger, queryParams -> repository.getAllerenAreaCodeResource(queryParams.getCountryCode(), queryParams.getNumberGroupId()));
  }

  public LiveData<Boolean> getFastScrollerVisibility() {
    return fastScrollerVisibility;
  }

  public void setQueryInput(@NonNull String countryCode, @NonNull String numberGroupId) {
    // LiveData.setValue must be called on the main thread; each new value becomes a repository
    // request through the switchMap above.
    trigger.setValue(new SelectRegionQueryParams(countryCode, numberGroupId));
  }

  public boolean mayAttemptGPSSearch(String countryCode, Address address) {
    // Without an address there is nothing to compare; a null countryCode with a non-null address
    // throws NullPointerException.
    if (address == null) return false;

    // Case-insensitive, so "us" matches "US"; a null country code on the address yields false.
    return countryCode.equalsIgnoreCase(address.getCountryCode());
  }

  public boolean shouldShowGPSSearch(@NonNull NumberGroup group) {
    return group.isHasGPSSearch();
  }

  public boolean shouldShowLocationSearch(@NonNull NumberGroup group) {
    return group.isHasLocationSearch();
  }

  // String resource for the search hint of the given country
  public int getSearchPlaceHolderResource(String countryCode) {
    // Matching is exact and case-sensitive, so "ca" or null falls through to the default resource.
    if ("CA".equals(countryCode)) {
      return 2132018494;
    } else if ("US".equals(countryCode)) {
      return 2132018496;
    }

    return 2132018493;
  }
}
