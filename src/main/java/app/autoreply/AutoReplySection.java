/*
 * Five kinds of auto-reply section in a fixed declaration order; getEntries returns one list,
 * built once from values().
 */
package app.autoreply;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutoReplySection {
  HEADER,
  GENERAL_RULE_DEFAULT,
  AUTO_REPLY_INPUT,
  SPECIFIC_RULE_DEFAULT,
  DISCLAIMER;

  @NotNull
  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
