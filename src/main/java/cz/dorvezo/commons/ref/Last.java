package cz.dorvezo.commons.ref;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import cz.dorvezo.commons.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Holds the last value emitted by its holder and notifies observers on the creating thread's handler.
 */
public class Last<T> implements Disposable {
    private final Handler mHandler;
    private final Set<Runnable> mPostDisposers = new LinkedHashSet<>();
    private final Set<Consumer<T>> mObservers = new LinkedHashSet<>();

    private Runnable mDisposer;
    private T mVal;
    private boolean mDisposed = false;

    public Last(@NonNull Consumer<Acceptor<T>> holder, T defaultValue) {
        // Looper.myLooper() is null on a thread without a looper, and the Handler constructor then
        // throws, so a Last must be created on a looper thread.
        mHandler = new Handler(Looper.myLooper());
        mVal = defaultValue;
        Objects.requireNonNull(holder, "holder is null");
        holder.accept(new Acceptor<T>() {
            @Override
            public void onDisposed(Runnable disposer) {
                Last.this.mDisposer = disposer;
            }

            @Override
            public void onValue(T now) {
                // get() sees the new value at once; observers get it later on the handler thread,
                // each post carrying its own value.
                Last.this.mVal = now;
                mHandler.post(() -> {
                    // The observer set is read when the post runs, so an observer added or removed
                    // in between is included or skipped.
                    new ArrayList<>(mObservers).forEach(obs -> obs.accept(now));
                });
            }
        });
    }

    @NonNull
    public static <T> Last<T> of(@NonNull Consumer<Acceptor<T>> holder) {
        return new Last<>(holder, null);
    }

    @Override
    public void dispose() {
        synchronized (this) {
            if (mDisposed) return;
            mDisposed = true;
        }
        // Cleared first so value posts already queued reach no observer after disposal.
        mObservers.clear();
        if (mDisposer != null) mDisposer.run();
        for (Runnable post : new ArrayList<>(mPostDisposers)) {
            post.run();
        }
    }

    public T get() {
        return mVal;
    }

    @Override
    public boolean isDisposed() {
        return mDisposed;
    }

    public <R> Last<R> map(final Function<T, R> mapper) {
        // Filled only after the mapped instance is built; the cleaner reads it when this instance
        // is disposed.
        final AtomicReference<Last<R>> last = new AtomicReference<>();
        // disposes the mapped instance when this one is disposed
        final Runnable cleaner = () -> {
            last.get().dispose();
        };
        last.set(of(emitter -> {
            final Disposable us = observe(val -> {
                emitter.onValue(mapper.apply(val));
            });
            emitter.onDisposed(() -> {
                mPostDisposers.remove(cleaner);
                us.dispose();
            });
        }));
        mPostDisposers.add(cleaner);
        return last.get();
    }

    /**
     * Registers an observer and posts the current value to it.
     *
     * @param observer receives the current value and every later one
     * @return disposable that removes the observer
     */
    public Disposable observe(Consumer<T> observer) {
        // A set, so the same observer is kept once, but every call still posts the current value.
        mObservers.add(observer);
        mHandler.post(() -> {
            // Reads mVal when the post runs, so the observer gets the latest value rather than the
            // one at registration.
            observer.accept(mVal);
        });
        return Disposable.fromRunnable(() -> {
            mObservers.remove(observer);
        });
    }

    public interface Acceptor<T> {
        /**
         * Stores a new value and notifies the observers.
         *
         * @param now the new value
         */
        void onValue(T now);

        /**
         * Sets the action run when the {@link Last} is disposed.
         *
         * @param disposer the action
         */
        void onDisposed(Runnable disposer);
    }

    @NonNull
    public static <T> Last<T> of(@NonNull Consumer<Acceptor<T>> holder, @NonNull T defaultValue) {
        Objects.requireNonNull(defaultValue, "defaultValue is null");
        return new Last<>(holder, defaultValue);
    }
}
