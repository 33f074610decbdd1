// Stand-in for Realm's io.realm.RealmResults (see Realm.java): the objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Works outside a transaction too; Realm throws IllegalStateException there.
     */
    public boolean deleteAllFromRealm() {
        realm.remove(items);
        boolean deleted = !items.isEmpty();
        items.clear();
        return deleted;
    }
}
