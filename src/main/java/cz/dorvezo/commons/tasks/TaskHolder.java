package cz.dorvezo.commons.tasks;

import android.os.Handler;

import androidx.annotation.NonNull;

import cz.dorvezo.commons.Disposable;
import cz.dorvezo.commons.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Posts runnables to an Android Handler and keeps a Disposable for each, keyed by a fresh UUID, so
 * each post can be withdrawn alone or all can be withdrawn by dispose(). An entry leaves the map
 * once its runnable starts or its Disposable is disposed, so isDisposed() means no post is
 * pending, which is also true for a new holder.
 */
public class TaskHolder implements Disposable {
    private final Map<UUID, Disposable> mRunnableMap = new HashMap<>();

    /**
     * Retries on collision so a new key never overwrites another entry's Disposable.
     */
    private synchronized UUID generateUUID() {
        UUID temp;
        do {
            temp = UUID.randomUUID();
        } while (mRunnableMap.containsKey(temp));
        return temp;
    }

    @Override
    public void dispose() {
        Map<UUID, Disposable> clone;
        synchronized (this) {
            // Each Disposable is then disposed outside the lock, and its own map removal finds
            // nothing.
            clone = new HashMap<>(mRunnableMap);
            mRunnableMap.clear();
        }
        for (Disposable d : clone.values()) {
            d.dispose();
        }
    }

    public Disposable fromRunnable(Runnable pRunnable) {
        return fromRunnable(pRunnable, 0);
    }

    @Override
    public synchronized boolean isDisposed() {
        return mRunnableMap.isEmpty();
    }

    public Disposable fromRunnable(Runnable pRunnable, long pDelay) {
        return fromRunnable(pRunnable, ThreadUtil.getCurrentHandler(), pDelay);
    }

    public Disposable fromRunnable(Runnable pRunnable, @NonNull Handler pHandler) {
        return fromRunnable(pRunnable, pHandler, 0);
    }

    public synchronized Disposable fromRunnable(@NonNull Runnable pRunnable, @NonNull Handler pHandler, long pDelay) {
        Objects.requireNonNull(pRunnable, "runnable is null");
        Objects.requireNonNull(pHandler, "handler is null");
        final UUID uuid = generateUUID();
        Runnable temp = () -> {
            // The entry is dropped before the work runs, so a later dispose() of the holder no
            // longer reaches this post.
            synchronized (this) {
                Disposable disposable = mRunnableMap.get(uuid);
                if (disposable != null) disposable.dispose();
            }
            pRunnable.run();
        };
        Disposable disposable = Disposable.fromRunnable(() -> {
            synchronized (this) {
                mRunnableMap.remove(uuid);
            }
            pHandler.removeCallbacks(temp);
        });
        mRunnableMap.put(uuid, disposable);
        // The entry is removed before throwing so the map keeps no key for a post that never
        // happened.
        if (!pHandler.postDelayed(temp, pDelay)) {
            mRunnableMap.remove(uuid);
            throw new IllegalStateException("Cannot post to handler");
        }
        return disposable;
    }
}
