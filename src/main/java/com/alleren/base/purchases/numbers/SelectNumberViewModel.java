/*
 * Supplies the available-numbers search result as LiveData. Each setter builds an
 * AvailableNumbersQueryParams and sets it on the inherited trigger, and a switchMap turns each new
 * trigger value into the repository's LiveData for that query. Callers observe getResource() for
 * the results.
 */
package com.alleren.base.purchases.numbers;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.alleren.base.core.app.viewmodel.FetchResourceViewModel;
import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.purchases.AvailableNumbersQueryParams;
import com.alleren.base.repository.purchases.AvailableNumbersResource;
import com.alleren.base.repository.purchases.NumberPurchaseRepository;
import com.alleren.base.repository.purchases.SearchType;

public class SelectNumberViewModel extends FetchResourceViewModel<AvailableNumbersResource, AvailableNumbersQueryParams> {

  private NumberPurchaseRepository repository;

  public SelectNumberViewModel(AccountManager accountManager,
    NumberPurchaseRepository repository) {
    // accountManager is not declared in this class, so this assigns an inherited field.
    this.accountManager = accountManager;
    this.repository = repository;

    // The base class receives the switchMap result together with a new AvailableNumbersResource.
    initializeResource(getResourceTransformation(), new AvailableNumbersResource());
  }

  private LiveData<AvailableNumbersResource> getResourceTransformation() {
    // switchMap drops the previous repository LiveData whenever trigger changes, so only the
    // latest query's results reach observers.
    return Transformations.switchMap(trigger, params -> repository.getAvailableNumbersResource(params));
  }

  @Override
  public LiveData<AvailableNumbersResource> getResource() {
    return resourceLiveData;
  }

  public void setAreaCodeQueryInput(@NonNull String countryCode, @NonNull String areaCode,
    @NonNull String subscriptionId) {
    // LiveData.setValue must be called on the main thread.
    trigger.setValue(
        new AvailableNumbersQueryParams(countryCode, areaCode, subscriptionId, SearchType.AREA_CODE));
  }

  /**
   * The latitude/longitude constructor takes no SearchType argument, unlike the area-code and
   * location setters.
   */
  public void setLatLonQueryInput(double latitude, double longitude, @NonNull String numberGroupId,
    @NonNull String subscriptionId) {
    trigger.setValue(
        new AvailableNumbersQueryParams(latitude, longitude, numberGroupId, subscriptionId));
  }

  public void setLocationQueryInput(@NonNull String countryCode, @NonNull String location,
    @NonNull String subscriptionId) {
    trigger.setValue(
        new AvailableNumbersQueryParams(countryCode, location, subscriptionId, SearchType.LOCATION));
  }

  public void setQueryWithCountryCodeAndNumberGroup(@NonNull String countryCode,
    @NonNull String numberGroupId) {
    // Builds params from only a country code and a number group id, with no subscription id.
    trigger.setValue(new AvailableNumbersQueryParams(countryCode, numberGroupId));
  }
}
