/*
 * Disposes every disposable added to it when a chosen lifecycle event reaches the owner. The
 * constructor registers the lifecycle observer, so the holder is armed as soon as create returns.
 * Add and remove only fill or empty the wrapped holder. The observer's dispose call empties it.
 * The replay policy decides whether that happens once or on every later occurrence of the event.
 */
package cz.dorvezo.commons;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public class LifecycleDisposableHolder {
	public enum ReplayPolicy {
		OneShot,
		MultiShot,
	}

	private final DisposableHolder mDisposableHolder = new DisposableHolder();

	private LifecycleDisposableHolder(LifecycleOwner lifecycleOwner,
									  Lifecycle.Event disposeEvent,
									  ReplayPolicy replayPolicy) {
		Lifecycle lifecycle = lifecycleOwner.getLifecycle();
		// The observer captures disposeEvent, replayPolicy and lifecycle, so none of them need
		// fields.
		lifecycle.addObserver( new LifecycleEventObserver() {
			@Override
			public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
				if (event != disposeEvent) {
					return;
				}

				mDisposableHolder.dispose();
				// With MultiShot the observer stays registered, so disposables added after, say,
				// one ON_STOP are disposed at the next ON_STOP.
				if (replayPolicy == ReplayPolicy.OneShot) {
					lifecycle.removeObserver(this);
				}
			}
		});
	}

	public static LifecycleDisposableHolder create(LifecycleOwner owner, Lifecycle.Event event, ReplayPolicy policy) {
		Objects.requireNonNull(owner, "lifecycle owner is null");
		Objects.requireNonNull(event, "dispose event is null");
		Objects.requireNonNull(policy, "replay policy is null");
		return new LifecycleDisposableHolder(owner, event, policy);
	}

	/**
	 * Creates a one-shot holder per call, so each disposable gets its own observer on the
	 * lifecycle.
	 */
	public static void disposeOn(LifecycleOwner lifecycleOwner, Lifecycle.Event disposeEvent, Disposable disposable) {
		LifecycleDisposableHolder holder = create(lifecycleOwner, disposeEvent, ReplayPolicy.OneShot);
		holder.add(disposable);
	}

	public synchronized void add(Disposable disposable) {
		mDisposableHolder.add(disposable);
	}

	public synchronized void remove(Disposable disposable) {
		mDisposableHolder.remove(disposable);
	}
}
