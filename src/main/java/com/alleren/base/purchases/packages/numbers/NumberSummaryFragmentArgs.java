/*
 * Carries the summary screen's arguments in a Bundle. The Builder takes the four required strings,
 * and its optional setters add what is bought, where the number comes from and the trial details.
 * fromBundle checks a received Bundle for the four keys and wraps a copy that the getters read by
 * key. Each value is stored either as Serializable or as Parcelable depending on its type, so each
 * getter must use the same form its setter wrote.
 */
package com.alleren.base.purchases.packages.numbers;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alleren.base.repository.AvailableTrialNumber;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.repository.http.entities.NumberPackage;
import com.alleren.base.repository.http.entities.SubscriptionPackage;

/**
 * The summary's arguments: the number, its name and its number type's name and icon (required);
 * what is bought (a number package, a subscription package or the account subscription) and where
 * the number comes from (available, trial or the user's own when extending) are optional.
 */
public class NumberSummaryFragmentArgs implements androidx.navigation.NavArgs {
    private final Bundle bundle;

    private NumberSummaryFragmentArgs(Bundle bundle) { this.bundle = bundle; }

    @NonNull
    public static NumberSummaryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Must be set before any read so the app's Parcelable and Serializable classes can be
        // recreated from the bundle; it is set on the caller's own bundle.
        bundle.setClassLoader(NumberSummaryFragmentArgs.class.getClassLoader());
        for (String key : new String[]{"number", "name", "numberGroupName", "numberGroupIcon"}) {
            // Checks presence only: a key stored with a null value passes, and its getter then
            // returns null.
            if (!bundle.containsKey(key)) throw new IllegalArgumentException("Required argument \"" + key + "\" is missing");
        }
        return new NumberSummaryFragmentArgs(new Bundle(bundle));
    }

    public String getNumber() { return bundle.getString("number"); }

    public String getName() { return bundle.getString("name"); }

    public String getNumberGroupName() { return bundle.getString("numberGroupName"); }

    public String getNumberGroupIcon() { return bundle.getString("numberGroupIcon"); }

    /**
     * Optional, like every getter below it: returns null when its setter was never called.
     */
    public AccountSubscription getAccountSubscription() { return (AccountSubscription) bundle.getSerializable("accountSubscription"); }

    public String getCountryCodeString() { return bundle.getString("countryCodeString"); }

    public String getPackageGroupSubtitle() { return bundle.getString("packageGroupSubtitle"); }

    public String getDisclaimer() { return bundle.getString("disclaimer"); }

    /**
     * NumberPackage, SubscriptionPackage and AvailableTrialNumber are stored and read as
     * Parcelable, while the other objects go through Serializable; a new argument's getter and
     * setter must use the same form.
     */
    public NumberPackage getNumberPackage() { return bundle.getParcelable("numberPackage"); }

    public SubscriptionPackage getSubscriptionPackage() { return bundle.getParcelable("subscriptionPackage"); }

    public AvailableNumber getAvailableNumber() { return (AvailableNumber) bundle.getSerializable("availableNumber"); }

    public AvailableTrialNumber getAvailableTrialNumber() { return bundle.getParcelable("availableTrialNumber"); }

    public PhoneNumber getPhoneNumber() { return (PhoneNumber) bundle.getSerializable("phoneNumber"); }

    /**
     * The two flags read false and the trial duration reads 0 when they were never set, so
     * arguments built without trial settings report no trial eligibility and a zero-day period.
     */
    public boolean getIsExtend() { return bundle.getBoolean("isExtend"); }

    public boolean getEligibleForTrial() { return bundle.getBoolean("eligibleForTrial"); }

    public int getTrialPeriodDuration() { return bundle.getInt("trialPeriodDuration"); }

    @NonNull
    public Bundle toBundle() { return new Bundle(bundle); }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        /**
         * All four required keys are put even when a value is null, so every built instance passes
         * fromBundle's presence check.
         */
        public Builder(String number, String name, String numberGroupName, String numberGroupIcon) {
            bundle.putString("number", number);
            bundle.putString("name", name);
            bundle.putString("numberGroupName", numberGroupName);
            bundle.putString("numberGroupIcon", numberGroupIcon);
        }

        @NonNull
        public Builder setAccountSubscription(AccountSubscription value) { bundle.putSerializable("accountSubscription", value); return this; }

        @NonNull
        public Builder setCountryCodeString(String value) { bundle.putString("countryCodeString", value); return this; }

        @NonNull
        public Builder setPackageGroupSubtitle(String value) { bundle.putString("packageGroupSubtitle", value); return this; }

        @NonNull
        public Builder setDisclaimer(String value) { bundle.putString("disclaimer", value); return this; }

        /**
         * Each setter returns this, so calls chain, for example new Builder(number, name,
         * groupName, icon).setNumberPackage(p).setIsExtend(false).build().
         */
        @NonNull
        public Builder setNumberPackage(NumberPackage value) { bundle.putParcelable("numberPackage", value); return this; }

        @NonNull
        public Builder setSubscriptionPackage(SubscriptionPackage value) { bundle.putParcelable("subscriptionPackage", value); return this; }

        @NonNull
        public Builder setAvailableNumber(AvailableNumber value) { bundle.putSerializable("availableNumber", value); return this; }

        @NonNull
        public Builder setAvailableTrialNumber(AvailableTrialNumber value) { bundle.putParcelable("availableTrialNumber", value); return this; }

        @NonNull
        public Builder setPhoneNumber(PhoneNumber value) { bundle.putSerializable("phoneNumber", value); return this; }

        @NonNull
        public Builder setIsExtend(boolean value) { bundle.putBoolean("isExtend", value); return this; }

        @NonNull
        public Builder setEligibleForTrial(boolean value) { bundle.putBoolean("eligibleForTrial", value); return this; }

        @NonNull
        public Builder setTrialPeriodDuration(int value) { bundle.putInt("trialPeriodDuration", value); return this; }

        /**
         * Copies the Builder's bundle, so later setter calls on the same Builder do not change an
         * instance that is already built.
         */
        @NonNull
        public NumberSummaryFragmentArgs build() { return new NumberSummaryFragmentArgs(new Bundle(bundle)); }
    }
}
