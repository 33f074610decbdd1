// Stand-in for Realm's io.realm.ImportFlag (see Realm.java); the in-memory store writes objects whole.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
