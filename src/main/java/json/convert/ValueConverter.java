/*
 * Turns a JSON value into a list with one entry per element of ValueLists.asIterable of the input,
 * each converted by toNumberOrNull to a Double or null. Unlike NumberListCodec, null and booleans
 * become null here, and only a list's first element counts.
 */
package json.convert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import values.ValueLists;

public interface ValueConverter {

    public abstract class Helpers {
        public static List toDoubleList(ValueConverter valueConverter, Object jsonArrayOrSingleValue) {
            Iterable iterable = (Iterable) ValueLists.asIterable(jsonArrayOrSingleValue);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(toNumberOrNull(valueConverter, it.next()));
            }
            return arrayList;
        }

        // Lists are unwrapped to their first element until a number or string is reached.
        private static Object toNumberOrNull(ValueConverter valueConverter, Object obj) {
            if (obj instanceof Number) {
                return Double.valueOf(((Number) obj).doubleValue());
            }
            if (obj instanceof String) {
                return StringsKt.toDoubleOrNull((String) obj);
            }
            if (obj instanceof List) {
                // firstOrNull makes an empty list give null; nesting is followed to any depth, so
                // [["4"], 9] gives 4.0.
                return toNumberOrNull(valueConverter, CollectionsKt.firstOrNull((List) obj));
            }
            return null;
        }
    }
}
