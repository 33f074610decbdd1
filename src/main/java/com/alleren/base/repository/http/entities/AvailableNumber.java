/*
 * Gson fills each private field from the JSON key named in its SerializedName. The class has
 * getters only, so other code can read these values but not change them.
 */
package com.alleren.base.repository.http.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A number the server offers for sale (v1/inventory/availableNumbers). */
public class AvailableNumber implements Serializable {
    @SerializedName("number") private String number;
    @SerializedName("location") private String location;
    @SerializedName("provider") private String provider;
    /**
     * The four flags are primitive booleans, so any key the answer leaves out reads as false,
     * never null.
     */
    @SerializedName("requiresVerification") private boolean requiresVerification;
    @SerializedName("addressRequirementDescription") private String addressRequirementDescription;
    @SerializedName("hasSms") private boolean hasSms;
    @SerializedName("hasMms") private boolean hasMms;
    @SerializedName("hasVoice") private boolean hasVoice;

    public String getNumber() { return number; }
    public String getLocation() { return location; }
    public String getProvider() { return provider; }
    public boolean isRequiresVerification() { return requiresVerification; }
    public String getAddressRequirementDescription() { return addressRequirementDescription; }
    /**
     * hasText reads the "hasSms" key, so look for that key when tracing text support.
     */
    public boolean hasText() { return hasSms; }
    public boolean hasMMS() { return hasMms; }
    public boolean hasVoice() { return hasVoice; }
}
