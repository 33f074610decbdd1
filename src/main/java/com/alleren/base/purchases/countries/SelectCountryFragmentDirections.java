/*
 * Builds the navigation actions that leave the country-selection screen, each a NavDirections
 * object carrying an action id and an argument Bundle for the Jetpack Navigation controller.
 * Static factory methods in the outer class create the actions and take the required arguments as
 * parameters. Optional arguments are added afterwards through chained setters that return the same
 * object. Each action class keeps its arguments in a private map keyed by argument name, and
 * getArguments copies that map into a new Bundle when navigation reads it. equals, hashCode and
 * toString read the same map, so two actions are equal only with the same keys present, the same
 * values and the same action id.
 */
package com.alleren.base.purchases.countries;

import android.location.Address;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.alleren.base.R;
import com.alleren.base.repository.database.entities.AccountSubscription;
import com.alleren.base.repository.http.entities.CountryCode;
import com.alleren.base.repository.http.entities.AllerenAreaCode;
import com.alleren.base.repository.http.entities.NumberGroup;
import com.alleren.base.repository.purchases.SearchType;

import java.io.Serializable;
import java.util.HashMap;

public class SelectCountryFragmentDirections {
  /**
   * The private constructor stops instances of this holder, so callers reach the actions only
   * through the static factory methods below.
   */
  private SelectCountryFragmentDirections() {
  }

  /**
   * All three arguments are required, and a null for any of them makes the action's constructor
   * throw IllegalArgumentException before the object is returned. Optional arguments such as
   * areaCode, location or userLocation start absent and are added with the setters of the returned
   * object.
   */
  @NonNull
  public static ActionSelectCountryFragmentToSelectNumberFragment actionSelectCountryFragmentToSelectNumberFragment(
      @NonNull String countryCodeString, @NonNull NumberGroup numberGroup,
      @NonNull SearchType searchType) {
    return new ActionSelectCountryFragmentToSelectNumberFragment(countryCodeString, numberGroup,
        searchType);
  }

