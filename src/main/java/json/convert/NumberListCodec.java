package json.convert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import values.BooleanValues;
import values.ValueLists;

public interface NumberListCodec {

    public abstract class Helpers {
        public static List toDoubleList(NumberListCodec numberListCodec, Object jsonArrayOrSingleValue) {
            Iterable iterable = (Iterable) ValueLists.asIterable(jsonArrayOrSingleValue);
            // Presizes the list to the iterable's size when it is a collection, else to 10.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(toDouble(numberListCodec, it.next()));
            }
            return arrayList;
        }

        // An empty list counts as 0, a single-element list as its element, longer lists as null.
        private static Double listToDouble(NumberListCodec numberListCodec, List list) {
            int size = list.size();
            if (size == 0) {
                return 0.0;
            }
            if (size != 1) {
                return null;
            }
            return toDouble(numberListCodec, CollectionsKt.first(list));
        }

        private static Double toDouble(NumberListCodec numberListCodec, Object obj) {
            return obj instanceof Number ? Double.valueOf(((Number) obj).doubleValue()) : obj instanceof String ? StringsKt.toDoubleOrNull((String) obj) : obj instanceof List ? listToDouble(numberListCodec, (List) obj) : obj instanceof Boolean ? BooleanValues.toDouble((Boolean) obj) : obj == null ? Double.valueOf(0.0d) : null;
        }
    }
}
