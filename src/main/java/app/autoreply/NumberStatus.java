package app.autoreply;

import org.jetbrains.annotations.NotNull;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum NumberStatus {
  LOADING,
  SUCCESS,
  ERROR,
  INVALID_NUMBER;

  /**
   * Built once from values(), which lists constants in declaration order.
   */
  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());
}
