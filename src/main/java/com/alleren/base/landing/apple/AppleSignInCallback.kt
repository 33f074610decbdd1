package com.alleren.base.landing.apple

/** Told by AppleSignInWebViewClient how the Apple sign-in page ended. */
interface AppleSignInCallback {
    fun onSignInWithAppleSuccess(authorizationCode: String)

    fun onSignInWithAppleFailure()
}
