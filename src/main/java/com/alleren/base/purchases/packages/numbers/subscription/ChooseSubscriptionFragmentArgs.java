/*
 * Carries the subscription chooser's arguments in a Bundle. The Builder puts all eleven values at
 * once, fromBundle requires only isExtend before wrapping a copy, and each getter reads its key
 * back in the form it was written.
 */
package com.alleren.base.purchases.packages.numbers.subscription;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alleren.base.repository.AvailableTrialNumber;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.http.entities.SubscriptionGroup;

/** The subscription chooser's arguments, all given to the Builder in the graph's order. */
public class ChooseSubscriptionFragmentArgs implements androidx.navigation.NavArgs {
    private final Bundle bundle;

    private ChooseSubscriptionFragmentArgs(Bundle bundle) { this.bundle = bundle; }

    @NonNull
    public static ChooseSubscriptionFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Set on the caller's bundle so the app's Serializable and Parcelable classes, the array
        // among them, can be recreated when read.
        bundle.setClassLoader(ChooseSubscriptionFragmentArgs.class.getClassLoader());
        // The other ten keys may be absent, so in a bundle that the Builder did not make, any
        // getter except getIsExtend can return null.
        if (!bundle.containsKey("isExtend")) throw new IllegalArgumentException("Required argument \"isExtend\" is missing");
        return new ChooseSubscriptionFragmentArgs(new Bundle(bundle));
    }

    /**
     * After fromBundle the key is always present, so false here means the caller passed false, not
     * that the key was missing.
     */
    public boolean getIsExtend() { return bundle.getBoolean("isExtend"); }

    public String getCountryCode() { return bundle.getString("countryCode"); }

    public String getNumber() { return bundle.getString("number"); }

    public String getName() { return bundle.getString("name"); }

    public AvailableNumber getAvailableNumber() { return (AvailableNumber) bundle.getSerializable("availableNumber"); }

    public AvailableTrialNumber getAvailableTrialNumber() { return bundle.getParcelable("availableTrialNumber"); }

    public PhoneNumber getPhoneNumber() { return (PhoneNumber) bundle.getSerializable("phoneNumber"); }

    public String getDisclaimerText() { return bundle.getString("disclaimerText"); }

    public NumberGroup getNumberGroup() { return (NumberGroup) bundle.getSerializable("numberGroup"); }

    public String getPackageGroupSubtitle() { return bundle.getString("packageGroupSubtitle"); }

    /**
     * The array goes in as a single Serializable and comes back through a cast to
     * SubscriptionGroup[]; returns null if the key is absent or was stored as null.
     */
    public SubscriptionGroup[] getSubscriptionGroups() { return (SubscriptionGroup[]) bundle.getSerializable("subscriptionGroups"); }

    @NonNull
    public Bundle toBundle() { return new Bundle(bundle); }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        /**
         * Every key is put even for null values, so a built instance holds all eleven keys and
         * each getter returns exactly what was passed in.
         */
        public Builder(boolean isExtend, String countryCode, String number, String name, AvailableNumber availableNumber,
                       AvailableTrialNumber availableTrialNumber, PhoneNumber phoneNumber, String disclaimerText,
                       NumberGroup numberGroup, String packageGroupSubtitle, SubscriptionGroup[] subscriptionGroups) {
            bundle.putBoolean("isExtend", isExtend);
            bundle.putString("countryCode", countryCode);
            bundle.putString("number", number);
            bundle.putString("name", name);
            bundle.putSerializable("availableNumber", availableNumber);
            // The trial number goes in as a Parcelable while the other objects go in as
            // Serializable, matching getAvailableTrialNumber.
            bundle.putParcelable("availableTrialNumber", availableTrialNumber);
            bundle.putSerializable("phoneNumber", phoneNumber);
            bundle.putString("disclaimerText", disclaimerText);
            bundle.putSerializable("numberGroup", numberGroup);
            bundle.putString("packageGroupSubtitle", packageGroupSubtitle);
            bundle.putSerializable("subscriptionGroups", subscriptionGroups);
        }

        @NonNull
        public ChooseSubscriptionFragmentArgs build() { return new ChooseSubscriptionFragmentArgs(new Bundle(bundle)); }
    }
}
