package cz.dorvezo.commons.eventbus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import cz.dorvezo.commons.Disposable;
import cz.dorvezo.commons.util.CollectionUtil;
import cz.dorvezo.commons.util.ThreadUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * An event bus helps to propagate events through the application, decoupling
 * one part of the application from the other. See {@link Namespace} for more information.
 */
public final class EventBus {
	/**
	 * Maps each namespace to its subscribers. The null key holds the non-namespaced subscribers,
	 * and an entry is removed once its holder becomes empty.
	 */
	private final Map<Namespace, SubscriberHolder> mHolders = new HashMap<>();

	// PRIVATE

	private void emitReal(
		final Namespace namespace,
		final Namespace stopNamespace,
		@NonNull final Event event
	) {
		Objects.requireNonNull(event, "event is null");

		// Captured once per emission and shared by every holder the event reaches.
		final Subscriber.EventOrigin origin =
			Subscriber.EventOrigin.create(ThreadUtil.getCurrentStackTrace(1));

		// Walks from the given namespace up through its parents, ending at the null key of the
		// non-namespaced subscribers. The visited set turns a cycle in the parent chain into an
		// exception instead of an endless loop.
		final Set<Namespace> emitted = new HashSet<>();
		Namespace n = namespace;
		// parent() is only reached on a non-null namespace, because a null one either returns or
		// throws below.
		for (; !emitted.contains(n); n = n.parent()) {
			final SubscriberHolder subscribers;
			synchronized (this) {
				subscribers = mHolders.get(n);
			}
			if (subscribers != null) {
				subscribers.emit(event, origin);
			}

			// The stop namespace's own subscribers are served before returning. A null stop
			// namespace ends the walk at the non-namespaced holder.
			if (n == stopNamespace) {
				return;
			}

			// If the stop namespace is not in the chain, every holder up to the root has already
			// received the event before this throws.
			if (n == null) {
				throw new IllegalArgumentException(
					"Stop namespace is not in parent chain of namespace"
				);
			}

			emitted.add(n);
		}

		// the loop only ends on a namespace that was already visited
		throw new RuntimeException("Namespace " + n.toString() + " has cyclic dependency");
	}

	@NonNull
	private synchronized <T extends Event> Disposable subscribeReal(
		final Namespace namespace,
		@NonNull final Class<T> eventClass,
		final Handler handler,
		@NonNull final Subscriber<T> subscriber
	) {
		Objects.requireNonNull(eventClass, "eventClass is null");
		Objects.requireNonNull(subscriber, "subscriber is null");
		// A fresh SubscriberHolder is built on every call, even when one already exists for the
		// namespace.
		CollectionUtil
			.getPutIfAbsent(mHolders, namespace, new SubscriberHolder())
			.subscribe(eventClass, handler, subscriber);
		return Disposable.fromRunnable(() -> unsubscribe(namespace, subscriber));
	}

	private synchronized void unsubscribe(
		final Namespace namespace,
		@NonNull final Subscriber<? extends Event> subscriber
	) {
		final SubscriberHolder holder = mHolders.get(namespace);
		holder.unsubscribe(subscriber);
		// Dropping empty holders keeps the map from growing with namespaces that no longer have
		// subscribers.
		if (holder.isEmpty()) {
			mHolders.remove(namespace);
		}
	}

	// NON-NAMESPACED EVENTS

	public void emit(@NonNull final Event event) {
		// Both nulls make the walk visit only the non-namespaced holder and stop there.
		emitReal(null, null, event);
	}

	@NonNull
	public <T extends Event> Disposable subscribe(
		@NonNull final Class<T> eventClass,
		@NonNull final Subscriber<T> subscriber
	) {
		return subscribeReal(null, eventClass, null, subscriber);
	}

	@NonNull
	public <T extends Event> Disposable subscribeAsync(
		@NonNull final Class<T> eventClass,
		@NonNull final Subscriber<T> subscriber
	) {
		// Must run on a thread that has a Looper, because Looper.myLooper() returns null
		// otherwise.
		return subscribeAsync(
			eventClass,
			new Handler(Looper.myLooper()),
			subscriber
		);
	}

