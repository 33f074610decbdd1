/*
 * Fetches trial eligibility, available numbers, number packages, countries, area codes and number
 * groups from the API. Each public getter creates a LiveData holding a fresh resource, hands the
 * work to the disk-IO executor and returns at once. The private fetch then runs the Retrofit call
 * synchronously on that thread and posts loading, success or error resources. Error bodies are
 * turned into an ErrorResponse by HTTPHelper, while IOExceptions are logged and reported with a
 * default ErrorResponse.
 */
package com.alleren.base.repository.purchases;

import app.analytics.ErrorLogger;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alleren.base.repository.FetchResource;
import com.alleren.base.repository.http.HTTPHelper;
import com.alleren.base.repository.http.apis.BaseApiManager;
import com.alleren.base.repository.http.apis.BaseApiService;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.repository.http.entities.CountryCodesGroup;
import com.alleren.base.repository.http.entities.ErrorResponse;
import com.alleren.base.repository.http.entities.AllerenAreaCode;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.http.entities.NumberPackages;
import com.alleren.base.repository.http.entities.TrialEligibility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import executors.AppExecutors;

public class NumberPurchaseRepository {

    /**
     * Supplies the disk-IO executor that every public getter uses, so the blocking execute() calls
     * never run on the calling thread.
     */
    private final AppExecutors appExecutors;
    /**
     * Taken from the manager once, at construction; every fetch builds its Call from this service.
     */
    private final BaseApiService baseApiService;

    public NumberPurchaseRepository(AppExecutors appExecutors, BaseApiManager baseApiManager) {
        this.appExecutors = appExecutors;
        this.baseApiService = baseApiManager.baseApiService;
    }

    /**
     * Runs the given call synchronously and posts the outcome; the four available-number search
     * types share it. A successful response posts a copied list, which is empty when the body is
     * null. A failed response posts the error parsed from its error body. An IOException is logged
     * and posts the default ErrorResponse created at the start.
     */
    private void doAvailableNumbersCall(MutableLiveData<AvailableNumbersResource> result, Call<List<AvailableNumber>> apiCall) {
        ErrorResponse errorResponse = new ErrorResponse();
        try {
            Response<List<AvailableNumber>> response = apiCall.execute();
            if (response.isSuccessful()) {
                List<AvailableNumber> numbers = new ArrayList<>();
                if (response.body() != null)
                    numbers.addAll(response.body());
                result.postValue(new AvailableNumbersResource().success(numbers));
                return;
            }
            // Reached only for non-2xx responses, because the success branch returns early.
            errorResponse = HTTPHelper.getErrorResponse(response.errorBody());
        } catch (IOException e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }
        result.postValue(new AvailableNumbersResource().error(errorResponse));
        Log.e(NumberPurchaseRepository.class.getSimpleName(), "Error downloading available numbers.");
    }

    /**
     * Each of the four methods below only chooses the endpoint and arguments for one search type;
     * the request itself and all result posting happen in doAvailableNumbersCall.
     */
    private void fetchAvailableNumbersByAreaCode(MutableLiveData<AvailableNumbersResource> result, AvailableNumbersQueryParams params) {
        Call<List<AvailableNumber>> apiCall = baseApiService.getAvailableNumbersByAreaCode(params.getCountryCode(), params.getNumberGroupId(), params.getAreaCode());
        doAvailableNumbersCall(result, apiCall);
    }

    private void fetchAvailableNumbersByCountryCodeAndNumberGroupId(MutableLiveData<AvailableNumbersResource> result, AvailableNumbersQueryParams params) {
        Call<List<AvailableNumber>> apiCall = baseApiService.getAvailableNumbersByCountryCodeAndNumberGroupId(params.getCountryCode(), params.getNumberGroupId());
        doAvailableNumbersCall(result, apiCall);
    }

