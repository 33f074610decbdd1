package com.alleren.base.landing.google

import app.analytics.ErrorLogger
import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.alleren.base.core.util.UuidHasher
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A wrapper class that interacts with [CredentialManager] directly.
 */
class GoogleSignInLauncher {

    /**
     * Possible types of Google sign-in response:
     * - [Success]: successful sign-in, returns Google ID token;
     * - [NoProviderAvailable]: no credential available for sign-in;
     * - [Error]: unexpected error, see log for details.
     */
    sealed class GoogleSignInResponse {
        data class Success(val token: String) : GoogleSignInResponse()
        data object NoProviderAvailable : GoogleSignInResponse()
        data object Error : GoogleSignInResponse()
    }

    /**
     * Launch Google sign-in. This function emits at most one [GoogleSignInResponse].
     *
     * @param activity Android Activity context used to request the credential.
     *
     * @return A [Flow] emitting a [GoogleSignInResponse].
     */
    suspend fun launchGoogleSignIn(activity: Activity): Flow<GoogleSignInResponse> = flow {
        // The Google Web Client ID.
        val serverClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

        // A fresh hashed UUID is set as the nonce on every launch, so each returned ID token
        // carries a value unique to this request.
        val googleIdOption = GetSignInWithGoogleOption.Builder(serverClientId)
            .setNonce(UuidHasher.generateHashedUuid())
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption).build()

        val result = try {
            // Credential Manager shows its picker UI, so this needs the Activity rather than an
            // application context.
            CredentialManager.create(activity).getCredential(activity, request)
        } catch (e: NoCredentialException) {
            // No credential available for sign-in.
            ErrorLogger.log(e)
            emit(GoogleSignInResponse.NoProviderAvailable)
            null
        } catch (e: GetCredentialException) {
            // Cancel by the user.
            when (e.type) {
                "android.credentials.GetCredentialException.TYPE_USER_CANCELED" -> {
                    // no-op, just return
                }

                else -> {
                    // A user cancel emits nothing, so the flow completes empty. Every other
                    // failure type is logged and reported as Error.
                    ErrorLogger.log(e)
                    emit(GoogleSignInResponse.Error)
                }
            }
            null
        } catch (e: CancellationException) {
            // A cancelled collection is no sign-in error: the cancellation goes on.
            throw e
        } catch (e: Exception) {
            // Other errors.
            ErrorLogger.log(e)
            // Any other exception is logged and becomes Error, so the request does not throw to
            // the collector.
            emit(GoogleSignInResponse.Error)
            null
        }
        // This passes the flow's own collector, so handleSignIn emits into this same flow; what
        // the collector throws goes back to it.
        if (result != null) handleSignIn(result, this)
    }

    private suspend fun handleSignIn(
        result: GetCredentialResponse,
        flowCollector: FlowCollector<GoogleSignInResponse>,
    ) {
        // Extract credential from sign-in result.
        val credential = result.credential
        // Non-custom credentials return without emitting, leaving the flow empty.
        if (credential !is CustomCredential) return
        when (credential.type) {
            GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL -> {
                try {
                    // createFrom parses the credential's data bundle and throws
                    // GoogleIdTokenParsingException if the bundle is malformed.
                    val tryGoogleIdToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
                    flowCollector.emit(GoogleSignInResponse.Success(tryGoogleIdToken))
                } catch (e: GoogleIdTokenParsingException) {
                    flowCollector.emit(GoogleSignInResponse.Error)
                    ErrorLogger.log(e)
                }
            }
            else -> {
                // This is a CustomCredential of some type other than a Google ID token.
                flowCollector.emit(GoogleSignInResponse.Error)
                ErrorLogger.log(Exception("Unexpected type of credential"))
            }
        }
    }
}
