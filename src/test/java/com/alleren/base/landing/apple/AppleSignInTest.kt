/*
 * Starts AppleSignInActivity and checks that its web view first loads Apple's authorize page. The
 * test then reports a page start on the redirect address carrying a token. The activity must
 * finish with RESULT_OK, and AppleSignInLauncher must turn its result into a single Success
 * holding that same code.
 */
package com.alleren.base.landing.apple

import android.app.Activity
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import com.alleren.base.R
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppleSignInTest {
    /** The Apple page ends on the app's redirect address; the code it carries goes back to the caller. */
    @Test
    fun redirectWithTokenReturnsTheAuthorizationCode() {
        val activity = Robolectric.buildActivity(AppleSignInActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://appleid.apple.com/auth/authorize"))

        // Only onPageStarted is called and no page loads; the client's handling of the address
        // alone ends the activity.
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://www.staging.example/oauth/apple/android?token=code-42", null)

        val result = shadowOf(activity)
        assertTrue(activity.isFinishing)
        // toList collects the whole flow, so the comparison also proves exactly one response came
        // out.
        val responses = runBlocking {
            AppleSignInLauncher().handleAppleSignInResult(ActivityResult(result.resultCode, result.resultIntent)).toList()
        }
        assertEquals(listOf(AppleSignInLauncher.AppleSignInResponse.Success("code-42")), responses)
        assertEquals(Activity.RESULT_OK, result.resultCode)
    }
}
