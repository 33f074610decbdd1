/*
 * Sends an OAuth token for a named integration to the API and, on success, stores the returned
 * account integration in the local database. The public method returns a LiveData at once and runs
 * the blocking request on the disk-IO executor. The outcome arrives as an
 * AccountIntegrationNetworkResource posted to that LiveData.
 */
package com.alleren.base.repository.integrations;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.database.AccountIntegrationsDBTransaction;
import com.alleren.base.repository.database.entities.AccountIntegration;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.apis.BaseApiService;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.json.SingleItemResponse;

import java.io.IOException;

import retrofit2.Response;

import executors.AppExecutors;

public class IntegrationsAuthenticationRepository {

    private final AppExecutors appExecutors;
    private final BaseApiService service;
    private AccountIntegrationsDBTransaction accountIntegrationsDBTransaction;

    protected IntegrationsAuthenticationRepository(AppExecutors appExecutors, BaseApiManager baseApiManager, AccountIntegrationsDBTransaction accountIntegrationsDBTransaction) {
        this.appExecutors = appExecutors;
        this.service = baseApiManager.baseApiService;
        this.accountIntegrationsDBTransaction = accountIntegrationsDBTransaction;
    }

    /**
     * Returns a raw MutableLiveData whose values are AccountIntegrationNetworkResource instances
     * posted from the background thread.
     */
    public MutableLiveData saveIntegrationAuthentication(@NonNull IntegrationAuthenticationParams integrationAuthenticationParams) {
        MutableLiveData<AccountIntegrationNetworkResource> result = new MutableLiveData<>();
        appExecutors.diskIO().execute(() -> saveIntegrationAuthentication(result, integrationAuthenticationParams));
        return result;
    }

    private void saveIntegrationAuthentication(MutableLiveData<AccountIntegrationNetworkResource> result, IntegrationAuthenticationParams integrationAuthenticationParams) {
        AccountIntegrationNetworkResource networkResource = result.getValue();
        // Returns without a request when the LiveData already holds a LOADING resource. getValue()
        // is null for the LiveData created in the public method, so that call goes ahead.
        if (networkResource != null && networkResource.getState() == FetchResource.State.LOADING) {
            return;
        }
        // This one resource object is posted now, then turned into an error or success and posted
        // again, so observers receive the same instance twice.
        AccountIntegrationNetworkResource fetchResource = new AccountIntegrationNetworkResource();
        result.postValue(fetchResource);

        try {
            Response<SingleItemResponse<AccountIntegration>> response = service.saveAccountIntegrationAuthorization(integrationAuthenticationParams).execute();
            if (response.isSuccessful()) {
                SingleItemResponse<AccountIntegration> itemResponse = response.body();
                // A 2xx response can still carry an API-level error; its error code and reason
                // code are copied into a new ErrorResponse.
                if (itemResponse.isError()) {
                    ErrorResponse errorResponse = new ErrorResponse();
                    errorResponse.setCode(itemResponse.getErrorCode());
                    errorResponse.setReasonCode(itemResponse.getReasonCode());
                    result.postValue(fetchResource.error(errorResponse));
                } else {
                    // The integration is saved to the database, with true as the second argument,
                    // before the success is posted.
                    accountIntegrationsDBTransaction.save(itemResponse.getData(), true);
                    result.postValue(fetchResource.success(itemResponse.getData()));
                }
            } else {
                // Non-2xx responses and IOExceptions both report an empty ErrorResponse through
                // error(); the error body is not parsed here.
                result.postValue(fetchResource.error());
            }
        } catch (IOException e) {
            e.printStackTrace();
            result.postValue(fetchResource.error());
        }
    }
}
