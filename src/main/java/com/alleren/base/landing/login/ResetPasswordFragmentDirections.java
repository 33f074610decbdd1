package com.alleren.base.landing.login;

import androidx.annotation.NonNull;

import com.alleren.base.R;

import t2.a_2;
import t2.u_2;

/**
 * Holds only static action builders; the private constructor prevents instances.
 */
public class ResetPasswordFragmentDirections {

	private ResetPasswordFragmentDirections() {

	}

	@NonNull
	public static u_2 actionResetPasswordFragmentToLandingFragment() {
		return new a_2(R.id.action_resetPasswordFragment_to_landingFragment);
	}
}
