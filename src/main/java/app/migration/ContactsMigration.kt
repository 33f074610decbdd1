package app.migration

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Migration of devicecontacts092020.realm to schema version 1. No earlier schema of that file is
 * known (the older devicecontacts.realm is deleted, not migrated), so nothing is moved.
 */
class ContactsMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    }
}
