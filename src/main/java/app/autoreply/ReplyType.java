/*
 * Three kinds of reply; MessageInputHandler uses GENERAL_REPLY when its mask marks the reply type
 * as left out.
 */
package app.autoreply;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReplyType {
  RULE,
  GENERAL_REPLY,
  SPECIFIC_REPLY;

  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
