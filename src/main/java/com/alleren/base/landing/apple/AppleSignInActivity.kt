/*
 * Shows the Apple authorization page in a WebView and hands its outcome to the caller as an
 * activity result. onCreate inflates the layout and then configures the WebView, whose client
 * reports back through the two AppleSignInCallback methods. Each callback sets a result intent and
 * finishes the activity. Success puts the code under AUTHORIZATION_CODE, while failure returns
 * RESULT_OK with no extras.
 */
package com.alleren.base.landing.apple

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import app.databinding.WebViewBinding
import app.contacts2.applySystemBarStyle
import app.contacts2.applySystemInsetsPadding

class AppleSignInActivity : AppCompatActivity(), AppleSignInCallback {

    companion object {
        /**
         * Extra key that AppleSignInLauncher reads to take the code out of the result intent.
         */
        const val AUTHORIZATION_CODE = "authCode"
    }

    private lateinit var binding: WebViewBinding
    /**
     * Created together with the activity, so its state value stays fixed for this activity
     * instance.
     */
    private val appleRequest = AppleRequestBuilder()

    /**
     * Enables JavaScript and attaches the callback client before loading the URL, so the first
     * navigation is already intercepted.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(): WebSettings {
        with(binding) {
            with(webView) {
                settings.apply {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                }
                webViewClient = AppleSignInWebViewClient(this@AppleSignInActivity)
                loadUrl(appleRequest.buildUrl())
                return settings
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        applySystemBarStyle()
        super.onCreate(savedInstanceState)
        // binding must be assigned before setupWebView runs, because setupWebView reads this
        // lateinit field.
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applySystemInsetsPadding()
        setupWebView()
    }

    override fun onSignInWithAppleFailure() {
        val returnIntent = Intent()
        // With no code extra, the launcher reports this as Error.
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onSignInWithAppleSuccess(authorizationCode: String) {
        val returnIntent = Intent()
        returnIntent.putExtra(AUTHORIZATION_CODE, authorizationCode)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

}
