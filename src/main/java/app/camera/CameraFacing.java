package app.camera;

import org.jetbrains.annotations.NotNull;

import Hc.a_2;
import Hc.b_2;

public enum CameraFacing {
    FRONT,
    BACK;

    /**
     * Built once from values() when the enum loads, so getEntries returns the same object every
     * time.
     */
    private static final a_2<CameraFacing> entries = b_2.a(values());

    @NotNull
    public static a_2<CameraFacing> getEntries() {
        return entries;
    }
}