  /**
   * Returns directions that carry only the action id and no arguments, so nothing from this screen
   * reaches the trial number graph through this call.
   */
  @NonNull
  public static NavDirections actionSelectCountryFragmentToTrialNumberNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_select_country_fragment_to_trial_number_nav_graph);
  }

  /**
   * Takes no parameters because both of the target's arguments are optional; callers chain
   * setAccountSubscription or setCountryCode on the result when they need them.
   */
  @NonNull
  public static ActionSelectCountryFragmentToSelectNumberTypeFragment actionSelectCountryFragmentToSelectNumberTypeFragment(
      ) {
    return new ActionSelectCountryFragmentToSelectNumberTypeFragment();
  }

  /**
   * Both parameters are required and null-checked by the action's constructor; accountSubscription
   * can be added afterwards through the returned object.
   */
  @NonNull
  public static ActionSelectCountryFragmentToSelectRegionFragment actionSelectCountryFragmentToSelectRegionFragment(
      @NonNull String countryCodeString, @NonNull NumberGroup numberGroup) {
    return new ActionSelectCountryFragmentToSelectRegionFragment(countryCodeString, numberGroup);
  }

  /**
   * Directions to the number picker. countryCodeString, numberGroup and searchType are required
   * and kept non-null by every path that stores them. areaCode, accountSubscription, location and
   * userLocation are optional and may hold null.
   */
  public static class ActionSelectCountryFragmentToSelectNumberFragment implements NavDirections {
    /**
     * Maps each argument name to its value. A key exists once the constructor or a setter has
     * stored it, even when the stored value is null, and getArguments and equals both depend on
     * that presence. The casts in the getters hold because each setter stores only its own
     * declared type under its key.
     */
    private final HashMap arguments = new HashMap();

    private ActionSelectCountryFragmentToSelectNumberFragment(@NonNull String countryCodeString,
        @NonNull NumberGroup numberGroup, @NonNull SearchType searchType) {
      // Each check runs before its put, so a null argument throws before it is stored; the
      // half-filled object is then simply discarded because the constructor is private.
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

    @NonNull
    public ActionSelectCountryFragmentToSelectNumberFragment setAreaCode(AllerenAreaCode areaCode) {
      this.arguments.put("areaCode", areaCode);
      return this;
    }

    @NonNull
    public ActionSelectCountryFragmentToSelectNumberFragment setCountryCodeString(
        @NonNull String countryCodeString) {
      // Applies the same non-null rule as the constructor, so getCountryCodeString keeps its
      // @NonNull promise after any number of setter calls; a later call replaces the earlier
      // value.
      if (countryCodeString == null) {
        throw new IllegalArgumentException("Argument \"countryCodeString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("countryCodeString", countryCodeString);
      return this;
    }

    @NonNull
    public ActionSelectCountryFragmentToSelectNumberFragment setNumberGroup(
        @NonNull NumberGroup numberGroup) {
      if (numberGroup == null) {
        throw new IllegalArgumentException("Argument \"numberGroup\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("numberGroup", numberGroup);
      return this;
    }

    @NonNull
    public ActionSelectCountryFragmentToSelectNumberFragment setAccountSubscription(
        AccountSubscription accountSubscription) {
      this.arguments.put("accountSubscription", accountSubscription);
      return this;
    }

    @NonNull
    public ActionSelectCountryFragmentToSelectNumberFragment setLocation(String location) {
      this.arguments.put("location", location);
      return this;
    }

    @NonNull
    public ActionSelectCountryFragmentToSelectNumberFragment setUserLocation(Address userLocation) {
      this.arguments.put("userLocation", userLocation);
      return this;
    }

    @NonNull
    public ActionSelectCountryFragmentToSelectNumberFragment setSearchType(
        @NonNull SearchType searchType) {
      if (searchType == null) {
        throw new IllegalArgumentException("Argument \"searchType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("searchType", searchType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("areaCode")) {
        AllerenAreaCode areaCode = (AllerenAreaCode) arguments.get("areaCode");
        // The Bundle method is chosen by the declared class, not the runtime value. A Parcelable
        // type, or any null value, goes through putParcelable; otherwise a Serializable type goes
        // through putSerializable. A non-null value of a type that is neither throws
        // UnsupportedOperationException here, at navigation time, not when the setter ran.
        if (Parcelable.class.isAssignableFrom(AllerenAreaCode.class) || areaCode == null) {
          __result.putParcelable("areaCode", (Parcelable) Parcelable.class.cast(areaCode));
        } else if (Serializable.class.isAssignableFrom(AllerenAreaCode.class)) {
          __result.putSerializable("areaCode", (Serializable) Serializable.class.cast(areaCode));
        } else {
          throw new UnsupportedOperationException(AllerenAreaCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Never set: the key is still written, holding null.
        __result.putSerializable("areaCode", null);
      }
      if (arguments.containsKey("countryCodeString")) {
        String countryCodeString = (String) arguments.get("countryCodeString");
        __result.putString("countryCodeString", countryCodeString);
      }
      if (arguments.containsKey("numberGroup")) {
        NumberGroup numberGroup = (NumberGroup) arguments.get("numberGroup");
        // Uses the same Parcelable-then-Serializable choice as areaCode. There is no else branch
        // because the constructor always stores numberGroup.
        if (Parcelable.class.isAssignableFrom(NumberGroup.class) || numberGroup == null) {
          __result.putParcelable("numberGroup", (Parcelable) Parcelable.class.cast(numberGroup));
        } else if (Serializable.class.isAssignableFrom(NumberGroup.class)) {
          __result.putSerializable("numberGroup", (Serializable) Serializable.class.cast(numberGroup));
        } else {
          throw new UnsupportedOperationException(NumberGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("accountSubscription")) {
        AccountSubscription accountSubscription = (AccountSubscription) arguments.get("accountSubscription");
        if (Parcelable.class.isAssignableFrom(AccountSubscription.class) || accountSubscription == null) {
          __result.putParcelable("accountSubscription", (Parcelable) Parcelable.class.cast(accountSubscription));
        } else if (Serializable.class.isAssignableFrom(AccountSubscription.class)) {
          __result.putSerializable("accountSubscription", (Serializable) Serializable.class.cast(accountSubscription));
        } else {
          throw new UnsupportedOperationException(AccountSubscription.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("accountSubscription", null);
      }
      if (arguments.containsKey("location")) {
        String location = (String) arguments.get("location");
        __result.putString("location", location);
      } else {
        // A missing location is written as a null String under its key, matching the other
        // optional arguments.
        __result.putString("location", null);
      }
      if (arguments.containsKey("userLocation")) {
        Address userLocation = (Address) arguments.get("userLocation");
        if (Parcelable.class.isAssignableFrom(Address.class) || userLocation == null) {
          __result.putParcelable("userLocation", (Parcelable) Parcelable.class.cast(userLocation));
        } else if (Serializable.class.isAssignableFrom(Address.class)) {
          __result.putSerializable("userLocation", (Serializable) Serializable.class.cast(userLocation));
        } else {
          throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("userLocation", null);
      }
      if (arguments.containsKey("searchType")) {
        SearchType searchType = (SearchType) arguments.get("searchType");
        // searchType follows the same type-based choice. It is required, so this branch always
        // runs on a constructed action.
        if (Parcelable.class.isAssignableFrom(SearchType.class) || searchType == null) {
          __result.putParcelable("searchType", (Parcelable) Parcelable.class.cast(searchType));
        } else if (Serializable.class.isAssignableFrom(SearchType.class)) {
          __result.putSerializable("searchType", (Serializable) Serializable.class.cast(searchType));
        } else {
          throw new UnsupportedOperationException(SearchType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Identifies the navigation action for the controller; equals, hashCode and toString all
      // include it.
      return R.id.action_select_number_fragment;
    }

    @SuppressWarnings("unchecked")
    public AllerenAreaCode getAreaCode() {
      return (AllerenAreaCode) arguments.get("areaCode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectCountryFragmentToSelectNumberFragment that = (ActionSelectCountryFragmentToSelectNumberFragment) object;
      if (arguments.containsKey("areaCode") != that.arguments.containsKey("areaCode")) {
        return false;
      }
      // Null-safe comparison: both values null counts as a match, one null and one not is a
      // mismatch, otherwise the values' own equals decides.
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

    @NonNull
    public String getCountryCodeString() {
      return (String) arguments.get("countryCodeString");
    }

    @NonNull
    public NumberGroup getNumberGroup() {
      return (NumberGroup) arguments.get("numberGroup");
    }

    @SuppressWarnings("unchecked")
    public AccountSubscription getAccountSubscription() {
      return (AccountSubscription) arguments.get("accountSubscription");
    }

    /**
     * Returns null when location was never set or was set to null.
     */
    public String getLocation() {
      return (String) arguments.get("location");
    }

    @SuppressWarnings("unchecked")
    public Address getUserLocation() {
      return (Address) arguments.get("userLocation");
    }

    @NonNull
    public SearchType getSearchType() {
      return (SearchType) arguments.get("searchType");
    }

    @Override
    public String toString() {
      return "ActionSelectCountryFragmentToSelectNumberFragment(actionId=" + getActionId() + "){"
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

  /**
   * Directions to the region picker. countryCodeString and numberGroup are required and checked
   * for null; accountSubscription is optional.
   */
  public static class ActionSelectCountryFragmentToSelectRegionFragment implements NavDirections {
    /**
     * Argument name to value. It holds both required keys from construction onward, and
     * accountSubscription only after its setter has been called.
     */
    private final HashMap arguments = new HashMap();

    private ActionSelectCountryFragmentToSelectRegionFragment(
        @NonNull String countryCodeString, @NonNull NumberGroup numberGroup) {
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
    public ActionSelectCountryFragmentToSelectRegionFragment setCountryCodeString(
        @NonNull String countryCodeString) {
      // Same null rule as the constructor, which keeps getCountryCodeString non-null.
      if (countryCodeString == null) {
        throw new IllegalArgumentException("Argument \"countryCodeString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("countryCodeString", countryCodeString);
      return this;
    }

    @NonNull
    public ActionSelectCountryFragmentToSelectRegionFragment setNumberGroup(
        @NonNull NumberGroup numberGroup) {
      if (numberGroup == null) {
        throw new IllegalArgumentException("Argument \"numberGroup\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("numberGroup", numberGroup);
      return this;
    }

    @NonNull
    public ActionSelectCountryFragmentToSelectRegionFragment setAccountSubscription(
        AccountSubscription accountSubscription) {
      this.arguments.put("accountSubscription", accountSubscription);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("countryCodeString")) {
        String countryCodeString = (String) arguments.get("countryCodeString");
        __result.putString("countryCodeString", countryCodeString);
      }
      if (arguments.containsKey("numberGroup")) {
        NumberGroup numberGroup = (NumberGroup) arguments.get("numberGroup");
        // A null numberGroup cannot reach this point, so the type of NumberGroup alone decides
        // between putParcelable and putSerializable.
        if (Parcelable.class.isAssignableFrom(NumberGroup.class) || numberGroup == null) {
          __result.putParcelable("numberGroup", (Parcelable) Parcelable.class.cast(numberGroup));
        } else if (Serializable.class.isAssignableFrom(NumberGroup.class)) {
          __result.putSerializable("numberGroup", (Serializable) Serializable.class.cast(numberGroup));
        } else {
          throw new UnsupportedOperationException(NumberGroup.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("accountSubscription")) {
        AccountSubscription accountSubscription = (AccountSubscription) arguments.get("accountSubscription");
        if (Parcelable.class.isAssignableFrom(AccountSubscription.class) || accountSubscription == null) {
          __result.putParcelable("accountSubscription", (Parcelable) Parcelable.class.cast(accountSubscription));
        } else if (Serializable.class.isAssignableFrom(AccountSubscription.class)) {
          __result.putSerializable("accountSubscription", (Serializable) Serializable.class.cast(accountSubscription));
        } else {
          throw new UnsupportedOperationException(AccountSubscription.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("accountSubscription", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id that the navigation controller resolves; it is also part of equality and
      // hashing.
      return R.id.action_select_region_fragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectCountryFragmentToSelectRegionFragment that = (ActionSelectCountryFragmentToSelectRegionFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCountryCodeString() != null ? getCountryCodeString().hashCode() : 0);
      result = 31 * result + (getNumberGroup() != null ? getNumberGroup().hashCode() : 0);
      result = 31 * result + (getAccountSubscription() != null ? getAccountSubscription().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @NonNull
    public String getCountryCodeString() {
      return (String) arguments.get("countryCodeString");
    }

    @NonNull
    public NumberGroup getNumberGroup() {
      return (NumberGroup) arguments.get("numberGroup");
    }

    @SuppressWarnings("unchecked")
    public AccountSubscription getAccountSubscription() {
      return (AccountSubscription) arguments.get("accountSubscription");
    }

    @Override
    public String toString() {
      return "ActionSelectCountryFragmentToSelectRegionFragment(actionId=" + getActionId() + "){"
          + "countryCodeString=" + getCountryCodeString()
          + ", numberGroup=" + getNumberGroup()
          + ", accountSubscription=" + getAccountSubscription()
          + "}";
    }
  }

  /**
   * Directions to the number-type picker. Both arguments are optional, so the constructor stores
   * nothing, and an action built without setters still sends a null entry for each key.
   */
  public static class ActionSelectCountryFragmentToSelectNumberTypeFragment implements NavDirections {
    /**
     * Empty until a setter runs; getArguments and equals read key presence from it.
     */
    private final HashMap arguments = new HashMap();

    private ActionSelectCountryFragmentToSelectNumberTypeFragment() {
    }

    @NonNull
    public ActionSelectCountryFragmentToSelectNumberTypeFragment setAccountSubscription(
        AccountSubscription accountSubscription) {
      this.arguments.put("accountSubscription", accountSubscription);
      return this;
    }

    @NonNull
    public ActionSelectCountryFragmentToSelectNumberTypeFragment setCountryCode(
        CountryCode countryCode) {
      // Accepts null and records the key, which equals distinguishes from never calling this
      // setter.
      this.arguments.put("countryCode", countryCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("accountSubscription")) {
        AccountSubscription accountSubscription = (AccountSubscription) arguments.get("accountSubscription");
        if (Parcelable.class.isAssignableFrom(AccountSubscription.class) || accountSubscription == null) {
          __result.putParcelable("accountSubscription", (Parcelable) Parcelable.class.cast(accountSubscription));
        } else if (Serializable.class.isAssignableFrom(AccountSubscription.class)) {
          __result.putSerializable("accountSubscription", (Serializable) Serializable.class.cast(accountSubscription));
        } else {
          throw new UnsupportedOperationException(AccountSubscription.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("accountSubscription", null);
      }
      if (arguments.containsKey("countryCode")) {
        CountryCode countryCode = (CountryCode) arguments.get("countryCode");
        // As with the other arguments, a null countryCode always goes through putParcelable; a
        // non-null one needs CountryCode to be Parcelable or Serializable, or the call throws.
        if (Parcelable.class.isAssignableFrom(CountryCode.class) || countryCode == null) {
          __result.putParcelable("countryCode", (Parcelable) Parcelable.class.cast(countryCode));
        } else if (Serializable.class.isAssignableFrom(CountryCode.class)) {
          __result.putSerializable("countryCode", (Serializable) Serializable.class.cast(countryCode));
        } else {
          throw new UnsupportedOperationException(CountryCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("countryCode", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id sent to the navigation controller for this move.
      return R.id.action_select_number_type_fragment;
    }

    @SuppressWarnings("unchecked")
    public AccountSubscription getAccountSubscription() {
      return (AccountSubscription) arguments.get("accountSubscription");
    }

    @SuppressWarnings("unchecked")
    public CountryCode getCountryCode() {
      return (CountryCode) arguments.get("countryCode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectCountryFragmentToSelectNumberTypeFragment that = (ActionSelectCountryFragmentToSelectNumberTypeFragment) object;
      if (arguments.containsKey("accountSubscription") != that.arguments.containsKey("accountSubscription")) {
        return false;
      }
      if (getAccountSubscription() != null ? !getAccountSubscription().equals(that.getAccountSubscription()) : that.getAccountSubscription() != null) {
        return false;
      }
      if (arguments.containsKey("countryCode") != that.arguments.containsKey("countryCode")) {
        return false;
      }
      if (getCountryCode() != null ? !getCountryCode().equals(that.getCountryCode()) : that.getCountryCode() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getAccountSubscription() != null ? getAccountSubscription().hashCode() : 0);
      result = 31 * result + (getCountryCode() != null ? getCountryCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectCountryFragmentToSelectNumberTypeFragment(actionId=" + getActionId() + "){"
          + "accountSubscription=" + getAccountSubscription()
          + ", countryCode=" + getCountryCode()
          + "}";
    }
  }
}
