/*
 * Carries the package chooser's arguments in a Bundle. The Builder starts from two strings and its
 * setters add the rest, fromBundle checks a received Bundle for those two keys before wrapping a
 * copy, and each getter reads its key back in the form its setter wrote it.
 */
package com.alleren.base.purchases.packages.numbers;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alleren.base.purchases.PurchaseFlowType;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.repository.http.entities.CountryCode;
import com.alleren.base.repository.http.entities.NumberGroup;

/** The package chooser's arguments: the number and its name (required), the rest optional. */
public class ChoosePackageFragmentArgs implements androidx.navigation.NavArgs {
    private final Bundle bundle;

    private ChoosePackageFragmentArgs(Bundle bundle) { this.bundle = bundle; }

    @NonNull
    public static ChoosePackageFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(ChoosePackageFragmentArgs.class.getClassLoader());
        for (String key : new String[]{"number", "name"}) {
            // Only the presence of the keys is checked, so a number or name stored as null passes,
            // and its getter then returns null.
            if (!bundle.containsKey(key)) throw new IllegalArgumentException("Required argument \"" + key + "\" is missing");
        }
        return new ChoosePackageFragmentArgs(new Bundle(bundle));
    }

    public String getNumber() { return bundle.getString("number"); }

    public String getName() { return bundle.getString("name"); }

    public CountryCode getCountryCode() { return (CountryCode) bundle.getSerializable("countryCode"); }

    public String getCountryCodeString() { return bundle.getString("countryCodeString"); }

    public AvailableNumber getAvailableNumber() { return (AvailableNumber) bundle.getSerializable("availableNumber"); }

    public NumberGroup getNumberGroup() { return (NumberGroup) bundle.getSerializable("numberGroup"); }

    /**
     * Reads false when the flag was never set.
     */
    public boolean getIsExtend() { return bundle.getBoolean("isExtend"); }

    /**
     * Returns null when no flow type was set; a value of another Serializable type under this key
     * makes the cast throw.
     */
    public PurchaseFlowType getFlowType() { return (PurchaseFlowType) bundle.getSerializable("flowType"); }

    @NonNull
    public Bundle toBundle() { return new Bundle(bundle); }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        /**
         * Both keys are put even when the values are null, so every built instance passes
         * fromBundle's presence check.
         */
        public Builder(String number, String name) {
            bundle.putString("number", number);
            bundle.putString("name", name);
        }

        @NonNull
        public Builder setCountryCode(CountryCode countryCode) { bundle.putSerializable("countryCode", countryCode); return this; }

        @NonNull
        public Builder setCountryCodeString(String countryCodeString) { bundle.putString("countryCodeString", countryCodeString); return this; }

        @NonNull
        public Builder setAvailableNumber(AvailableNumber availableNumber) { bundle.putSerializable("availableNumber", availableNumber); return this; }

        @NonNull
        public Builder setNumberGroup(NumberGroup numberGroup) { bundle.putSerializable("numberGroup", numberGroup); return this; }

        @NonNull
        public Builder setIsExtend(boolean isExtend) { bundle.putBoolean("isExtend", isExtend); return this; }

        @NonNull
        public Builder setFlowType(PurchaseFlowType flowType) { bundle.putSerializable("flowType", flowType); return this; }

        /**
         * Builds from a copy, so the Builder can still be changed and reused without affecting
         * instances it has already built.
         */
        @NonNull
        public ChoosePackageFragmentArgs build() { return new ChoosePackageFragmentArgs(new Bundle(bundle)); }
    }
}
