package com.alleren.base.repository.purchases;

/** Which packages to list: those that extend one of the account's numbers, or those for a new number of a type in a country. */
public class ChoosePackageQueryParams {
    private final String phoneId, countryCode, numberGroupId;

    public ChoosePackageQueryParams(String phoneId) {
        this.phoneId = phoneId;
        this.countryCode = null;
        this.numberGroupId = null;
    }

    public ChoosePackageQueryParams(String countryCode, String numberGroupId) {
        this.phoneId = null;
        this.countryCode = countryCode;
        this.numberGroupId = numberGroupId;
    }

    public boolean isExtend() { return phoneId != null; }
    public String getPhoneId() { return phoneId; }
    public String getCountryCode() { return countryCode; }
    public String getNumberGroupId() { return numberGroupId; }
}
