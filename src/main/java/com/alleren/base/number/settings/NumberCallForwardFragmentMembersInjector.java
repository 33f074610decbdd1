/*
 * Static setter that Dagger members injection can call to put a ViewModel factory into
 * NumberCallForwardFragment's field.
 */
package com.alleren.base.number.settings;

import androidx.lifecycle.ViewModelProvider;

public abstract class NumberCallForwardFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectViewModelFactory(NumberCallForwardFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
