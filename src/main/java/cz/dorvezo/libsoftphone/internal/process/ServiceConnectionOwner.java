/*
 * Keeps ServiceBase services started, bound and in the foreground, and reports what happens to
 * ServiceListener instances. bind starts the service from its Contract intent, then binds it
 * through one BaseServiceConnection per ComponentName kept in mConnectionMap. When the platform
 * later calls onServiceConnected, the service is moved to the foreground with the current
 * notification and its name is added to mConnectedBindings, which mLiveBindings publishes. A
 * failed bind or foreground start drops the map entry and sends onFailedBind. The collections are
 * plain and LiveData.setValue must run on the main thread, so all calls are expected there.
 */
package cz.dorvezo.libsoftphone.internal.process;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cz.dorvezo.libsoftphone.internal.process.ServiceBundle.ServiceBase;
import cz.dorvezo.libsoftphone.internal.process.ServiceBundle.ServiceBinder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Class responsible for managing the connections to privileged services. Provides functionality to bind/unbind, start
 * services and keep track of successfully established bindings.
 */
final class ServiceConnectionOwner
{
    /** Live data of the successfully established bindings. */
    private final MutableLiveData<Set<ComponentName>> mLiveBindings = new MutableLiveData<>(
            new HashSet<>());

    /** Reference to the notification owner for obtaining valid notifications. */
    private final NotificationOwner mNotificationOwner;

    /** Keeps tracking of successfully established connections to services. */
    private final Set<ComponentName> mConnectedBindings = new HashSet<>();

    /** Map of bindings. */
    private final Map<ComponentName, BaseServiceConnection> mConnectionMap = new HashMap<>();

    /**
     * Insertion order fixes the dispatch order, and registering the same listener twice has no
     * effect.
     */
    private final Set<ServiceListener> mServiceListeners = new LinkedHashSet<>();

    private final Context mContext;

    /**
     * Turns ServiceBase.ACTION_RESTARTED broadcasts into callbacks carrying the restarted
     * component; broadcasts lacking the extra are ignored.
     */
    private static class ServiceRestartReceiver extends BroadcastReceiver
    {
        public ServiceRestartReceiver(@NonNull Consumer<ComponentName> onRestart)
        {
            mOnRestart = onRestart;
        }

        private final Consumer<ComponentName> mOnRestart;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            final ComponentName componentName = intent.getParcelableExtra(ServiceBase.RESTARTED_SERVICE_EXTRA);
            if (componentName != null)
                mOnRestart.accept(componentName);
        }

