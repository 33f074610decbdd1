/*
 * Carries the number type screen's two optional arguments in a Bundle. fromBundle accepts any
 * bundle without checks and wraps a copy, the Builder starts empty, and toBundle returns a copy.
 */
package com.alleren.base.purchases.numbertypes;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.http.entities.CountryCode;

/** The number type screen's arguments, both optional: the country and the account subscription. */
public class SelectNumberTypeFragmentArgs implements androidx.navigation.NavArgs {
    private final Bundle bundle;

    private SelectNumberTypeFragmentArgs(Bundle bundle) {
        this.bundle = bundle;
    }

    @NonNull
    public static SelectNumberTypeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // Set on the caller's bundle so the serializable app classes read by the getters can be
        // loaded.
        bundle.setClassLoader(SelectNumberTypeFragmentArgs.class.getClassLoader());
        return new SelectNumberTypeFragmentArgs(new Bundle(bundle));
    }

    /**
     * Returns null when the key is absent, since no argument here is required; a value of another
     * type under this key makes the cast throw.
     */
    public CountryCode getCountryCode() { return (CountryCode) bundle.getSerializable("countryCode"); }

    public AccountSubscription getAccountSubscription() { return (AccountSubscription) bundle.getSerializable("accountSubscription"); }

    @NonNull
    public Bundle toBundle() { return new Bundle(bundle); }

    public static final class Builder {
        private final Bundle bundle = new Bundle();

        @NonNull
        public Builder setCountryCode(CountryCode countryCode) { bundle.putSerializable("countryCode", countryCode); return this; }

        @NonNull
        public Builder setAccountSubscription(AccountSubscription accountSubscription) { bundle.putSerializable("accountSubscription", accountSubscription); return this; }

        @NonNull
        public SelectNumberTypeFragmentArgs build() { return new SelectNumberTypeFragmentArgs(new Bundle(bundle)); }
    }
}
