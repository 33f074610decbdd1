/*
 * Rebuilds the numbers table inside one transaction: the old table is renamed aside, four of its
 * columns are prepared in place, a fresh numbers table is created with the target constraints,
 * rows are copied across by column position, the old copy is dropped and the unique index on id
 * and accountId is built again. The steps must run in this order, since the copy reads the renamed
 * table and the index needs the new one.
 */
package com.alleren.base.repository.database.migrations

import android.util.Log
import org.greenrobot.greendao.database.Database

class MigrationV73 : Migration() {

    override val version: Int
        get() = 73

    /**
     * Every database call goes through ?., so with a null db only the log line runs and the schema
     * is left as it was.
     */
    override fun runMigration(db: Database?) {
        Log.d(TAG, "UPGRADING TO $version")

        // Resolves to numbers_tempTable; the new table takes the name numbers, so the old rows
        // must sit under another name while they are copied.
        val tempTable = "numbers" + "_tempTable"
        db?.beginTransaction()

        // rename existing table into tempt table
        db?.execSQL(renameTable("numbers", tempTable))

        //update old nullables value in temp table
        db?.execSQL(updateRowFromNullToZero(tempTable, "restoreFeeActiveAt"))
        // These four columns are declared NOT NULL in the new table, so a NULL left in any of
        // them, such as a row whose restoreFee is NULL, would make the INSERT ... SELECT below
        // fail.
        db?.execSQL(updateRowFromNullToZero(tempTable, "restoreFee"))
        db?.execSQL(updateRowFromNullToZero(tempTable, "shownRestoreFeeNotification"))
        db?.execSQL(updateRowFromNullToZero(tempTable, "releasesAt"))

        // Declares 41 columns; the INSERT below names no target columns, so its SELECT list must
        // keep exactly this order, and adding or moving a column here means changing that list the
        // same way.
        db?.execSQL(
            "CREATE TABLE \"numbers\" (" +
                    "\"id\" TEXT PRIMARY KEY NOT NULL ," +  // 0: id
                    "\"accountId\" TEXT," +  // 1: accountId
                    "\"type\" TEXT," +  // 2: type
                    "\"name\" TEXT," +  // 3: name
                    "\"number\" TEXT," +  // 4: number
                    "\"voicemail\" TEXT," +  // 5: voicemail
                    "\"callforward\" TEXT," +  // 6: callforward
                    "\"vibrates\" INTEGER NOT NULL ," +  // 7: vibrates
                    "\"sendtovoicemail\" INTEGER NOT NULL ," +  // 8: sendtovoicemail
                    "\"forwardCallerId\" INTEGER NOT NULL ," +  // 9: forwardCallerId
                    "\"texttone\" TEXT," +  // 10: texttone
                    "\"textvibrate\" INTEGER NOT NULL ," +  // 11: textvibrate
                    "\"ringtone\" TEXT," +  // 12: ringtone
                    "\"ringvibrate\" INTEGER NOT NULL ," +  // 13: ringvibrate
                    "\"onDemand\" INTEGER NOT NULL ," +  // 14: onDemand
                    "\"isSubscribed\" INTEGER NOT NULL ," +  // 15: isSubscribed
                    "\"callBridge\" TEXT," +  // 16: callBridge
                    "\"dropboxEnabled\" INTEGER NOT NULL ," +  // 17: dropboxEnabled
                    "\"dropboxSyncAt\" INTEGER NOT NULL ," +  // 18: dropboxSyncAt
                    "\"dropboxSyncStatus\" TEXT," +  // 19: dropboxSyncStatus
                    "\"slackEnabled\" INTEGER NOT NULL ," +  // 20: slackEnabled
                    "\"slackSyncStatus\" TEXT," +  // 21: slackSyncStatus
                    "\"hasText\" INTEGER NOT NULL ," +  // 22: hasText
                    "\"hasVoice\" INTEGER NOT NULL ," +  // 23: hasVoice
                    "\"hasMMS\" INTEGER NOT NULL ," +  // 24: hasMMS
                    "\"expiresAt\" INTEGER NOT NULL ," +  // 25: expiresAt
                    "\"balance\" REAL NOT NULL ," +  // 26: balance
                    "\"priceVoice\" REAL NOT NULL ," +  // 27: priceVoice
                    "\"priceText\" REAL NOT NULL ," +  // 28: priceText
                    "\"status\" INTEGER NOT NULL ," +  // 29: status
                    "\"releasesAt\" INTEGER NOT NULL ," +  // 30: releasesAt
                    "\"shownRestoreNotification\" INTEGER," +  // 31: shownRestoreNotification
                    "\"countryCode\" TEXT," +  // 32: countryCode
                    "\"restoreFeeActiveAt\" INTEGER NOT NULL ," +  // 33: restoreFeeActiveAt
                    "\"restoreFee\" REAL NOT NULL ," +  // 34: restoreFee
                    "\"shownRestoreFeeNotification\" INTEGER NOT NULL ," +  // 35: shownRestoreFeeNotification
                    "\"numberPackageName\" TEXT," +  // 36: numberPackageName
                    "\"numberTypeIcon\" TEXT," +  // 37: numberTypeIcon
                    "\"isCallForwardingSupported\" INTEGER NOT NULL DEFAULT 0," +  // 38: isCallForwardingSupported
                    "\"isCallRoutingSupported\" INTEGER NOT NULL DEFAULT 0," +  // 39: isCallRoutingSupported
                    "\"subscriptionId\" TEXT" +
                    ")"
        )


        // Copies every row by position: the 41 selected names match the 41 declared columns one
        // for one, e.g. releasesAt is 31st in both lists.
        db?.execSQL(
            "INSERT INTO numbers SELECT " +
                    "id, accountId, type, name, number, " +
                    "voicemail, callforward, vibrates, sendtovoicemail, forwardCallerId, " +
                    "texttone, textvibrate, ringtone, ringvibrate, onDemand, " +
                    "isSubscribed, callBridge, dropboxEnabled, dropboxSyncAt, " +
                    "dropboxSyncStatus, slackEnabled, slackSyncStatus, hasText, hasVoice, " +
                    "hasMMS, expiresAt, balance, priceVoice, " +
                    "priceText, status, releasesAt, shownRestoreNotification, " +
                    "countryCode, restoreFeeActiveAt, restoreFee, shownRestoreFeeNotification, " +
                    "numberPackageName, numberTypeIcon, isCallForwardingSupported, isCallRoutingSupported, " +
                    "subscriptionId " +
                    tempTable + " FROM " + tempTable
        )

        // drop the tempt table
        db?.execSQL("DROP TABLE " + tempTable)

        // recreate the index
        val constraintname = "IDX_numbers_id_accountId"
        // In SQLite, dropping the renamed table also drops its indexes, so the unique index on
        // (id, accountId) is built again on the new numbers table.
        db?.execSQL(
            "CREATE UNIQUE INDEX " + ifNotExistsConstraint + constraintname + " ON \"numbers\" (\"" +
                    "id\" ASC," + "\"" + "accountId\" ASC);"
        )

        // Marking the transaction successful before endTransaction commits all of these steps as
        // one unit; endTransaction without it rolls them all back.
        db?.setTransactionSuccessful()
        db?.endTransaction()
    }
}
