/*
 * Holds the state of a sync request that returns a SimpleResponse. Each setter switches the
 * inherited fetch state and returns this, so the resource can be posted in one expression;
 * hasData() reports false in every state.
 */
package com.alleren.base.repository.integrations;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.json.SimpleResponse;

public class DropboxSyncResource extends FetchResource<SimpleResponse> {
    public DropboxSyncResource error(ErrorResponse er) {
        // A null error is replaced with an empty ErrorResponse, so the error state always carries
        // one.
        if (er == null) {
            super.setToError(new ErrorResponse());
        } else {
            super.setToError(er);
        }
        return this;
    }

    public DropboxSyncResource loading() {
        super.setToLoading();
        return this;
    }

    public DropboxSyncResource success(SimpleResponse data) {
        super.setToSuccess(data);
        return this;
    }

    @Override
    public boolean hasData() {
        return false;
    }
}
