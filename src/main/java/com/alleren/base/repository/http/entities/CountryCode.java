/*
 * Gson fills this description of a country, its capability flags and its number groups. Only
 * setCode can change a value after that.
 */
package com.alleren.base.repository.http.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A country numbers are sold in (v1/inventory/countryCodes). */
public class CountryCode implements Serializable {
    @SerializedName("code") private String code;
    @SerializedName("name") private String name;
    @SerializedName("prefix") private String prefix;
    @SerializedName("hasVoice") private boolean hasVoice;
    @SerializedName("hasSMS") private boolean hasSMS;
    @SerializedName("hasMMS") private boolean hasMMS;
    @SerializedName("requiresVerification") private boolean requiresVerification;
    /**
     * Gson leaves this null when the answer has no numberGroups key; it does not put an empty list
     * in its place.
     */
    @SerializedName("numberGroups") private List<NumberGroup> numberGroups;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public String getPrefix() { return prefix; }
    public boolean isHasVoice() { return hasVoice; }
    public boolean isHasSMS() { return hasSMS; }
    public boolean isHasMMS() { return hasMMS; }
    /**
     * Autoboxes the primitive field into a Boolean, so the result is never null despite its boxed
     * type.
     */
    public Boolean isRequiresVerification() { return requiresVerification; }
    public List<NumberGroup> getNumberGroups() { return numberGroups; }
}
