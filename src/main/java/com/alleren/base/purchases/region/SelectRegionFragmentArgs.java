/*
 * Holds the region screen's navigation arguments in a string-keyed map: a country code string, a
 * number group, and an optional account subscription. These can be read from and written to a
 * Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle throw IllegalArgumentException
 * when a required entry is absent or null, and they store null for an absent subscription. Builder
 * starts from the two required values or from an existing instance, and build copies its map into
 * a new instance. toBundle and toSavedStateHandle write each entry under its own key, picking the
 * parcelable or serializable form from the value's class.
 */
package com.alleren.base.purchases.region;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.http.entities.NumberGroup;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class SelectRegionFragmentArgs implements androidx.navigation.NavArgs {
  /**
   * Raw map from argument name to value. Each getter casts its value back to the declared type.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two factory methods, which fill the map themselves.
   */
  private SelectRegionFragmentArgs() {
  }

  /**
   * Copies the builder's map, so later builder calls do not change an instance already built.
   */
  private SelectRegionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SelectRegionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectRegionFragmentArgs __result = new SelectRegionFragmentArgs();
    // The class loader is set so that NumberGroup and AccountSubscription values can be rebuilt
    // when the bundle is read.
    bundle.setClassLoader(SelectRegionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("countryCodeString")) {
      String countryCodeString;
      countryCodeString = bundle.getString("countryCodeString");
      if (countryCodeString == null) {
        throw new IllegalArgumentException("Argument \"countryCodeString\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("countryCodeString", countryCodeString);
    } else {
      throw new IllegalArgumentException("Required argument \"countryCodeString\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("numberGroup")) {
      NumberGroup numberGroup;
      // The check looks at the class, not the value. If NumberGroup were neither Parcelable nor
      // Serializable, the exception would be thrown before anything is read.
      if (Parcelable.class.isAssignableFrom(NumberGroup.class) || Serializable.class.isAssignableFrom(NumberGroup.class)) {
        numberGroup = (NumberGroup) bundle.get("numberGroup");
      } else {
        throw new UnsupportedOperationException(NumberGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (numberGroup == null) {
        throw new IllegalArgumentException("Argument \"numberGroup\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("numberGroup", numberGroup);
    } else {
      throw new IllegalArgumentException("Required argument \"numberGroup\" is missing and does not have an android:defaultValue");
    }
    // The subscription is optional. A present key may hold null, and an absent key is stored as
    // null, so the getter returns null in both cases.
    if (bundle.containsKey("accountSubscription")) {
      AccountSubscription accountSubscription;
      if (Parcelable.class.isAssignableFrom(AccountSubscription.class) || Serializable.class.isAssignableFrom(AccountSubscription.class)) {
        accountSubscription = (AccountSubscription) bundle.get("accountSubscription");
      } else {
        throw new UnsupportedOperationException(AccountSubscription.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("accountSubscription", accountSubscription);
    } else {
      __result.arguments.put("accountSubscription", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SelectRegionFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    SelectRegionFragmentArgs __result = new SelectRegionFragmentArgs();
    // Same rules as fromBundle. No class-type check is made because the handle returns stored
    // objects directly.
    if (savedStateHandle.contains("countryCodeString")) {
      String countryCodeString;
      countryCodeString = (String) savedStateHandle.get("countryCodeString");
      if (countryCodeString == null) {
        throw new IllegalArgumentException("Argument \"countryCodeString\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("countryCodeString", countryCodeString);
    } else {
      throw new IllegalArgumentException("Required argument \"countryCodeString\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("numberGroup")) {
      NumberGroup numberGroup;
      // A null stored value passes the cast and is then rejected by the null check below.
      numberGroup = (NumberGroup) savedStateHandle.get("numberGroup");
      if (numberGroup == null) {
        throw new IllegalArgumentException("Argument \"numberGroup\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("numberGroup", numberGroup);
    } else {
      throw new IllegalArgumentException("Required argument \"numberGroup\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("accountSubscription")) {
      AccountSubscription accountSubscription;
      accountSubscription = (AccountSubscription) savedStateHandle.get("accountSubscription");
      __result.arguments.put("accountSubscription", accountSubscription);
    } else {
      __result.arguments.put("accountSubscription", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public AccountSubscription getAccountSubscription() {
    return (AccountSubscription) arguments.get("accountSubscription");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCountryCodeString() {
    return (String) arguments.get("countryCodeString");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public NumberGroup getNumberGroup() {
    return (NumberGroup) arguments.get("numberGroup");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SelectRegionFragmentArgs that = (SelectRegionFragmentArgs) object;
    // For each of the three arguments, key presence is compared first and then the value. Two null
    // values count as equal.
    if (arguments.containsKey("countryCodeString") != that.arguments.containsKey("countryCodeString")) {
      return false;
    }
    if (getCountryCodeString() != null ? !getCountryCodeString().equals(that.getCountryCodeString()) : that.getCountryCodeString() != null) {
      return false;
    }
    if (arguments.containsKey("numberGroup") != that.arguments.containsKey("numberGroup")) {
      return false;
    }
    if (getNumberGroup() != null ? !getNumberGroup().equals(that.getNumberGroup()) : that.getNumberGroup() != null) {
      return false;
    }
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
    // Combines the three values with the multiplier 31, and each null contributes 0. For example,
    // all three null gives 1 → 31 → 961 → 29791. Only values equals compares are used, so equal
    // instances get equal hashes.
    result = 31 * result + (getCountryCodeString() != null ? getCountryCodeString().hashCode() : 0);
    result = 31 * result + (getNumberGroup() != null ? getNumberGroup().hashCode() : 0);
    result = 31 * result + (getAccountSubscription() != null ? getAccountSubscription().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "SelectRegionFragmentArgs{"
        + "countryCodeString=" + getCountryCodeString()
        + ", numberGroup=" + getNumberGroup()
        + ", accountSubscription=" + getAccountSubscription()
        + "}";
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Required entries are written only if present in the map. Instances from fromBundle or the
    // two-argument Builder always have both.
    if (arguments.containsKey("countryCodeString")) {
      String countryCodeString = (String) arguments.get("countryCodeString");
      __result.putString("countryCodeString", countryCodeString);
    }
    if (arguments.containsKey("numberGroup")) {
      NumberGroup numberGroup = (NumberGroup) arguments.get("numberGroup");
      // If NumberGroup is Parcelable, or the value is null, it goes in as a parcelable; a null
      // cast yields null. Otherwise it is stored as serializable.
      if (Parcelable.class.isAssignableFrom(NumberGroup.class) || numberGroup == null) {
        __result.putParcelable("numberGroup", Parcelable.class.cast(numberGroup));
      } else if (Serializable.class.isAssignableFrom(NumberGroup.class)) {
        __result.putSerializable("numberGroup", Serializable.class.cast(numberGroup));
      } else {
        throw new UnsupportedOperationException(NumberGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("accountSubscription")) {
      AccountSubscription accountSubscription = (AccountSubscription) arguments.get("accountSubscription");
      if (Parcelable.class.isAssignableFrom(AccountSubscription.class) || accountSubscription == null) {
        __result.putParcelable("accountSubscription", Parcelable.class.cast(accountSubscription));
      } else if (Serializable.class.isAssignableFrom(AccountSubscription.class)) {
        __result.putSerializable("accountSubscription", Serializable.class.cast(accountSubscription));
      } else {
        throw new UnsupportedOperationException(AccountSubscription.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent subscription is still written as an explicit null, so the key exists and
      // fromBundle reads it as null.
      __result.putSerializable("accountSubscription", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but writes through set. An absent subscription is likewise stored as null.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("countryCodeString")) {
      String countryCodeString = (String) arguments.get("countryCodeString");
      __result.set("countryCodeString", countryCodeString);
    }
    if (arguments.containsKey("numberGroup")) {
      NumberGroup numberGroup = (NumberGroup) arguments.get("numberGroup");
      if (Parcelable.class.isAssignableFrom(NumberGroup.class) || numberGroup == null) {
        __result.set("numberGroup", Parcelable.class.cast(numberGroup));
      } else if (Serializable.class.isAssignableFrom(NumberGroup.class)) {
        __result.set("numberGroup", Serializable.class.cast(numberGroup));
      } else {
        throw new UnsupportedOperationException(NumberGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("accountSubscription")) {
      AccountSubscription accountSubscription = (AccountSubscription) arguments.get("accountSubscription");
      if (Parcelable.class.isAssignableFrom(AccountSubscription.class) || accountSubscription == null) {
        __result.set("accountSubscription", Parcelable.class.cast(accountSubscription));
      } else if (Serializable.class.isAssignableFrom(AccountSubscription.class)) {
        __result.set("accountSubscription", Serializable.class.cast(accountSubscription));
      } else {
        throw new UnsupportedOperationException(AccountSubscription.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("accountSubscription", null);
    }
    return __result;
  }

  /**
   * Collects arguments in its own map. It can only be created with both required values or by
   * copying an existing instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SelectRegionFragmentArgs original) {
      // Copies the map, so builder changes leave the original instance untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String countryCodeString, @NonNull NumberGroup numberGroup) {
      // @NonNull is not enforced at run time, so null is rejected here with an
      // IllegalArgumentException.
      if (countryCodeString == null) {
        throw new IllegalArgumentException("Argument \"countryCodeString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("countryCodeString", countryCodeString);
      if (numberGroup == null) {
        throw new IllegalArgumentException("Argument \"numberGroup\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("numberGroup", numberGroup);
    }

    @NonNull
    public SelectRegionFragmentArgs build() {
      SelectRegionFragmentArgs result = new SelectRegionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAccountSubscription(AccountSubscription accountSubscription) {
      this.arguments.put("accountSubscription", accountSubscription);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setCountryCodeString(@NonNull String countryCodeString) {
      if (countryCodeString == null) {
        throw new IllegalArgumentException("Argument \"countryCodeString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("countryCodeString", countryCodeString);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setNumberGroup(@NonNull NumberGroup numberGroup) {
      // Null is rejected, so the required number group can never be cleared through the builder.
      if (numberGroup == null) {
        throw new IllegalArgumentException("Argument \"numberGroup\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("numberGroup", numberGroup);
      return this;
    }

    @SuppressWarnings("unchecked")
    public AccountSubscription getAccountSubscription() {
      return (AccountSubscription) arguments.get("accountSubscription");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCountryCodeString() {
      return (String) arguments.get("countryCodeString");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NumberGroup getNumberGroup() {
      return (NumberGroup) arguments.get("numberGroup");
    }
  }
}
