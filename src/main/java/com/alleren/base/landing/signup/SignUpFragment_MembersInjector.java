/*
 * Fills the injectable fields of a SignUpFragment. injectMembers resolves each of the four
 * Providers and hands the result to a static setter that writes straight into the matching
 * fragment field. The static inject methods take the fragment as a parameter and use no state of
 * this class, so they can also be called one by one with values already in hand. Providers are
 * resolved anew on every injectMembers call, so injecting the same fragment twice replaces each
 * field with the provider's current value.
 */
package com.alleren.base.landing.signup;

import javax.inject.Provider;

import app.permission.PermissionHelper;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.landing.apple.AppleSignInLauncher;
import com.alleren.base.landing.google.GoogleSignInLauncher;

import dagger.MembersInjector;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<GoogleSignInLauncher> googleSignInLauncherProvider;

  private final Provider<AppleSignInLauncher> appleSignInLauncherProvider;

  public SignUpFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<GoogleSignInLauncher> googleSignInLauncherProvider,
      Provider<AppleSignInLauncher> appleSignInLauncherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.googleSignInLauncherProvider = googleSignInLauncherProvider;
    this.appleSignInLauncherProvider = appleSignInLauncherProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<GoogleSignInLauncher> googleSignInLauncherProvider,
      Provider<AppleSignInLauncher> appleSignInLauncherProvider) {
    return new SignUpFragment_MembersInjector(viewModelFactoryProvider, permissionHelperProvider, googleSignInLauncherProvider, appleSignInLauncherProvider);
  }

  /**
   * Each provider's get runs here in field order, so a provider that throws stops injection and
   * leaves the later fields unset.
   */
  @Override
  public void injectMembers(SignUpFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectGoogleSignInLauncher(instance, googleSignInLauncherProvider.get());
    injectAppleSignInLauncher(instance, appleSignInLauncherProvider.get());
  }

  public static void injectViewModelFactory(SignUpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field assignment from another class, so the fragment's field must not be
    // private.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPermissionHelper(SignUpFragment instance,
      PermissionHelper permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void injectGoogleSignInLauncher(SignUpFragment instance,
      GoogleSignInLauncher googleSignInLauncher) {
    instance.googleSignInLauncher = googleSignInLauncher;
  }

  public static void injectAppleSignInLauncher(SignUpFragment instance,
      AppleSignInLauncher appleSignInLauncher) {
    instance.appleSignInLauncher = appleSignInLauncher;
  }
}
