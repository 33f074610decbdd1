// Stand-in for the softphone SDK's plural rules (outside code that can't be had): the platform's ICU plural rules.
package cz.dorvezo.libsoftphone.compat;

import android.icu.text.PluralRules;
import java.util.Locale;

public final class PluralRulesCompat {
  public enum Quantity { Zero, One, Two, Few, Many, Other }

  private static final PluralRulesCompat INSTANCE = new PluralRulesCompat();

  private PluralRulesCompat() {}

  public static PluralRulesCompat getInstance() { return INSTANCE; }

  public Quantity getQuantity(Locale locale, int count) {
    switch (PluralRules.forLocale(locale).select(count)) {
      case PluralRules.KEYWORD_ZERO: return Quantity.Zero;
      case PluralRules.KEYWORD_ONE: return Quantity.One;
      case PluralRules.KEYWORD_TWO: return Quantity.Two;
      case PluralRules.KEYWORD_FEW: return Quantity.Few;
      case PluralRules.KEYWORD_MANY: return Quantity.Many;
      default: return Quantity.Other;
    }
  }
}
