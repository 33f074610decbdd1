package cz.dorvezo.libsoftphone.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.telecom.SystemFeature;
import cz.dorvezo.libsoftphone.telecom.TelecomUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Optional;

/**
 * Recognizes device OEMs and decides about OEM specific behaviour.
 */
public class OEMUtil {
    private static final Log LOG = new Log(OEMUtil.class);

    /**
     * Lower-case names compared case-insensitively with Build.MANUFACTURER. The matched constant,
     * not the raw manufacturer string, is returned.
     */
    public static final String CUBOT = "cubot";
    public static final String DOOGEE = "doogee";
    public static final String HUAWEI = "huawei";
    public static final String OPPO = "oppo";
    public static final String REALME = "realme";
    public static final String SAMSUNG = "samsung";
    public static final String VIVO = "vivo";
    public static final String XIAOMI = "xiaomi";

    /**
     * The OEMs recognized by {@link #getDeviceOEM()}.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            CUBOT,
            DOOGEE,
            HUAWEI,
            OPPO,
            REALME,
            SAMSUNG,
            VIVO,
            XIAOMI
    })
    public @interface OEM {
    }

    /**
     * There are three possibilities for ConnectionService CI.
     */
    public static final int CI_BY_USER_CONFIRMATION = 2; // CI may work, depending on the user's confirmation
    public static final int CI_SUPPORTED = 0; // CI is supported
    public static final int CI_UNSUPPORTED = 1; // CI cannot be used

