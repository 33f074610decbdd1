/*
 * Three connection states in declaration order: Connecting, Connected, Disconnected. ENTRIES wraps
 * values() once, when the enum is initialized, and getEntries returns that same object on every
 * call.
 */
package app.camera.capture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConnectionState {
    Connecting,
    Connected,
    Disconnected;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
