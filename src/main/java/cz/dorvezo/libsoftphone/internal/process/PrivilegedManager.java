/*
 * Main-thread entry point that wires notification, service-connection and privileged-context
 * handling together and starts or stops privileged contexts. The constructor builds a
 * NotificationOwner from the default id, channel id and channel name, hands it to a
 * ServiceConnectionOwner, and hands that to a PrivilegedContextHolder, which start, stop and the
 * listener methods delegate to. Every public method asserts the main thread, which the lazily
 * created singleton and the unsynchronized state underneath rely on. start and stop report through
 * TaskResult unless AssertUtil.isDebug() is true, in which case errors reach the caller.
 */
package cz.dorvezo.libsoftphone.internal.process;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cz.dorvezo.ali.Log;
import cz.dorvezo.libsoftphone.internal.util.AssertUtil;

import java.util.function.Supplier;

import static cz.dorvezo.ali.AndroidUtil.getApplicationContext;
import static cz.dorvezo.commons.util.ThreadUtil.assertMainThread;

public final class PrivilegedManager
{
    /**
     * Default values for the foreground service notification.
     */
    public static final Integer DEFAULT_NOTIFICATION_ID = 404942406;
    public static final String DEFAULT_CHANNEL_ID = "SDKForegroundServiceRepository";
    public static final String DEFAULT_CHANNEL_NAME = "App status";

    /**
     * Result of {@link #start(Supplier)} and {@link #stop(PrivilegedContext)}.
     */
    public interface TaskResult<T extends PrivilegedContext>
    {
        /**
         * Success is decided by runtime type alone, so a Success wrapping null still reports
         * success while get returns null.
         */
        default boolean isSuccess() {return this instanceof Success;}

        default T get() {return isSuccess() ? ((Success<T>) this).value : null;}

        /**
         * Mirrors get: a Success yields null here, a Failure yields its stored error.
         */
        default Throwable getError() {return !isSuccess() ? ((Failure<T>) this).error : null;}

        class Success<T extends PrivilegedContext> implements TaskResult<T>
        {
            public final T value;

            public Success(T value)
            {
                this.value = value;
            }
        }

        class Failure<T extends PrivilegedContext> implements TaskResult<T>
        {
            public final Throwable error;

            public Failure(Throwable error)
            {
                this.error = error;
            }
        }
    }

    private final ServiceConnectionOwner mConnectionOwner;
    private final PrivilegedContextHolder mContextHolder;
    private final NotificationOwner mNotificationOwner;

    static final Log LOG = new Log(PrivilegedManager.class);
    private static PrivilegedManager sPrivilegedManager = null;

    /**
     * The singleton path takes its context from AndroidUtil's getApplicationContext rather than
     * from a caller.
     */
    private PrivilegedManager() {this(getApplicationContext());}

    public PrivilegedManager(Context context)
    {
        assertMainThread();

        // Each default is passed as a supplier that returns the matching constant above.
        final NotificationDefaultsProvider notificationDefaults = new NotificationDefaultsProvider.Builder()
                .setNotificationId(() -> DEFAULT_NOTIFICATION_ID)
                .setChannelId(() -> DEFAULT_CHANNEL_ID)
                .setChannelName(() -> DEFAULT_CHANNEL_NAME)
                .build();
        mNotificationOwner = new NotificationOwner(
                context,
                ContextCompat.getSystemService(context, NotificationManager.class),
                notificationDefaults);

        // Order matters: the connection owner needs the notification owner, and the context holder
        // needs the connection owner.
        mConnectionOwner = new ServiceConnectionOwner(context, mNotificationOwner);
        mContextHolder = new PrivilegedContextHolder(context, mConnectionOwner);
    }

    public static PrivilegedManager getInstance()
    {
        assertMainThread();

        // Created lazily on first call, from the main thread as asserted above.
        if (sPrivilegedManager == null)
            sPrivilegedManager = new PrivilegedManager();
        return sPrivilegedManager;
    }

    /**
     * Answers whether any of the privileged services is currently running.
     */
    public boolean isActive()
    {
        assertMainThread();
        // True once at least one service has reached onServiceConnected and entered the
        // foreground, until it disconnects or is unbound.
        return mConnectionOwner.anyBound();
    }

    public void registerServiceListener(@NonNull PrivilegeServiceListener listener)
    {
        assertMainThread();
        mContextHolder.registerListener(listener);
    }

    public void unregisterServiceListener(@NonNull PrivilegeServiceListener listener)
    {
        assertMainThread();
        mContextHolder.unregisterListener(listener);
    }

    public <T extends PrivilegedContext> TaskResult<T> start(@NonNull Supplier<T> fragment)
    {
        assertMainThread();
        try {
            return new TaskResult.Success<>(mContextHolder.start(fragment));
        } catch (Throwable e) {
            // Debug builds let the error reach the caller; otherwise only its message is logged
            // and the error is wrapped in a Failure.
            if (AssertUtil.isDebug())
                throw e;
            else {
                LOG.error("start failed, reason: " + e.getMessage());
                return new TaskResult.Failure<>(e);
            }
        }
    }

    public <T extends PrivilegedContext> TaskResult<T> stop(@NonNull T fragment)
    {
        assertMainThread();
        try {
            mContextHolder.stop(fragment);
            // On success the same fragment that was passed in is returned as the value.
            return new TaskResult.Success<>(fragment);
        } catch (Throwable e) {
            if (AssertUtil.isDebug())
                throw e;
            else {
                LOG.error("stop failed, reason: " + e.getMessage());
                return new TaskResult.Failure<>(e);
            }
        }
    }

    /**
     * Used to denote that {@link android.app.Service}s should use this {@link Notification} when calling
     * {@link android.app.Service#startForeground(int, Notification)}.
     */
    public void setNotification(Notification notification)
    {
        assertMainThread();
        // ServiceConnectionOwner observes this owner's notification and re-posts each change while
        // any service is bound.
        mNotificationOwner.setNotification(notification);
    }
}
