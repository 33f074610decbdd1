/*
 * Builds the argument-free navigation actions that leave the landing screen; each method wraps one
 * action id in an ActionOnlyNavDirections object to hand to a NavController.
 */
package com.alleren.base.landing;

import androidx.annotation.NonNull;

import com.alleren.base.R;

import androidx.navigation.NavDirections;
import androidx.navigation.ActionOnlyNavDirections;

public class LandingFragmentDirections {
  /**
   * The private constructor leaves only the static methods usable.
   */
  private LandingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLandingFragmentToLogInFragment() {
    return new ActionOnlyNavDirections(R.id.actionLandingFragmentToLogInFragment);
  }

  @NonNull
  public static NavDirections actionLandingFragmentToResetPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.actionLandingFragmentToResetPasswordFragment);
  }

  @NonNull
  public static NavDirections actionLandingFragmentToSignUpFragment() {
    return new ActionOnlyNavDirections(R.id.actionLandingFragmentToSignUpFragment);
  }
}
