/*
 * Wraps the credit packages response in a loading, success or error state. Each setter returns
 * this, so calls can be chained.
 */
package com.alleren.base.purchases.credits;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.CreditPackagesResponse;
import com.alleren.base.repository.http.entities.ErrorResponse;

/** The credit packages on sale, as the credits screen shows them. */
public class PurchaseCreditsResource extends FetchResource<CreditPackagesResponse> {
    public PurchaseCreditsResource loading() { setToLoading(); return this; }

    public PurchaseCreditsResource success(CreditPackagesResponse data) { setToSuccess(data); return this; }

    public PurchaseCreditsResource error(ErrorResponse errorResponse) { setToError(errorResponse); return this; }

    @Override
    public boolean hasData() { return data != null && data.getCreditPackages() != null && !data.getCreditPackages().isEmpty(); }
}
