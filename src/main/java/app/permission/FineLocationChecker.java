package app.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alleren.base.core.AllerenApp;

/**
 * Uses the application context, so it needs no activity. Unlike
 * PermissionHelper.hasLocationPermission, exceptions are not caught.
 */
public abstract class FineLocationChecker {

  /**
   * @return true if (fine) location permissions has been granted or false otherwise.
   */
  public static boolean isFineLocationGranted() {
    return ContextCompat.checkSelfPermission(
            AllerenApp.getAppContext(),
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }
}
