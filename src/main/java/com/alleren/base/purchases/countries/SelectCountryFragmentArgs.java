/*
 * Converts the single optional accountSubscription argument of SelectCountryFragment between a
 * Bundle or SavedStateHandle and a typed object. All values live in a raw HashMap keyed by the
 * argument name, and that map records both the value and whether the key was set at all.
 * fromBundle and fromSavedStateHandle always store the key, writing null when it was absent. A
 * Builder stores it only after setAccountSubscription, and toBundle and toSavedStateHandle write
 * the value back under the same key.
 */
package com.alleren.base.purchases.countries;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.alleren.base.repository.database.entities.AccountSubscription;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class SelectCountryFragmentArgs implements NavArgs {
    /**
     * Key presence matters on its own: equals compares it, and toBundle and toSavedStateHandle
     * choose their branch by it.
     */
    private final HashMap arguments = new HashMap();

    private SelectCountryFragmentArgs() {
    }

    private SelectCountryFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later changes to a Builder do not reach the built object; the
        // AccountSubscription instance itself is shared, not copied.
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SelectCountryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SelectCountryFragmentArgs __result = new SelectCountryFragmentArgs();
        // Sets the class loader so the Bundle can rebuild app classes such as AccountSubscription
        // when it unparcels them.
        bundle.setClassLoader(SelectCountryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("accountSubscription")) {
            AccountSubscription accountSubscription;
            // The check is on the declared class, not the stored value, so the exception is thrown
            // only when AccountSubscription implements neither interface, whatever the bundle
            // holds.
            if (Parcelable.class.isAssignableFrom(AccountSubscription.class) || Serializable.class.isAssignableFrom(AccountSubscription.class)) {
                accountSubscription = (AccountSubscription) bundle.get("accountSubscription");
            } else {
                throw new UnsupportedOperationException(AccountSubscription.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("accountSubscription", accountSubscription);
        } else {
            // A missing key still records null, so the result is indistinguishable from an
            // explicitly null argument.
            __result.arguments.put("accountSubscription", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SelectCountryFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle __savedStateHandle) {
        SelectCountryFragmentArgs __result = new SelectCountryFragmentArgs();
        if (__savedStateHandle.contains("accountSubscription")) {
            AccountSubscription accountSubscription;
            // There is no type check here: a stored value of another type fails with
            // ClassCastException on this assignment.
            accountSubscription = __savedStateHandle.get("accountSubscription");
            __result.arguments.put("accountSubscription", accountSubscription);
        } else {
            __result.arguments.put("accountSubscription", null);
        }
        return __result;
    }

    public AccountSubscription getAccountSubscription() {
        return (AccountSubscription) arguments.get("accountSubscription");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SelectCountryFragmentArgs that = (SelectCountryFragmentArgs) object;
        // For example, Builder().build() has no key, while fromBundle on an empty Bundle stores
        // the key with null. The two are not equal even though both getters return null, and
        // hashCode gives 31 for both, which still keeps the equals and hashCode contract.
        if (arguments.containsKey("accountSubscription") != that.arguments.containsKey("accountSubscription")) {
            return false;
        }
        if (getAccountSubscription() != null ? !getAccountSubscription().equals(that.getAccountSubscription()) : that.getAccountSubscription() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getAccountSubscription() != null ? getAccountSubscription().hashCode() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("accountSubscription")) {
            AccountSubscription accountSubscription = (AccountSubscription) arguments.get("accountSubscription");
            // A null value always takes the Parcelable path, where casting null succeeds and
            // putParcelable stores null; non-null values follow whichever interface
            // AccountSubscription implements.
            if (Parcelable.class.isAssignableFrom(AccountSubscription.class) || accountSubscription == null) {
                __result.putParcelable("accountSubscription", (Parcelable) Parcelable.class.cast(accountSubscription));
            } else if (Serializable.class.isAssignableFrom(AccountSubscription.class)) {
                __result.putSerializable("accountSubscription", (Serializable) Serializable.class.cast(accountSubscription));
            } else {
                throw new UnsupportedOperationException(AccountSubscription.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Even when the key was never set, null is written, so the returned Bundle always
            // contains the key and fromBundle on it yields null.
            __result.putSerializable("accountSubscription", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("accountSubscription")) {
            AccountSubscription accountSubscription = (AccountSubscription) arguments.get("accountSubscription");
            // Makes the same choice as toBundle, but writes into a new SavedStateHandle.
            if (Parcelable.class.isAssignableFrom(AccountSubscription.class) || accountSubscription == null) {
                __result.set("accountSubscription", (Parcelable) Parcelable.class.cast(accountSubscription));
            } else if (Serializable.class.isAssignableFrom(AccountSubscription.class)) {
                __result.set("accountSubscription", (Serializable) Serializable.class.cast(accountSubscription));
            } else {
                throw new UnsupportedOperationException(AccountSubscription.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.set("accountSubscription", null);
        }
        return __result;
    }

    @Override
    public String toString() {
        return "SelectCountryFragmentArgs{"
                + "accountSubscription=" + getAccountSubscription()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull SelectCountryFragmentArgs original) {
            // Starts from a copy of the existing arguments, so the setters change only the copy.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public SelectCountryFragmentArgs build() {
            // The constructor copies the map again, so later setter calls on this Builder do not
            // change an object that was already built.
            SelectCountryFragmentArgs result = new SelectCountryFragmentArgs(arguments);
            return result;
        }

        public AccountSubscription getAccountSubscription() {
            return (AccountSubscription) arguments.get("accountSubscription");
        }

        @NonNull
        public Builder setAccountSubscription(AccountSubscription accountSubscription) {
            // Setting null still marks the key as present, which equals treats differently from
            // never calling this method.
            this.arguments.put("accountSubscription", accountSubscription);
            return this;
        }
    }
}
