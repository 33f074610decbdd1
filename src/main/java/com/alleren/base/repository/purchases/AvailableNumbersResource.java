/*
 * Fetch state of the numbers offered for one search. loading, success and error call the inherited
 * setters and return this, so the result can be posted in one expression. hasData counts an empty
 * list as no data.
 */
package com.alleren.base.repository.purchases;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.entities.AvailableNumber;
import java.util.List;

/** The numbers the server offers for one search. */
public class AvailableNumbersResource extends FetchResource<List<AvailableNumber>> {
    public AvailableNumbersResource loading() { setToLoading(); return this; }

    public AvailableNumbersResource success(List<AvailableNumber> data) { setToSuccess(data); return this; }

    public AvailableNumbersResource error(ErrorResponse errorResponse) { setToError(errorResponse); return this; }

    @Override
    public boolean hasData() { return data != null && !data.isEmpty(); }
}
