/*
 * Sets the PermissionHelper on a PermissionsBottomSheet by writing its field directly, as a Dagger
 * members-injection hook.
 */
package app.permission;

import com.alleren.base.core.app.permissions.PermissionsBottomSheet;

public abstract class PermissionsBottomSheetMembersInjector
        implements dagger.MembersInjector
{
    public static void injectPermissionHelper(PermissionsBottomSheet instance, PermissionHelper helper)
    {
        instance.permissionHelper = helper;
    }
}
