/*
 * Result wrapper for phone-number settings calls; each setter delegates to FetchResource and
 * returns this, so a new instance can be set and posted in one expression.
 */
package com.alleren.base.repository.settings;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.ErrorResponse;

public class NumberSettingsResource extends FetchResource<PhoneNumber> {
    public NumberSettingsResource error(ErrorResponse errorResponse) {
        setToError(errorResponse);
        return this;
    }

    public NumberSettingsResource success(PhoneNumber data) {
        setToSuccess(data);
        return this;
    }

    public NumberSettingsResource loading() {
        setToLoading();

        return this;
    }

    @Override
    public boolean hasData() {
        // A SUCCESS with a null PhoneNumber reports no data.
        return getState() == State.SUCCESS && getData() != null;
    }
}
