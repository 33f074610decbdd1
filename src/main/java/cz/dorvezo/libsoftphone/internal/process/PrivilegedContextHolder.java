/*
 * Drives each context's lifecycle from the connected-binding LiveData: a context is STARTED once
 * every one of its services is connected, and CREATED otherwise. start registers a context and
 * attempts the binds, returning null on failure. stop destroys a context and releases services. A
 * failed bind drops every context that needed that service and calls its onStartFailed. Restart
 * events are forwarded to listeners by privilege.
 */
package cz.dorvezo.libsoftphone.internal.process;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import cz.dorvezo.libsoftphone.internal.process.ServiceBundle.ServiceBase;
import cz.dorvezo.libsoftphone.internal.util.StandbyBucketUtil;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/*
 * Tracks started privileged contexts and binds or unbinds the services their privileges require.
 */
final class PrivilegedContextHolder {
    /**
     * Only these three privileges have a backing service; starting a context that asks for any
     * other privilege makes getTargetService throw IllegalArgumentException before the context is
     * stored.
     */
    private static final Map<Class<? extends ServiceBase>, Privilege> POSSIBLE_SERVICES = Map.of(
            ServiceBundle.PhoneCallService.class, Privilege.PhoneCall,
            ServiceBundle.MicrophoneService.class, Privilege.Microphone,
            ServiceBundle.LocationService.class, Privilege.Location
    );

    private final Context mContext;
    private final ServiceConnectionOwner mServiceConnectionOwner;
    /**
     * Insertion-ordered, so listeners are notified in registration order, and a listener added
     * twice is held once.
     */
    private final Set<PrivilegeServiceListener> mServiceListeners = new LinkedHashSet<>();
    /**
     * Keyed by the context object; the value is the set of service classes derived from its
     * privileges at start.
     */
    private final Map<PrivilegedContext, Set<Class<? extends ServiceBase>>> mContexts = new HashMap<>();

