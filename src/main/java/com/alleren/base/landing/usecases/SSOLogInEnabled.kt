/*
 * Holds two flags for Apple and Google login, both off by default.
 */
package com.alleren.base.landing.usecases

data class SSOLogInEnabled(
  val isAppleLogInEnabled: Boolean = false,
  val isGoogleLogInEnabled: Boolean = false
)
