package com.alleren.base.repository.purchases;

/** The number types sold in a country, for an account subscription when there is one. */
public class SelectNumberTypeQueryParams {
    private final String countryCode, subscriptionId;

    public SelectNumberTypeQueryParams(String countryCode, String subscriptionId) {
        this.countryCode = countryCode;
        this.subscriptionId = subscriptionId;
    }

    public String getCountryCode() { return countryCode; }
    public String getSubscriptionId() { return subscriptionId; }
}
