/*
 * Supplies ContactsManager instances through Dagger's Factory interface. It holds providers for
 * the two database transactions and the special-contact provider, and each get() pulls one value
 * from each and constructs a new manager. The ContactsManager constructor starts a background load
 * and then registers with EventBus, so every get() starts that work for a new instance.
 */
package com.alleren.base.repository.contacts;

import javax.inject.Provider;

import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.database.NumbersDBTransaction;

import dagger.internal.Factory;

public final class ContactsManager_Factory implements Factory<ContactsManager> {
  private final Provider<ContactsDBTransaction> contactsDBTransactionProvider;

  private final Provider<NumbersDBTransaction> numbersDBTransactionProvider;

  private final Provider<SpecialContactsProvider> specialContactsProvider;

  public ContactsManager_Factory(Provider<ContactsDBTransaction> contactsDBTransactionProvider,
      Provider<NumbersDBTransaction> numbersDBTransactionProvider,
      Provider<SpecialContactsProvider> specialContactsProvider) {
    this.contactsDBTransactionProvider = contactsDBTransactionProvider;
    this.numbersDBTransactionProvider = numbersDBTransactionProvider;
    this.specialContactsProvider = specialContactsProvider;
  }

  public static ContactsManager_Factory create(
      Provider<ContactsDBTransaction> contactsDBTransactionProvider,
      Provider<NumbersDBTransaction> numbersDBTransactionProvider,
      Provider<SpecialContactsProvider> specialContactsProvider) {
    // No provider is called here; values are pulled only in get().
    return new ContactsManager_Factory(contactsDBTransactionProvider, numbersDBTransactionProvider, specialContactsProvider);
  }

  public static ContactsManager newInstance(ContactsDBTransaction contactsDBTransaction,
      NumbersDBTransaction numbersDBTransaction,
      SpecialContactsProvider specialContactsProvider) {
    // Used by get(), and can also be called directly with ready-made dependencies.
    return new ContactsManager(contactsDBTransaction, numbersDBTransaction, specialContactsProvider);
  }

  @Override
  public ContactsManager get() {
    return newInstance(contactsDBTransactionProvider.get(), numbersDBTransactionProvider.get(), specialContactsProvider.get());
  }
}
