package com.alleren.base.purchases.numbers;

import androidx.lifecycle.ViewModelProvider;

/** Sets the view model factory that the dependency graph gives SelectNumberFragment. */
public final class SelectNumberFragment_MembersInjector {
  public static void injectViewModelFactory(SelectNumberFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
