/*
 * Holds the same four values as NumberEntryStatus, from LOADING to INVALID_NUMBER, and getEntries
 * returns a list built once from values().
 */
package app.autoreply;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NumberStatus {
  LOADING,
  SUCCESS,
  ERROR,
  INVALID_NUMBER;

  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
