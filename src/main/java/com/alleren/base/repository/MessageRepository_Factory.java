/*
 * Supplies MessageRepository objects. On each get it resolves a phone-number database transaction
 * provider and a NotificationHelper provider, then passes both to newInstance.
 */
package com.alleren.base.repository;

import javax.inject.Provider;
import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.repository.database.PhoneNumberDataDBTransaction;

import dagger.internal.Factory;

/**
 * Builds a MessageRepository from two Provider sources. Unlike the other repositories here, it takes no
 * DispatchersProvider.
 */
public final class MessageRepository_Factory implements Factory<MessageRepository> {
  private final Provider<PhoneNumberDataDBTransaction> phoneNumberDataDBTransactionProvider;

  /**
   * Typed as a NotificationHelper provider; its value becomes the second MessageRepository
   * constructor argument.
   */
  private final Provider<NotificationHelper> notificationGeneratorProvider;

  public MessageRepository_Factory(
      Provider<PhoneNumberDataDBTransaction> phoneNumberDataDBTransactionProvider,
      Provider<NotificationHelper> notificationGeneratorProvider) {
    this.phoneNumberDataDBTransactionProvider = phoneNumberDataDBTransactionProvider;
    this.notificationGeneratorProvider = notificationGeneratorProvider;
  }

  @Override
  public MessageRepository get() {
    // Both providers are queried on every call, first the database transaction, then the
    // NotificationHelper. The factory itself caches nothing between calls.
    return newInstance(phoneNumberDataDBTransactionProvider.get(), notificationGeneratorProvider.get());
  }

  public static MessageRepository_Factory create(
      Provider<PhoneNumberDataDBTransaction> phoneNumberDataDBTransactionProvider,
      Provider<NotificationHelper> notificationGeneratorProvider) {
    return new MessageRepository_Factory(phoneNumberDataDBTransactionProvider, notificationGeneratorProvider);
  }

  /**
   * Static, so code holding both values can build a MessageRepository without creating a factory.
   */
  public static MessageRepository newInstance(PhoneNumberDataDBTransaction phoneNumberDataDBTransaction,
      NotificationHelper notificationGenerator) {
    return new MessageRepository(phoneNumberDataDBTransaction, notificationGenerator);
  }
}
