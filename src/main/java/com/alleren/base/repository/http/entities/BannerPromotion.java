package com.alleren.base.repository.http.entities;

import com.google.gson.annotations.SerializedName;

/** A time-limited credit promotion shown above the credit packages. */
public class BannerPromotion {
    @SerializedName("percentage") private Long percentage;
    @SerializedName("validTo") private Long validTo;

    public Long getPercentage() { return percentage; }
    public Long getValidTo() { return validTo; }
}
