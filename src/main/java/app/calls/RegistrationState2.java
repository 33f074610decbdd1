/*
 * Three registration states, None, Registered and Ongoing. getEntries() returns the EnumEntries
 * list built once from values().
 */
package app.calls;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RegistrationState2 {
    None,
    Registered,
    Ongoing;

    private static final EnumEntries<RegistrationState2> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RegistrationState2> getEntries() {
        return $ENTRIES;
    }
}