    /**
     * Call integration support levels.
     *
     * @see #decideForBBKElectronics()
     */
    @IntDef(value = {CI_SUPPORTED, CI_UNSUPPORTED, CI_BY_USER_CONFIRMATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OEMCallIntegrationSupport {
    }

    /**
     * Decides call integration support based on the device OEM and Android version.
     *
     * @return {@link #CI_SUPPORTED}, {@link #CI_UNSUPPORTED} or {@link #CI_BY_USER_CONFIRMATION}
     */
    @OEMCallIntegrationSupport
    public static int considerCISupport() {
        String OEM = getDeviceOEM();
        if (OEM == null) return CI_SUPPORTED;
        // HUAWEI is recognized but not counted as modifying, so it always gets CI_SUPPORTED here,
        // as does SAMSUNG through the default branch.
        if (!isDeviceWithModifications()) return CI_SUPPORTED;
        switch (OEM) {
            case OPPO:
            case VIVO:
            case REALME:
                // API 28 (Android 9) and older are unsupported. Newer releases depend on the
                // user's confirmation.
                if (Build.VERSION.SDK_INT <= 28) return CI_UNSUPPORTED;
                return CI_BY_USER_CONFIRMATION;
            case DOOGEE:
            case CUBOT:
                return CI_UNSUPPORTED;
            default:
                return CI_SUPPORTED;
        }
    }

    /**
     * Like {@link #considerCISupport()}, but for the BBK Electronics family it also takes
     * the current SIM state into account.
     *
     * @return CI support as it can be decided now
     */
    @OEMCallIntegrationSupport
    public static int considerCISupportNow() {
        int results = considerCISupport();
        // An unsupported static decision is final. Only the BBK family is re-decided against the
        // SIM state, so BBK devices on API 28 or lower stop here.
        if (results == CI_UNSUPPORTED) {
            return CI_UNSUPPORTED;
        }
        String OEM = OEMUtil.getDeviceOEM();
        if (OEM == null) return CI_SUPPORTED;
        if (!isDeviceWithModifications()) return CI_SUPPORTED;
        switch (OEM) {
            case OPPO:
            case VIVO:
            case REALME:
                return decideForBBKElectronics();
            default:
                return results;
        }
    }

    /**
     * Decides call integration support for the BBK Electronics family (OPPO, vivo, realme).
     *
     * @return decision depending on sim card insertion
     */
    @OEMCallIntegrationSupport
    private static int decideForBBKElectronics() {
        SystemFeature<TelephonyManager> telephonyManager = TelecomUtil.getTelephonyService();
        if (!telephonyManager.isAvailable()) {
            // Telephony is not available, CI cannot be used.
            return CI_UNSUPPORTED;
        }
        // Only SIM_STATE_ABSENT rejects. Any other state, such as locked or unknown, still yields
        // CI_BY_USER_CONFIRMATION.
        if (telephonyManager.require().getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            LOG.warning("This BBK Electronics device doesn't have a SIM card inserted, cannot use call integration now!");
            return CI_UNSUPPORTED;
        }
        return CI_BY_USER_CONFIRMATION;
    }

    /**
     * Valid for Xiaomi devices.
     *
     * @return true, if the MIUI version code is at least 10 or the MIUI version name matches V[1-9][1-9]
     */
    @SuppressLint("PrivateApi")
    private static boolean decideForXiaomi() {
        try {
            // Reads system properties through reflection on
            // android.os.SystemProperties.get(String).
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", String.class);
            String miuiVersionCode = ((String) method.invoke(SystemProperties, "ro.miui.ui.version.code"));
            String miuiVersionName = ((String) method.invoke(SystemProperties, "ro.miui.ui.version.name"));
            android.util.Log.d("MIUI", "Version code" + miuiVersionCode + ", MIUI version name" + miuiVersionName);
            // A version code of 10 or more decides true. Otherwise the name must contain V and two
            // digits from 1 to 9. For example, code "9" with name "V12" gives true, but "V10"
            // gives false because 0 is excluded. A non-numeric code makes Long.parseLong throw
            // NumberFormatException, which is not caught here.
            if (TextUtils.isEmpty(miuiVersionCode) || Long.parseLong(miuiVersionCode) < 10) {
                if (TextUtils.isEmpty(miuiVersionName)) return false;
                if (!miuiVersionName.matches(".*V[1-9][1-9].*")) return false;
            }
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException exception) {
            LOG.warning("Exception thrown when getting miui version: %s", exception);
        }
        return false;
    }

    /**
     * @return a string identifying the OEM derived from {@link Build#MANUFACTURER}.
     */
    public static String getDeviceOEM() {
        // The first match wins, and a manufacturer not in this list gives null.
        String manufacturer = Build.MANUFACTURER;
        if (XIAOMI.equalsIgnoreCase(manufacturer)) return XIAOMI;
        if (SAMSUNG.equalsIgnoreCase(manufacturer)) return SAMSUNG;
        if (OPPO.equalsIgnoreCase(manufacturer)) return OPPO;
        if (VIVO.equalsIgnoreCase(manufacturer)) return VIVO;
        if (REALME.equalsIgnoreCase(manufacturer)) return REALME;
        if (DOOGEE.equalsIgnoreCase(manufacturer)) return DOOGEE;
        if (CUBOT.equalsIgnoreCase(manufacturer)) return CUBOT;
        if (HUAWEI.equalsIgnoreCase(manufacturer)) return HUAWEI;
        return null;
    }

    /**
     * Checks whether the device OEM is the given one.
     *
     * @return true if there is a non-null match
     * @see #isDeviceWithModifications()
     */
    public static boolean hasPlatformModOEM(@NonNull final @OEM String OEM) {
        String deviceOEM = getDeviceOEM();
        if (deviceOEM == null) return false;
        // Compares with the canonical constant, so OEM must be one of the @OEM values.
        return deviceOEM.equals(OEM);
    }

    /**
     * Returns true if the device comes from an OEM known to modify the platform.
     * Xiaomi devices count only with a recent enough MIUI version.
     *
     * @see OEM
     */
    public static boolean isDeviceWithModifications() {
        String manufacturer = getDeviceOEM();
        if (manufacturer == null) return false;
        switch (manufacturer) {
            case CUBOT:
            case DOOGEE:
            case OPPO:
            case REALME:
            case VIVO:
            case SAMSUNG:
                return true;
            case XIAOMI:
                // Xiaomi counts only when decideForXiaomi() returns true, and other recognized
                // OEMs such as HUAWEI fall through to false.
                return decideForXiaomi();
        }
        return false;
    }

    /**
     * Use when audio route set/query exhibits different problematic behaviour if queried immediately after set.
     *
     * @return true on POCO devices with the "alioth" device name.
     */
    public static boolean probablyNeedsDelayedAudioRouteRegistration() {
        // Exact, case-sensitive match on both brand and device.
        return "POCO".equals(Build.BRAND) && "alioth".equals(Build.DEVICE);
    }

    /**
     * A permission specific to a particular OEM.
     */
    public interface OEMPermission {
        /**
         * @return whether the permission is granted, or empty if it cannot be determined
         */
        @NonNull
        Optional<Boolean> isGranted(@NonNull Context context);

        /**
         * @return true, if the device OEM is the OEM of this permission
         */
        default boolean isOEMRequired() {
            String deviceOEM = getDeviceOEM();
            // getOEM() is non-null, so a device with an unrecognized OEM never matches.
            return Objects.equals(deviceOEM, getOEM());
        }

        /**
         * @return the OEM this permission belongs to
         */
        @NonNull
        String getOEM();
    }

    /**
     * @return false on Samsung devices running Android 10, otherwise true
     */
    public static boolean supportsMediaStoreIsPending() {
        String deviceOEM = getDeviceOEM();
        if (deviceOEM == null) return true;
        switch (deviceOEM) {
            case SAMSUNG:
                // Q is API 29 (Android 10).
                return Build.VERSION.SDK_INT != Build.VERSION_CODES.Q;
        }
        return true;
    }
}
