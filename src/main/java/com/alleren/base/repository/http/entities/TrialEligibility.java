package com.alleren.base.repository.http.entities;

import com.google.gson.annotations.SerializedName;

/** Whether the account may still take a trial subscription, and for how many days. */
public class TrialEligibility {
    @SerializedName("eligible") private boolean eligible;
    @SerializedName("trialDays") private int trialDays;

    public boolean isEligible() { return eligible; }
    public int getTrialDays() { return trialDays; }
}
