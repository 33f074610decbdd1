// Stand-in for Realm's io.realm.exceptions.RealmFileException (see ../Realm.java).
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
}
