/*
 * Starts AppleSignInActivity through a caller-registered ActivityResultLauncher and turns the
 * returned ActivityResult into a typed response flow. The caller launches, then passes the result
 * it receives to handleAppleSignInResult, which emits at most one Success, Cancel or Error.
 */
package com.alleren.base.landing.apple

import app.analytics.ErrorLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppleSignInLauncher {
    /**
     * Used only to log a result that has no usable code.
     */
    class AppleSignInException : Exception("Apple SSO Exception")

    sealed class AppleSignInResponse {
        data class Success(val authCode: String) : AppleSignInResponse()
        data object Error : AppleSignInResponse()
        data object Cancel : AppleSignInResponse()
    }

    companion object {
        /**
         * A code equal to this literal is reported as Cancel rather than Success.
         */
        const val USER_CANCELLED = "undefined"
    }

    /**
     * A cold flow, so nothing is checked until it is collected. Any result code other than
     * RESULT_OK emits nothing. For example, a back press leaves RESULT_CANCELED, and the flow
     * completes empty.
     */
    suspend fun handleAppleSignInResult(result: ActivityResult): Flow<AppleSignInResponse> =
        flow {
            if (result.resultCode == Activity.RESULT_OK) {
                val authCode = result.data?.getStringExtra(AppleSignInActivity.AUTHORIZATION_CODE)
                // A null intent, or an absent or empty extra, is logged and reported as Error.
                if (authCode.isNullOrEmpty()) {
                    ErrorLogger.logError(AppleSignInException())
                    emit(AppleSignInResponse.Error)
                } else
                    if (authCode == USER_CANCELLED) emit(AppleSignInResponse.Cancel)
                    else emit(AppleSignInResponse.Success(authCode))
            }
        }

    fun launchAppleSignIn(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(context, AppleSignInActivity::class.java)
        launcher.launch(intent)
    }

}
