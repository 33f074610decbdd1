package app.autoreply;

import org.jetbrains.annotations.NotNull;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

/**
 * Entries keep declaration order from INITIALIZING through ERROR and are built once from values().
 */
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

  private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());
}
