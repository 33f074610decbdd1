// Stand-in for the softphone SDK's string helpers (outside code that can't be had).
package cz.dorvezo.commons.util;

public final class StringUtil {
  private StringUtil() {}

  public static String repeat(char c, int count) { return count <= 0 ? "" : String.valueOf(c).repeat(count); }
}
