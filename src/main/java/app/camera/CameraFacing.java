/*
 * Two camera directions, FRONT and BACK, with a read-only list of the constants that is built once
 * from values() and returned by getEntries.
 */
package app.camera;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CameraFacing {
    FRONT,
    BACK;

    private static final EnumEntries<CameraFacing> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CameraFacing> getEntries() {
        return entries;
    }
}
