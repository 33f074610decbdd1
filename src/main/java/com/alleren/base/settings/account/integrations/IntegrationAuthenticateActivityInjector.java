/*
 * Dagger members-injector helper that sets the activity's viewModelFactory field, which onCreate
 * reads right after injection.
 */
package com.alleren.base.settings.account.integrations;

import dagger.MembersInjector;

import app.viewmodel.ViewModelFactory;

public abstract class IntegrationAuthenticateActivityInjector implements MembersInjector {
  public static void injectViewModelFactory(IntegrationAuthenticateActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
