/*
 * Supplies a ContactsDBTransaction that DatabaseTransactionsModule builds around a DaoSession
 * taken from sessionProvider on each get(); the static provide method throws NullPointerException
 * if the module returns null.
 */
package app.di2;

import javax.inject.Provider;
import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.database.DaoSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsDBTransactionFactory implements Factory<ContactsDBTransaction> {
  private final DatabaseTransactionsModule module;

  private final Provider<DaoSession> sessionProvider;

  public ContactsDBTransactionFactory(DatabaseTransactionsModule module,
      Provider<DaoSession> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static ContactsDBTransactionFactory create(DatabaseTransactionsModule module,
      Provider<DaoSession> sessionProvider) {
    return new ContactsDBTransactionFactory(module, sessionProvider);
  }

  public static ContactsDBTransaction provideContactsDBTransaction(
      DatabaseTransactionsModule module, DaoSession session) {
    return Preconditions.checkNotNullFromProvides(module.provideContactsDBTransaction(session));
  }

  @Override
  public ContactsDBTransaction get() {
    // Each call asks sessionProvider again, so whether transactions share one session depends on
    // that provider, not on this factory.
    return provideContactsDBTransaction(module, sessionProvider.get());
  }
}
