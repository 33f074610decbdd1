/*
 * Opens the app's SQLCipher-encrypted greenDAO database and upgrades its schema.
 * getEncryptedWritableDb first tries the parent's open. On SQLiteException it calls
 * getCipherMigratedDatabase, which opens the file once with a hook that runs cipher_migrate,
 * deletes the file unless that reported success, and then opens again through the parent. The
 * database it returns has cipher_memory_security switched off. onUpgrade takes the migrations from
 * getMigrations in ascending version order and runs each one whose version is above the stored old
 * version.
 */
package com.alleren.base.repository.database;

import app.analytics.ErrorLogger;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.alleren.base.repository.database.migrations.Migration;
import com.alleren.base.repository.database.migrations.MigrationV42;
import com.alleren.base.repository.database.migrations.MigrationV43;
import com.alleren.base.repository.database.migrations.MigrationV44;
import com.alleren.base.repository.database.migrations.MigrationV45;
import com.alleren.base.repository.database.migrations.MigrationV46;
import com.alleren.base.repository.database.migrations.MigrationV47;
import com.alleren.base.repository.database.migrations.MigrationV48;
import com.alleren.base.repository.database.migrations.MigrationV49;
import com.alleren.base.repository.database.migrations.MigrationV50;
import com.alleren.base.repository.database.migrations.MigrationV51;
import com.alleren.base.repository.database.migrations.MigrationV52;
import com.alleren.base.repository.database.migrations.MigrationV53;
import com.alleren.base.repository.database.migrations.MigrationV54;
import com.alleren.base.repository.database.migrations.MigrationV55;
import com.alleren.base.repository.database.migrations.MigrationV56;
import com.alleren.base.repository.database.migrations.MigrationV57;
import com.alleren.base.repository.database.migrations.MigrationV58;
import com.alleren.base.repository.database.migrations.MigrationV59;
import com.alleren.base.repository.database.migrations.MigrationV60;
import com.alleren.base.repository.database.migrations.MigrationV61;
import com.alleren.base.repository.database.migrations.MigrationV62;
import com.alleren.base.repository.database.migrations.MigrationV63;
import com.alleren.base.repository.database.migrations.MigrationV64;
import com.alleren.base.repository.database.migrations.MigrationV65;
import com.alleren.base.repository.database.migrations.MigrationV66;
import com.alleren.base.repository.database.migrations.MigrationV67;
import com.alleren.base.repository.database.migrations.MigrationV68;
import com.alleren.base.repository.database.migrations.MigrationV69;
import com.alleren.base.repository.database.migrations.MigrationV70;
import com.alleren.base.repository.database.migrations.MigrationV71;
import com.alleren.base.repository.database.migrations.MigrationV72;
import com.alleren.base.repository.database.migrations.MigrationV73;
import com.alleren.base.repository.database.migrations.MigrationV74;
import com.alleren.base.repository.database.migrations.MigrationV75;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public class AllerenDatabase extends DaoMaster.DevOpenHelper {

    private static String TAG = "AllerenDatabase";

    /**
     * Name and context are kept only so createDBPath can turn the database name into a file path.
     */
    private String mName;
    private Context mContext;

    public AllerenDatabase(Context context, String name) {
        super(context, name);
        mContext = context;
        mName = name;
    }



    /**
     * Resolves the database file path through the context and creates missing parent directories
     * so SQLCipher can create the file there; the result of mkdirs is not checked. Any exception
     * yields null, and the caller then skips both the open and the delete.
     */
    private String createDBPath() {
        String path = null;
        try
        {
            path = mContext.getDatabasePath(mName).getPath();
            File file = new File(path);
            if (!file.exists()) {
                File parentDir = file.getParentFile();
                if (null != parentDir) {
                    parentDir.mkdirs();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return path;
    }

    /**
     * A null path does nothing. The result of delete is not checked, so the log line is written
     * even when nothing was removed, and any exception is swallowed.
     */
    private void deletePath(String path) {
        try
        {
            if (null != path) {
                File file = new File(path);
                file.delete();
                ErrorLogger.log("existing file deleted");
            }
        }
        catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Migration path used only after a normal open fails. It opens the file once so the hook can
     * run, judges success from the hook, deletes the file on failure, and finally opens through
     * the parent.
     */
    private org.greenrobot.greendao.database.Database getCipherMigratedDatabase(char[] password) {
        String path = createDBPath();
        // One-element array because the anonymous hook can capture only effectively final locals
        // but must report back. It starts false, so an exception, a null path or a hook that never
        // runs all count as failure.
        final boolean[] status = {false};
        try {
            // openOrCreateDatabase takes the key as bytes, so the char password is converted once
            // here.
            byte[] passwordBytes = SQLiteDatabase.getBytes(password);
            SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
                // Nothing has to happen before the key is applied, so this is left empty.
                @Override
                public void preKey(SQLiteDatabase database) {

                }

                @Override
                public void postKey(SQLiteDatabase database) {
                    // upgrades a database written by an older SQLCipher version; a result of 0 means success
                    Cursor cursor = database.rawQuery("PRAGMA cipher_migrate;", null);
                    try {
                        int index = 0;
                        // Success needs at least one row whose first column is 0; an empty result
                        // or any nonzero value counts as failure.
                        status[0] = cursor.getCount() > 0 && cursor.moveToFirst() && cursor.getInt(index) == 0;

                        if (status[0]) {
                            ErrorLogger.log("Cipher migration succeeded");
                        } else {
                            ErrorLogger.log("Cipher migration failed");
                        }
                    } finally {
                        // Closing in finally releases the cursor even if getInt throws.
                        cursor.close();
                    }
                }
            };
            if (null != path) {
                // The native SQLCipher libraries must be loaded before the first open.
                SQLiteDatabase.loadLibs(mContext);
                SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(path, passwordBytes, null, hook);
                // The database is opened only so the hook runs, then closed at once so the parent
                // can open the file afresh.
                if (null != sqLiteDatabase)
                    sqLiteDatabase.close();
            }
        } catch (Exception exception) {
            ErrorLogger.log("exception occurred during migration");
            ErrorLogger.logException(exception);
        }

        // On failure the old file is removed, so the parent's open below starts from a new file
        // and the old contents are discarded.
        if (!status[0]) {
            //the migration did not succeed, delete the existing database file
            deletePath(path);
        }
        // Calls the parent directly rather than the override, so it cannot recurse, and a second
        // failure propagates to the caller.
        return super.getEncryptedWritableDb(password);
    }


    /**
     * Builds one instance of each migration class. Sorting by getVersion guarantees ascending
     * order for onUpgrade, whatever order they are added in.
     */
    private List<Migration> getMigrations() {
        List<Migration> migrations = new ArrayList<>();
        migrations.add(new MigrationV42());
        migrations.add(new MigrationV43());
        migrations.add(new MigrationV44());
        migrations.add(new MigrationV45());
        migrations.add(new MigrationV46());
        migrations.add(new MigrationV47());
        migrations.add(new MigrationV48());
        migrations.add(new MigrationV49());
        migrations.add(new MigrationV50());
        migrations.add(new MigrationV51());
        migrations.add(new MigrationV52());
        migrations.add(new MigrationV53());
        migrations.add(new MigrationV54());
        migrations.add(new MigrationV55());
        migrations.add(new MigrationV56());
        migrations.add(new MigrationV57());
        migrations.add(new MigrationV58());
        migrations.add(new MigrationV59());
        migrations.add(new MigrationV60());
        migrations.add(new MigrationV61());
        migrations.add(new MigrationV62());
        migrations.add(new MigrationV63());
        migrations.add(new MigrationV64());
        migrations.add(new MigrationV65());
        migrations.add(new MigrationV66());
        migrations.add(new MigrationV67());
        migrations.add(new MigrationV68());
        migrations.add(new MigrationV69());
        migrations.add(new MigrationV70());
        migrations.add(new MigrationV71());
        migrations.add(new MigrationV72());
        migrations.add(new MigrationV73());
        migrations.add(new MigrationV74());
        migrations.add(new MigrationV75());

        Collections.sort(migrations, (m1, m2) -> m1.getVersion().compareTo(m2.getVersion()));

        return migrations;
    }

    /**
     * Only android.database.sqlite.SQLiteException switches to the migration path; any other
     * exception propagates unchanged.
     */
    @Override
    public org.greenrobot.greendao.database.Database getEncryptedWritableDb(char[] password) {
        org.greenrobot.greendao.database.Database returnDatabase ;

        try{
            returnDatabase = super.getEncryptedWritableDb(password);
        } catch (SQLiteException e){
            ErrorLogger.logException(e);
            ErrorLogger.log("getEncryptedWritableDb got exception trying to proceed as normal, doing sqlcipher migration...");
            returnDatabase = getCipherMigratedDatabase(password);
        }
        // Runs on both the normal path and the migration path, because both assign returnDatabase.
        returnDatabase.execSQL("PRAGMA cipher_memory_security = OFF;");
        return returnDatabase;
    }

    /**
     * newVersion is only logged, and super is not called, so only these migrations change the
     * schema. If the migrations report versions 74 and 75 and oldVersion is 73, both run in that
     * order; at 75 none run.
     */
    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        Log.d(TAG, "UPGRADING old - " + oldVersion + " new " + newVersion);

        List<Migration> migrations = getMigrations();
        Log.d(TAG, "Migration is started");

        for (Migration migration : migrations) {
            // Strict less-than means a migration whose version equals oldVersion counts as already
            // applied and is skipped.
            if (oldVersion < migration.getVersion())
                migration.runMigration(db);
        }
        Log.d(TAG, "Migration is done");
    }

}