    private void fetchAvailableNumbersByLatLon(MutableLiveData<AvailableNumbersResource> result, AvailableNumbersQueryParams params) {
        Call<List<AvailableNumber>> apiCall = baseApiService.getAvailableNumbersByLatLon(params.getCountryCode(), params.getNumberGroupId(), params.getLatitude(), params.getLongitude());
        doAvailableNumbersCall(result, apiCall);
    }

    private void fetchAvailableNumbersByLocation(MutableLiveData<AvailableNumbersResource> result, AvailableNumbersQueryParams params) {
        Call<List<AvailableNumber>> apiCall = baseApiService.getAvailableNumbersByLocation(params.getCountryCode(), params.getNumberGroupId(), params.getLocation());
        doAvailableNumbersCall(result, apiCall);
    }

    /**
     * Posts a loading value first, then dispatches on the search type. A type outside the four
     * handled cases makes no request, so the loading value stays as the final result.
     */
    private void fetchAvailableNumbersFromNetwork(MutableLiveData<AvailableNumbersResource> result, AvailableNumbersQueryParams params) {
        result.postValue(new AvailableNumbersResource().loading());

        switch (params.getSearchType()) {
            case AREA_CODE:
                fetchAvailableNumbersByAreaCode(result, params);
                break;
            case LOCATION:
                fetchAvailableNumbersByLocation(result, params);
                break;
            case LAT_LON:
                fetchAvailableNumbersByLatLon(result, params);
                break;
            case COUNTRY_CODE_AND_NUMBER_GROUP:
                fetchAvailableNumbersByCountryCodeAndNumberGroupId(result, params);
                break;
        }
    }

    private void fetchCountryCodesFromNetwork(MutableLiveData<SelectCountryResource> result, String numberGroupId) {
        // Skips the request when the current value is already LOADING. getValue() is non-null here
        // because getCountriesResource sets an initial value before scheduling this method.
        if (result.getValue().getState() == FetchResource.State.LOADING)
            return;
        result.postValue(new SelectCountryResource().loading());
        Call<List<CountryCodesGroup>> apiCall;
        // A null group id selects the unfiltered endpoint; otherwise the group-filtered overload
        // is called.
        if (numberGroupId == null) {
            apiCall = baseApiService.getCountries();
        } else {
            apiCall = baseApiService.getCountries(numberGroupId);
        }
        ErrorResponse errorResponse = new ErrorResponse();
        try {
            Response<List<CountryCodesGroup>> response = apiCall.execute();
            if (response.isSuccessful()) {
                List<CountryCodesGroup> groups = new ArrayList<>();
                if (response.body() != null)
                    groups.addAll(response.body());
                result.postValue(new SelectCountryResource().success(groups));
                return;
            }
            // Non-2xx responses fall through to here. An IOException skips this line and reports
            // the empty ErrorResponse created above.
            errorResponse = HTTPHelper.getErrorResponse(response.errorBody());
        } catch (IOException e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }
        result.postValue(new SelectCountryResource().error(errorResponse));
        Log.e(NumberPurchaseRepository.class.getSimpleName(), "Error downloading country-codes.");
    }

