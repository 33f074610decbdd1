/*
 * Fills four fields of a ChoosePackageFragment from providers. The constructor, or the static
 * create, only stores one Provider per dependency and resolves nothing. injectMembers then calls
 * get on each provider in a fixed order and passes each result to a matching static setter. Each
 * setter writes one fragment field directly and can also be called on its own to set just that
 * field.
 */
package com.alleren.base.purchases.packages.numbers;

import javax.inject.Provider;

import balance.BalanceBarViewObjectFactory;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.repository.AccountManager;
import com.alleren.base.repository.database.NumbersDBTransaction;

import dagger.MembersInjector;

/**
 * The fragment never holds these providers, only the objects returned when injectMembers runs.
 */
public final class ChoosePackageFragment_MembersInjector implements MembersInjector<ChoosePackageFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<BalanceBarViewObjectFactory> balanceBarViewObjectFactoryProvider;

  private final Provider<NumbersDBTransaction> numbersDBTransactionProvider;

  public ChoosePackageFragment_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<BalanceBarViewObjectFactory> balanceBarViewObjectFactoryProvider,
      Provider<NumbersDBTransaction> numbersDBTransactionProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.factoryProvider = factoryProvider;
    this.balanceBarViewObjectFactoryProvider = balanceBarViewObjectFactoryProvider;
    this.numbersDBTransactionProvider = numbersDBTransactionProvider;
  }

  /**
   * Same as calling the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<ChoosePackageFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<BalanceBarViewObjectFactory> balanceBarViewObjectFactoryProvider,
      Provider<NumbersDBTransaction> numbersDBTransactionProvider) {
    return new ChoosePackageFragment_MembersInjector(accountManagerProvider, factoryProvider, balanceBarViewObjectFactoryProvider, numbersDBTransactionProvider);
  }

  @Override
  public void injectMembers(ChoosePackageFragment instance) {
    // Each get runs once per injectMembers call. Whether it returns a new or a shared object
    // depends on how that provider is scoped, not on this class.
    injectAccountManager(instance, accountManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectBalanceBarViewObjectFactory(instance, balanceBarViewObjectFactoryProvider.get());
    injectNumbersDBTransaction(instance, numbersDBTransactionProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be non-private and in this package; nothing on
   * the fragment is called, so no callback fires.
   */
  public static void injectAccountManager(ChoosePackageFragment instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectFactory(ChoosePackageFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  public static void injectBalanceBarViewObjectFactory(ChoosePackageFragment instance,
      BalanceBarViewObjectFactory balanceBarViewObjectFactory) {
    instance.balanceBarViewObjectFactory = balanceBarViewObjectFactory;
  }

  public static void injectNumbersDBTransaction(ChoosePackageFragment instance,
      NumbersDBTransaction numbersDBTransaction) {
    instance.numbersDBTransaction = numbersDBTransaction;
  }
}
