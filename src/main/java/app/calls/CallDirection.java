/*
 * Two call directions, incoming and outgoing. getEntries() returns the EnumEntries list built once
 * from values() when the class loads.
 */
package app.calls;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CallDirection {
    INCOMING,
    OUTGOING;

    private static final EnumEntries<CallDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CallDirection> getEntries() {
        return $ENTRIES;
    }
}
