// Stand-in for Realm's io.realm.RealmObject (see Realm.java): the base of a stored class.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
