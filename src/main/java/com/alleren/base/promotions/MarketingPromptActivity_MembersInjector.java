/*
 * Assigns the ViewModelProvider.Factory that MarketingPromptActivity.onCreate passes to
 * ViewModelProvider, so it must be set before that call.
 */
package com.alleren.base.promotions;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public abstract class MarketingPromptActivity_MembersInjector implements MembersInjector {
  public static void injectFactory(MarketingPromptActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
