/*
 * Fetch state of the number types sold in a country. loading, success and error call the inherited
 * setters and return this, so the result can be posted in one expression. hasData counts an empty
 * list as no data.
 */
package com.alleren.base.repository.purchases;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.entities.NumberGroup;
import java.util.List;

/** The number types (local, mobile, toll free, ...) sold in a country. */
public class NumberGroupsResource extends FetchResource<List<NumberGroup>> {
    public NumberGroupsResource loading() { setToLoading(); return this; }

    public NumberGroupsResource success(List<NumberGroup> data) { setToSuccess(data); return this; }

    public NumberGroupsResource error(ErrorResponse errorResponse) { setToError(errorResponse); return this; }

    @Override
    public boolean hasData() { return data != null && !data.isEmpty(); }
}
