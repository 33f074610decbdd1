/*
 * Keeps the single notification shown for a foreground-style service. setNotification checks an
 * incoming notification and falls back to a bare placeholder when it is unusable. It marks a
 * usable one as ongoing, keeps the default channel in step with it, and publishes the result
 * through LiveData. The notification id, default channel id and channel name all come from the
 * defaults provider, so every NotificationInfo produced here carries the same id.
 */
package cz.dorvezo.libsoftphone.internal.process;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cz.dorvezo.libsoftphone.ResourceIds;

import java.util.Objects;

final class NotificationOwner {
    private final Context mContext;
    private final NotificationManager mNotificationManager;
    /**
     * Holds the last result of setNotification and stays unset until the first call.
     */
    private final MutableLiveData<NotificationInfo> mNotification = new MutableLiveData<>();
    private final NotificationDefaultsProvider mNotificationDefaultsProvider;

    public NotificationOwner(
            Context context,
            NotificationManager notificationManager,
            NotificationDefaultsProvider notificationDefaultsProvider) {
        this.mContext = context;
        this.mNotificationManager = notificationManager;
        this.mNotificationDefaultsProvider = notificationDefaultsProvider;
    }

    /**
     * Placeholder with only the dummy small icon; on API 26+ it targets the default channel id, so
     * syncChannel then creates that channel for it.
     */
    @NonNull
    private Notification buildEmptyNotification() {
        final Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(mContext, mNotificationDefaultsProvider.getChannelId());
        } else {
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(ResourceIds.drawable.small_icon_dummy);
        return builder.build();
    }

    /**
     * Built with low importance and no lights, vibration, sound or badge; only reached from
     * syncChannel on API 26+, where NotificationChannel exists.
     */
    private void createDefaultNotificationChannel() {
        final NotificationChannel config =
                new NotificationChannel(
                        mNotificationDefaultsProvider.getChannelId(),
                        mNotificationDefaultsProvider.getChannelName(),
                        NotificationManager.IMPORTANCE_LOW
                );
        config.enableLights(false);
        config.enableVibration(false);
        config.setSound(null, null);
        config.setShowBadge(false);
        mNotificationManager.createNotificationChannel(config);
    }

    @NonNull
    private NotificationInfo createInfo(@NonNull Notification notification) {
        return NotificationInfo.of(
                mNotificationDefaultsProvider.getNotificationId(),
                notification
        );
    }

    @NonNull
    private NotificationInfo getValidNotification(Notification notification) {
        // Example: setNotification(null) on API 26+ yields the placeholder under the default
        // channel, which syncChannel then creates, and observers receive that placeholder.
        if (notification == null) {
            return createInfo(buildEmptyNotification());
        }
        final int sdkInt = Build.VERSION.SDK_INT;
        if (notification.getSmallIcon() == null) {
            PrivilegedManager.LOG.error("Cannot fire notification without a small icon");
            return createInfo(buildEmptyNotification());
        }
        // Channels exist only from API 26, so the channel check applies just there.
        if (sdkInt >= Build.VERSION_CODES.O && notification.getChannelId() == null) {
            PrivilegedManager.LOG.error("Cannot fire notification without a channel id");
            return createInfo(buildEmptyNotification());
        }
        // Flags are ORed into the caller's own object, so the instance passed in is changed, not
        // copied.
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE
                | Notification.FLAG_NO_CLEAR
                | Notification.FLAG_ONLY_ALERT_ONCE
                | Notification.FLAG_ONGOING_EVENT;
        return createInfo(notification);
    }

    private void removeDefaultNotificationChannel() {
        mNotificationManager.deleteNotificationChannel(mNotificationDefaultsProvider.getChannelId());
    }

    private void syncChannel(@NonNull Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A notification on any other channel leads to the default channel being deleted.
            final boolean applyDefaultNotificationChannel = mNotificationDefaultsProvider.getChannelId()
                    .equals(notification.getChannelId());
            if (applyDefaultNotificationChannel) {
                createDefaultNotificationChannel();
            } else {
                removeDefaultNotificationChannel();
            }
        }
    }

    public LiveData<NotificationInfo> getNotification() {
        return mNotification;
    }

    /**
     * Posts directly under the provider's id with no validation, flags or channel sync, and does
     * not update the LiveData value.
     */
    public void notify(Notification notification) {
        mNotificationManager.notify(mNotificationDefaultsProvider.getNotificationId(), notification);
    }

    @NonNull
    public NotificationInfo setNotification(Notification notification) {
        final NotificationInfo notificationInfo = getValidNotification(notification);
        syncChannel(notificationInfo.getNotification());
        // MutableLiveData.setValue must run on the main thread, so setNotification must too.
        mNotification.setValue(notificationInfo);
        return notificationInfo;
    }

    public interface NotificationInfo {
        @NonNull
        Integer getId();

        @NonNull
        Notification getNotification();

        @NonNull
        static NotificationInfo of(@NonNull Integer id, @NonNull Notification notification) {
            Objects.requireNonNull(id, "id is null");
            Objects.requireNonNull(notification, "notification is null");
            // The anonymous instance keeps equals and hashCode from Object, so two infos compare
            // equal only if they are the same object.
            return new NotificationInfo() {
                @NonNull
                @Override
                public Integer getId() {
                    return id;
                }

                @NonNull
                @Override
                public Notification getNotification() {
                    return notification;
                }
            };
        }
    }
}