	@NonNull
	public <T extends Event> Disposable subscribeAsync(
		@NonNull final Class<T> eventClass,
		@NonNull final Handler handler,
		@NonNull final Subscriber<T> subscriber
	) {
		Objects.requireNonNull(handler, "handler is null");
		return subscribeReal(null, eventClass, handler, subscriber);
	}

	// NAMESPACED EVENTS

	/**
	 * Emit an event with the specified namespace.
	 * <br>
	 * The event will be delivered to all subscribers with the same namespace and subscribers
	 * with parent namespaces.
	 * <br>
	 * @param namespace used to identify which subscribers can receive this event.
	 * @param event to be emitted.
	 */
	public void emit(@NonNull final Namespace namespace, @NonNull final Event event) {
		Objects.requireNonNull(namespace, "namespace is null");
		emitReal(namespace, null, event);
	}

	/**
	 * Subscribe to namespaced events.
	 * <br>
	 * Namespaced events are always delivered in the same thread where emission occurs.
	 * @param namespace to subscribe
	 * @param event class to subscribe
	 * @param subscriber to call if an event was emitted
	 * @return disposable reference, which can unsubscribe by calling {@link Disposable#dispose()}
	 */
	@NonNull
	public <T extends Event> Disposable subscribe(
		@NonNull final Namespace namespace,
		@NonNull final Class<T> event,
		@NonNull final Subscriber<T> subscriber
	) {
		Objects.requireNonNull(namespace, "namespace is null");
		return subscribeReal(namespace, event, null, subscriber);
	}

	/**
	 * Subscribe to namespaced events asynchronously in current thread.
	 * <br>
	 * This is an alias for subscribeAsync(namespace, event, new Handler(Looper.myLooper()), subscriber);
	 * @param namespace to subscribe
	 * @param event class to subscribe
	 * @param subscriber to call if an event was emitted
	 * @return disposable reference, which can unsubscribe by calling {@link Disposable#dispose()}
	 */
	@NonNull
	public <T extends Event> Disposable subscribeAsync(
		@NonNull final Namespace namespace,
		@NonNull final Class<T> event,
		@NonNull final Subscriber<T> subscriber
	) {
		// Must run on a thread that has a Looper, because Looper.myLooper() returns null
		// otherwise.
		return subscribeAsync(namespace, event, new Handler(Looper.myLooper()), subscriber);
	}

	/**
	 * Subscribe to namespaced events in other thread using handler.
	 * <br>
	 * Namespaced events are delivered in the same thread where handler looper is.
	 * @param namespace to subscribe
	 * @param event class to subscribe
	 * @param handler to run the subscriber in
	 * @param subscriber to call if an event was emitted
	 * @return disposable reference, which can unsubscribe by calling {@link Disposable#dispose()}
	 */
	@NonNull
	public <T extends Event> Disposable subscribeAsync(
		@NonNull final Namespace namespace,
		@NonNull final Class<T> event,
		@NonNull final Handler handler,
		@NonNull final Subscriber<T> subscriber
	) {
		Objects.requireNonNull(namespace, "namespace is null");
		Objects.requireNonNull(handler, "handler is null");
		return subscribeReal(namespace, event, handler, subscriber);
	}

	/**
	 * A advanced emit function with two defined namespaces.
	 * <br>
	 * The event will be delivered to all subscribers with the same namespace and subscribers with
	 * parent namespaces. The emission can be stopped at any parent by passing it as the {@code stopNamespace}.
	 * An error is thrown, if the stopNamespace is not parent of emitted subscribers.
	 * <br>
	 * @param namespace used to identify which subscribers can receive this event.
	 * @param stopNamespace namespace which will stop emitting the event to subscribers with a
	 *                      namespace which is parent of this namespace. Doesn't stop to subscribers
	 *                      with the exact namespace as this namespace.
	 * @param event to be emitted.
	 */
	public void emit(
		@NonNull final Namespace namespace,
		@NonNull final Namespace stopNamespace,
		@NonNull final Event event
	) {
		Objects.requireNonNull(namespace, "namespace is null");
		Objects.requireNonNull(stopNamespace, "stopNamespace is null");
		emitReal(namespace, stopNamespace, event);
	}
}
