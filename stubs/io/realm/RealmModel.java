// Stand-in for Realm's io.realm.RealmModel (see Realm.java): marks a class Realm stores.
package io.realm;

public interface RealmModel {
}
