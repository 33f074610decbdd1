package com.alleren.base.repository.integrations;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.entities.AccountIntegration;
import com.alleren.base.repository.http.entities.ErrorResponse;

/**
 * Each state method changes this instance and returns it, so a caller can post the same object
 * again as it moves between states.
 */
public class AccountIntegrationNetworkResource extends FetchResource<AccountIntegration> {
    /**
     * Used when an error occurs for inserting external account credential.
     */
    public AccountIntegrationNetworkResource error() {
        super.setToError(new ErrorResponse());
        return this;
    }

    /**
     * Used when we are in the progress of inserting external account credential.
     */
    public AccountIntegrationNetworkResource loading() {
        super.setToLoading();
        return this;
    }

    /**
     * Used when we have successfully inserted external account credential
     */
    public AccountIntegrationNetworkResource success(AccountIntegration data) {
        setToSuccess(data);
        return this;
    }

    /**
     * Used when an error occurs for inserting the external account credential.
     */
    public AccountIntegrationNetworkResource error(ErrorResponse errorResponse) {
        super.setToError(errorResponse);
        return this;
    }

    /**
     * Always reports no data, even after success() has stored an AccountIntegration.
     */
    @Override
    public boolean hasData() {
        return false;
    }
}
