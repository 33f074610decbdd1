/*
 * Supplies a ContactsRepository by calling AppModule.provideContactsRepository with a Context, a
 * NumbersDBTransaction, a ContactsManager and a ContactsHelper. Each get() reads all four stored
 * Providers in order, casts their values, and forwards them through the static
 * provideNumbersRepository, which throws NullPointerException on a null module result. No value is
 * cached, so repeated get() calls repeat the whole chain.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;
import contacts.ContactsHelper;
import contacts.ContactsRepository;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NumbersRepositoryFactory implements Factory {
  private final AppModule module;

  private final Provider contextProvider;

  private final Provider transactionProvider;

  private final Provider managerProvider;

  private final Provider handlerProvider;

  /**
   * All four providers share type Provider, so the compiler cannot catch a swapped argument. The order
   * must match the casts in get().
   */
  public NumbersRepositoryFactory(AppModule module,
      Provider contextProvider, Provider transactionProvider,
      Provider managerProvider, Provider handlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.transactionProvider = transactionProvider;
    this.managerProvider = managerProvider;
    this.handlerProvider = handlerProvider;
  }

  public static NumbersRepositoryFactory create(AppModule module,
      Provider contextProvider, Provider transactionProvider,
      Provider managerProvider, Provider handlerProvider) {
    return new NumbersRepositoryFactory(module, contextProvider, transactionProvider, managerProvider, handlerProvider);
  }

  public static ContactsRepository provideNumbersRepository(AppModule module, Context context,
      NumbersDBTransaction transaction, ContactsManager manager, ContactsHelper handler) {
    // The static method's parameters keep the module's order, so a caller that already holds the
    // four objects can use it without a factory instance.
    return (ContactsRepository) Preconditions.checkNotNullFromProvides(module.provideContactsRepository(context, transaction, manager, handler));
  }

  @Override
  public ContactsRepository get() {
    // handlerProvider must yield a ContactsHelper, and a mismatch shows up only at this call as a
    // ClassCastException.
    return provideNumbersRepository(module, (Context) contextProvider.get(), (NumbersDBTransaction) transactionProvider.get(), (ContactsManager) managerProvider.get(), (ContactsHelper) handlerProvider.get());
  }
}
