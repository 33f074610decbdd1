// Stand-in for Realm's io.realm.DynamicRealm (see Realm.java), the realm a migration is handed.
package io.realm;

public class DynamicRealm {
}
