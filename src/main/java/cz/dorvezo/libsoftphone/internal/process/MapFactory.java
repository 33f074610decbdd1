/*
 * Builds an immutable map from three key and value pairs passed as six alternating arguments.
 */
package cz.dorvezo.libsoftphone.internal.process;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapFactory
{
    public static Map mapOf(
            Object key1, Object value2,
            Object key3, Object value4,
            Object key5, Object value6)
    {
        // Map.ofEntries rejects null keys or values with NullPointerException and duplicate keys
        // with IllegalArgumentException.
        return Map.ofEntries(
                new Map.Entry[] {
                        new AbstractMap.SimpleEntry<>(key1, value2),
                        new AbstractMap.SimpleEntry<>(key3, value4),
                        new AbstractMap.SimpleEntry<>(key5, value6)
                });
    }

}
