package com.alleren.base.repository.http.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The credit packages on sale (users-api/creditPackages/v2), with a disclaimer and an optional promotion. */
public class CreditPackagesResponse {
    @SerializedName("packages") private List<CreditPackage> creditPackages;
    @SerializedName("disclaimer") private String disclaimer;
    @SerializedName("bannerPromotion") private BannerPromotion bannerPromotion;

    public List<CreditPackage> getCreditPackages() { return creditPackages; }
    public String getDisclaimer() { return disclaimer; }
    public BannerPromotion getBannerPromotion() { return bannerPromotion; }
}
