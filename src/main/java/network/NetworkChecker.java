/*
 * Reports connectivity from the active network's capabilities. isOnline and isNetworkAvailable
 * give the same answer as isConnected.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import com.alleren.base.core.AllerenApp;

/** Whether the device has a usable network connection now. */
public final class NetworkChecker {
  private NetworkChecker() {}

  public static boolean isConnected() {
    ConnectivityManager cm = (ConnectivityManager) AllerenApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    // Connected means the active network offers internet capability. A missing connectivity
    // service or missing capabilities gives false.
    return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
  }

  public static boolean isOnline() { return isConnected(); }

  public static boolean isNetworkAvailable() { return isConnected(); }
}
