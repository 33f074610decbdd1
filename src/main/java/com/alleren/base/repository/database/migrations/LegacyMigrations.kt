package com.alleren.base.repository.database.migrations

import android.util.Log
import com.alleren.base.repository.database.DaoMaster
import org.greenrobot.greendao.database.Database

/**
 * Schema steps 42 to 72. What each of them changed is not known here, so each one brings an older
 * database up by creating every table of the current schema that it lacks; steps 73 to 75 then
 * change the tables they name.
 */
abstract class LegacyMigration(private val step: Int) : Migration() {

    override val version: Int
        get() = step

    override fun runMigration(db: Database?) {
        Log.d(TAG, "UPGRADING TO $version")
        if (db != null) DaoMaster.createAllTables(db, true)
    }
}

class MigrationV42 : LegacyMigration(42)

class MigrationV43 : LegacyMigration(43)

class MigrationV44 : LegacyMigration(44)

class MigrationV45 : LegacyMigration(45)

class MigrationV46 : LegacyMigration(46)

class MigrationV47 : LegacyMigration(47)

class MigrationV48 : LegacyMigration(48)

class MigrationV49 : LegacyMigration(49)

class MigrationV50 : LegacyMigration(50)

class MigrationV51 : LegacyMigration(51)

class MigrationV52 : LegacyMigration(52)

class MigrationV53 : LegacyMigration(53)

class MigrationV54 : LegacyMigration(54)

class MigrationV55 : LegacyMigration(55)

class MigrationV56 : LegacyMigration(56)

class MigrationV57 : LegacyMigration(57)

class MigrationV58 : LegacyMigration(58)

class MigrationV59 : LegacyMigration(59)

class MigrationV60 : LegacyMigration(60)

class MigrationV61 : LegacyMigration(61)

class MigrationV62 : LegacyMigration(62)

class MigrationV63 : LegacyMigration(63)

class MigrationV64 : LegacyMigration(64)

class MigrationV65 : LegacyMigration(65)

class MigrationV66 : LegacyMigration(66)

class MigrationV67 : LegacyMigration(67)

class MigrationV68 : LegacyMigration(68)

class MigrationV69 : LegacyMigration(69)

class MigrationV70 : LegacyMigration(70)

class MigrationV71 : LegacyMigration(71)

class MigrationV72 : LegacyMigration(72)
