/*
 * Offers a single navigation action with no arguments, wrapped as NavDirections around a fixed
 * action id; the private constructor allows only static use.
 */
package com.alleren.base.landing.login;

import androidx.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ForgotPasswordSentFragmentDirections {
  private ForgotPasswordSentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionForgotPasswordSentFragmentToLogInFragment() {
    return new ActionOnlyNavDirections(2131361869);
  }
}
