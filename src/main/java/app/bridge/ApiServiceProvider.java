package app.bridge;

import hc.h_2;

public final class ApiServiceProvider implements hc.d_2 {
    private final ServiceGateway source;

    public ApiServiceProvider(ServiceGateway source) {
        this.source = source;
    }

    public static ApiServiceProvider create(ServiceGateway source) {
        return new ApiServiceProvider(source);
    }

    public static c.d_2 provideApiService(ServiceGateway source) {
        // Reads source.getService() anew on each call, and the cast fails if h_2.f returns another
        // type.
        return (c.d_2) h_2.f(source.getService());
    }

    @Override
    public c.d_2 get() {
        return provideApiService(source);
    }
}
