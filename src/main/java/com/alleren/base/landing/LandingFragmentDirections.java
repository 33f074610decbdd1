package com.alleren.base.landing;

import androidx.annotation.NonNull;

import com.alleren.base.R;

import androidx.navigation.NavDirections;
import nav.NumberSummaryNavAction;

/**
 * Private constructor: the class only holds static factories for navigation actions. None of the
 * actions carries arguments.
 */
public class LandingFragmentDirections {
  private LandingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLandingFragmentToLogInFragment() {
    // Each call returns a new action wrapping only the destination id.
    return new NumberSummaryNavAction(R.id.actionLandingFragmentToLogInFragment);
  }

  @NonNull
  public static NavDirections actionLandingFragmentToResetPasswordFragment() {
    return new NumberSummaryNavAction(R.id.actionLandingFragmentToResetPasswordFragment);
  }

  @NonNull
  public static NavDirections actionLandingFragmentToSignUpFragment() {
    return new NumberSummaryNavAction(R.id.actionLandingFragmentToSignUpFragment);
  }
}
