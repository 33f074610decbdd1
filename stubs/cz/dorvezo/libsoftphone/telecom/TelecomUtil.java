// Stand-in for the softphone SDK's telecom helper (outside code that can't be had): the calling account, the
// system's telecom and telephony services, cellular calls handed to the system dialer.
package cz.dorvezo.libsoftphone.telecom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import cz.dorvezo.ali.AndroidUtil;
import java.util.List;
import java.util.Optional;

public final class TelecomUtil {
  private TelecomUtil() {}

  /** Registers the app's ConnectionService as a self-managed calling account. */
  public static void registerCallingAccount(ComponentName service, boolean selfManaged) {
    Context context = AndroidUtil.getContext();
    TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    PhoneAccountHandle handle = new PhoneAccountHandle(service, service.getPackageName());
    telecom.registerPhoneAccount(PhoneAccount.builder(handle, service.getPackageName())
        .setCapabilities(selfManaged ? PhoneAccount.CAPABILITY_SELF_MANAGED : PhoneAccount.CAPABILITY_CALL_PROVIDER).build());
  }

  public static SystemFeature<TelecomManager> getTelecomService() {
    return () -> Optional.ofNullable(AndroidUtil.getContext().getSystemService(TelecomManager.class));
  }

  public static SystemFeature<TelephonyManager> getTelephonyService() {
    return () -> Optional.ofNullable(AndroidUtil.getContext().getSystemService(TelephonyManager.class));
  }

  public static boolean deviceHasGSMCallsCapability() {
    return AndroidUtil.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CALLING);
  }

  /** Opens the system dialer on the number, for the user to call. */
  public static void referToSystemDialerApp(Uri uri) {
    AndroidUtil.getContext().startActivity(new Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  @SuppressWarnings("MissingPermission")
  public static void callWithAccount(Context context, Uri uri, PhoneAccountHandle account) {
    Bundle extras = new Bundle();
    extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, account);
    context.getSystemService(TelecomManager.class).placeCall(uri, extras);
  }

  public static boolean isEmergencyNumber(Uri uri) {
    TelephonyManager telephony = AndroidUtil.getContext().getSystemService(TelephonyManager.class);
    return telephony != null && telephony.isEmergencyNumber(uri.getSchemeSpecificPart());
  }

  /** An emergency call goes to the system dialer; answers whether it was handled so. */
  public static boolean handleEmergencyCall(Uri uri) {
    referToSystemDialerApp(uri);
    return true;
  }

  @SuppressWarnings("MissingPermission")
  public static Optional<List<PhoneAccountHandle>> getActiveSimPhoneAccountHandles() {
    return getTelecomService().optional().map(TelecomManager::getCallCapablePhoneAccounts);
  }

  /** Whether a call of another app (a cellular call) is under way. */
  @SuppressWarnings("MissingPermission")
  public static boolean hasExternalCall() {
    return getTelecomService().optional().map(t -> {
      try { return t.isInCall() && !t.isInManagedCall(); } catch (SecurityException e) { return false; }
    }).orElse(false);
  }
}
