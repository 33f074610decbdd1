/*
 * Fetch state of the grouped countries numbers are sold in. loading, success and error call the
 * inherited setters and return this, so the result can be posted in one expression. hasData counts
 * an empty list as no data.
 */
package com.alleren.base.repository.purchases;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.entities.CountryCodesGroup;
import java.util.List;

/** The countries numbers are sold in, in groups. */
public class SelectCountryResource extends FetchResource<List<CountryCodesGroup>> {
    public SelectCountryResource loading() { setToLoading(); return this; }

    public SelectCountryResource success(List<CountryCodesGroup> data) { setToSuccess(data); return this; }

    public SelectCountryResource error(ErrorResponse errorResponse) { setToError(errorResponse); return this; }

    @Override
    public boolean hasData() { return data != null && !data.isEmpty(); }
}
