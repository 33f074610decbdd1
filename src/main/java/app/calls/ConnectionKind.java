/*
 * Three connection kinds: phone, diagnostic and disconnected. getEntries() returns the EnumEntries
 * list built once from values().
 */
package app.calls;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConnectionKind {
    PHONE,
    DIAGNOSTIC,
    DISCONNECTED;

    private static final EnumEntries<ConnectionKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ConnectionKind> getEntries() {
        return $ENTRIES;
    }
}
