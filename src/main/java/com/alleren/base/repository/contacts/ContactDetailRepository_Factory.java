/*
 * Builds ContactDetailRepository instances through Dagger's Factory interface. Five Providers are
 * held from construction, and each get() pulls one value from every provider and passes them, in
 * constructor order, to newInstance. Nothing is cached here, so each get() yields a new
 * repository. Whether its dependencies are shared with other objects depends on the providers
 * passed in.
 */
package com.alleren.base.repository.contacts;

import javax.inject.Provider;

import com.alleren.base.repository.FileRepository;
import com.alleren.base.repository.AllerenSettings;
import com.alleren.base.repository.database.ContactsDBTransaction;
import com.alleren.base.repository.http.apis.BaseApiService;

import dagger.internal.Factory;

import executors.AppExecutors;

public final class ContactDetailRepository_Factory implements Factory<ContactDetailRepository> {
  private final Provider<AppExecutors> executorsProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<ContactsDBTransaction> contactsDBTransactionProvider;

  private final Provider<BaseApiService> baseApiServiceProvider;

  private final Provider<AllerenSettings> allerenSettingsProvider;

  public ContactDetailRepository_Factory(Provider<AppExecutors> executorsProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ContactsDBTransaction> contactsDBTransactionProvider,
      Provider<BaseApiService> baseApiServiceProvider,
      Provider<AllerenSettings> allerenSettingsProvider) {
    this.executorsProvider = executorsProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.contactsDBTransactionProvider = contactsDBTransactionProvider;
    this.baseApiServiceProvider = baseApiServiceProvider;
    this.allerenSettingsProvider = allerenSettingsProvider;
  }

  public static ContactDetailRepository_Factory create(Provider<AppExecutors> executorsProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<ContactsDBTransaction> contactsDBTransactionProvider,
      Provider<BaseApiService> baseApiServiceProvider,
      Provider<AllerenSettings> allerenSettingsProvider) {
    // Only wraps the constructor; no provider is called until get().
    return new ContactDetailRepository_Factory(executorsProvider, fileRepositoryProvider, contactsDBTransactionProvider, baseApiServiceProvider, allerenSettingsProvider);
  }

  /**
   * Builds a repository straight from ready values and skips the providers; get() also goes
   * through here.
   */
  public static ContactDetailRepository newInstance(AppExecutors executors,
      FileRepository fileRepository, ContactsDBTransaction contactsDBTransaction,
      BaseApiService baseApiService, AllerenSettings allerenSettings) {
    return new ContactDetailRepository(executors, fileRepository, contactsDBTransaction, baseApiService, allerenSettings);
  }

  @Override
  public ContactDetailRepository get() {
    // The providers are called in argument order, so any side effect of obtaining a dependency
    // happens in that order.
    return newInstance(executorsProvider.get(), fileRepositoryProvider.get(), contactsDBTransactionProvider.get(), baseApiServiceProvider.get(), allerenSettingsProvider.get());
  }
}
