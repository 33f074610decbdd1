package app.di2;

import android.content.Context;

import Cc.a_2;
import contacts.ContactsHelper;
import contacts.ContactsRepository;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.database.NumbersDBTransaction;

import hc.d_2;
import hc.h_2;

/**
 * Produces a ContactsRepository through module.provideContactsRepository from four injected
 * values.
 */
public final class NumbersRepositoryFactory implements d_2 {
  private final AppModule module;

  private final a_2 contextProvider;

  private final a_2 transactionProvider;

  private final a_2 managerProvider;

  private final a_2 handlerProvider;

  /**
   * All four providers share type a_2, so the compiler cannot catch a swapped argument. The order
   * must match the casts in get().
   */
  public NumbersRepositoryFactory(AppModule module,
      a_2 contextProvider, a_2 transactionProvider,
      a_2 managerProvider, a_2 handlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.transactionProvider = transactionProvider;
    this.managerProvider = managerProvider;
    this.handlerProvider = handlerProvider;
  }

  public static NumbersRepositoryFactory create(AppModule module,
      a_2 contextProvider, a_2 transactionProvider,
      a_2 managerProvider, a_2 handlerProvider) {
    return new NumbersRepositoryFactory(module, contextProvider, transactionProvider, managerProvider, handlerProvider);
  }

  public static ContactsRepository provideNumbersRepository(AppModule module, Context context,
      NumbersDBTransaction transaction, ContactsManager manager, ContactsHelper handler) {
    return (ContactsRepository) h_2.f(module.provideContactsRepository(context, transaction, manager, handler));
  }

  @Override
  public ContactsRepository get() {
    // Every provider is read on each call. One holding the wrong type fails here with
    // ClassCastException, not at construction.
    return provideNumbersRepository(module, (Context) contextProvider.get(), (NumbersDBTransaction) transactionProvider.get(), (ContactsManager) managerProvider.get(), (ContactsHelper) handlerProvider.get());
  }
}