    /**
     * Loads purchasable packages. When extending, it loads the packages for the existing phone id;
     * otherwise it loads the packages for a country and number group.
     */
    private void fetchExtendNumberPackagesFromNetwork(@NonNull MutableLiveData<ChoosePackageResource> result, @NonNull ChoosePackageQueryParams params) {
        // Uses the same LOADING guard as the country fetch, which relies on the initial value set
        // by getChoosePackageResource.
        if (result.getValue().getState() == FetchResource.State.LOADING)
            return;
        result.postValue(new ChoosePackageResource().loading());
        Call<NumberPackages> apiCall;
        if (params.isExtend()) {
            apiCall = baseApiService.getExtendNumberPackages(params.getPhoneId());
        } else {
            // A null country code is sent as the literal string "null" instead of being left out
            // of the request.
            apiCall = baseApiService.getNumberPackages(params.getCountryCode() != null ? params.getCountryCode() : "null", params.getNumberGroupId());
        }
        ErrorResponse errorResponse = new ErrorResponse();
        try {
            Response<NumberPackages> response = apiCall.execute();
            if (response.isSuccessful()) {
                // Starts from an empty NumberPackages, so a successful response with no body still
                // posts a non-null success value.
                NumberPackages numberPackages = new NumberPackages();
                if (response.body() != null)
                    numberPackages = response.body();
                result.postValue(new ChoosePackageResource().success(numberPackages));
                return;
            }
            errorResponse = HTTPHelper.getErrorResponse(response.errorBody());
        } catch (IOException e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }
        result.postValue(new ChoosePackageResource().error(errorResponse));
        Log.e(NumberPurchaseRepository.class.getSimpleName(), "Error downloading number packages.");
    }

    /**
     * Unlike the country, package and eligibility fetches, this one has no LOADING guard: it posts
     * loading and sends a request every time it runs.
     */
    private void fetchAllerenAreaCodesFromNetwork(MutableLiveData<AllerenAreaCodesResource> result, @NonNull String countryCode, @NonNull String areaCode) {
        result.postValue(new AllerenAreaCodesResource().loading());
        Call<List<AllerenAreaCode>> apiCall = baseApiService.getAreaCodes(countryCode, areaCode);
        ErrorResponse errorResponse = new ErrorResponse();
        try {
            Response<List<AllerenAreaCode>> response = apiCall.execute();
            if (response.isSuccessful()) {
                List<AllerenAreaCode> areaCodes = new ArrayList<>();
                if (response.body() != null)
                    areaCodes.addAll(response.body());
                result.postValue(new AllerenAreaCodesResource().success(areaCodes));
                return;
            }
            errorResponse = HTTPHelper.getErrorResponse(response.errorBody());
        } catch (IOException e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }
        result.postValue(new AllerenAreaCodesResource().error(errorResponse));
        Log.e(NumberPurchaseRepository.class.getSimpleName(), "Error downloading area codes.");
    }

    /**
     * A null state selects the country-only endpoint, and a non-null state narrows the groups to
     * that state. Like the area-code fetch, this has no LOADING guard.
     */
    private void fetchNumberGroupsFromNetwork(MutableLiveData<NumberGroupsResource> result, String countryCode, String state) {
        result.postValue(new NumberGroupsResource().loading());
        Call<List<NumberGroup>> apiCall;
        if (state == null) {
            apiCall = baseApiService.getNumberGroups(countryCode);
        } else {
            apiCall = baseApiService.getNumberGroups(countryCode, state);
        }
        ErrorResponse errorResponse = new ErrorResponse();
        try {
            Response<List<NumberGroup>> response = apiCall.execute();
            if (response.isSuccessful()) {
                List<NumberGroup> numberGroups = new ArrayList<>();
                if (response.body() != null)
                    numberGroups.addAll(response.body());
                result.postValue(new NumberGroupsResource().success(numberGroups));
                return;
            }
            errorResponse = HTTPHelper.getErrorResponse(response.errorBody());
        } catch (IOException e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }
        result.postValue(new NumberGroupsResource().error(errorResponse));
        Log.e(NumberPurchaseRepository.class.getSimpleName(), "Error downloading number groups.");
    }

