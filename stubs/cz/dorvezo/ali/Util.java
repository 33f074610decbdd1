// Stand-in for the softphone SDK's small helpers (outside code that can't be had).
package cz.dorvezo.ali;

public final class Util {
  private Util() {}

  /** The greatest common divisor of the values; 0 for none. */
  public static int gcd(int[] values) {
    int g = 0;
    for (int v : values) {
      int a = Math.abs(v), b = g;
      while (b != 0) { int t = a % b; a = b; b = t; }
      g = a;
    }
    return g;
  }

  public static String repeat(char c, int count) {
    return count <= 0 ? "" : String.valueOf(c).repeat(count);
  }
}
