/*
 * Static setter that Dagger members injection can call to put a ViewModel factory into
 * NumberCallManagementFragment's field.
 */
package com.alleren.base.number.settings;

import androidx.lifecycle.ViewModelProvider;

public abstract class NumberCallManagementFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectViewModelFactory(NumberCallManagementFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
