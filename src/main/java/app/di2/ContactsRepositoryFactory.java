/*
 * Supplies a CallApi built by AppModule.provideNumbersRepository from a contacts manager, a
 * numbers database transaction and an account manager. The three Providers are stored at
 * construction. Each get() pulls a fresh value from each of them, in that order, and passes the
 * values through the static provider method, which rejects a null result.
 */
package app.di2;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;

import javax.inject.Provider;
import app.calls.CallApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactsRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider contactsManagerProvider;

  private final Provider transactionProvider;

  private final Provider accountManagerProvider;

  public ContactsRepositoryFactory(AppModule module, Provider contactsManagerProvider,
      Provider transactionProvider, Provider accountManagerProvider) {
    this.module = module;
    this.contactsManagerProvider = contactsManagerProvider;
    this.transactionProvider = transactionProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static ContactsRepositoryFactory create(AppModule module,
      Provider contactsManagerProvider, Provider transactionProvider,
      Provider accountManagerProvider) {
    return new ContactsRepositoryFactory(module, contactsManagerProvider, transactionProvider, accountManagerProvider);
  }

  public static CallApi provideContactsRepository(AppModule module, ContactsManager manager,
      NumbersDBTransaction transaction, AccountManager accountManager) {
    // Arguments reach the module in the same order they arrive, and checkNotNullFromProvides
    // throws NullPointerException when the module returns null.
    return (CallApi) Preconditions.checkNotNullFromProvides(module.provideNumbersRepository(manager, transaction, accountManager));
  }

  @Override
  public CallApi get() {
    // Nothing is cached here, so every call repeats the three provider calls and the module call.
    return provideContactsRepository(module, (ContactsManager) contactsManagerProvider.get(), (NumbersDBTransaction) transactionProvider.get(), (AccountManager) accountManagerProvider.get());
  }
}
