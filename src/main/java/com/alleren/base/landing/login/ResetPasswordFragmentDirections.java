/*
 * Navigation helper that builds the action from the reset-password screen to the landing screen,
 * with no arguments.
 */
package com.alleren.base.landing.login;

import androidx.annotation.NonNull;

import com.alleren.base.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ResetPasswordFragmentDirections {

	private ResetPasswordFragmentDirections() {

	}

	@NonNull
	public static NavDirections actionResetPasswordFragmentToLandingFragment() {
		return new ActionOnlyNavDirections(R.id.action_resetPasswordFragment_to_landingFragment);
	}
}
