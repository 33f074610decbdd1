package cz.dorvezo.libsoftphone.internal.process;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * Groups the privileged service types with the binder that hands a bound client the service object
 * itself.
 */
public final class ServiceBundle
{
    public static final class PhoneCallService extends ServiceBase {}

    public static final class LocationService extends ServiceBase {}

    public static final class MicrophoneService extends ServiceBase {}

    /**
     * The cast of the received IBinder to this class only succeeds when the client runs in the
     * same process as the service.
     */
    public static final class ServiceBinder extends Binder
    {
        private final ServiceBase mInstance;

        public ServiceBinder(@NonNull ServiceBase instance)
        {
            mInstance = instance;
        }

        @NonNull
        public ServiceBase getInstance()
        {
            return mInstance;
        }
    }

    public abstract static class ServiceBase extends Service
    {
        public static final String ACTION_RESTARTED = "cz.dorvezo.libsoftphone.actions.SERVICE_RESTARTED";

        /** The restarted service's {@link ComponentName} is stored under this key. */
        public static final String RESTARTED_SERVICE_EXTRA = "restarted_service_extra";
        /** Controls if the service restarts automatically if it is recreated by the runtime. */
        private static final String START_RESULT_EXTRA = "start_result_extra";

        /**
         * Describes a {@link ServiceBase} and whether it should be restarted by the system.
         */
        @AutoValue
        public abstract static class Contract
        {
            public static Contract create(@NonNull Class<? extends ServiceBase> service)
            {
                // A contract created without a flag does not ask the system to restart the
                // service.
                return create(service, /* restartEnabled= */ false);
            }

            public static Contract create(
                    @NonNull Class<? extends ServiceBase> service,
                    boolean restartEnabled)
            {
                return new AutoValue_ServiceBundle_ServiceBase_Contract(service, restartEnabled);
            }

            /**
             * The service that this contract provides.
             */
            public abstract Class<? extends ServiceBase> getService();

            /**
             * Returns whether the service requests a restart when it is killed by the system.
             */
            public abstract boolean getRestartEnabled();

            /**
             * Returns an intent to be used in {@link Context#startService(Intent)}, {@link Context#stopService(Intent)} and {@link Context#bindService(Intent, android.content.ServiceConnection, int)}.
             */
            @NonNull
            public Intent getIntent(@NonNull Context context)
            {
                // The start mode travels as an extra so that onStartCommand can return it; each
                // contract fixes it at START_STICKY or START_NOT_STICKY.
                return new Intent(context, getService())
                        .putExtra(START_RESULT_EXTRA, getRestartEnabled() ? START_STICKY : START_NOT_STICKY);
            }
        }

        private void reportRestarted()
        {
            // The broadcast carries the concrete subclass's component, so listeners can tell which
            // service came back.
            final Intent i = new Intent(ACTION_RESTARTED)
                    .putExtra(RESTARTED_SERVICE_EXTRA, new ComponentName(this, getClass()));
            sendBroadcast(i);
        }

        private int resolveStartResult(Intent intent)
        {
            // A null intent keeps START_STICKY so a recreated sticky service stays sticky. A
            // missing extra falls back to START_NOT_STICKY, and any value other than START_STICKY
            // maps to it.
            int startMode = START_STICKY;
            if (intent != null)
                startMode = intent.getIntExtra(START_RESULT_EXTRA, START_NOT_STICKY);

            return startMode == START_STICKY ? START_STICKY : START_NOT_STICKY;
        }

        @Override
        public final IBinder onBind(Intent intent)
        {
            return new ServiceBinder(this);
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId)
        {
            // The system passes a null intent only when it recreates a sticky service after its
            // process was killed, so this is reported as a restart.
            if (intent == null)
                reportRestarted();

            return resolveStartResult(intent);
        }
    }
}
