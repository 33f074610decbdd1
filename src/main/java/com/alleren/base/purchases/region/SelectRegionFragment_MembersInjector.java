/*
 * Fills the four dependency fields of a SelectRegionFragment from Dagger providers. The
 * constructor or create stores one provider per field; injectMembers then asks each provider for a
 * value and hands it to the matching static inject method, which assigns the field directly. The
 * static methods can also be called on their own to set a single field.
 */
package com.alleren.base.purchases.region;

import javax.inject.Provider;

import app.permission.PermissionHelper;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import helpers.ContextHelper;
import geo.LocationManager;

public final class SelectRegionFragment_MembersInjector implements MembersInjector<SelectRegionFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  /**
   * Supplies a ContextHelper that ends up in the fragment's geocoderFactory field; the provider's
   * name follows that field rather than the type it provides.
   */
  private final Provider<ContextHelper> geocoderFactoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public SelectRegionFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ContextHelper> geocoderFactoryProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.geocoderFactoryProvider = geocoderFactoryProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<SelectRegionFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ContextHelper> geocoderFactoryProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new SelectRegionFragment_MembersInjector(viewModelFactoryProvider, permissionHelperProvider, geocoderFactoryProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(SelectRegionFragment instance) {
    // Pulls values from the providers on every call, in a fixed order; whether a provider hands
    // back the same instance each time depends on its binding, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectGeocoderFactory(instance, geocoderFactoryProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * Writes the field directly, so the target field must be visible from this package rather than
   * private; no null check is made on either argument.
   */
  public static void injectViewModelFactory(SelectRegionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionHelper(SelectRegionFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectGeocoderFactory(SelectRegionFragment instance,
      ContextHelper geocoderFactory) {
    instance.geocoderFactory = geocoderFactory;
  }

  public static void injectLocationManager(SelectRegionFragment instance,
      LocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
