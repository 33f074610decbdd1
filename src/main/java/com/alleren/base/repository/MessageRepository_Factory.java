package com.alleren.base.repository;

import Cc.a_2;

import com.alleren.base.core.platform.notifications.NotificationHelper;
import com.alleren.base.repository.database.PhoneNumberDataDBTransaction;

import hc.d_2;

/**
 * Builds a MessageRepository from two a_2 sources. Unlike the other repositories here, it takes no
 * DispatchersProvider.
 */
public final class MessageRepository_Factory implements d_2<MessageRepository> {
  private final a_2<PhoneNumberDataDBTransaction> phoneNumberDataDBTransactionProvider;

  /**
   * The field is named notificationGenerator but is typed NotificationHelper.
   */
  private final a_2<NotificationHelper> notificationGeneratorProvider;

  public MessageRepository_Factory(
      a_2<PhoneNumberDataDBTransaction> phoneNumberDataDBTransactionProvider,
      a_2<NotificationHelper> notificationGeneratorProvider) {
    this.phoneNumberDataDBTransactionProvider = phoneNumberDataDBTransactionProvider;
    this.notificationGeneratorProvider = notificationGeneratorProvider;
  }

  @Override
  public MessageRepository get() {
    // Each call queries both sources again and always constructs a new MessageRepository.
    return newInstance(phoneNumberDataDBTransactionProvider.get(), notificationGeneratorProvider.get());
  }

  public static MessageRepository_Factory create(
      a_2<PhoneNumberDataDBTransaction> phoneNumberDataDBTransactionProvider,
      a_2<NotificationHelper> notificationGeneratorProvider) {
    return new MessageRepository_Factory(phoneNumberDataDBTransactionProvider, notificationGeneratorProvider);
  }

  public static MessageRepository newInstance(PhoneNumberDataDBTransaction phoneNumberDataDBTransaction,
      NotificationHelper notificationGenerator) {
    return new MessageRepository(phoneNumberDataDBTransaction, notificationGenerator);
  }
}
