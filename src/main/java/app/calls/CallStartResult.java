/*
 * Outcomes of trying to start a call: a missing number, no microphone permission, not logged in,
 * or YES. getEntries() lists them in that order.
 */
package app.calls;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CallStartResult {
    NUMBER_OR_OTHERNUMBER_WAS_NULL,
    NO_MIC_PERMISSION,
    NOT_LOGGED_IN,
    YES;

    private static final EnumEntries<CallStartResult> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CallStartResult> getEntries() {
        return $ENTRIES;
    }
}
