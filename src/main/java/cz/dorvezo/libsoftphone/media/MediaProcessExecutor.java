/*
 * Runs media tasks on a cached thread pool and hands each task a Handler bound to the main looper,
 * so work runs off the main thread and results are posted back to it. Disposal shuts the pool
 * down.
 */
package cz.dorvezo.libsoftphone.media;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import cz.dorvezo.commons.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import androidx.core.os.HandlerCompat;

public class MediaProcessExecutor implements Disposable {

    private final ExecutorService mExecutorService;
    private final Handler mMainThreadHandler;

    public MediaProcessExecutor() {
        // A cached pool starts new threads as needed, so several tasks can run at once.
        mExecutorService = Executors.newCachedThreadPool();
        mMainThreadHandler = HandlerCompat.createAsync(Looper.getMainLooper());
    }

    @Override
    public void dispose() {
        mExecutorService.shutdown();
        try {
            // Running tasks get up to 100 ms to finish; after that shutdownNow interrupts them.
            if (!mExecutorService.awaitTermination(100, TimeUnit.MILLISECONDS)) { // Wait shortly for running tasks
                mExecutorService.shutdownNow();
            }
        } catch (final InterruptedException e) {
            mExecutorService.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    public void execute(@NonNull final Consumer<Handler> consumer) {
        // After dispose the pool rejects new tasks with RejectedExecutionException.
        mExecutorService.execute(() -> consumer.accept(mMainThreadHandler));
    }

    @Override
    public boolean isDisposed() {
        return mExecutorService.isShutdown();
    }
}
