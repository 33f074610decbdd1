package com.alleren.base.promotions;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory;

public abstract class MarketingPromptActivity_MembersInjector implements MembersInjector {
  /**
   * Sets the factory that onCreate hands to ViewModelProvider.
   */
  public static void injectFactory(MarketingPromptActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
