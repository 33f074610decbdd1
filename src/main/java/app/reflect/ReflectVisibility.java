/*
 * Enumerates four visibility levels. getEntries returns an EnumEntries list built once from
 * values(), in declaration order.
 */
package app.reflect;

import org.jetbrains.annotations.NotNull;

public enum ReflectVisibility {
    PUBLIC,

    PROTECTED,

    INTERNAL,

    PRIVATE;

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return ReflectVisibility.entries;
    }

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(ReflectVisibility.values());
}
