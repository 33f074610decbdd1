/*
 * Creates SSOVisibilityUseCaseImpl objects from a Provider of AllerenSettings. get() fetches the
 * settings from the provider and passes them to the static newInstance, which only calls the
 * constructor. create wraps the constructor so callers can build this factory from a provider.
 */
package com.alleren.base.landing.usecases;

import com.alleren.base.repository.AllerenSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SSOVisibilityUseCaseImpl with AllerenSettings; a new instance is built on each get()
 * unless the caller scopes it.
 */
public final class SSOVisibilityUseCaseImpl_Factory implements Factory<SSOVisibilityUseCaseImpl> {
  private final Provider<AllerenSettings> allerenSettingsProvider;

  public SSOVisibilityUseCaseImpl_Factory(Provider<AllerenSettings> allerenSettingsProvider) {
    this.allerenSettingsProvider = allerenSettingsProvider;
  }

  @Override
  public SSOVisibilityUseCaseImpl get() {
    return newInstance(allerenSettingsProvider.get());
  }

  public static SSOVisibilityUseCaseImpl_Factory create(
      Provider<AllerenSettings> allerenSettingsProvider) {
    return new SSOVisibilityUseCaseImpl_Factory(allerenSettingsProvider);
  }

  /**
   * Usable without a provider when the settings object is already at hand.
   */
  public static SSOVisibilityUseCaseImpl newInstance(AllerenSettings allerenSettings) {
    return new SSOVisibilityUseCaseImpl(allerenSettings);
  }
}
