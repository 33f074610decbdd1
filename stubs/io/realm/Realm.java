// Stand-in for Realm (io.realm.Realm), which needs its Gradle transformer and native code: each
// configuration name holds one in-memory store of objects by class, shared by every instance
// opened on it. Only the members the app calls.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();

    private final Map<Class<?>, List<Object>> store;
    private boolean closed;

    private Realm(Map<Class<?>, List<Object>> store) {
        this.store = store;
    }

    /** Nothing to set up: the stores live in memory. */
    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<Object>> store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new HashMap<>();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return new Realm(store);
        }
    }

    /**
     * Always answers true and drops the store even while instances are open on it, unlike Realm,
     * which throws IllegalStateException for an open realm.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            STORES.remove(configuration.getRealmFileName());
        }
        return true;
    }

    /**
     * The snapshot is taken now, so later writes never show in this query or its results, unlike
     * Realm's auto-updating results.
     */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            List<Object> rows = store.get(clazz);
            return new RealmQuery<>(this, rows == null ? new ArrayList<>() : new ArrayList<>(rows));
        }
    }

    /**
     * An exception from the transaction leaves its writes in the store, unlike Realm, which
     * cancels the transaction and rethrows.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (store) {
            transaction.execute(this);
        }
    }

    /** Every instance reads the same store, so there is no older version to move on from. */
    public void refresh() {
    }

    /** Stores each object, replacing a stored one of the same primary key, and the objects it links to. */
    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        // The given objects come back, not managed copies, and a class with no primary key is
        // simply added where Realm throws IllegalArgumentException.
        List<E> stored = new ArrayList<>();
        synchronized (store) {
            for (E object : objects) {
                put(object);
                stored.add(object);
            }
        }
        return stored;
    }

    private void put(Object object) {
        List<Object> rows = store.get(object.getClass());
        if (rows == null) {
            rows = new ArrayList<>();
            store.put(object.getClass(), rows);
        }
        for (Object row : rows) {
            if (row == object) return;
        }
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = read(object, field);
                rows.removeIf(row -> Objects.equals(read(row, field), key));
            }
        }
        rows.add(object);
        for (Field field : fields(object.getClass())) {
            Object value = read(object, field);
            if (value instanceof RealmModel) put(value);
            if (value instanceof RealmList) for (Object item : (RealmList<?>) value) if (item instanceof RealmModel) put(item);
        }
    }

    void remove(List<?> objects) {
        synchronized (store) {
            for (List<Object> rows : store.values()) {
                rows.removeIf(row -> objects.stream().anyMatch(o -> o == row));
            }
        }
    }

    public void deleteAll() {
        synchronized (store) {
            store.clear();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // Only sets the flag; Realm throws IllegalStateException when a closed instance is used.
        closed = true;
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
