/*
 * Four ways to display a rule, from DEFAULT to EDITING; getEntries returns a list built once from
 * values().
 */
package app.autoreply;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RuleDisplayMode {
  DEFAULT,
  EXPANDED,
  DISABLED,
  EDITING;

  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
