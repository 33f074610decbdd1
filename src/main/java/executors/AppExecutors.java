package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared thread pools: one thread for disk work, a small pool for network calls and
 * one for other background work.
 */
public class AppExecutors {

    private final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    private final ExecutorService networkIO = Executors.newFixedThreadPool(3);
    private final ExecutorService background = Executors.newCachedThreadPool();

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor networkExecutor() {
        return networkIO;
    }

    public Executor background() {
        return background;
    }
}
