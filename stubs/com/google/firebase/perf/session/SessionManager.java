// Stand-in for Firebase Performance's SessionManager (firebase-perf is not served on Maven Central):
// the one instance that the app's perf providers hand on.
package com.google.firebase.perf.session;

public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }
}
