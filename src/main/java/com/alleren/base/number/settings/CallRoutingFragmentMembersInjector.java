/*
 * Static setters that Dagger members injection can call to place a ViewModel factory and a numbers
 * database transaction into a CallRoutingFragment's fields, one field per method.
 */
package com.alleren.base.number.settings;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.repository.database.NumbersDBTransaction;

public abstract class CallRoutingFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectViewModelFactory(CallRoutingFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNumbersTransaction(CallRoutingFragment instance, NumbersDBTransaction numbersTransaction) {
    instance.numbersTransaction = numbersTransaction;
  }
}
