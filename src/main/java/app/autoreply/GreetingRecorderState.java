/*
 * States of greeting recording, from INITIALIZING to ERROR; ordinal() follows declaration order,
 * so reordering the values changes ordinal and compareTo results.
 */
package app.autoreply;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GreetingRecorderState {
  INITIALIZING,
  NOT_READY,
  READY,
  RECORDING,
  SAVING,
  SAVED,
  ERROR;

  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
