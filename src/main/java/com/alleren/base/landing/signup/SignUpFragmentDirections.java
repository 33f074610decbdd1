package com.alleren.base.landing.signup;

import androidx.annotation.NonNull;

import com.alleren.base.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * This class holds only static helpers and cannot be instantiated. Each helper returns a new ActionOnlyNavDirections
 * built from the matching R.id action id.
 */
public class SignUpFragmentDirections {
  private SignUpFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSignUpFragmentToLandingFragment() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_landingFragment);
  }

  @NonNull
  public static NavDirections actionSignUpFragmentToLogInFragment() {
    return new ActionOnlyNavDirections(R.id.action_signUpFragment_to_logInFragment);
  }
}
