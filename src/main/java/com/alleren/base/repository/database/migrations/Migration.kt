package com.alleren.base.repository.database.migrations

import org.greenrobot.greendao.database.Database

/**
 * One schema step of the database. AllerenDatabase runs, in ascending version order, every step
 * whose version is above the stored one.
 */
abstract class Migration {

    abstract val version: Int?

    abstract fun runMigration(db: Database?)

    protected val TAG: String = javaClass.simpleName
    protected val ifNotExistsConstraint = "IF NOT EXISTS "
    protected val typeText = "TEXT"
    protected val typeBoolean = "INTEGER NOT NULL DEFAULT 0"

    protected fun renameTable(from: String, to: String) = "ALTER TABLE \"$from\" RENAME TO \"$to\""

    protected fun addColumn(table: String, column: String, type: String) = "ALTER TABLE \"$table\" ADD COLUMN \"$column\" $type"

    protected fun updateRowFromNullToZero(table: String, column: String) = "UPDATE \"$table\" SET \"$column\" = 0 WHERE \"$column\" IS NULL"
}
