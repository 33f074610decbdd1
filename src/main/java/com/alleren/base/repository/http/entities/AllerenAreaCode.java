package com.alleren.base.repository.http.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A region of a country, by its area code (v1/inventory/countryCodes/{code}/areaCodes). */
public class AllerenAreaCode implements Serializable {
    @SerializedName("code") private String prefix;
    @SerializedName("name") private String name;

    public String getPrefix() { return prefix; }
    public String getName() { return name; }
}
