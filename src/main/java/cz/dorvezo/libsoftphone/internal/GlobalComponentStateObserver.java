package cz.dorvezo.libsoftphone.internal;

import androidx.annotation.NonNull;

import cz.dorvezo.ali.Log;
import cz.dorvezo.commons.Disposable;
import cz.dorvezo.commons.ref.Lazy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Keeps track of registered library components and the number of their instances.
 * The counter of a component increases by 1 when an instance is registered
 * and decreases by 1 when the instance is completed.
 * Registered observers are notified about all changes.
 */
public final class GlobalComponentStateObserver {
    private static final Log LOG = new Log(GlobalComponentStateObserver.class);
    /**
     * Lazily created shared instance returned by getInstance().
     */
    private static final Lazy<GlobalComponentStateObserver> sInstance = Lazy.of(GlobalComponentStateObserver::new);

    /**
     * Instance count per component class, guarded by this. A key stays only while its count is
     * above zero, so key presence means active.
     */
    private final Map<Class<?>, AtomicInteger> mInstanceMap = new HashMap<>();
    /**
     * Guarded by its own monitor, not by this. Insertion order is notification order.
     */
    private final Set<ComponentStateObserver> mComponentStateObserverCallbacks = new LinkedHashSet<>();

    GlobalComponentStateObserver() {}

    /**
     * Dispatches given event to a snapshot of the registered observers
     */
    private void dispatchEvent(Consumer<ComponentStateObserver> event) {
        Set<ComponentStateObserver> mComponentStateObserverCallbacksCopy;

        // Copy under the lock and notify outside it, so an observer may add or remove observers
        // from inside a callback. Callers already hold the instance lock, so callbacks run under
        // it.
        synchronized (mComponentStateObserverCallbacks) {
            mComponentStateObserverCallbacksCopy = new LinkedHashSet<>(mComponentStateObserverCallbacks);
        }

        for (ComponentStateObserver componentStateObserverCallback : mComponentStateObserverCallbacksCopy) {
            event.accept(componentStateObserverCallback);
        }
    }

    public static GlobalComponentStateObserver getInstance() {
        return sInstance.get();
    }

    @NonNull
    private Completed registerComponentInternal(Class<?> marker, Consumer<Completed> emitter) {
        // A null marker throws before the emitter runs or anything is counted.
        Objects.requireNonNull(marker, "marker is null");

        // Each handle decrements at most once, and later complete() calls are no-ops.
        Completed completed = new Completed() {
            /* State property which ensures the complete method was called only once. */
            private final AtomicBoolean mCanBeCalled = new AtomicBoolean(true);

            /**
             * Decrease the count of instances of the registered component by one.
             * If the count reaches zero, the component is marked as inactive.
             */
            @Override
            public void complete() {
                if (mCanBeCalled.getAndSet(false)) {
                    // Same monitor as registration and the query methods, so counts and events
                    // stay in step.
                    synchronized (GlobalComponentStateObserver.this) {
                        final AtomicInteger instanceCount = mInstanceMap.get(marker);
                        if (instanceCount != null) {
                            final int currentInstanceCount = instanceCount.decrementAndGet();
                            dispatchEvent(observer -> observer.instanceRemoved(marker, currentInstanceCount));
                            LOG.debug("Removed instance for component " + marker.getSimpleName() + " (" + currentInstanceCount + ")");
                            // For the last instance, observers see instanceRemoved(marker, 0) and
                            // then componentRemoved(marker).
                            if (currentInstanceCount == 0) {
                                mInstanceMap.remove(marker);
                                dispatchEvent(observer -> observer.componentRemoved(marker));
                                LOG.debug("Removed component " + marker.getSimpleName());
                            }
                        }
                    }
                }
            }
        };

        synchronized (this) {
            final AtomicInteger instanceCount = mInstanceMap.get(marker);
            if (instanceCount != null) {
                final int currentInstanceCount = instanceCount.incrementAndGet();
                dispatchEvent(observer -> observer.instanceAdded(marker, currentInstanceCount));
                LOG.debug("Added instance of component " + marker.getSimpleName() + " (" + currentInstanceCount + ")");
            } else {
                // First instance of a class. Registering A twice emits componentAdded(A),
                // instanceAdded(A, 1) and then instanceAdded(A, 2).
                mInstanceMap.put(marker, new AtomicInteger(1));
                dispatchEvent(observer -> observer.componentAdded(marker));
                LOG.debug("Added component " + marker.getSimpleName());
                dispatchEvent(observer -> observer.instanceAdded(marker, 1));
                LOG.debug("Added instance for component " + marker.getSimpleName() + " (1)");
            }
        }

        // The emitter receives the handle after the count is incremented, so a complete() made
        // inside it is counted against this instance.
        if (emitter != null) emitter.accept(completed);

        return completed;
    }

