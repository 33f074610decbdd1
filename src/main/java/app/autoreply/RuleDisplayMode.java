package app.autoreply;

import org.jetbrains.annotations.NotNull;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

/**
 * The entries list is built once from values(), in declaration order.
 */
public enum RuleDisplayMode {
  DEFAULT,
  EXPANDED,
  DISABLED,
  EDITING;

  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());
}
