/*
 * Builds a ContactsSyncService on demand from six dependencies and the stored DomainUseCaseModule,
 * by calling the module's provideShareMessagingUseCase. The constructor and create only store the
 * providers, and nothing is resolved until get() runs. Each get() asks every provider afresh and
 * calls the module again, so this class keeps no instance between calls. The static proxy method
 * lets a caller that already holds the six values skip the providers and still reach the same
 * null-checked module call.
 */
package app.di2;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.PhoneNumberRepository;
import com.alleren.base.repository.contacts.ContactsManager;
import com.alleren.base.repository.contacts.SpecialContactsProvider;
import com.alleren.base.repository.database.EventsDBTransaction;

import senderinfo.ContactsSyncService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatchers.DispatchersProvider;
import javax.inject.Provider;

public final class ContactsSyncServiceFactory implements Factory<ContactsSyncService> {
  private final DomainUseCaseModule module;

  private final Provider<PhoneNumberRepository> phoneNumberRepositoryProvider;

  private final Provider<EventsDBTransaction> eventsDBTransactionProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ContactsManager> contactsManagerProvider;

  private final Provider<SpecialContactsProvider> specialContactsProvider;

  /**
   * sessionProvider supplies the DispatchersProvider, which becomes the last argument of the
   * module call.
   */
  private final Provider<DispatchersProvider> sessionProvider;

  public ContactsSyncServiceFactory(
      DomainUseCaseModule module,
      Provider<PhoneNumberRepository> phoneNumberRepositoryProvider,
      Provider<EventsDBTransaction> eventsDBTransactionProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ContactsManager> contactsManagerProvider,
      Provider<SpecialContactsProvider> specialContactsProvider,
      Provider<DispatchersProvider> sessionProvider) {
    this.module = module;
    this.phoneNumberRepositoryProvider = phoneNumberRepositoryProvider;
    this.eventsDBTransactionProvider = eventsDBTransactionProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.contactsManagerProvider = contactsManagerProvider;
    this.specialContactsProvider = specialContactsProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Same as the constructor. It resolves no provider, so a provider that cannot produce its value
   * only fails later, inside get().
   */
  public static ContactsSyncServiceFactory create(DomainUseCaseModule module,
      Provider<PhoneNumberRepository> phoneNumberRepositoryProvider,
      Provider<EventsDBTransaction> eventsDBTransactionProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ContactsManager> contactsManagerProvider,
      Provider<SpecialContactsProvider> specialContactsProvider,
      Provider<DispatchersProvider> sessionProvider) {
    return new ContactsSyncServiceFactory(module, phoneNumberRepositoryProvider, eventsDBTransactionProvider, accountManagerProvider, contactsManagerProvider, specialContactsProvider, sessionProvider);
  }

  public static ContactsSyncService proxyProvideContactsSyncService(DomainUseCaseModule instance,
      PhoneNumberRepository phoneNumberRepository, EventsDBTransaction dbTransaction,
      AccountManager accountManager, ContactsManager contactsManager,
      SpecialContactsProvider specialContactsProvider, DispatchersProvider session) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a caller never receives a null ContactsSyncService from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideShareMessagingUseCase(phoneNumberRepository, dbTransaction, accountManager, contactsManager, specialContactsProvider, session));
  }

  @Override
  public ContactsSyncService get() {
    // Java evaluates the arguments left to right, so the providers are asked in parameter order,
    // once each per call. If one throws, the providers after it are not asked and the module is
    // never called.
    return proxyProvideContactsSyncService(module, phoneNumberRepositoryProvider.get(), eventsDBTransactionProvider.get(), accountManagerProvider.get(), contactsManagerProvider.get(), specialContactsProvider.get(), sessionProvider.get());
  }
}
