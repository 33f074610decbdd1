// Stand-in for Realm's io.realm.RealmQuery (see Realm.java): filters a snapshot of the stored
// objects of one class by field name; a dotted path goes through linked objects and lists.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final List<Object> rows;

    RealmQuery(Realm realm, List<Object> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        rows.removeIf(row -> !matches(row, fieldName.split("\\."), 0, v -> Objects.equals(v, value)));
        return this;
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        rows.removeIf(row -> !matches(row, fieldName.split("\\."), 0, v -> v instanceof Number && ((Number) v).longValue() < value));
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, (List<E>) new ArrayList<>(rows));
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        return rows.isEmpty() ? null : (E) rows.get(0);
    }

    /**
     * Field names are checked only against stored objects, so a wrong name on an empty class or a
     * null link matches nothing instead of throwing as Realm does.
     */
    private static boolean matches(Object object, String[] path, int index, Predicate<Object> test) {
        if (index == path.length) return test.test(object);
        if (object instanceof Iterable) {
            for (Object item : (Iterable<?>) object) {
                if (matches(item, path, index, test)) return true;
            }
            return false;
        }
        if (object == null) return false;
        for (Field field : Realm.fields(object.getClass())) {
            if (field.getName().equals(path[index])) return matches(Realm.read(object, field), path, index + 1, test);
        }
        throw new IllegalArgumentException("Invalid query: field '" + path[index] + "' not found in " + object.getClass().getSimpleName());
    }
}
