// Stand-in for Google Play services' Credential Manager provider (androidx.credentials:credentials-play-services-auth,
// which needs Play services on the device): the provider the manifest names under
// androidx.credentials.CREDENTIAL_PROVIDER_KEY, which Credential Manager uses where the device has no system
// Credential Manager service. Sign in with Google picks the device's Google account at once (-Dgoogle.account,
// default user@gmail.com; empty: the device has none) and hands back its Google ID token credential, built with
// the Google ID library's own GoogleIdTokenCredential.
package androidx.credentials.playservices;

import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;

public class CredentialProviderPlayServicesImpl implements CredentialProvider {

    public CredentialProviderPlayServicesImpl(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        String account = System.getProperty("google.account", "user@gmail.com");
        for (CredentialOption option : request.getCredentialOptions()) {
            if (GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(option.getType()) && !account.isEmpty()) {
                GetCredentialResponse response = new GetCredentialResponse(new GoogleIdTokenCredential.Builder()
                        .setId(account).setIdToken("google-id-token-of-" + account).build());
                executor.execute(() -> callback.onResult(response));
                return;
            }
        }
        executor.execute(() -> callback.onError(new NoCredentialException("No Google account on this device")));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
                                   Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Saving credentials is not offered")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                  Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
