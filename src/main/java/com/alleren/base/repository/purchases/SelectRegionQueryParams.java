package com.alleren.base.repository.purchases;

/** The regions of a country that have numbers of a type. */
public class SelectRegionQueryParams {
    private final String countryCode, numberGroupId;

    public SelectRegionQueryParams(String countryCode, String numberGroupId) {
        this.countryCode = countryCode;
        this.numberGroupId = numberGroupId;
    }

    public String getCountryCode() { return countryCode; }
    public String getNumberGroupId() { return numberGroupId; }
}
