package app.reflect;

import org.jetbrains.annotations.NotNull;

/**
 * Visibility of a callable, four levels from PUBLIC to PRIVATE.
 */
public enum ReflectVisibility {
    PUBLIC,

    PROTECTED,

    INTERNAL,

    PRIVATE;

    @NotNull
    public static Hc.a_2 getEntries() {
        return ReflectVisibility.entries;
    }

    private static final Hc.a_2 entries = Hc.b_2.a(ReflectVisibility.values());
}
