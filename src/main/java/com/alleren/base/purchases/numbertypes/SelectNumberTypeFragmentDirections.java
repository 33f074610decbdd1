/*
 * Builds the navigation actions that lead from the number-type selection screen either to the
 * number list or to the region list, each carrying its arguments for AndroidX Navigation. A caller
 * gets an action from one of the two static factory methods, which take the required non-null
 * arguments, and may then chain setters for the optional ones. Each action keeps its values in a
 * private map keyed by argument name. getArguments turns that map into a Bundle, choosing
 * putParcelable or putSerializable by declared type, and equals and hashCode compare the same map
 * plus the action id.
 */
package com.alleren.base.purchases.numbertypes;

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

public class SelectNumberTypeFragmentDirections {
  /**
   * Private, so the class only holds the static factory methods and the two nested action types.
   */
  private SelectNumberTypeFragmentDirections() {
  }

  /**
   * Starts the route to the number list with the three arguments it cannot do without. Area code,
   * account subscription, location and user location stay unset until the setters add them, and
   * each setter returns the same object for chaining.
   */
  @NonNull
  public static ActionSelectNumberTypeFragmentToSelectNumberFragment actionSelectNumberTypeFragmentToSelectNumberFragment(
      @NonNull String countryCodeString, @NonNull NumberGroup numberGroup,
      @NonNull SearchType searchType) {
    return new ActionSelectNumberTypeFragmentToSelectNumberFragment(countryCodeString, numberGroup, searchType);
  }

  /**
   * Starts the route to the region list; the account subscription is the only optional argument
   * and can be added later with setAccountSubscription.
   */
  @NonNull
  public static ActionSelectNumberTypeFragmentToSelectRegionFragment actionSelectNumberTypeFragmentToSelectRegionFragment(
      @NonNull String countryCodeString, @NonNull NumberGroup numberGroup) {
    return new ActionSelectNumberTypeFragmentToSelectRegionFragment(countryCodeString, numberGroup);
  }

