package cz.dorvezo.commons.tasks;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.annotation.NonNull;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A {@link java.util.concurrent.Future} that can notify listeners when it is done or canceled.
 *
 * @param <T> the type of the value
 */
public interface ObservableFuture<T> extends Future<T> {

    @NonNull
    static <T> ObservableFuture<T> canceled() {
        // A never-run task canceled at once; done() fires here, before any listener can be added.
        final ObservableFutureTask<T> task = new ObservableFutureTask<>(() -> null);
        task.cancel(false);
        return task;
    }

    @NonNull
    static <T> ObservableFuture<T> create(@NonNull Consumer<Emitter<T>> consumer) {
        // Holds the value handed to finish() so that the task's run() can return it.
        final DeferredCallable<T> callable = new DeferredCallable<T>() {
            private T mValue;

            @Override
            public T call() {
                return mValue;
            }

            @Override
            public void setValue(T value) {
                mValue = value;
            }
        };
        final ObservableFutureTask<T> task = new ObservableFutureTask<>(callable);
        consumer.accept(new Emitter<T>() {
            @Override
            public void cancel() {
                task.cancel(false);
            }

            // FutureTask.run() does nothing once the task has left its initial state, so only the
            // first finish() sets the result and a finish() after cancel() is ignored. Being
            // synchronized keeps each setValue paired with its run under concurrent calls.
            @Override
            public synchronized void finish(T value) {
                callable.setValue(value);
                task.run();
            }
        });
        return task;
    }

    /**
     * Creates a new future completed with the passed value.
     * @param value Any value to immediately pass on to listeners.
     * @param <T> Type of the value passed to listeners.
     * @return Completed future with passed value.
     */
    @NonNull
    static <T> ObservableFuture<T> done(T value) {
        final ObservableFutureTask<T> task = new ObservableFutureTask<>(() -> value);
        // Runs on the calling thread, so the future is already complete when returned.
        task.run();
        return task;
    }

    /**
     * Creates an {@link ObservableFuture} wrapper around a {@link ListenableFuture}, notified on the common pool.
     * @param listenableFuture A {@link ListenableFuture} which result is to be observable through this instance.
     * @param <T> Type of the resulting value.
     * @return Observable future that completes with the result of the wrapped future.
     */
    @NonNull
    static <T> ObservableFuture<T> fromListenableFuture(ListenableFuture<T> listenableFuture) {
        return fromListenableFuture(listenableFuture, ConcurrentCompat.api.get().commonPool());
    }

    /**
     * Creates an {@link ObservableFuture} wrapper around a {@link ListenableFuture}.
     * @param listenableFuture A {@link ListenableFuture} which result is to be observable through this instance.
     * @param executor Executor.
     * @param <T> Type of the resulting value.
     * @return Observable future that completes with the result of the wrapped future.
     */
    @NonNull
    static <T> ObservableFuture<T> fromListenableFuture(ListenableFuture<T> listenableFuture, Executor executor) {
        return create(emitter -> {
            listenableFuture.addListener(() -> {
                try {
                    if (listenableFuture.isDone()) {
                        emitter.finish(listenableFuture.get());
                    } else {
                        emitter.cancel();
                    }
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    emitter.cancel();
                }
            }, executor);
        });
    }

    /**
     * Returns a future completed by the future that the listener returns for this future's value.
     * It is canceled when the returned future is canceled.
     *
     * @param listener the listener
     * @return the new future
     */
    ObservableFuture<T> flatMap(Function<T, ObservableFuture<T>> listener);

    /**
     * See {@link #flatMap(Function)}.
     *
     * @param listener the listener
     * @param executor executes the listener
     * @return the new future
     */
    ObservableFuture<T> flatMap(Function<T, ObservableFuture<T>> listener, Executor executor);

    /**
     * Add a listener which will be called when this future is canceled.
     *
     * @param listener the listener
     * @return this future
     */
    ObservableFuture<T> whenCanceled(Runnable listener);

    /**
     * See {@link #whenCanceled(Runnable)}.
     *
     * @param listener the listener
     * @param executor executes the listener
     * @return this future
     */
    ObservableFuture<T> whenCanceled(Runnable listener, Executor executor);

    /**
     * Add a listener which will be called when this future completes.
     *
     * @param listener the listener
     * @return this future
     */
    ObservableFuture<T> whenDone(Consumer<T> listener);

    /**
     * See {@link #whenDone(Consumer)}.
     *
     * @param listener the listener
     * @param executor executes the listener
     * @return this future
     */
    ObservableFuture<T> whenDone(Consumer<T> listener, Executor executor);

    /**
     * Only the first of cancel() or finish() takes effect; later calls do not change the result.
     */
    interface Emitter<T> {
        void cancel();

        void finish(T value);
    }
}
