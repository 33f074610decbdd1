// Stand-in for the softphone SDK's store of the device type the user chose (outside code that can't be had): kept in
// the app's shared preferences.
package cz.dorvezo.libsoftphone.internal.service.device;

import android.content.Context;
import android.content.SharedPreferences;
import cz.dorvezo.commons.ref.Eventual;

public final class UserDeviceTypeSelectionStorage {
  public enum StoredDeviceType { Unselected, Phone, Tablet }

  private static final String KEY = "user_set_device_type";
  private final SharedPreferences prefs;

  private UserDeviceTypeSelectionStorage(SharedPreferences prefs) { this.prefs = prefs; }

  public static Eventual<UserDeviceTypeSelectionStorage> create(Context context) {
    return Eventual.of(new UserDeviceTypeSelectionStorage(context.getSharedPreferences("softphone_device", Context.MODE_PRIVATE)));
  }

  public StoredDeviceType getUserSetDeviceType() {
    return StoredDeviceType.valueOf(prefs.getString(KEY, StoredDeviceType.Unselected.name()));
  }

  public void setUserSetDeviceType(StoredDeviceType type) { prefs.edit().putString(KEY, type.name()).apply(); }
}
