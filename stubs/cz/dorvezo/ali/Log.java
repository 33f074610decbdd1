// Stand-in for the softphone SDK's logger (outside code that can't be had): writes to android.util.Log under the
// class's name; a message with arguments is formatted as String.format.
package cz.dorvezo.ali;

public class Log {
  public final String tag;

  public Log(String tag) { this.tag = tag; }

  public Log(Class<?> cls) { this(cls.getSimpleName()); }

  public Log scopedFor(Class<?> cls) { return new Log(tag + "/" + cls.getSimpleName()); }

  private static String text(String message, Object... args) {
    return args.length == 0 ? message : String.format(message, args);
  }

  public void debug(String message, Object... args) { android.util.Log.d(tag, text(message, args)); }

  public void info(String message, Object... args) { android.util.Log.i(tag, text(message, args)); }

  public void warning(String message, Object... args) { android.util.Log.w(tag, text(message, args)); }

  public void error(String message, Object... args) { android.util.Log.e(tag, text(message, args)); }

  /** A state the SDK holds to be impossible. */
  public void bug(String message, Object... args) { android.util.Log.e(tag, "BUG: " + text(message, args)); }

  public void fail(String message, Object... args) { android.util.Log.wtf(tag, text(message, args)); }
}
