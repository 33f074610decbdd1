/*
 * Tracks a password-reset token lookup as a FetchResource. loading, success and error each set the
 * state on this same instance and return it, so a caller can update it and pass it on in one
 * expression.
 */
package com.alleren.base.repository.account;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.entities.ErrorResponse;

/**
 * The lookup of a password-reset token; each method changes this instance and returns it.
 */
public class TokenInfoResource extends FetchResource<TokenLookupSuccessResponse> {

    @Override
    public boolean hasData() {
        return data != null;
    }

    public TokenInfoResource loading() {
        super.setToLoading();
        return this;
    }

    public TokenInfoResource success(TokenLookupSuccessResponse tokenInfo) {
        super.setToSuccess(tokenInfo);
        return this;
    }

    public TokenInfoResource error(ErrorResponse errorResponse) {
        super.setToError(errorResponse);
        return this;
    }
}
