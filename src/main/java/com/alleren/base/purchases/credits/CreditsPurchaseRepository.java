/*
 * Loads the credit package list over the network and reports progress through LiveData.
 * getCreditPackages creates the LiveData, sets an initial resource synchronously and hands the
 * blocking Retrofit call to the network executor; the worker posts a loading state and then
 * exactly one success or error resource.
 */
package com.alleren.base.purchases.credits;

import app.analytics.ErrorLogger;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alleren.base.repository.http.HTTPHelper;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.apis.BaseApiService;
import com.alleren.base.repository.http.entities.CreditPackagesResponse;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.json.SingleItemResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import executors.AppExecutors;

public class CreditsPurchaseRepository {
    private final BaseApiService baseApiService;
    private final AppExecutors appExecutors;

    CreditsPurchaseRepository(AppExecutors appExecutors, BaseApiManager baseApiManager) {
        this.appExecutors = appExecutors;
        // Only the API service is kept from the manager.
        baseApiService = baseApiManager.baseApiService;
    }

    public MutableLiveData<PurchaseCreditsResource> getCreditPackages() {
        PurchaseCreditsResource loadingResource = new PurchaseCreditsResource();
        MutableLiveData<PurchaseCreditsResource> liveData = new MutableLiveData<>();
        // setValue delivers at once but, by LiveData's rules, must be called on the main thread,
        // so callers must invoke this method there.
        liveData.setValue(loadingResource);

        // The request runs off the main thread because Call.execute blocks.
        appExecutors.networkExecutor().execute(() -> fetchCreditPackagesFromNetwork(liveData));

        return liveData;
    }

    private void fetchCreditPackagesFromNetwork(MutableLiveData<PurchaseCreditsResource> liveData) {
       // postValue is needed on the executor thread; values reach observers later on the main
       // thread, and if several are posted before delivery only the latest is kept.
       liveData.postValue(new PurchaseCreditsResource().loading());

       Call<SingleItemResponse<CreditPackagesResponse>> packagesCall = baseApiService.getCreditPackages();
       // Default error response sent when the request throws, since no branch below assigns it in
       // that case.
       ErrorResponse errorResponse = new ErrorResponse();
       try {
           Response<SingleItemResponse<CreditPackagesResponse>> packagesResponse = packagesCall.execute();
           if (packagesResponse.isSuccessful()) {
               SingleItemResponse<CreditPackagesResponse> body = packagesResponse.body();
               // HTTP success is not enough: the body must exist and report success itself,
               // otherwise it is wrapped as the error response.
               if (body != null && body.isSuccess()) {
                   liveData.postValue(new PurchaseCreditsResource().success((body.getData())));
                   return;
               } else {
                   errorResponse = new ErrorResponse(body);
               }
           } else {
               // Non-2xx responses take their error from the error body.
               errorResponse = HTTPHelper.getErrorResponse(packagesResponse.errorBody());
           }
       } catch (IOException e) {
           ErrorLogger.log(e);
           e.printStackTrace();
       }

       // Reached on every failure path: an unsuccessful body, an HTTP error or an exception.
       liveData.postValue(new PurchaseCreditsResource().error(errorResponse));
       Log.e(CreditsPurchaseRepository.class.getSimpleName(), "Error fetching credit packages.");
    }
}