    /**
     * Returns a set of all currently active library components.
     * The set is a copy of the keys of the map of active components.
     *
     * @return Set of library component classes.
     */
    @NonNull
    public Set<Class<?>> getActive() {
        synchronized (this) {
            // Returns a copy so callers can iterate without holding the lock.
            return new HashSet<>(mInstanceMap.keySet());
        }
    }

    /**
     * Returns an answer to the question "is the component active?"
     * A component is active if there is at least one instance running (not closed).
     *
     * @param componentClass One of the library components.
     * @return True if the provided component is active, otherwise false.
     */
    public boolean isActive(Class<?> componentClass) {
        synchronized (this) {
            final AtomicInteger instanceCount = mInstanceMap.get(componentClass);
            // Entries are removed at zero, so under this lock a present entry is always above
            // zero.
            return instanceCount != null && instanceCount.get() > 0;
        }
    }

    /**
     * Returns an answer to the question "is there any active component?"
     * A component is active if there is at least one instance running (not closed).
     *
     * @return True if there is at least one active component, otherwise false.
     */
    public boolean isAnyActive() {
        synchronized (this) {
            return !mInstanceMap.isEmpty();
        }
    }

    /**
     * Adds the observer to callbacks and returns a disposable from runnable that synchronizes and removes it again.
     *
     * @param observer A state observer of a library component.
     * @return Disposable removing the observer from callbacks.
     */
    @NonNull
    public Disposable observeComponentStateChanges(ComponentStateObserver observer) {
        Objects.requireNonNull(observer, "listener is null");
        synchronized (mComponentStateObserverCallbacks) { /* This should ensure visibility. */
            mComponentStateObserverCallbacks.add(observer);
        }
        // The set holds an observer once, so a single dispose removes it even if it was added
        // twice.
        return Disposable.fromRunnable(() -> {
            synchronized (mComponentStateObserverCallbacks) { /* This should ensure visibility. */
                mComponentStateObserverCallbacks.remove(observer);
            }
        });
    }

    @NonNull
    public Completed registerComponent(Class<?> marker) {
        // Registers with no emitter. Only the two-argument overload rejects a null emitter.
        return registerComponentInternal(marker, null);
    }

    @NonNull
    public Completed registerComponent(Class<?> marker, @NonNull Consumer<Completed> emitter) {
        Objects.requireNonNull(emitter, "emitter is null");
        return registerComponentInternal(marker, emitter);
    }

    /**
     * Represents a registered component lifecycle.
     * A client app should call the completed method if the component will no longer interact with the library.
     */
    public interface Completed {
        /**
         * Returns an instance whose complete method does nothing.
         */
        @NonNull
        static Completed empty() {
            // Not tied to any count, so completing it changes nothing.
            return () -> {
            };
        }

        /**
         * Notifies the library that the component will no longer interact with the library.
         */
        void complete();
    }

    /**
     * Callbacks run synchronously on the thread that calls registerComponent or complete().
     */
    public interface ComponentStateObserver {
        /**
         * Event triggered when a library component is added (registered).
         *
         * @param marker Object associated with the newly added component.
         */
        void componentAdded(final Class<?> marker);

        /**
         * Event triggered when a library component is removed (unregistered).
         *
         * @param marker Object associated with the newly removed component.
         */
        void componentRemoved(final Class<?> marker);

        /**
         * Event triggered when a new instance of a library component is added.
         *
         * @param marker Object associated with the component.
         * @param count  Number of instances of the component.
         */
        void instanceAdded(final Class<?> marker, final Integer count);

        /**
         * Event triggered when an instance of a library component is removed.
         *
         * @param marker Object associated with the component.
         * @param count  Number of instances of the component.
         */
        void instanceRemoved(final Class<?> marker, final Integer count);
    }

    /**
     * Default implementation of the ComponentStateObserver interface with empty event implementations.
     */
    public interface DefaultComponentStateObserver extends ComponentStateObserver {
        @Override
        default void componentAdded(final Class<?> marker) {
        }

        @Override
        default void componentRemoved(final Class<?> marker) {
        }

        @Override
        default void instanceAdded(final Class<?> marker, final Integer count) {
        }

        @Override
        default void instanceRemoved(final Class<?> marker, final Integer count) {
        }
    }
}
