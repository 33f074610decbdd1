/*
 * Writes the view model factory into SharedMediaFragment's field, which onCreate needs set before
 * it builds the view model.
 */
package com.alleren.base.number.contacts;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class SharedMediaFragmentInjector implements MembersInjector<SharedMediaFragment> {
  /** Injects dependencies into the fields in {@link SharedMediaFragment}. */
  public static void injectViewModelFactory(
      SharedMediaFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
