package app.reflect;

import org.jetbrains.annotations.NotNull;

/**
 * Declaration-site variance of a type parameter.
 */
public enum ReflectVariance {
    /**
     * The type parameter is invariant.
     */
    INVARIANT,

    /**
     * The type parameter is contra-variant.
     */
    IN,

    /**
     * The type parameter is co-variant.
     */
    OUT;

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return ReflectVariance.entries;
    }

    /**
     * Built once from values(), so getEntries returns the same object on every call.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
