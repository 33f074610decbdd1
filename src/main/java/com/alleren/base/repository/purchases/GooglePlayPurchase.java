package com.alleren.base.repository.purchases;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;

/**
 * The state of one store purchase as BillingRepository posts it: loading, done with the server's
 * answer, failed, or cancelled by the user (an error with no message to show).
 */
public class GooglePlayPurchase extends FetchResource<Object> {
    private boolean cancelled;

    public GooglePlayPurchase loading() { setToLoading(); return this; }

    public GooglePlayPurchase success(Object data) { setToSuccess(data); return this; }

    public GooglePlayPurchase error(ErrorResponse errorResponse) { setToError(errorResponse); return this; }

    public GooglePlayPurchase cancel() { setToError(null); cancelled = true; return this; }

    public boolean isCancelled() { return cancelled; }

    @Override
    public boolean hasData() { return data != null; }
}
