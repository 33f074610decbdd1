/*
 * Fetch state of a country's area-code regions. loading, success and error call the inherited
 * setters and return this, so the result can be posted in one expression. hasData counts an empty
 * list as no data.
 */
package com.alleren.base.repository.purchases;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.entities.AllerenAreaCode;
import java.util.List;

/** The regions of a country, by area code. */
public class AllerenAreaCodesResource extends FetchResource<List<AllerenAreaCode>> {
    public AllerenAreaCodesResource loading() { setToLoading(); return this; }

    public AllerenAreaCodesResource success(List<AllerenAreaCode> data) { setToSuccess(data); return this; }

    public AllerenAreaCodesResource error(ErrorResponse errorResponse) { setToError(errorResponse); return this; }

    @Override
    public boolean hasData() { return data != null && !data.isEmpty(); }
}
