package app.bridge;

import dagger.internal.Preconditions;

public final class ApiServiceProvider implements dagger.internal.Factory {
    private final ServiceGateway source;

    public ApiServiceProvider(ServiceGateway source) {
        this.source = source;
    }

    public static ApiServiceProvider create(ServiceGateway source) {
        return new ApiServiceProvider(source);
    }

    public static c.d_2 provideApiService(ServiceGateway source) {
        // Reads source.getService() anew on each call, and the cast fails if Preconditions.checkNotNullFromProvides returns another
        // type.
        return (c.d_2) Preconditions.checkNotNullFromProvides(source.getService());
    }

    @Override
    public c.d_2 get() {
        return provideApiService(source);
    }
}
