// Stand-in for the softphone SDK's telecom helper (outside code that can't be had).
package cz.dorvezo.libsoftphone.telecom;

import android.content.ComponentName;
import android.content.Context;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import cz.dorvezo.ali.AndroidUtil;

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
}
