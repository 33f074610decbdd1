package com.alleren.base.landing.signup;

import androidx.annotation.NonNull;

import com.alleren.base.R;

import t2.a_2;
import t2.u_2;

/**
 * This class holds only static helpers and cannot be instantiated. Each helper returns a new a_2
 * built from the matching R.id action id.
 */
public class SignUpFragmentDirections {
  private SignUpFragmentDirections() {
  }

  @NonNull
  public static u_2 actionSignUpFragmentToLandingFragment() {
    return new a_2(R.id.action_signUpFragment_to_landingFragment);
  }

  @NonNull
  public static u_2 actionSignUpFragmentToLogInFragment() {
    return new a_2(R.id.action_signUpFragment_to_logInFragment);
  }
}
