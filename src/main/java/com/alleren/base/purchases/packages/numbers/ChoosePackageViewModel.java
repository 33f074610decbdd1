/*
 * Supplies the choose-package screen's data. The constructor builds a LiveData that switchMaps the
 * inherited trigger onto the repository's choose-package resource, then registers it through
 * initializeResource together with a new ChoosePackageResource. Each setQueryInput call puts new
 * query params into trigger. switchMap then stops observing the previous repository LiveData and
 * observes the one for the new params.
 */
package com.alleren.base.purchases.packages.numbers;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.alleren.base.core.app.viewmodel.FetchResourceViewModel;
import com.alleren.base.repository.purchases.ChoosePackageQueryParams;
import com.alleren.base.repository.purchases.ChoosePackageResource;
import com.alleren.base.repository.purchases.NumberPurchaseRepository;

public class ChoosePackageViewModel extends FetchResourceViewModel<ChoosePackageResource, ChoosePackageQueryParams> {
  private NumberPurchaseRepository repository;

  public ChoosePackageViewModel(NumberPurchaseRepository repository) {
    this.repository = repository;
    initializeResource(getResourceTransformation(), new ChoosePackageResource());
  }

  private LiveData getResourceTransformation() {
    // The cast is needed because trigger's element type is not fixed here; anything other than
    // ChoosePackageQueryParams would fail with ClassCastException.
    return Transformations.switchMap(trigger, input -> repository.getChoosePackageResource((ChoosePackageQueryParams) input));
  }

  public void setQueryInput(@NonNull String phoneNumberId) {
    // setValue must be called on the main thread; this form carries only the phone number id.
    trigger.setValue(new ChoosePackageQueryParams(phoneNumberId));
  }

  public void setQueryInput(@NonNull String phoneNumberId, @NonNull String inboundNumberId) {
    trigger.setValue(new ChoosePackageQueryParams(phoneNumberId, inboundNumberId));
  }

}
