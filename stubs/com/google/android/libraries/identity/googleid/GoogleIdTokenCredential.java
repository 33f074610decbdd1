// Stand-in for Google Identity's GoogleIdTokenCredential (the Google sign-in library can't be had
// here): reads the Google ID token out of the credential data that Credential Manager returns.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

public class GoogleIdTokenCredential {

    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    public static final String BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";

    private final String idToken;

    private GoogleIdTokenCredential(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) throws GoogleIdTokenParsingException {
        String token = data == null ? null : data.getString(BUNDLE_KEY_ID_TOKEN);
        if (token == null || token.isEmpty()) throw new GoogleIdTokenParsingException(new IllegalArgumentException("no ID token in the credential data"));
        return new GoogleIdTokenCredential(token);
    }
}
