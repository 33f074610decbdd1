package com.alleren.base.repository.http.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Whether the account may still take a trial subscription and whether the app should offer it, for
 * how many days, and the store skus that the trial subscription is sold under.
 */
public class TrialEligibility {
    @SerializedName("trialAvailable") private boolean trialAvailable;
    @SerializedName("shouldPromote") private boolean shouldPromote;
    @SerializedName("trialDays") private int trialDays;
    @SerializedName("skus") private List<String> skus;

    public boolean getTrialAvailable() { return trialAvailable; }
    public boolean getShouldPromote() { return shouldPromote; }
    public int getTrialDays() { return trialDays; }
    public List<String> getSkus() { return skus; }
}