  /**
   * Carries the seven arguments for the number-list destination. It is mutable, so anyone holding
   * a reference sees later setter calls.
   */
  public static class ActionSelectNumberTypeFragmentToSelectNumberFragment implements NavDirections {
    /**
     * Raw map from argument name to value. Whether a key is present is tracked apart from its
     * value, so in equals a key set to null differs from a key never set.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectNumberTypeFragmentToSelectNumberFragment(
        @NonNull String countryCodeString, @NonNull NumberGroup numberGroup,
        @NonNull SearchType searchType) {
      // The @NonNull annotation does not stop a null at run time, so each required value is
      // checked here. A null throws IllegalArgumentException before the object is ever handed out.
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
     * No null check because the area code is optional; passing null stores the key with a null
     * value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectNumberTypeFragmentToSelectNumberFragment setAreaCode(AllerenAreaCode areaCode) {
      this.arguments.put("areaCode", areaCode);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectNumberTypeFragmentToSelectNumberFragment setCountryCodeString(
        @NonNull String countryCodeString) {
      // Setters for required arguments repeat the constructor's check, so a required key can never
      // end up holding null.
      if (countryCodeString == null) {
        throw new IllegalArgumentException("Argument \"countryCodeString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("countryCodeString", countryCodeString);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectNumberTypeFragmentToSelectNumberFragment setNumberGroup(
        @NonNull NumberGroup numberGroup) {
      if (numberGroup == null) {
        throw new IllegalArgumentException("Argument \"numberGroup\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("numberGroup", numberGroup);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectNumberTypeFragmentToSelectNumberFragment setAccountSubscription(
        AccountSubscription accountSubscription) {
      this.arguments.put("accountSubscription", accountSubscription);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectNumberTypeFragmentToSelectNumberFragment setLocation(String location) {
      this.arguments.put("location", location);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectNumberTypeFragmentToSelectNumberFragment setUserLocation(Address userLocation) {
      this.arguments.put("userLocation", userLocation);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectNumberTypeFragmentToSelectNumberFragment setSearchType(
        @NonNull SearchType searchType) {
      if (searchType == null) {
        throw new IllegalArgumentException("Argument \"searchType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("searchType", searchType);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_selectNumberTypeFragment_to_selectNumberFragment;
    }

    /**
     * Builds a new Bundle from the current map on each call. Later setter calls show up in the
     * next Bundle but not in one already returned.
     */
    @SuppressWarnings({ "unchecked", "GrazieInspection" })
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("areaCode")) {
        AllerenAreaCode areaCode = (AllerenAreaCode) arguments.get("areaCode");
        // The test is on the declared class, not on the value, so a given class always takes the
        // same branch. A null value always goes through putParcelable, which stores null under the
        // key.
        if (Parcelable.class.isAssignableFrom(AllerenAreaCode.class) || areaCode == null) {
          __result.putParcelable("areaCode", Parcelable.class.cast(areaCode));
        } else if (Serializable.class.isAssignableFrom(AllerenAreaCode.class)) {
          __result.putSerializable("areaCode", Serializable.class.cast(areaCode));
        } else {
          // Reached only when the declared class is neither Parcelable nor Serializable. An enum
          // passes the Serializable test because every Java enum implements Serializable.
          throw new UnsupportedOperationException(AllerenAreaCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset optional argument is still written, as null, so the receiving side finds the
        // key holding a null default rather than finding no key.
        __result.putSerializable("areaCode", null);
      }
      // No else branch is needed: the constructor always puts this key, so it is always written.
      if (arguments.containsKey("countryCodeString")) {
        String countryCodeString = (String) arguments.get("countryCodeString");
        __result.putString("countryCodeString", countryCodeString);
      }
      if (arguments.containsKey("numberGroup")) {
        NumberGroup numberGroup = (NumberGroup) arguments.get("numberGroup");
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
        __result.putSerializable("accountSubscription", null);
      }
      // Strings go in directly with putString. An unset location becomes a null entry, like the
      // other optional arguments.
      if (arguments.containsKey("location")) {
        String location = (String) arguments.get("location");
        __result.putString("location", location);
      } else {
        __result.putString("location", null);
      }
      if (arguments.containsKey("userLocation")) {
        Address userLocation = (Address) arguments.get("userLocation");
        if (Parcelable.class.isAssignableFrom(Address.class) || userLocation == null) {
          __result.putParcelable("userLocation", Parcelable.class.cast(userLocation));
        } else if (Serializable.class.isAssignableFrom(Address.class)) {
          __result.putSerializable("userLocation", Serializable.class.cast(userLocation));
        } else {
          throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("userLocation", null);
      }
      // Like the other two required keys, searchType is always present because the constructor
      // puts it.
      if (arguments.containsKey("searchType")) {
        SearchType searchType = (SearchType) arguments.get("searchType");
        if (Parcelable.class.isAssignableFrom(SearchType.class) || searchType == null) {
          __result.putParcelable("searchType", Parcelable.class.cast(searchType));
        } else if (Serializable.class.isAssignableFrom(SearchType.class)) {
          __result.putSerializable("searchType", Serializable.class.cast(searchType));
        } else {
          throw new UnsupportedOperationException(SearchType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public AllerenAreaCode getAreaCode() {
      // Returns null both when the area code was never set and when it was set to null; only
      // equals tells these two cases apart.
      return (AllerenAreaCode) arguments.get("areaCode");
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
     * Two actions are equal when they have the same class, the same keys present, equal values for
     * each key and the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectNumberTypeFragmentToSelectNumberFragment that = (ActionSelectNumberTypeFragmentToSelectNumberFragment) object;
      // Presence is compared before value because an unset key and a key set to null both read as
      // null through the getter.
      if (arguments.containsKey("areaCode") != that.arguments.containsKey("areaCode")) {
        return false;
      }
      // Null-safe comparison: two nulls match, while a null and a non-null do not.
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

    /**
     * Debug text with the action id and every argument; unset and null arguments both print as
     * null.
     */
    @Override
    public String toString() {
      return "ActionSelectNumberTypeFragmentToSelectNumberFragment(actionId=" + getActionId() + "){"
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
   * Carries the three arguments for the region-list destination, keeping them in a map the same
   * way the number-list action does.
   */
  public static class ActionSelectNumberTypeFragmentToSelectRegionFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectNumberTypeFragmentToSelectRegionFragment(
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

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectNumberTypeFragmentToSelectRegionFragment setCountryCodeString(
        @NonNull String countryCodeString) {
      if (countryCodeString == null) {
        throw new IllegalArgumentException("Argument \"countryCodeString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("countryCodeString", countryCodeString);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectNumberTypeFragmentToSelectRegionFragment setNumberGroup(
        @NonNull NumberGroup numberGroup) {
      if (numberGroup == null) {
        throw new IllegalArgumentException("Argument \"numberGroup\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("numberGroup", numberGroup);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectNumberTypeFragmentToSelectRegionFragment setAccountSubscription(
        AccountSubscription accountSubscription) {
      this.arguments.put("accountSubscription", accountSubscription);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_selectNumberTypeFragment_to_selectRegionFragment;
    }

    /**
     * Only the account subscription gets an explicit null entry when unset. The constructor always
     * puts the two required keys, so they are always written.
     */
    @SuppressWarnings({ "unchecked", "GrazieInspection" })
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
        __result.putSerializable("accountSubscription", null);
      }
      return __result;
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

    @SuppressWarnings("unchecked")
    public AccountSubscription getAccountSubscription() {
      return (AccountSubscription) arguments.get("accountSubscription");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectNumberTypeFragmentToSelectRegionFragment that = (ActionSelectNumberTypeFragmentToSelectRegionFragment) object;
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

    @Override
    public String toString() {
      return "ActionSelectNumberTypeFragmentToSelectRegionFragment(actionId=" + getActionId() + "){"
          + "countryCodeString=" + getCountryCodeString()
          + ", numberGroup=" + getNumberGroup()
          + ", accountSubscription=" + getAccountSubscription()
          + "}";
    }
  }
}
