/*
 * Maps a permission request code to the rationale that PermissionHelper's sheet uses. Each known
 * code pairs its own grant check with its own title and message. The check runs at call time, so
 * the same code gives show true before the grant and false after it. Any other code gets the
 * generic texts with show false, so no sheet appears for it.
 */
package app.permission;

import android.content.Context;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;

/**
 * Gives PermissionHelper the rationale for a request code: the sheet is shown before the system
 * prompt while a permission that has a rationale text is not granted yet.
 */
public final class PermissionStateFactory {

    /**
     * No instances; forRequestCode is the only way in.
     */
    private PermissionStateFactory() {
    }

    public static PermissionRationale forRequestCode(int requestCode) {
        Context context = AllerenApp.getAppContext();
        switch (requestCode) {
            case 21001:
                return new Rationale(!PermissionHelper.hasContactsPermission(context), R.string.permission_contacts_title, R.string.permission_contacts_message);
            case 21002:
                return new Rationale(!PermissionHelper.hasLocationPermission(context), R.string.permission_location_title, R.string.permission_location_message);
            case 21003:
                return new Rationale(!PermissionHelper.hasMicrophonePermission(context), R.string.permission_microphone_title, R.string.permission_microphone_message);
            case 21005:
                return new Rationale(!PermissionHelper.hasCameraPermission(context), R.string.permission_camera_title, R.string.permission_camera_message);
            default:
                // Unknown codes still get texts, but with show false they are never shown.
                return new Rationale(false, R.string.permission_rationale_title, R.string.permission_rationale_message);
        }
    }

    static final class Rationale extends PermissionRationale {
        private final boolean show;
        private final int titleResId;
        private final int messageResId;

        Rationale(boolean show, int titleResId, int messageResId) {
            this.show = show;
            this.titleResId = titleResId;
            this.messageResId = messageResId;
        }

        @Override
        public boolean shouldShowRationale() {
            return show;
        }

        @Override
        public Integer getTitleResId() {
            return titleResId;
        }

        @Override
        public Integer getMessageResId() {
            return messageResId;
        }

        @Override
        public Integer getIconResId() {
            // The same icon for every rationale, known code or not.
            return R.drawable.ic_permission;
        }
    }
}
