/*
 * Lists three navigation actions with no arguments, each method returning a new
 * ActionOnlyNavDirections for its own fixed action id, ready for a NavController. No instances can
 * be made because the constructor is private.
 */
package com.alleren.base.landing.login;

import androidx.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class LogInFragmentDirections {
  private LogInFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLogInFragmentToForgotPasswordFragment() {
    return new ActionOnlyNavDirections(2131361874);
  }

  @NonNull
  public static NavDirections actionLogInFragmentToLandingFragment() {
    return new ActionOnlyNavDirections(2131361875);
  }

  @NonNull
  public static NavDirections actionLogInFragmentToSignUpFragment() {
    return new ActionOnlyNavDirections(2131361876);
  }
}
