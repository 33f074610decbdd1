package com.alleren.base.repository.http.entities.purchase;

import com.google.gson.annotations.SerializedName;

/** The request to add a number as a line of an account subscription. */
public class SubscriptionLine {
    @SerializedName("phoneNumber") private final String phoneNumber;
    @SerializedName("countryCode") private final String countryCode;

    public SubscriptionLine(String phoneNumber, String countryCode) {
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
    }

    public String getPhoneNumber() { return phoneNumber; }

    public String getCountryCode() { return countryCode; }
}
