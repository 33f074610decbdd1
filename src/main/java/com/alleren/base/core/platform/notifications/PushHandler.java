package com.alleren.base.core.platform.notifications;

import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * Takes a push whose data the app forwards as it came (NotificationHelper.forwardBundle), with a
 * builder on the main channel and the notification id to post it under.
 */
public interface PushHandler {
    void handle(Bundle data, NotificationCompat.Builder builder, int notificationId);
}
