/*
 * Fills a LogInFragment's injected fields from five providers. injectMembers first sets three
 * fields through LoginStateHandlingFragment_MembersInjector's static methods. It then sets the two
 * sign-in launcher fields through this class's own setters. A value is fetched from each provider
 * at the moment its field is written, in the fixed order shown.
 */
package com.alleren.base.landing.login;

import javax.inject.Provider;

import app.permission.PermissionHelper;

import com.alleren.base.core.util.DialogHelper;
import com.alleren.base.landing.apple.AppleSignInLauncher;
import com.alleren.base.landing.google.GoogleSignInLauncher;

import dagger.MembersInjector;

import androidx.lifecycle.ViewModelProvider;

public final class LogInFragment_MembersInjector implements MembersInjector<LogInFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DialogHelper> dialogPresenterProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<GoogleSignInLauncher> googleSignInLauncherProvider;

  private final Provider<AppleSignInLauncher> appleSignInLauncherProvider;

  public LogInFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogHelper> dialogPresenterProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<GoogleSignInLauncher> googleSignInLauncherProvider,
      Provider<AppleSignInLauncher> appleSignInLauncherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dialogPresenterProvider = dialogPresenterProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.googleSignInLauncherProvider = googleSignInLauncherProvider;
    this.appleSignInLauncherProvider = appleSignInLauncherProvider;
  }

  public static MembersInjector<LogInFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DialogHelper> dialogPresenterProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<GoogleSignInLauncher> googleSignInLauncherProvider,
      Provider<AppleSignInLauncher> appleSignInLauncherProvider) {
    return new LogInFragment_MembersInjector(viewModelFactoryProvider, dialogPresenterProvider, permissionHelperProvider, googleSignInLauncherProvider, appleSignInLauncherProvider);
  }

  @Override
  public void injectMembers(LogInFragment instance) {
    // The three shared fields are written by LoginStateHandlingFragment_MembersInjector, so any
    // change to how those fields are injected belongs there, not here.
    LoginStateHandlingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    LoginStateHandlingFragment_MembersInjector.injectDialogPresenter(instance, dialogPresenterProvider.get());
    LoginStateHandlingFragment_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
    // Launchers come last; each provider is queried once per injectMembers call, so repeated
    // injection can hand the fragment different launcher objects if the bindings are unscoped.
    injectGoogleSignInLauncher(instance, googleSignInLauncherProvider.get());
    injectAppleSignInLauncher(instance, appleSignInLauncherProvider.get());
  }

  /**
   * Static, so callers already holding a launcher can set the field without building this
   * injector; the Apple setter below works the same way.
   */
  public static void injectGoogleSignInLauncher(LogInFragment instance,
      GoogleSignInLauncher googleSignInLauncher) {
    instance.googleSignInLauncher = googleSignInLauncher;
  }

  public static void injectAppleSignInLauncher(LogInFragment instance,
      AppleSignInLauncher appleSignInLauncher) {
    instance.appleSignInLauncher = appleSignInLauncher;
  }
}
