package com.alleren.base.settings.account.integrations;

import ec.b_2;

import viewmodel.ViewModelFactory;

public abstract class IntegrationAuthenticateActivityInjector implements b_2 {
  /**
   * Must run before onCreate, which reads viewModelFactory right away.
   */
  public static void injectViewModelFactory(IntegrationAuthenticateActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
