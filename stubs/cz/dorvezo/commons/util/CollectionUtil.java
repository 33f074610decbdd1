// Stand-in for the softphone SDK's collection helper (outside code that can't be had).
package cz.dorvezo.commons.util;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CollectionUtil {
  private CollectionUtil() {}

  public static <T> boolean contains(T[] items, T item) {
    if (items == null) return false;
    for (T t : items) if (t == null ? item == null : t.equals(item)) return true;
    return false;
  }

  @SafeVarargs
  public static <T> Set<T> of(T... items) { return new LinkedHashSet<>(Arrays.asList(items)); }

  /** The value held under the key, after putting the given one there when none was. */
  public static <K, V> V getPutIfAbsent(Map<K, V> map, K key, V value) {
    V held = map.putIfAbsent(key, value);
    return held != null ? held : value;
  }
}
