/*
 * Adds the draft_text column, of type typeText, to the conversations table in a single statement
 * with no transaction of its own; a null db skips it.
 */
package com.alleren.base.repository.database.migrations

import android.util.Log
import org.greenrobot.greendao.database.Database

class MigrationV74 : Migration() {

    private val conversationsTable = "conversations"
    private val draftColumn = "draft_text"

    override val version: Int
        get() = 74

    override fun runMigration(db: Database?) {
        Log.d(TAG, "UPGRADING TO $version")

        db?.execSQL(addColumn(conversationsTable, draftColumn, typeText))
    }
}
