/*
 * Exposes disposal to JNI; fromDisposable adapts a Disposable by forwarding dispose through a
 * method reference.
 */
package cz.dorvezo.libsoftphone.callback;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.JNI;
import cz.dorvezo.commons.Disposable;

public interface NativeDisposable {
    static NativeDisposable fromDisposable(@NonNull Disposable disposable) {
        return disposable::dispose;
    }

    @JNI
    void dispose();
}
