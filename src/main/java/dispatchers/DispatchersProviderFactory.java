package dispatchers;

import dagger.internal.Factory;

/** The graph's factory of DispatchersProvider (no dependencies: a new provider on each get()). */
public final class DispatchersProviderFactory implements Factory<DispatchersProvider> {
    private static final DispatchersProviderFactory INSTANCE = new DispatchersProviderFactory();

    public static DispatchersProviderFactory create() {
        return INSTANCE;
    }

    @Override
    public DispatchersProvider get() {
        return new DispatchersProvider();
    }
}
