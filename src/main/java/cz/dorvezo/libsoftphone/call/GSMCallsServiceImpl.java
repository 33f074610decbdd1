/*
 * Places outgoing cellular calls through the Android telecom framework, or passes the number to
 * the system dialer when that is not possible. create picks one of two subclasses depending on
 * whether the device can make GSM calls. Disabled always refers calls to the dialer. WithTelephony
 * checks for emergency numbers, permissions, the telecom service and SIM accounts before dialing.
 * It also keeps one pending URI for a call placed with the ignore-redirection flag while the
 * call-redirection role is held, and checkInIgnoreRedirection consumes that entry once.
 */
package cz.dorvezo.libsoftphone.call;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.role.RoleManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.CallRedirectionService;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.AndroidUtil;
import cz.dorvezo.ali.Log;
import cz.dorvezo.ali.sm.ServiceImpl;
import cz.dorvezo.ali.sm.ServiceResolver;
import cz.dorvezo.libsoftphone.permission.Permission;
import cz.dorvezo.libsoftphone.support.SDKServices;
import cz.dorvezo.libsoftphone.telecom.SystemFeature;
import cz.dorvezo.libsoftphone.telecom.TelecomUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implementation of {@link GSMCallsService}.
 * You can not instantiate this class
 * please use {@link #create()} to instantiate depending on
 * device's telephony capabilities.
 */
@SuppressLint("MissingPermission")
public abstract class GSMCallsServiceImpl extends ServiceImpl<SDKServices.Service> implements GSMCallsService {
    /**
     * Shared by both nested subclasses through getLog.
     */
    private static final Log LOG = new Log(GSMCallsServiceImpl.class);
    static Log getLog() { return LOG; }

    /**
     * Creates an appropriate implementation of {@link GSMCallsService}
     * depending on device's telephony capabilities. In case of devices without
     * telephony feature the method returns an implementation that refers calls
     * to the system dialer.
     */
    static public GSMCallsServiceImpl create() {
        // The capability is checked once, when the instance is created, and is not checked again
        // on later calls.
        if (TelecomUtil.deviceHasGSMCallsCapability()) {
            return new WithTelephony();
        }
        else {
            return new Disabled();
        }
    }

    /**
     * Implementation of {@link GSMCallsService} without telephony.
     */
    private static class Disabled extends GSMCallsServiceImpl {
        /**
         * Sends every call to the system dialer and then logs a warning that names the device.
         */
        @Override
        public void placeCall(@NonNull GSMCall call) {
            TelecomUtil.referToSystemDialerApp(call.mUri);
            getLog().warning("GsmCallsService is disabled, using native dialer if possible : %s.", Build.DEVICE);
        }

        @Override
        public void acquireDependencies(ServiceResolver<SDKServices.Service> service) {
            // do nothing - no dependencies
        }

        /**
         * Always returns false, so the redirection service is never told to skip a call for this
         * implementation.
         */
        @Override
        public boolean checkInIgnoreRedirection(@NonNull CallRedirectionService service, @NonNull Uri uri) {
            return false;
        }
    }

    /**
     * Implementation of {@link GSMCallsService} for devices with telephony
     * capability that is necessary for {@link TelecomManager#placeCall(Uri, Bundle)}.
     */
    public static class WithTelephony extends GSMCallsServiceImpl {
        /**
         * This is a single slot, not a queue: each placeCallInternal overwrites it, so only the
         * latest qualifying URI can match. A null value means nothing is pending.
         */
        private Uri mRedirectionIgnorePending = null;

        /**
         * Check whether we have {@link RoleManager#ROLE_CALL_REDIRECTION} role assigned
         *
         * @return <code>true</code> if <code>ROLE_CALL_REDIRECTION</code> is granted
         * <code>false</code> if <code>ROLE_CALL_REDIRECTION</code> is NOT granted or it is irrelevant since the android version is too low
         */
        private boolean isCallRedirectionActive() {
            // Below Android Q, or when no RoleManager is available, this returns false, so no
            // ignore entry is recorded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = getSystemService(RoleManager.class);
                if (roleManager != null) {
                    return roleManager.isRoleHeld(RoleManager.ROLE_CALL_REDIRECTION);
                }
            }
            return false;
        }

        /**
         * Dials with the call's own account when one is set; otherwise it calls
         * TelecomManager.placeCall with empty extras and no account.
         */
        private void placeCallInternal(@NonNull GSMCall call) {
            if (call.mPhoneAccountHandle != null) {
                TelecomUtil.callWithAccount(WithTelephony.this, call.mUri, Objects.requireNonNull(call.mPhoneAccountHandle));
            }
            else {
                Bundle outgoingCallExtras = new Bundle();
                TelecomManager service = TelecomUtil.getTelecomService().require();
                service.placeCall(call.mUri, outgoingCallExtras);
            }
            // The entry is recorded after dialing. Example: a call to tel:555 with the flag set
            // and the role held stores tel:555; a later call without the flag resets the slot to
            // null.
            mRedirectionIgnorePending = (call.mIgnoreRedirection && isCallRedirectionActive()) ? call.mUri: null;
        }

        @Override
        public boolean checkInIgnoreRedirection(@NonNull CallRedirectionService service,
                                                @NonNull Uri uri) {
            // Objects.equals handles an empty slot without special cases. A match clears the slot,
            // so checking the same URI a second time returns false.
            if (Objects.equals(mRedirectionIgnorePending, uri)) {
                mRedirectionIgnorePending = null;
                return true;
            }
            return false;
        }

        @Override
        public void placeCall(@NonNull GSMCall call) {
            // If the emergency handler reports that it handled the call, stop here; otherwise the
            // number continues down the normal path.
            if (TelecomUtil.isEmergencyNumber(call.mUri)) {
                if (TelecomUtil.handleEmergencyCall(call.mUri)) {
                    return;
                }
            }

            // Both CALL_PHONE and READ_PHONE_STATE must be granted; if either is missing, the
            // number goes to the system dialer.
            if (!AndroidUtil.checkPermission(Permission.fromStrings(
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE))) {
                TelecomUtil.referToSystemDialerApp(call.mUri);
                getLog().error("Can't dial gsm, number : %s , missing permissions.", call.mUri);
                return;
            }

            SystemFeature<TelecomManager> service = TelecomUtil.getTelecomService();
            if (!service.isAvailable()) {
                TelecomUtil.referToSystemDialerApp(call.mUri);
                getLog().error("Can't dial gsm, number : %s , system service not available.", call.mUri);
                return;
            }

            // An explicit account skips the default-account check and the SIM lookup below.
            if (call.mPhoneAccountHandle != null) {
                placeCallInternal(call);
                return;
            }

            try {
                TelecomManager manager = service.require();
                // If there is no default outgoing account for this URI's scheme, dial without
                // choosing an account here.
                if (manager.getDefaultOutgoingPhoneAccount(call.mUri.getScheme()) == null) {
                    placeCallInternal(call);
                    return;
                }

                // An absent result becomes an empty list, which falls into case 0.
                List<PhoneAccountHandle> accounts = TelecomUtil.getActiveSimPhoneAccountHandles().orElse(new ArrayList<>());
                switch (accounts.size()) {
                    case 0:
                        getLog().warning("No SIM accounts available detected refer to system dialer, uri : %s", call.mUri);
                        TelecomUtil.referToSystemDialerApp(call.mUri);
                        break;
                    // With exactly one SIM, the call is rebuilt and bound to that account, keeping
                    // the caller's ignore-redirection flag.
                    case 1:
                        placeCallInternal(new GSMCall.Builder(call.mUri).shouldIgnoreRedirection(call.mIgnoreRedirection).
                                withAccount(accounts.get(0)).build());
                        break;
                    // With two or more SIMs, no account is chosen here, so the choice is left to
                    // the system dialer.
                    default:
                        getLog().info("Several SIM accounts available refer to system dialer, uri : %s", call.mUri);
                        TelecomUtil.referToSystemDialerApp(call.mUri);
                        break;
                }
            }
            catch (SecurityException e) {
                // A SecurityException from the telecom calls in the try block is logged, and the
                // number falls back to the system dialer.
                getLog().error("Error while dialing gsm, uri : %s , error : %s",
                        call.mUri, e.getMessage());
                TelecomUtil.referToSystemDialerApp(call.mUri);
            }
        }

        /**
         * Nothing is resolved from the service resolver.
         */
        @Override
        public void acquireDependencies(ServiceResolver<SDKServices.Service> service) {
            //No dependencies
        }
    }
}
