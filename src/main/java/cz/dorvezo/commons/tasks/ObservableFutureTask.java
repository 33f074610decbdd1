/*
 * Extends FutureTask so that its done() hook fans the outcome out to two callback lists: a
 * computed value goes to the done callbacks, and a cancellation runs the canceled callbacks.
 * whenDone and whenCanceled only register into those lists, with or without an executor, and
 * return this for chaining. flatMap builds a second future through ObservableFuture.create and
 * finishes or cancels it from the future the listener returns.
 */
package cz.dorvezo.commons.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A future allowing more than one listener.
 * The listeners of this class cannot be removed individually.
 *
 * @param <T> the type of the task
 */
public final class ObservableFutureTask<T> extends FutureTask<T> implements ObservableFuture<T> {

    private final ConsumerList<T> mDoneCallbacks = new ConsumerList<>();
    private final RunnableList mCanceledCallbacks = new RunnableList();

    public ObservableFutureTask(Callable<T> callable) {
        super(callable);
    }

    @Override
    protected void done() {
        // FutureTask calls done() only after its state is final, so isDone() holds here and
        // isCancelled() alone picks the branch.
        if (isDone() && !isCancelled()) {
            T result;

            try {
                result = get();
            } catch (ExecutionException | InterruptedException ignored) {
                return;
            }

            mDoneCallbacks.accept(result);
        } else if (isCancelled()) {
            mCanceledCallbacks.run();
        }
    }

    @Override
    public @NonNull ObservableFuture<T> flatMap(Function<T, ObservableFuture<T>> listener) {
        return ObservableFuture.<T>create(emitter -> {
            // The listener runs only after this task yields a value; the future it returns then
            // finishes or cancels the outer future through the emitter.
            whenDone(val -> {
                listener.apply(val)
                        .whenDone(emitter::finish)
                        .whenCanceled(emitter::cancel);
            });
        });
    }

    @Override
    public ObservableFuture<T> whenCanceled(Runnable listener) {
        mCanceledCallbacks.add(listener);
        return this;
    }

    @Override
    public ObservableFuture<T> whenDone(Consumer<T> listener) {
        mDoneCallbacks.add(listener);
        return this;
    }

    @Override
    public @NonNull ObservableFuture<T> flatMap(Function<T, ObservableFuture<T>> listener, Executor executor) {
        return ObservableFuture.create(emitter -> {
            // Here the executor runs the listener itself as well as both forwarding callbacks.
            whenDone(val -> {
                listener.apply(val)
                        .whenDone(emitter::finish, executor)
                        .whenCanceled(emitter::cancel, executor);
            }, executor);
        });
    }

    @Override
    public ObservableFuture<T> whenCanceled(Runnable listener, Executor executor) {
        mCanceledCallbacks.add(listener, executor);
        return this;
    }

    @Override
    public ObservableFuture<T> whenDone(Consumer<T> listener, Executor executor) {
        mDoneCallbacks.add(listener, executor);
        return this;
    }
}
