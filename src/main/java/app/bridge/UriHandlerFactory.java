/*
 * Builds a HandlerRegistration directly around a new c_2, with a callback that casts each result
 * to Uri and passes it to a new UriHandler.
 */
package app.bridge;

import android.net.Uri;

import d.c_2;

public abstract class UriHandlerFactory {
    public static final HandlerRegistration createUriHandler() {
        final c_2 c = new c_2();
        return new HandlerRegistration(c, result -> handleUri((Uri) result));
    }

    private static void handleUri(Uri uri) {
        new UriHandler().handle(uri);
    }
}