        @SuppressLint("UnspecifiedRegisterReceiverFlag")
        public void register(@NonNull Context context)
        {
            // From API 33 the receiver is registered as not exported, so other apps cannot deliver
            // this action; older versions lack the flag argument, hence the lint suppression.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                        this,
                        new IntentFilter(ServiceBase.ACTION_RESTARTED),
                        Context.RECEIVER_NOT_EXPORTED);
            }
            else
                context.registerReceiver(this, new IntentFilter(ServiceBase.ACTION_RESTARTED));
        }

        public void unregister(@NonNull Context context)
        {
            context.unregisterReceiver(this);
        }
    }

    public ServiceConnectionOwner(Context context, NotificationOwner notificationOwner)
    {
        mContext = context;
        mNotificationOwner = notificationOwner;

        // Re-post a changed notification while any service is bound.
        notificationOwner.getNotification().observeForever((notificationInfo) ->
        {
            // A change made while nothing is connected is not posted here; the next
            // onServiceConnected picks it up through getValidNotificationInfo.
            if (!mConnectedBindings.isEmpty())
                notificationOwner.notify(notificationInfo.getNotification());
        });

        // ServiceBase sends this broadcast when onStartCommand receives a null intent; each one is
        // relayed to listeners' onRestarted.
        new ServiceRestartReceiver((restartedComponent) -> dispatchListeners(listener -> listener.onRestarted(restartedComponent)))
                .register(context);
    }

    /**
     * One instance per ComponentName, reused by repeated bind calls while it stays in
     * mConnectionMap.
     */
    private class BaseServiceConnection implements ServiceConnection
    {
        /**
         * Moves the connected service to the foreground and records the binding.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // Read before startForeground, so a missing notification is first replaced through
            // setNotification(null).
            final NotificationOwner.NotificationInfo notificationInfo = getValidNotificationInfo();
            // The cast holds because ServiceBase.onBind is final and returns a ServiceBinder
            // wrapping the service itself.
            final ServiceBase instance = ((ServiceBinder) service).getInstance();
            try {
                // startForeground can throw, for instance when the platform refuses a foreground
                // start; the catch then undoes the binding instead of recording it.
                instance.startForeground(notificationInfo.getId(), notificationInfo.getNotification());
            } catch (Throwable e) {
                PrivilegedManager.LOG.warning("Failed to start foreground service for %s, reason: %s", ComponentNameUtil.getSimpleName(name), e);

                // The entry is removed before unbinding so a later bind creates a fresh
                // connection; the name never enters mConnectedBindings on this path.
                final ServiceConnection serviceConnection = mConnectionMap.get(name);
                if (serviceConnection != null) {
                    mConnectionMap.remove(name);
                    unbindComponent(name, serviceConnection);
                }
                dispatchListeners(listener -> listener.onFailedBind(name, e));
                return;
            }

            // Record, publish to LiveData observers, then notify listeners, so listeners already
            // see the updated set.
            mConnectedBindings.add(name);
            dispatch();
            dispatchListeners(listener -> listener.onSuccessfulBind(name));
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // The map entry is kept, so the binding stays registered and the platform can call
            // onServiceConnected again if the service comes back.
            mConnectedBindings.remove(name);
            dispatch();
        }

        @Override
        public void onNullBinding(ComponentName name)
        {
            PrivilegedManager.LOG.bug("Null binding for " + ComponentNameUtil.getSimpleName(name));
        }

        @Override
        public void onBindingDied(ComponentName name)
        {
            // Only logged; neither collection changes, so unbind is still needed to release the
            // map entry.
            PrivilegedManager.LOG.error("Binding died for " + ComponentNameUtil.getSimpleName(name));
        }

        private void dispatch()
        {
            // setValue receives the same mutable set object each time, so observers see its
            // current contents rather than a snapshot.
            mLiveBindings.setValue(mConnectedBindings);
        }

        @NonNull
        private NotificationOwner.NotificationInfo getValidNotificationInfo()
        {
            final NotificationOwner.NotificationInfo notificationInfo = mNotificationOwner.getNotification().getValue();
            // When nothing is stored yet, setNotification(null) is called and the info it returns
            // is used.
            return notificationInfo == null ? mNotificationOwner.setNotification(null) : notificationInfo;
        }
    }

    private void dispatchListeners(Consumer<ServiceListener> consumer)
    {
        // Each listener runs in its own try, so a throwing listener is logged at debug level and
        // the rest still run.
        for (final ServiceListener serviceListener : mServiceListeners) {
            try {
                consumer.accept(serviceListener);
            } catch (Throwable e) {
                PrivilegedManager.LOG.debug("Listener " + serviceListener.toString() + " failed for onFailedBind " + e);
            }
        }
    }

    /**
     * Rebuilds a Contract from the class name by reflection so unbindService can also stop the
     * service; if the class cannot be loaded or is not a ServiceBase, nothing is unbound or
     * stopped.
     */
    private void unbindComponent(@NonNull ComponentName name, @NonNull ServiceConnection connection)
    {
        try {
            unbindService(
                    ServiceBase.Contract.create(
                            Class.forName(name.getClassName()).asSubclass(ServiceBase.class)),
                    connection);
        } catch (Exception ignore) {
            // no-op
        }
    }

    /**
     * Unbinding and stopping are tried separately, so an exception from one, such as for an
     * unregistered connection, does not skip the other.
     */
    private void unbindService(@NonNull ServiceBase.Contract contract, @NonNull ServiceConnection connection)
    {
        try {
            mContext.unbindService(connection);
        } catch (Exception ignore) {
            // no-op
        }
        try {
            mContext.stopService(contract.getIntent(mContext));
        } catch (Exception ignore) {
            // no-op
        }
    }

    private boolean bindService(@NonNull ServiceBase.Contract contract, @NonNull ServiceConnection connection)
    {
        // Started before binding, so the service keeps running as a started service until
        // stopService, not only while bound.
        final Intent i = contract.getIntent(mContext);
        try {
            final ComponentName startResult = mContext.startService(i);
            // A null result means no matching service was found, so binding is skipped and nothing
            // is undone.
            if (startResult == null)
                return false;

            // If the bind is refused the just-started service is stopped again; an exception below
            // does the same and is then rethrown.
            if (!mContext.bindService(i, connection, Context.BIND_AUTO_CREATE)) {
                unbindService(contract, connection);
                return false;
            }

            return true;
        } catch (Throwable e) {
            unbindService(contract, connection);
            throw e;
        }
    }

    public boolean anyBound()
    {
        return !mConnectedBindings.isEmpty();
    }

    public boolean bind(@NonNull ServiceBase.Contract contract)
    {
        // Ensures a notification exists before starting, since onServiceConnected needs one for
        // startForeground.
        if (mNotificationOwner.getNotification().getValue() == null) {
            PrivilegedManager.LOG.warning("Attempted to start service without a valid notification, fixing...");
            mNotificationOwner.setNotification(null);
        }

        final ComponentName componentName = new ComponentName(mContext, contract.getService());
        BaseServiceConnection serviceConnection = mConnectionMap.get(componentName);

        if (serviceConnection == null) {
            serviceConnection = new BaseServiceConnection();
            mConnectionMap.put(componentName, serviceConnection);
        }

        boolean result = false;
        Throwable error = null;
        try {
            result = bindService(contract, serviceConnection);
        } catch (Throwable e) {
            error = e;
        }
        // Both a false result and an exception drop the map entry and send onFailedBind;
        // finalError is null when bindService only returned false.
        if (!result) {
            PrivilegedManager.LOG.debug("Failed to bind service " + contract.getService().getSimpleName());
            mConnectionMap.remove(componentName);

            final Throwable finalError = error;
            dispatchListeners(listener -> listener.onFailedBind(componentName, finalError));
        } else {
            PrivilegedManager.LOG.debug("Bound service " + contract.getService().getSimpleName());
        }
        // The exception is rethrown only after listeners were told, and rethrow lets checked
        // throwables pass without a throws clause.
        if (error != null)
            throw rethrow(error);
        return result;
    }

    public void unbind(@NonNull ComponentName componentName)
    {
        final BaseServiceConnection connection = mConnectionMap.get(componentName);
        if (connection == null)
            return;

        // The set is updated and published before unbinding, and listeners hear onUnbind last.
        mConnectedBindings.remove(componentName);
        mLiveBindings.setValue(mConnectedBindings);
        mConnectionMap.remove(componentName);
        unbindComponent(componentName, connection);

        PrivilegedManager.LOG.debug("Unbound service " + ComponentNameUtil.getSimpleName(componentName));
        dispatchListeners(listener -> listener.onUnbind(componentName));
    }

    public void registerListener(@NonNull ServiceListener serviceListener)
    {
        mServiceListeners.add(serviceListener);
    }

    public void unregisterListener(@NonNull ServiceListener serviceListener)
    {
        mServiceListeners.remove(serviceListener);
    }

    public LiveData<Set<ComponentName>> getConnectedBindings()
    {
        return mLiveBindings;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Never returns; the RuntimeException return type lets callers write throw rethrow(error)
        // so the compiler treats the path as ending.
        throw (T) thrown;
    }
}
