/*
 * Receives binding, failed-bind, unbind and restart events from ServiceConnectionOwner; every
 * method defaults to doing nothing, so implementers override only what they need.
 */
package cz.dorvezo.libsoftphone.internal.process;

import android.content.ComponentName;

import androidx.annotation.NonNull;

public interface ServiceListener
{
    default void onSuccessfulBind(@NonNull ComponentName componentName)
    {

    }

    default void onFailedBind(@NonNull ComponentName componentName, @NonNull Throwable throwable)
    {

    }

    default void onUnbind(@NonNull ComponentName componentName)
    {

    }

    default void onRestarted(@NonNull ComponentName componentName)
    {

    }
}
