package com.alleren.base.promotions;

import ec.b_2;

import viewmodel.ViewModelFactory;

public abstract class MarketingPromptActivity_MembersInjector implements b_2 {
  /**
   * Sets the factory that onCreate hands to ViewModelProvider.
   */
  public static void injectFactory(MarketingPromptActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
