package com.alleren.base.repository.database;

import org.greenrobot.greendao.database.Database;

/**
 * Removes what the database keeps for one account, for when that account leaves this device.
 */
public class AccountDeletionDatabaseTransactions {

    private final Database database;

    public AccountDeletionDatabaseTransactions(Database database) {
        this.database = database;
    }

    /** Deletes the rows of the given account id from every table that names an account. */
    public void deleteTableEntries(String accountId) {
        Object[] args = {accountId};
        database.beginTransaction();
        try {
            database.execSQL("DELETE FROM \"" + EventDao.TABLENAME + "\" WHERE \"acc\" = ?", args);
            database.execSQL("DELETE FROM \"" + ConversationDao.TABLENAME + "\" WHERE \"accId\" = ?", args);
            database.execSQL("DELETE FROM \"" + PhoneNumberDao.TABLENAME + "\" WHERE \"accountId\" = ?", args);
            database.execSQL("DELETE FROM \"" + AddressBookContactDao.TABLENAME + "\" WHERE \"acc\" = ?", args);
            database.execSQL("DELETE FROM \"" + AccountSubscriptionDao.TABLENAME + "\" WHERE \"acc\" = ?", args);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
