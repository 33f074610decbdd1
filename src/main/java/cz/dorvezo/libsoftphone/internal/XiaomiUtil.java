package cz.dorvezo.libsoftphone.internal;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.Optional;

public final class XiaomiUtil {

    private XiaomiUtil() {
        /* Prevent instantiation of the utility class. */
    }

    /**
     * Get intent for launching AutoStartManagementActivity on the show app autostart menu.
     * <pre>
     * "miui.intent.action.OP_AUTO_START"
     * "com.miui.permcenter.autostart.AutoStartManagementActivity"
     * </pre>
     *
     * @param context Android context instance.
     * @return Optional intent for AutoStartManagementActivity.
     */
    @NonNull
    public static Optional<Intent> getIntentForAutostartMenu(@NonNull Context context) {
        // Checks only the manufacturer, not the MIUI version.
        if (!OEMUtil.XIAOMI.equals(OEMUtil.getDeviceOEM())) return Optional.empty();

        final Intent intent = new Intent("miui.intent.action.OP_AUTO_START");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        // Returns empty when no activity resolves for this explicit component, so callers never
        // start an intent that cannot resolve.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) return Optional.empty();
        else return Optional.of(intent);
    }

    /**
     * Checks the MIUI specific app op of this application.
     *
     * @param context        Android context
     * @param miuiPermission the MIUI permission to check
     * @return whether the permission is granted, or empty if not on Xiaomi or the check fails
     */
    @NonNull
    public static Optional<Boolean> checkMIUIPermission(@NonNull Context context, @NonNull MIUIPermission miuiPermission) {
        if (!OEMUtil.XIAOMI.equals(OEMUtil.getDeviceOEM())) return Optional.empty();

        int op = miuiPermission.opInt;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // The overload taking an int op is not public API, so it is reached by reflection.
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            final int mode = (int) checkOp.invoke(appOpsManager, op, android.os.Process.myUid(), context.getPackageName());
            // Any mode other than MODE_ALLOWED counts as not granted.
            return Optional.of(mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    /**
     * MIUI specific app ops, identified by their op codes.
     *
     * @see XiaomiUtil#checkMIUIPermission(Context, MIUIPermission)
     */
    public enum MIUIPermission implements OEMUtil.OEMPermission {
        /**
         * Each constant carries the op code passed as is to checkOpNoThrow. getOEM() ties them all
         * to XIAOMI, so isOEMRequired() is true only on Xiaomi devices.
         */
        WIFI_CHANGE(10001),
        BLUETOOTH_CHANGE(10002),
        DATA_CONNECT_CHANGE(10003),
        SEND_MMS(10004),
        READ_MMS(10005),
        WRITE_MMS(10006),
        BOOT_COMPLETED(10007),
        AUTO_START(10008),
        NFC_CHANGE(10009),
        DELETE_SMS(10010),
        DELETE_MMS(10011),
        DELETE_CONTACTS(10012),
        DELETE_CALL_LOG(10013),
        EXACT_ALARM(10014),
        ACCESS_XIAOMI_ACCOUNT(10015),
        NFC(10016),
        INSTALL_SHORTCUT(10017),
        READ_NOTIFICATION_SMS(10018),
        GET_TASKS(10019),
        SHOW_WHEN_LOCKED(10020),
        BACKGROUND_START_ACTIVITY(10021),
        GET_INSTALLED_APPS(10022),
        SERVICE_FOREGROUND(10023);
        public final int opInt;

        MIUIPermission(int opInt) {
            this.opInt = opInt;
        }

        @Override
        @NonNull
        public String getOEM() {
            return OEMUtil.XIAOMI;
        }

        @Override
        @NonNull
        public Optional<Boolean> isGranted(@NonNull Context context) {
            return XiaomiUtil.checkMIUIPermission(context, this);
        }
    }

}
