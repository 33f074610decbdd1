/*
 * Builds the database layer for injection: an AllerenDatabase open helper, an encrypted Database
 * from DBEncryptionUtil, a DaoSession from a DaoMaster over that database, and transaction objects
 * that wrap the session. The parameters force that order, since each step needs the previous one's
 * result. Apart from the Database, whose creation is left to DBEncryptionUtil.initialize, every
 * method constructs a fresh object per call. EventsDBTransaction is the only transaction built
 * without a session, and NumbersDBTransaction also needs a NumbersDBNotifier.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import com.alleren.base.repository.database.AccountSubscriptionsDbTransaction;
import com.alleren.base.repository.database.AccountsDBTransaction;
import com.alleren.base.repository.database.AutoReplyRulesDBTransaction;
import com.alleren.base.repository.database.BlockedNumbersDBTransaction;
import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.database.DBEncryptionUtil;
import com.alleren.base.repository.database.DaoMaster;
import com.alleren.base.repository.database.DaoSession;
import com.alleren.base.repository.database.EventsDBTransaction;
import com.alleren.base.repository.database.AllerenDatabase;
import com.alleren.base.repository.database.NumbersDBTransaction;
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier;
import org.greenrobot.greendao.database.Database;
import dispatchers.DispatchersProvider;

public class DatabaseTransactionsModule {
  AccountSubscriptionsDbTransaction provideAccountSubscriptionsDbTransaction(DaoSession session) {
    return new AccountSubscriptionsDbTransaction(session);
  }

  AccountsDBTransaction provideAccountsDBTransaction(DaoSession session) {
    return new AccountsDBTransaction(session);
  }

  AutoReplyRulesDBTransaction provideAutoReplyRulesDBTransaction(DaoSession session) {
    return new AutoReplyRulesDBTransaction(session);
  }

  BlockedNumbersDBTransaction provideBlockedNumbersDBTransaction(DaoSession session) {
    return new BlockedNumbersDBTransaction(session);
  }

  ContactsDBTransaction provideContactsDBTransaction(DaoSession session) {
    return new ContactsDBTransaction(session);
  }

  EventsDBTransaction provideEventsDBTransaction() {
    return new EventsDBTransaction();
  }

  NumbersDBNotifier provideNumbersDBNotifier(DispatchersProvider dispatchersProvider) {
    return new NumbersDBNotifier(dispatchersProvider);
  }

  /**
   * The notifier comes in alongside the session; provideNumbersDBNotifier builds it from a
   * DispatchersProvider.
   */
  NumbersDBTransaction provideNumbersDBTransaction(DaoSession session,
      NumbersDBNotifier notifier) {
    return new NumbersDBTransaction(session, notifier);
  }

  /**
   * The session is bound to the Database passed in, here the encrypted one, so every transaction
   * created from it reads and writes through that database.
   */
  DaoSession provideDaoSession(Database dbEncrypted) {
    return new DaoMaster(dbEncrypted).newSession();
  }

  /**
   * Encryption setup is delegated to DBEncryptionUtil, which receives both the open helper and the
   * SharedPreferences.
   */
  Database provideDatabaseHelper(DaoMaster.DevOpenHelper helper, SharedPreferences preferences) {
    return DBEncryptionUtil.initialize(helper, preferences);
  }

  /**
   * Fixes the file name the helper opens; changing this string points the app at a different file,
   * and data in the old one would no longer be read.
   */
  DaoMaster.DevOpenHelper provideDevOpenHelper(Context appContext) {
    return new AllerenDatabase(appContext, "alleren-encrypted.db");
  }
}
