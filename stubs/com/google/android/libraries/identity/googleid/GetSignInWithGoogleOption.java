// Stand-in for Google Identity's GetSignInWithGoogleOption (the Google sign-in library can't be
// had here): a Credential Manager option asking for a Google ID token for the given server client.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.CredentialOption;

import java.util.Collections;

public class GetSignInWithGoogleOption extends CredentialOption {

    public static final String BUNDLE_KEY_SERVER_CLIENT_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID";
    public static final String BUNDLE_KEY_NONCE = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_NONCE";

    private GetSignInWithGoogleOption(Bundle data) {
        super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data, data, false, true, Collections.emptySet(), PRIORITY_OIDC_OR_SIMILAR);
    }

    public static class Builder {
        private final Bundle data = new Bundle();

        public Builder(String serverClientId) {
            data.putString(BUNDLE_KEY_SERVER_CLIENT_ID, serverClientId);
        }

        public Builder setNonce(String nonce) {
            data.putString(BUNDLE_KEY_NONCE, nonce);
            return this;
        }

        public GetSignInWithGoogleOption build() {
            return new GetSignInWithGoogleOption(data);
        }
    }
}
