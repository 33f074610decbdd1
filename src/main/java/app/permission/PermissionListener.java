package app.permission;

/**
 * Marker for the typed permission listeners; PermissionHelper holds registrations by this type and
 * picks the callback by the listener's sub-interface.
 */
public interface PermissionListener {
}
