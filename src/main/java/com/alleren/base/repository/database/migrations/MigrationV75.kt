/*
 * Adds three verification columns to the numbers table and creates the verification_options table,
 * all in one transaction so the changes commit together or not at all.
 */
package com.alleren.base.repository.database.migrations

import android.util.Log
import org.greenrobot.greendao.database.Database

class MigrationV75 : Migration() {

    private val numbersTableName = "numbers"

    private val requiresVerificationColumn = "requiresVerification"
    private val verificationStatusColumn = "verificationStatus"
    private val verificationErrorColumn = "verificationError"

    override val version: Int
        get() = 75

    override fun runMigration(db: Database?) {
        Log.d(TAG, "UPGRADING TO $version")

        db?.beginTransaction()

        db?.execSQL(addColumn(numbersTableName, requiresVerificationColumn, typeBoolean))
        db?.execSQL(addColumn(numbersTableName, verificationStatusColumn, typeText))
        db?.execSQL(addColumn(numbersTableName, verificationErrorColumn, typeText))
        // IF NOT EXISTS lets this pass when verification_options already exists; phoneNumberId is
        // the primary key, so each id has at most one options row, while canRetry and
        // canContactSupport may be NULL.
        db?.execSQL("CREATE TABLE IF NOT EXISTS \"verification_options\" (" +
                "\"phoneNumberId\" TEXT PRIMARY KEY NOT NULL ," +  // 0: phoneNumberId
                "\"canRetry\" INTEGER," +  // 1: canRetry
                "\"canContactSupport\" INTEGER," +  // 2: canContactSupport
                "\"personaTemplateId\" TEXT" +
                ");")

        db?.setTransactionSuccessful()
        db?.endTransaction()
    }
}
