/*
 * Static setter that Dagger members injection can call to put a ViewModel factory into
 * NumberRingerTextToneFragment's field.
 */
package com.alleren.base.number.settings;

import androidx.lifecycle.ViewModelProvider;

public abstract class NumberRingerTextToneFragmentMembersInjector implements dagger.MembersInjector {
  public static void injectViewModelFactory(NumberRingerTextToneFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
