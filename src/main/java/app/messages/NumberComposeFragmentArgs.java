/*
 * Holds navigation arguments for one destination; fromBundle reads them from a Bundle into a
 * private map. The only argument, showRegularToolbar, falls back to false when the key is absent,
 * so every instance holds a value and the getter always has a Boolean to unbox. equals, hashCode
 * and toString all read the argument through that getter.
 */
package app.messages;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.navigation.NavArgs;

@SuppressWarnings("InjectedReferences")
public class NumberComposeFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap();

  private NumberComposeFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("InjectedReferences")
  public static NumberComposeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NumberComposeFragmentArgs __result = new NumberComposeFragmentArgs();
    // Points the Bundle at this class's loader before any value is read, so that unparcelling uses
    // the app's classes.
    bundle.setClassLoader(NumberComposeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("showRegularToolbar")) {
      boolean showRegularToolbar;
      showRegularToolbar = bundle.getBoolean("showRegularToolbar");
      __result.values.put("showRegularToolbar", showRegularToolbar);
    } else {
      // The default is stored explicitly, so getShowRegularToolbar cannot meet a null when the
      // caller's Bundle omits the key.
      __result.values.put("showRegularToolbar", false);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "GenericTypeDoesntMatchTypeParameter"})
  public boolean getShowRegularToolbar() {
    // Unboxes the stored value; a missing key would throw NullPointerException here, which the
    // private constructor and fromBundle together rule out.
    return (boolean) values.get("showRegularToolbar");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NumberComposeFragmentArgs that = (NumberComposeFragmentArgs) object;
    if (values.containsKey("showRegularToolbar") != that.values.containsKey("showRegularToolbar")) {
      return false;
    }
    if (getShowRegularToolbar() != that.getShowRegularToolbar()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: a value of true gives 31*1+1 = 32, and false gives 31*1+0 = 31.
    result = 31 * result + (getShowRegularToolbar() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NumberComposeFragmentArgs{"
        + "showRegularToolbar=" + getShowRegularToolbar()
        + "}";
  }
}
