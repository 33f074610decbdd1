package com.alleren.base.landing.signup;

import Cc.a_2;

import app.permission.PermissionHelper;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.landing.apple.AppleSignInLauncher;
import com.alleren.base.landing.google.GoogleSignInLauncher;

import ec.b_2;

/**
 * This class writes the four fields of SignUpFragment directly. Those fields must stay visible
 * from this package and keep these names.
 */
public final class SignUpFragment_MembersInjector implements b_2<SignUpFragment> {
  private final a_2<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final a_2<PermissionHelper> permissionHelperProvider;

  private final a_2<GoogleSignInLauncher> googleSignInLauncherProvider;

  private final a_2<AppleSignInLauncher> appleSignInLauncherProvider;

  public SignUpFragment_MembersInjector(a_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      a_2<PermissionHelper> permissionHelperProvider,
      a_2<GoogleSignInLauncher> googleSignInLauncherProvider,
      a_2<AppleSignInLauncher> appleSignInLauncherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.googleSignInLauncherProvider = googleSignInLauncherProvider;
    this.appleSignInLauncherProvider = appleSignInLauncherProvider;
  }

  public static b_2<SignUpFragment> create(
      a_2<ViewModelProvider.Factory> viewModelFactoryProvider,
      a_2<PermissionHelper> permissionHelperProvider,
      a_2<GoogleSignInLauncher> googleSignInLauncherProvider,
      a_2<AppleSignInLauncher> appleSignInLauncherProvider) {
    return new SignUpFragment_MembersInjector(viewModelFactoryProvider, permissionHelperProvider, googleSignInLauncherProvider, appleSignInLauncherProvider);
  }

  /**
   * Each provider's get() is called once per injection, in this order. Injecting the same fragment
   * again overwrites all four fields with fresh results.
   */
  @Override
  public void injectMembers(SignUpFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPermissionHelper(instance, permissionHelperProvider.get());
    injectGoogleSignInLauncher(instance, googleSignInLauncherProvider.get());
    injectAppleSignInLauncher(instance, appleSignInLauncherProvider.get());
  }

  /**
   * Each static inject method sets exactly one field. They can be called without creating an
   * injector.
   */
  public static void injectViewModelFactory(SignUpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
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
