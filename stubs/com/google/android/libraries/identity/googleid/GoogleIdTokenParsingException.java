// Stand-in for Google Identity's GoogleIdTokenParsingException: the credential data held no
// readable Google ID token.
package com.google.android.libraries.identity.googleid;

public class GoogleIdTokenParsingException extends Exception {
    public GoogleIdTokenParsingException(Throwable cause) {
        super(cause);
    }
}
