/*
 * Holds two navigation actions, one per method, each returned as a NavDirections with no arguments
 * wrapping a fixed action id; the private constructor leaves only static use.
 */
package com.alleren.base.landing.login;

import androidx.annotation.NonNull;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ForgotPasswordFragmentDirections {
  private ForgotPasswordFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionForgotPasswordFragmentToForgotPasswordSentFragment() {
    return new ActionOnlyNavDirections(2131361867);
  }

  @NonNull
  public static NavDirections actionForgotPasswordFragmentToLogInFragment() {
    return new ActionOnlyNavDirections(2131361868);
  }
}
