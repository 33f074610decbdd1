/*
 * Notification callback; PermissionHelper calls it only when request 21010 is denied.
 */
package app.permission;

public abstract interface NotificationPermissionListener
        extends PermissionListener
{
    public abstract void onNotificationDenied();
}
