// Stand-in for the softphone SDK's Android helper (outside code that can't be had): holds the
// application context that Instance.loadLibrary hands it, reads assets, runs work on the main thread
// and answers the app's permissions and system services.
package cz.dorvezo.ali;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.InputStream;
import java.util.Scanner;

public final class AndroidUtil {
  private static Context context;
  public static final Handler handler = new Handler(Looper.getMainLooper());

  private AndroidUtil() {}

  public static void setContext(Context c) { context = c.getApplicationContext(); }

  public static Context getContext() { return context; }

  public static Context getApplicationContext() { return context; }

  public static boolean hasContext() { return context != null; }

  public static String getApplicationId() { return context.getPackageName(); }

  public static int getApplicationUid() { return context.getApplicationInfo().uid; }

  public static <T> T getSystemService(Class<T> type) { return context.getSystemService(type); }

  public static boolean checkPermission(String permission) {
    return context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
  }

  public static boolean checkPermission(cz.dorvezo.libsoftphone.permission.Permission permission) { return permission.isGranted(); }

  public static boolean isLocationEnabled() {
    android.location.LocationManager location = context.getSystemService(android.location.LocationManager.class);
    return location != null && location.isLocationEnabled();
  }

  public static String getAsset(String name) {
    try (InputStream in = context.getAssets().open(name); Scanner s = new Scanner(in, "UTF-8")) {
      return s.useDelimiter("\\A").hasNext() ? s.next() : "";
    } catch (Exception e) {
      return null;
    }
  }

  /** Runs the work on the main thread: at once when called there, else posted. */
  public static void rendezvous(Runnable work) {
    if (Looper.myLooper() == Looper.getMainLooper()) work.run(); else handler.post(work);
  }
}
