// Stand-in for the softphone SDK's locale compatibility layer (outside code that can't be had).
package cz.dorvezo.libsoftphone.compat;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ResourcesCompat {
  private static final ResourcesCompat INSTANCE = new ResourcesCompat();

  private ResourcesCompat() {}

  public static ResourcesCompat getInstance() { return INSTANCE; }

  /** The locales of the resources' configuration, most preferred first. */
  public List<Locale> getCurrentLocales(Resources resources) {
    LocaleList list = resources.getConfiguration().getLocales();
    List<Locale> out = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) out.add(list.get(i));
    return out;
  }

  /** A context over the given one whose resources are in the given locales. */
  public Context changeLocale(Context context, List<Locale> locales) {
    Configuration config = new Configuration(context.getResources().getConfiguration());
    config.setLocales(new LocaleList(locales.toArray(new Locale[0])));
    return context.createConfigurationContext(config);
  }
}