    public PrivilegedContextHolder(@NonNull Context context, ServiceConnectionOwner serviceConnectionOwner) {
        mContext = context;
        mServiceConnectionOwner = serviceConnectionOwner;
        // The observer is registered forever and never removed, so every change to the connected
        // set re-evaluates each context's lifecycle state.
        mServiceConnectionOwner.getConnectedBindings().observeForever(this::updateContextStates);
        mServiceConnectionOwner.registerListener(new ServiceListener() {
            @Override
            public void onFailedBind(@NonNull final ComponentName componentName, @NonNull final Throwable throwable) {
                // Failed contexts are collected and removed after the loop, since removing entries
                // while iterating mContexts would throw ConcurrentModificationException.
                final Set<PrivilegedContext> failedContexts = new HashSet<>();
                for (final Entry<PrivilegedContext, Set<Class<? extends ServiceBase>>> entry : mContexts.entrySet()) {
                    final HashSet<Privilege> failedPrivileges = new HashSet<>();
                    for (final Class<? extends ServiceBase> service : entry.getValue()) {
                        if (componentName.getClassName().equals(service.getName())) {
                            failedPrivileges.add(POSSIBLE_SERVICES.get(service));
                        }
                    }
                    if (!failedPrivileges.isEmpty()) {
                        final PrivilegedContext privilegedContext = entry.getKey();
                        failedContexts.add(privilegedContext);
                        final LifecycleRegistry lifecycleRegistry = privilegedContext.getLifecycleRegistry();
                        PrivilegedManager.LOG.warning("Failed to bind to " + ComponentNameUtil.getSimpleName(componentName) + " for " + privilegedContext.getClass().getSimpleName() + " for privileges "
                                + failedPrivileges.stream().map(Enum::name).collect(Collectors.joining(", ")) + ". Current state: " + lifecycleRegistry.getCurrentState());
                        // A context already STARTED falls back to CREATED, which dispatches
                        // onStop; one still INITIALIZED is left as is.
                        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                            PrivilegedManager.LOG.info("Resetting state to CREATED");
                            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
                        }
                        privilegedContext.onStartFailed(EnumSet.copyOf(failedPrivileges), throwable);
                    }
                }
                for (final PrivilegedContext failedContext : failedContexts) {
                    mContexts.remove(failedContext);
                }
                // Unbinds whatever the remaining contexts no longer need, including services bound
                // only for the dropped contexts.
                downgradeContext();
            }

            @Override
            public void onRestarted(@NonNull final ComponentName componentName) {
                try {
                    // Unknown or unloadable class names yield no privilege; a
                    // ClassNotFoundException from forName is swallowed, so no listener hears about
                    // it.
                    final Optional<Privilege> privilegeOptional = Optional.ofNullable(
                            POSSIBLE_SERVICES.get(Class.forName(componentName.getClassName()))
                    );
                    privilegeOptional.ifPresent(privilege -> mServiceListeners.stream()
                            .filter(it -> it.getTargetPrivileges().contains(privilege))
                            .forEach(listener -> listener.onRestarted(privilege)));
                } catch (Exception ignored) {
                    //ignore
                }
            }
        });
    }

    private Set<ComponentName> getTargetComponentNames() {
        return getTargetContexts().stream()
                .map(service -> new ComponentName(mContext, service))
                .collect(Collectors.toSet());
    }

    @NonNull
    private Set<Class<? extends ServiceBase>> getTargetContexts() {
        // Unions the service sets of all contexts, so a service needed by two contexts appears
        // once.
        return mContexts.values()
                .stream()
                .flatMap(Set::stream)
                .collect(Collectors.toSet());
    }

    @NonNull
    private Set<Class<? extends ServiceBase>> getTargetServices(
            @NonNull EnumSet<Privilege> privileges
    ) {
        return privileges.stream()
                .map(this::getTargetService)
                .collect(Collectors.toSet());
    }

    @NonNull
    private Class<? extends ServiceBase> getTargetService(Privilege privilege) {
        // Linear search over the three entries for the service whose value is this privilege.
        return POSSIBLE_SERVICES.entrySet().stream()
                .filter(it -> it.getValue() == privilege)
                .map(Entry::getKey)
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown privilege " + privilege));
    }

    private void downgradeContext() {
        final Set<ComponentName> connectedBindings = mServiceConnectionOwner.getConnectedBindings().getValue();
        final Set<ComponentName> targetComponentNames = getTargetComponentNames();
        final Map<Class<? extends ServiceBase>, Privilege> componentNamePrivilegeMap = new HashMap<>();
        // Loops over a copy, so changes to the live binding set during unbind cannot disturb the
        // iteration.
        for (final ComponentName boundService : new HashSet<ComponentName>(connectedBindings)) {
            if (!targetComponentNames.contains(boundService)) {
                mServiceConnectionOwner.unbind(boundService);
            }
        }
        PrivilegedManager.LOG.debug("Context downgrade finished");
    }

    private void logTargetPrivileges() {
        final Set<String> targetPrivileges = getTargetComponentNames().stream()
                .map(ComponentNameUtil::getSimpleName)
                .collect(Collectors.toSet());
        if (targetPrivileges.isEmpty()) {
            PrivilegedManager.LOG.info("Target privileges: <none>");
            return;
        }
        PrivilegedManager.LOG.info("Target privileges: " + TextUtils.join(", ", targetPrivileges));
    }

    private void updateContextStates(@NonNull final Set<ComponentName> connectedBindings) {
        for (Entry<PrivilegedContext, Set<Class<? extends ServiceBase>>> entry : mContexts.entrySet()) {
            final Set<ComponentName> expectedBoundServices = entry.getValue().stream()
                    .map(it -> new ComponentName(mContext, it))
                    .collect(Collectors.toSet());
            final LifecycleRegistry lifecycleRegistry = entry.getKey().getLifecycleRegistry();
            // Example: a context needing PhoneCall and Microphone stays CREATED while only
            // PhoneCall is connected and moves to STARTED when Microphone connects. A context with
            // no services always satisfies containsAll and becomes STARTED.
            if (connectedBindings.containsAll(expectedBoundServices)) {
                lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
            } else {
                lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            }
        }
    }

    private boolean upgradeContext() {
        boolean missingServices = false;
        boolean connectThrows = false;
        final Set<ComponentName> connectedBindings = mServiceConnectionOwner.getConnectedBindings().getValue();
        final Map<String, Throwable> failedComponents = new HashMap<>();
        for (Class<? extends ServiceBase> targetContextService : getTargetContexts()) {
            // Only services not yet connected are bound; already-connected ones are reused across
            // contexts.
            if (!connectedBindings.contains(new ComponentName(mContext, targetContextService))) {
                missingServices = true;
                PrivilegedManager.LOG.debug("Upgrading context to include " + targetContextService.getSimpleName());
                try {
                    // restartEnabled is true only for services whose privilege uses
                    // AttemptRestart, which in this map is the phone call service. requireNonNull
                    // cannot fail because target classes come from the map's keys.
                    final boolean bindResponse = mServiceConnectionOwner.bind(
                            ServiceBase.Contract.create(
                                    targetContextService,
                                    Objects.requireNonNull(POSSIBLE_SERVICES.get(targetContextService))
                                            .getRestartPolicy() == ProcessRestartPolicy.AttemptRestart
                            )
                    );
                    // A false return counts as a failure just like a thrown exception.
                    if (!bindResponse) {
                        connectThrows = true;
                    }
                } catch (Throwable e) {
                    failedComponents.put(targetContextService.getSimpleName(), e);
                    connectThrows = true;
                }
            }
        }
        if (!connectThrows) {
            PrivilegedManager.LOG.debug("Context upgrade passed");
            // When nothing new was bound, the binding LiveData will not change, so states are set
            // here; after successful binds they update through the observer once connections
            // arrive.
            if (!missingServices) {
                PrivilegedManager.LOG.debug("No services needed, updating context states");
                updateContextStates(mServiceConnectionOwner.getConnectedBindings().getValue());
            }
        } else {
            PrivilegedManager.LOG.debug("Context upgrade failed");
        }
        for (final Entry<String, Throwable> entry : failedComponents.entrySet()) {
            PrivilegedManager.LOG.warning("Component " + entry.getKey() + " failed with exceptions " + entry.getValue().toString());
        }
        return !connectThrows;
    }

    public void registerListener(@NonNull PrivilegeServiceListener listener) {
        mServiceListeners.add(listener);
    }

    public <T extends PrivilegedContext> T start(@NonNull Supplier<T> contextProvider) {
        final T context = contextProvider.get();
        // The context must be in mContexts before upgradeContext, which derives the services to
        // bind from it.
        mContexts.put(context, getTargetServices(context.getPrivileges()));
        // The base context is attached before any lifecycle change can reach the subclass hooks.
        context.attachContext(mContext);
        logTargetPrivileges();
        StandbyBucketUtil.logCurrentStandbyBucket(mContext, true);
        // On failure the context is forgotten and downgradeContext unbinds services bound for it
        // that no other context needs; the caller gets null.
        if (!upgradeContext()) {
            mContexts.remove(context);
            downgradeContext();
            return null;
        }
        return context;
    }

    public void stop(@NonNull PrivilegedContext context) {
        if (mContexts.containsKey(context)) {
            mContexts.remove(context);
        } else {
            // Stopping a context that was never started, already stopped, or dropped after a
            // failed bind throws.
            throw new RuntimeException("Context not found");
        }
        // LifecycleRegistry refuses to move from INITIALIZED straight to DESTROYED, so the context
        // first passes CREATED, which also fires its onCreate before onDestroy.
        if (context.getLifecycleRegistry().getCurrentState() == Lifecycle.State.INITIALIZED) {
            context.getLifecycleRegistry().setCurrentState(Lifecycle.State.CREATED);
        }
        context.getLifecycleRegistry().setCurrentState(Lifecycle.State.DESTROYED);
        logTargetPrivileges();
        StandbyBucketUtil.logCurrentStandbyBucket(mContext, true);
        downgradeContext();
    }

    public void unregisterListener(@NonNull PrivilegeServiceListener listener) {
        mServiceListeners.remove(listener);
    }
}
