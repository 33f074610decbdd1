/*
 * Builds the Sign in with Apple authorization URL that the sign-in WebView loads. The URL asks for
 * an authorization code with the email scope and includes a random state value.
 */
package com.alleren.base.landing.apple

import android.net.Uri
import java.util.UUID

class AppleRequestBuilder {
    companion object{
        private const val APPLE_ID_URL = "https://appleid.apple.com/auth/authorize"
        private const val RESPONSE_KEY = "response_type"
        private const val RESPONSE_TYPE = "code"
        private const val CLIENT_KEY = "client_id"
        private const val STATE_KEY = "state"
        private const val REDIRECT_KEY = "redirect_uri"
        private const val RESPONSE_MODE_KEY = "response_mode"
        private const val RESPONSE_MODE = "form_post"
        private const val SCOPE_KEY = "scope"
        private const val SCOPE = "email"
    }

    /**
     * Generated once when the builder is created, so every buildUrl call on the same instance
     * sends the same state value.
     */
    val state: String = UUID.randomUUID().toString()

    fun buildUrl(): String {
        // Uri.Builder appends and encodes the parameters in this order. The client id and redirect
        // URI are inline strings and do not come from the companion constants.
        val appleCustomTabUri = Uri.parse(APPLE_ID_URL)
            .buildUpon()
            .appendQueryParameter(RESPONSE_KEY, RESPONSE_TYPE)
            .appendQueryParameter(CLIENT_KEY, "YOUR_APPLE_CLIENT_ID")
            .appendQueryParameter(REDIRECT_KEY, "https://www.staging.example/oauth/apple/android")
            .appendQueryParameter(SCOPE_KEY, SCOPE)
            .appendQueryParameter(STATE_KEY, state)
            .appendQueryParameter(RESPONSE_MODE_KEY, RESPONSE_MODE)
        return appleCustomTabUri.build().toString()
    }

}
