// Stand-in for the softphone SDK's Android helper (outside code that can't be had): holds the
// application context that Instance.loadLibrary hands it, reads assets and runs work on the main thread.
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
