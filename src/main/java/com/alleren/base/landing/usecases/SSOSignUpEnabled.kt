/*
 * Holds two flags for Apple and Google sign-up, both off by default.
 */
package com.alleren.base.landing.usecases

data class SSOSignUpEnabled(
  val isAppleSignUpEnabled: Boolean = false,
  val isGoogleSignUpEnabled: Boolean = false
)
