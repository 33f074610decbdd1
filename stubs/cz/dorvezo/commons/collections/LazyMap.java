// Stand-in for the softphone SDK's maps that make a missing value on get (outside code that can't be had).
package cz.dorvezo.commons.collections;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class LazyMap {
  private LazyMap() {}

  /** A map that makes and keeps the value of a key not held yet. */
  public static <K, V> Map<K, V> empty(Function<K, V> factory) {
    return new HashMap<K, V>() {
      @SuppressWarnings("unchecked")
      @Override public synchronized V get(Object key) { return computeIfAbsent((K) key, factory); }
    };
  }

  /** As empty, keeping only the size most recently used values. */
  public static <K, V> Map<K, V> leastRecentlyUsed(int size, Function<K, V> factory) {
    return new LinkedHashMap<K, V>(16, 0.75f, true) {
      @Override protected boolean removeEldestEntry(Map.Entry<K, V> eldest) { return size() > size; }

      @SuppressWarnings("unchecked")
      @Override public synchronized V get(Object key) {
        if (containsKey(key)) return super.get(key);
        V v = factory.apply((K) key);
        put((K) key, v);
        return v;
      }
    };
  }
}
