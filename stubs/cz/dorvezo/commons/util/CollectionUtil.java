// Stand-in for the softphone SDK's collection helper (outside code that can't be had).
package cz.dorvezo.commons.util;

public final class CollectionUtil {
  private CollectionUtil() {}

  public static <T> boolean contains(T[] items, T item) {
    if (items == null) return false;
    for (T t : items) if (t == null ? item == null : t.equals(item)) return true;
    return false;
  }
}
