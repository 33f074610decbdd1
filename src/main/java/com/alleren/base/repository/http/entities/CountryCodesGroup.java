/*
 * Gson-mapped group of country codes with an id and a name. The JSON key "name" is stored in
 * groupName.
 */
package com.alleren.base.repository.http.entities;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CountryCodesGroup {

    @SerializedName("countries")
    List<CountryCode> countries;

    @SerializedName("id")
    String id;

    @SerializedName("name")
    String groupName;

    /**
     * Leaves all three fields null, and Gson can use it before it fills the fields from JSON.
     */
    public CountryCodesGroup() {
    }

    public List<CountryCode> getCountries() {
        return countries;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public CountryCodesGroup(List<CountryCode> countries, String id, String groupName) {
        this.countries = countries;
        this.id = id;
        this.groupName = groupName;
    }

}
