package app.di2;

import Cc.a_2;
import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import hc.d_2;
import hc.h_2;

public final class ContactsDBTransactionFactory implements d_2<ContactsDBTransaction> {
  private final DatabaseTransactionsModule module;

  private final a_2<DaoSession> sessionProvider;

  public ContactsDBTransactionFactory(DatabaseTransactionsModule module,
      a_2<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static ContactsDBTransactionFactory create(DatabaseTransactionsModule module,
      a_2<DaoSession> sessionProvider) {
    return new ContactsDBTransactionFactory(module, sessionProvider);
  }

  public static ContactsDBTransaction provideContactsDBTransaction(
      DatabaseTransactionsModule module, DaoSession session) {
    return h_2.f(module.provideContactsDBTransaction(session));
  }

  /**
   * Each get() yields a new ContactsDBTransaction, because the module constructs one per call
   * around the session returned now.
   */
  @Override
  public ContactsDBTransaction get() {
    return provideContactsDBTransaction(module, sessionProvider.get());
  }
}
