/*
 * Carries the number search screen's arguments in a Bundle. Builder fills one from the three
 * required values and the optional setters, while fromBundle checks a received Bundle and wraps a
 * copy of it. The getters read each value back by key, casting the serializable types, and
 * toBundle hands out a fresh copy, so neither side's later puts reach the other.
 */
package com.alleren.base.purchases.numbers;

import android.location.Address;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.http.entities.AllerenAreaCode;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.purchases.SearchType;

/**
 * The number search screen's arguments: the country, number type and kind of search (required),
 * and the area code, place name or position searched and the account subscription (optional).
 */
public class SelectNumberFragmentArgs implements androidx.navigation.NavArgs {
    private final Bundle bundle;

    private SelectNumberFragmentArgs(Bundle bundle) {
        this.bundle = bundle;
    }

    @NonNull
    public static SelectNumberFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader must be set before reading so the app's Serializable and Parcelable
        // classes can be unmarshalled; it is set on the caller's own bundle, before the copy is
        // made.
        bundle.setClassLoader(SelectNumberFragmentArgs.class.getClassLoader());
        for (String key : new String[]{"countryCodeString", "numberGroup", "searchType"}) {
            // A key that is present but holds null fails here too, since get returns null in both
            // cases; ChoosePackageFragmentArgs checks only containsKey.
            if (bundle.get(key) == null) throw new IllegalArgumentException("Required argument \"" + key + "\" is missing");
        }
        return new SelectNumberFragmentArgs(new Bundle(bundle));
    }

    @NonNull
    public String getCountryCodeString() { return bundle.getString("countryCodeString"); }

    @NonNull
    public NumberGroup getNumberGroup() { return (NumberGroup) bundle.getSerializable("numberGroup"); }

    @NonNull
    public SearchType getSearchType() { return (SearchType) bundle.getSerializable("searchType"); }

    /**
     * Optional: returns null when the Builder setter was never called.
     */
    public AccountSubscription getAccountSubscription() { return (AccountSubscription) bundle.getSerializable("accountSubscription"); }

    public AllerenAreaCode getAreaCode() { return (AllerenAreaCode) bundle.getSerializable("areaCode"); }

    public String getLocation() { return bundle.getString("location"); }

    public Address getUserLocation() { return bundle.getParcelable("userLocation"); }

    @NonNull
    public Bundle toBundle() { return new Bundle(bundle); }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        /**
         * The three required values are put at construction, so a built instance passes
         * fromBundle's check unless one of them is null.
         */
        public Builder(@NonNull String countryCodeString, @NonNull NumberGroup numberGroup, @NonNull SearchType searchType) {
            bundle.putString("countryCodeString", countryCodeString);
            bundle.putSerializable("numberGroup", numberGroup);
            bundle.putSerializable("searchType", searchType);
        }

        @NonNull
        public Builder setAccountSubscription(AccountSubscription accountSubscription) { bundle.putSerializable("accountSubscription", accountSubscription); return this; }

        @NonNull
        public Builder setAreaCode(AllerenAreaCode areaCode) { bundle.putSerializable("areaCode", areaCode); return this; }

        @NonNull
        public Builder setLocation(String location) { bundle.putString("location", location); return this; }

        @NonNull
        public Builder setUserLocation(Address userLocation) { bundle.putParcelable("userLocation", userLocation); return this; }

        @NonNull
        public SelectNumberFragmentArgs build() { return new SelectNumberFragmentArgs(new Bundle(bundle)); }
    }
}
