package util;

import android.net.Uri;
import android.provider.Settings;

/** The device's default ringtone, used when a number has no ringtone of its own. */
public final class RingtoneDefaults {
  private RingtoneDefaults() {}

  public static final Uri DEFAULT_URI = Settings.System.DEFAULT_RINGTONE_URI;
  public static final Uri DEFAULT = DEFAULT_URI;
}
