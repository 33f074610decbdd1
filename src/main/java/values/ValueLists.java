package values;

import java.util.Collections;

/**
 * A JSON value as a list: a JSON array stands for itself, any other value (null included) for a
 * list of that one value.
 */
public final class ValueLists {
    private ValueLists() {
    }

    public static Object asIterable(Object jsonArrayOrSingleValue) {
        return jsonArrayOrSingleValue instanceof Iterable ? jsonArrayOrSingleValue : Collections.singletonList(jsonArrayOrSingleValue);
    }
}
