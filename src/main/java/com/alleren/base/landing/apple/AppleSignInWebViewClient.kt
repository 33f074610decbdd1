/*
 * Watches navigation in the Apple sign-in WebView and reports the outcome to an
 * AppleSignInCallback. Loads whose URL contains the Apple host are re-issued in the same view.
 * Loads to the fixed redirect address are consumed, and their token query parameter is reported as
 * success, or as failure when invalid. onPageStarted runs the same redirect check, so a redirect
 * can be reported from either path.
 */
package com.alleren.base.landing.apple

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import util.isValid

class AppleSignInWebViewClient(
    private val appleCallback: AppleSignInCallback
) : WebViewClient() {

    companion object {
        private const val TAG = "AppleSignInWebViewClien"
        const val APPLE_ID_URL = "appleid.apple.com"
        const val AUTH_CODE_PARAM = "token"
    }

    private val redirectUrl: String by lazy {
        "https://www.staging.example/oauth/apple/android"
    }

    /**
     * Compares scheme and host ignoring case, port exactly, and path ignoring trailing slashes,
     * and skips the query. For example, ".../oauth/apple/android/?token=x" matches. An explicit
     * ":443" does not match, because it gives port 443 against -1.
     */
    private fun isRedirectUrl(url: Uri?): Boolean {
        if (url == null) return false
        val redirect = Uri.parse(redirectUrl)
        return url.scheme.equals(redirect.scheme, ignoreCase = true) &&
            url.host.equals(redirect.host, ignoreCase = true) &&
            url.port == redirect.port &&
            url.path?.trimEnd('/') == redirect.path?.trimEnd('/')
    }

    /**
     * Acts only on redirect URLs and ignores every other page start.
     */
    private fun checkStatusFromURL(url: String) {
        if (isRedirectUrl(Uri.parse(url))) {

            val authCode = Uri.parse(url).getQueryParameter(AUTH_CODE_PARAM)
            // Both branches end in a callback, and AppleSignInActivity finishes itself in each
            // one.
            if (isValid(authCode))

                appleCallback.onSignInWithAppleSuccess(authCode!!)
            else {
                Log.d(TAG, "Token is not found")
                appleCallback.onSignInWithAppleFailure()
            }

        }
    }

    private fun isUrlOverridden(view: WebView?, url: Uri?): Boolean {
        // The Apple host substring check runs first, so any URL containing that text, even inside
        // a query, is reloaded rather than consumed. Returning true stops the WebView's own load.
        return when {
            url.toString().contains(APPLE_ID_URL) -> reloadUrl(view, url.toString())
            isRedirectUrl(url) -> returnState(url)
            else -> false
        }
    }

    /**
     * Loads the URL itself and returns true to cancel the original navigation. A null view just
     * cancels it.
     */
    private fun reloadUrl(view: WebView?, url: String): Boolean {
        view?.loadUrl(url)
        return true
    }

    /**
     * Always returns true, so the WebView never loads the redirect page itself.
     */
    private fun returnState(url: Uri?): Boolean {
        val authCode = url?.getQueryParameter(AUTH_CODE_PARAM)
        if (isValid(authCode))
            appleCallback.onSignInWithAppleSuccess(authCode!!)
        else {
            Log.d(TAG, "Token is not found")
            appleCallback.onSignInWithAppleFailure()
        }
        return true
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        // Runs before super, so a redirect is reported as soon as its load begins.
        checkStatusFromURL(url)
        view?.evaluateJavascript(
            "(function() { return (document.getElementsByClassName('link')[0].href); })();"
        ) { value ->
            value.javaClass
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Only logs. Load errors trigger no callback, so the activity stays open.
        Log.d(TAG, "onReceivedError: ${request?.url}")
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null request gives a null Uri, whose string "null" matches neither branch, so this
        // returns false and the WebView loads normally.
        return isUrlOverridden(view, request?.url)
    }

}
