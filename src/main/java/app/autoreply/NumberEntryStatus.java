/*
 * Four states for a number entry, from LOADING to INVALID_NUMBER; getEntries returns one list
 * built from values().
 */
package app.autoreply;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NumberEntryStatus {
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
