/*
 * Builds the navigation action that carries a country code, a number group and a search type, plus
 * an optional area code, account subscription, location text and user address. The static factory
 * takes the three required values and returns an action object whose chainable setters fill or
 * replace entries in one shared map. The navigation library reads getActionId and getArguments,
 * and getArguments copies each map entry into a Bundle, choosing putString, putParcelable or
 * putSerializable by declared type. The typed getters, equals, hashCode and toString all read that
 * same map, so a value set after creation shows up in every one of them.
 */
package com.alleren.base.purchases.region;

import android.location.Address;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.alleren.base.R;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.http.entities.AllerenAreaCode;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.purchases.SearchType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

/**
 * Holds only the static factory below; the private constructor prevents instances, so callers
 * always go through that method.
 */
public class SelectRegionFragmentDirections {
  private SelectRegionFragmentDirections() {
  }

  /**
   * Passes the three required values straight to the action's constructor, which rejects a null in
   * any of them, so optional values can only be added afterwards with the setters.
   */
  @NonNull
  public static ActionSelectRegionFragmentToSelectNumberFragment actionSelectRegionFragmentToSelectNumberFragment(
      @NonNull String countryCodeString, @NonNull NumberGroup numberGroup,
      @NonNull SearchType searchType) {
    return new ActionSelectRegionFragmentToSelectNumberFragment(countryCodeString, numberGroup, searchType);
  }

