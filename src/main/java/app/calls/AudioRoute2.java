/*
 * Four audio output routes. getEntries() returns one EnumEntries list, built once from values() in
 * declaration order.
 */
package app.calls;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AudioRoute2 {
    BLUETOOTH,
    WIRED_HEADSET,
    PHONE_SPEAKER,
    PHONE;

    private static final EnumEntries<AudioRoute2> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AudioRoute2> getEntries() {
        return $ENTRIES;
    }
}
