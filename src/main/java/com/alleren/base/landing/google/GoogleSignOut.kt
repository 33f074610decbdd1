/*
 * Clears the app's stored credential state through Credential Manager on an I/O coroutine, logging
 * a warning when clearing throws ClearCredentialException.
 */
package com.alleren.base.landing.google

import android.content.Context
import android.util.Log
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.exceptions.ClearCredentialException
import dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GoogleSignOut(
    private val context: Context,
    private val dispatchers: DispatchersProvider,
) {

    /**
     * Each call creates a new scope on the io dispatcher and returns its Job, so callers can join
     * or cancel it.
     */
    fun signOut(): Job = CoroutineScope(dispatchers.io).launch {
        // Sign out Google account from app.
        try {
            CredentialManager.create(context).clearCredentialState(ClearCredentialStateRequest())
        } catch (e: ClearCredentialException) {
            Log.w(GOOGLE_SIGN_OUT, "No provider available, ignoring clearCredentialState")
        }
    }

    companion object {
        private const val GOOGLE_SIGN_OUT = "GoogleSignOut"
    }
}
