/*
 * Fetch state of the packages on sale for a number. The setters return this for chaining. Unlike
 * the list resources, hasData only checks that the NumberPackages object is non-null, not what it
 * holds.
 */
package com.alleren.base.repository.purchases;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.entities.NumberPackages;

/** The packages and subscriptions on sale for a number. */
public class ChoosePackageResource extends FetchResource<NumberPackages> {
    public ChoosePackageResource loading() { setToLoading(); return this; }

    public ChoosePackageResource success(NumberPackages data) { setToSuccess(data); return this; }

    public ChoosePackageResource error(ErrorResponse errorResponse) { setToError(errorResponse); return this; }

    @Override
    public boolean hasData() { return data != null; }
}
