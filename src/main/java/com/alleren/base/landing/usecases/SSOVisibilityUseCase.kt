package com.alleren.base.landing.usecases

import com.alleren.base.repository.AllerenSettings

/** Which single sign-on buttons (Apple, Google) the log-in and sign-up screens show. */
interface SSOVisibilityUseCase {
    fun isSSOLogInEnabled(): SSOLogInEnabled

    fun isSSOSignUpEnabled(): SSOSignUpEnabled
}

/** Reads the switches from the app's settings. */
class SSOVisibilityUseCaseImpl(private val allerenSettings: AllerenSettings) : SSOVisibilityUseCase {

    override fun isSSOLogInEnabled() = SSOLogInEnabled(
        isAppleLogInEnabled = allerenSettings.isAppleLogInEnabled(),
        isGoogleLogInEnabled = allerenSettings.isGoogleLogInEnabled()
    )

    override fun isSSOSignUpEnabled() = SSOSignUpEnabled(
        isAppleSignUpEnabled = allerenSettings.isAppleSignUpEnabled(),
        isGoogleSignUpEnabled = allerenSettings.isGoogleSignUpEnabled()
    )
}