  /**
   * Mutable, chainable description of one navigation step; every value lives in the arguments map,
   * and whether a key is present matters separately from its value in getArguments and equals.
   */
  public static class ActionSelectRegionFragmentToSelectNumberFragment implements NavDirections {
    /**
     * Raw map from argument name to value: the three required keys are put by the constructor and
     * never removed, while an optional key appears only once its setter runs, even when the value
     * passed is null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Checks and stores each argument in turn, so a null numberGroup throws after
     * countryCodeString has already been put; the half-filled object is never returned to the
     * caller.
     */
    private ActionSelectRegionFragmentToSelectNumberFragment(@NonNull String countryCodeString,
        @NonNull NumberGroup numberGroup, @NonNull SearchType searchType) {
      if (countryCodeString == null) {
        throw new IllegalArgumentException("Argument \"countryCodeString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("countryCodeString", countryCodeString);
      if (numberGroup == null) {
        throw new IllegalArgumentException("Argument \"numberGroup\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("numberGroup", numberGroup);
      if (searchType == null) {
        throw new IllegalArgumentException("Argument \"searchType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("searchType", searchType);
    }

    /**
     * Accepts null: the key then exists with a null value, which getArguments writes through
     * putParcelable instead of the putSerializable used for an absent key.
     */
    @NonNull
    public ActionSelectRegionFragmentToSelectNumberFragment setAreaCode(AllerenAreaCode areaCode) {
      this.arguments.put("areaCode", areaCode);
      return this;
    }

    /**
     * Repeats the constructor's null check, so required entries can be replaced but never set to
     * null.
     */
    @NonNull
    public ActionSelectRegionFragmentToSelectNumberFragment setCountryCodeString(@NonNull String countryCodeString) {
      if (countryCodeString == null) {
        throw new IllegalArgumentException("Argument \"countryCodeString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("countryCodeString", countryCodeString);
      return this;
    }

    @NonNull
    public ActionSelectRegionFragmentToSelectNumberFragment setNumberGroup(
        @NonNull NumberGroup numberGroup) {
      if (numberGroup == null) {
        throw new IllegalArgumentException("Argument \"numberGroup\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("numberGroup", numberGroup);
      return this;
    }

    /**
     * Optional value with no null check; once set, the entry stays present for getArguments and
     * equals.
     */
    @NonNull
    public ActionSelectRegionFragmentToSelectNumberFragment setAccountSubscription(
        AccountSubscription accountSubscription) {
      this.arguments.put("accountSubscription", accountSubscription);
      return this;
    }

    /**
     * Stored as a String; if never set, getArguments still writes a null string under this key.
     */
    @NonNull
    public ActionSelectRegionFragmentToSelectNumberFragment setLocation(String location) {
      this.arguments.put("location", location);
      return this;
    }

    /**
     * Optional address stored as given; getArguments sends it through putParcelable.
     */
    @NonNull
    public ActionSelectRegionFragmentToSelectNumberFragment setUserLocation(Address userLocation) {
      this.arguments.put("userLocation", userLocation);
      return this;
    }

    @NonNull
    public ActionSelectRegionFragmentToSelectNumberFragment setSearchType(
        @NonNull SearchType searchType) {
      if (searchType == null) {
        throw new IllegalArgumentException("Argument \"searchType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("searchType", searchType);
      return this;
    }

    /**
     * Copies the map into a new Bundle on every call, so setter calls made later do not change a
     * Bundle already returned.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // An absent optional key still gets a null entry, so the receiver finds every optional key
      // in the Bundle; an absent required key would be skipped, but the constructor always puts
      // those.
      if (arguments.containsKey("areaCode")) {
        AllerenAreaCode areaCode = (AllerenAreaCode) arguments.get("areaCode");
        // The branch is chosen from the declared class, not the runtime value; a null value takes
        // the putParcelable path, and a type that is neither Parcelable nor Serializable throws
        // here rather than when the action is built.
        if (Parcelable.class.isAssignableFrom(AllerenAreaCode.class) || areaCode == null) {
          __outBundle.putParcelable("areaCode", (Parcelable) Parcelable.class.cast(areaCode));
        } else if (Serializable.class.isAssignableFrom(AllerenAreaCode.class)) {
          __outBundle.putSerializable("areaCode", (Serializable) Serializable.class.cast(areaCode));
        } else {
          throw new UnsupportedOperationException(AllerenAreaCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putSerializable("areaCode", null);
      }
      // A plain String needs no type test, so it goes straight into putString.
      if (arguments.containsKey("countryCodeString")) {
        String countryCodeString = (String) arguments.get("countryCodeString");
        __outBundle.putString("countryCodeString", countryCodeString);
      }
      if (arguments.containsKey("numberGroup")) {
        NumberGroup numberGroup = (NumberGroup) arguments.get("numberGroup");
        if (Parcelable.class.isAssignableFrom(NumberGroup.class) || numberGroup == null) {
          __outBundle.putParcelable("numberGroup", (Parcelable) Parcelable.class.cast(numberGroup));
        } else if (Serializable.class.isAssignableFrom(NumberGroup.class)) {
          __outBundle.putSerializable("numberGroup", (Serializable) Serializable.class.cast(numberGroup));
        } else {
          throw new UnsupportedOperationException(NumberGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("accountSubscription")) {
        AccountSubscription accountSubscription = (AccountSubscription) arguments.get("accountSubscription");
        if (Parcelable.class.isAssignableFrom(AccountSubscription.class) || accountSubscription == null) {
          __outBundle.putParcelable("accountSubscription", (Parcelable) Parcelable.class.cast(accountSubscription));
        } else if (Serializable.class.isAssignableFrom(AccountSubscription.class)) {
          __outBundle.putSerializable("accountSubscription", (Serializable) Serializable.class.cast(accountSubscription));
        } else {
          throw new UnsupportedOperationException(AccountSubscription.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putSerializable("accountSubscription", null);
      }
      if (arguments.containsKey("location")) {
        String location = (String) arguments.get("location");
        __outBundle.putString("location", location);
      } else {
        __outBundle.putString("location", null);
      }
      if (arguments.containsKey("userLocation")) {
        Address userLocation = (Address) arguments.get("userLocation");
        // android.location.Address implements Parcelable, so this branch always uses
        // putParcelable.
        if (Parcelable.class.isAssignableFrom(Address.class) || userLocation == null) {
          __outBundle.putParcelable("userLocation", (Parcelable) Parcelable.class.cast(userLocation));
        } else if (Serializable.class.isAssignableFrom(Address.class)) {
          __outBundle.putSerializable("userLocation", (Serializable) Serializable.class.cast(userLocation));
        } else {
          throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putSerializable("userLocation", null);
      }
      // Like the other required keys there is no else branch, because the constructor guarantees
      // the key is present.
      if (arguments.containsKey("searchType")) {
        SearchType searchType = (SearchType) arguments.get("searchType");
        if (Parcelable.class.isAssignableFrom(SearchType.class) || searchType == null) {
          __outBundle.putParcelable("searchType", (Parcelable) Parcelable.class.cast(searchType));
        } else if (Serializable.class.isAssignableFrom(SearchType.class)) {
          __outBundle.putSerializable("searchType", (Serializable) Serializable.class.cast(searchType));
        } else {
          throw new UnsupportedOperationException(SearchType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    /**
     * Identifies the navigation action itself; the same id is compared in equals and folded into
     * hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_selectRegionFragment_to_selectNumberFragment;
    }

    /**
     * Returns null both when the area code was never set and when it was set to null; only
     * containsKey on the map tells these apart.
     */
    @SuppressWarnings("unchecked")
    public AllerenAreaCode getAreaCode() {
      return (AllerenAreaCode) arguments.get("areaCode");
    }

    /**
     * Not null in practice, since both the constructor and the setter refuse null for this key.
     */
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

    @SuppressWarnings("unchecked")
    public AccountSubscription getAccountSubscription() {
      return (AccountSubscription) arguments.get("accountSubscription");
    }

    @SuppressWarnings("unchecked")
    public String getLocation() {
      return (String) arguments.get("location");
    }

    @SuppressWarnings("unchecked")
    public Address getUserLocation() {
      return (Address) arguments.get("userLocation");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SearchType getSearchType() {
      return (SearchType) arguments.get("searchType");
    }

    /**
     * Two actions are equal only if each key is present in both or in neither, every value matches
     * by equals, and the action ids agree; an area code set to null therefore differs from one
     * never set.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectRegionFragmentToSelectNumberFragment that = (ActionSelectRegionFragmentToSelectNumberFragment) object;
      // Presence is compared before the value because an absent key and a null value read back the
      // same through the getter.
      if (arguments.containsKey("areaCode") != that.arguments.containsKey("areaCode")) {
        return false;
      }
      if (getAreaCode() != null ? !getAreaCode().equals(that.getAreaCode()) : that.getAreaCode() != null) {
        return false;
      }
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
      if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
        return false;
      }
      if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
        return false;
      }
      if (arguments.containsKey("userLocation") != that.arguments.containsKey("userLocation")) {
        return false;
      }
      if (getUserLocation() != null ? !getUserLocation().equals(that.getUserLocation()) : that.getUserLocation() != null) {
        return false;
      }
      if (arguments.containsKey("searchType") != that.arguments.containsKey("searchType")) {
        return false;
      }
      if (getSearchType() != null ? !getSearchType().equals(that.getSearchType()) : that.getSearchType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mixes values only, not key presence, so actions that equals tells apart can still share a
     * hash while equal actions always do. With every value null, the result is 31^7 before the
     * last step and then 31^8 plus the action id, which wraps around in int arithmetic.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAreaCode() != null ? getAreaCode().hashCode() : 0);
      result = 31 * result + (getCountryCodeString() != null ? getCountryCodeString().hashCode() : 0);
      result = 31 * result + (getNumberGroup() != null ? getNumberGroup().hashCode() : 0);
      result = 31 * result + (getAccountSubscription() != null ? getAccountSubscription().hashCode() : 0);
      result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
      result = 31 * result + (getUserLocation() != null ? getUserLocation().hashCode() : 0);
      result = 31 * result + (getSearchType() != null ? getSearchType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints each value through its getter, so absent and null entries both appear as null.
     */
    @Override
    public String toString() {
      return "ActionSelectRegionFragmentToSelectNumberFragment(actionId=" + getActionId() + "){"
          + "areaCode=" + getAreaCode()
          + ", countryCodeString=" + getCountryCodeString()
          + ", numberGroup=" + getNumberGroup()
          + ", accountSubscription=" + getAccountSubscription()
          + ", location=" + getLocation()
          + ", userLocation=" + getUserLocation()
          + ", searchType=" + getSearchType()
          + "}";
    }
  }
}
