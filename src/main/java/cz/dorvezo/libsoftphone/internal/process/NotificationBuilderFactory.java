/*
 * Creates an Android Notification.Builder for the given context that posts to the given
 * notification channel.
 */
package cz.dorvezo.libsoftphone.internal.process;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilderFactory
{
    public static Notification.Builder createBuilder(Context context, String channelId)
    {
        return new Notification.Builder(context, channelId);
    }

}
