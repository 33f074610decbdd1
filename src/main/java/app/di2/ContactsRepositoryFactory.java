package app.di2;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;

import Cc.a_2;
import app.calls.CallApi;
import hc.d_2;
import hc.h_2;

public final class ContactsRepositoryFactory implements d_2 {
  private final AppModule module;

  private final a_2 contactsManagerProvider;

  private final a_2 transactionProvider;

  private final a_2 accountManagerProvider;

  /**
   * Providers arrive as manager, transaction, account manager. This order must match the casts in
   * get().
   */
  public ContactsRepositoryFactory(AppModule module, a_2 contactsManagerProvider,
      a_2 transactionProvider, a_2 accountManagerProvider) {
    this.module = module;
    this.contactsManagerProvider = contactsManagerProvider;
    this.transactionProvider = transactionProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static ContactsRepositoryFactory create(AppModule module,
      a_2 contactsManagerProvider, a_2 transactionProvider,
      a_2 accountManagerProvider) {
    return new ContactsRepositoryFactory(module, contactsManagerProvider, transactionProvider, accountManagerProvider);
  }

  /**
   * Returns a CallApi built by module.provideNumbersRepository. ContactsManager comes first here,
   * unlike NumbersRepositoryFactory.
   */
  public static CallApi provideContactsRepository(AppModule module, ContactsManager manager,
      NumbersDBTransaction transaction, AccountManager accountManager) {
    return (CallApi) h_2.f(module.provideNumbersRepository(manager, transaction, accountManager));
  }

  @Override
  public CallApi get() {
    return provideContactsRepository(module, (ContactsManager) contactsManagerProvider.get(), (NumbersDBTransaction) transactionProvider.get(), (AccountManager) accountManagerProvider.get());
  }
}
