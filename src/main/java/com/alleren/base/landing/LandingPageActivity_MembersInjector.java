/*
 * Dagger members injector for LandingPageActivity that holds five Providers. On injectMembers it
 * asks each Provider for a value and assigns that value to the matching activity field through a
 * static inject method. create and the constructor build the same object. Each static method
 * writes exactly one field with no checks, so the methods can also be called one at a time.
 */
package com.alleren.base.landing;

import javax.inject.Provider;

import app.permission.PermissionHelper;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.repository.AccountManager;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public final class LandingPageActivity_MembersInjector implements MembersInjector<LandingPageActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Supplies the SharedPreferences that end up in the activity's settings field.
   */
  private final Provider<SharedPreferences> settingsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  public LandingPageActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SharedPreferences> settingsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    // Providers are only stored here; no value is requested until injectMembers runs.
    this.androidInjectorProvider = androidInjectorProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.settingsProvider = settingsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<LandingPageActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SharedPreferences> settingsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    return new LandingPageActivity_MembersInjector(androidInjectorProvider, accountManagerProvider, settingsProvider, viewModelFactoryProvider, permissionHelperProvider);
  }

  @Override
  public void injectMembers(LandingPageActivity instance) {
    // Fields are set in a fixed order: android injector, account manager, settings, view model
    // factory, permission helper. Each Provider is queried once per injection, so sharing across
    // activities depends on each Provider's scope.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
  }

  public static void injectAndroidInjector(LandingPageActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // Assigns the field directly; a null value is stored as is.
    instance.androidInjector = androidInjector;
  }

  public static void injectAccountManager(LandingPageActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectSettings(LandingPageActivity instance, SharedPreferences settings) {
    instance.settings = settings;
  }

  public static void injectViewModelFactory(LandingPageActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionHelper(LandingPageActivity instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }
}
