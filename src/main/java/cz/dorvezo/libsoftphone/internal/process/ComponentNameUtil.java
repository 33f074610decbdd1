package cz.dorvezo.libsoftphone.internal.process;

import android.content.ComponentName;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ComponentNameUtil {
    private ComponentNameUtil() {
        // Utility class
    }

    /**
     * Splits the `shortClassName` property of the given `ComponentName`
     * by a dot and returns the last part.
     * <p>
     * Example: `.service.SomeService -> SomeService`
     *
     * @param componentName The component name to extract the
     *                      simple name from. Must not be null.
     * @return The last part of the `shortClassName` property of the given `ComponentName`.
     */
    @NonNull
    public static String getSimpleName(@NonNull ComponentName componentName) {
        // Returns the segment after the last dot. With no dot the whole short class name comes
        // back unchanged. A trailing dot yields an empty string.
        Objects.requireNonNull(componentName, "componentName is null");
        final String processName = componentName.getShortClassName();
        final int lastDotIndex = processName.lastIndexOf('.');
        return lastDotIndex < 0 ? processName : processName.substring(lastDotIndex + 1);
    }
}