    private void fetchTrialEligibility(@NonNull MutableLiveData<TrialEligibilityResource> result) {
        // Uses the same LOADING guard as the country and package fetches; fetchIfEligible sets the
        // initial value this reads.
        if (result.getValue().getState() == FetchResource.State.LOADING)
            return;
        result.postValue(new TrialEligibilityResource().loading());

        Call<TrialEligibility> apiCall;

        apiCall = baseApiService.getTrialEligibility();

        ErrorResponse errorResponse = new ErrorResponse();
        try {
            Response<TrialEligibility> response = apiCall.execute();
            if (response.isSuccessful()) {

                // Unlike the list fetches, a successful response without a body counts as a
                // failure and is passed through the error-body parser.
                if (response.body() != null) {

                    TrialEligibility trialEligibility = response.body();

                    result.postValue(new TrialEligibilityResource().success(trialEligibility));
                    return;

                } else {

                    errorResponse = HTTPHelper.getErrorResponse(response.errorBody());
                }
            } else {
                errorResponse = HTTPHelper.getErrorResponse(response.errorBody());
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }
        result.postValue(new TrialEligibilityResource().error(errorResponse));
        Log.e(NumberPurchaseRepository.class.getSimpleName(), "Error fetching trial eligibility.");
    }

    /**
     * Like every getter below, this sets the initial value with setValue, so it must be called on
     * the main thread. It returns before the request has run, and callers observe the LiveData for
     * loading, success or error.
     */
    public MutableLiveData<TrialEligibilityResource> fetchIfEligible() {
        TrialEligibilityResource initialResource = new TrialEligibilityResource();
        MutableLiveData<TrialEligibilityResource> result = new MutableLiveData<>();
        result.setValue(initialResource);
        appExecutors.diskIO().execute(() -> fetchTrialEligibility(result));
        return result;
    }

    /**
     * The search type in params decides which endpoint is queried, as dispatched in
     * fetchAvailableNumbersFromNetwork.
     */
    public MutableLiveData<AvailableNumbersResource> getAvailableNumbersResource(AvailableNumbersQueryParams params) {
        AvailableNumbersResource initialResource = new AvailableNumbersResource();
        MutableLiveData<AvailableNumbersResource> result = new MutableLiveData<>();
        result.setValue(initialResource);
        appExecutors.diskIO().execute(() -> fetchAvailableNumbersFromNetwork(result, params));
        return result;
    }

    /**
     * params.isExtend() chooses between the extend endpoint and the new-number package endpoint.
     */
    public MutableLiveData<ChoosePackageResource> getChoosePackageResource(@NonNull ChoosePackageQueryParams params) {
        ChoosePackageResource initialResource = new ChoosePackageResource();
        MutableLiveData<ChoosePackageResource> result = new MutableLiveData<>();
        result.setValue(initialResource);
        appExecutors.diskIO().execute(() -> fetchExtendNumberPackagesFromNetwork(result, params));
        return result;
    }

    /**
     * numberGroupId may be null, which requests countries without a group filter.
     */
    public MutableLiveData<SelectCountryResource> getCountriesResource(String numberGroupId) {
        SelectCountryResource initialResource = new SelectCountryResource();
        MutableLiveData<SelectCountryResource> result = new MutableLiveData<>();
        result.setValue(initialResource);
        appExecutors.diskIO().execute(() -> fetchCountryCodesFromNetwork(result, numberGroupId));
        return result;
    }

    public MutableLiveData<AllerenAreaCodesResource> getAllerenAreaCodeResource(@NonNull String countryCode, @NonNull String areaCode) {
        AllerenAreaCodesResource initialResource = new AllerenAreaCodesResource();
        MutableLiveData<AllerenAreaCodesResource> result = new MutableLiveData<>();
        result.setValue(initialResource);
        appExecutors.diskIO().execute(() -> fetchAllerenAreaCodesFromNetwork(result, countryCode, areaCode));
        return result;
    }

    /**
     * state may be null, which requests the number groups for the whole country.
     */
    public MutableLiveData<NumberGroupsResource> getNumberGroupsResource(@NonNull String countryCode, String state) {
        NumberGroupsResource initialResource = new NumberGroupsResource();
        MutableLiveData<NumberGroupsResource> result = new MutableLiveData<>();
        result.setValue(initialResource);
        appExecutors.diskIO().execute(() -> fetchNumberGroupsFromNetwork(result, countryCode, state));
        return result;
    }

}
