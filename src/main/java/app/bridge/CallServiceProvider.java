/*
 * Dagger factory that hands out CallService.getService() cast to c.d_2. The service is fetched
 * anew on each get(), and a null result throws through Preconditions.checkNotNullFromProvides.
 */
package app.bridge;

import dagger.internal.Preconditions;

public final class CallServiceProvider implements dagger.internal.Factory {
    private final CallService source;

    public CallServiceProvider(CallService source) {
        this.source = source;
    }

    public static CallServiceProvider create(CallService source) {
        return new CallServiceProvider(source);
    }

    public static c.d_2 provideCallService(CallService source) {
        return (c.d_2) Preconditions.checkNotNullFromProvides(source.getService());
    }

    @Override
    public c.d_2 get() {
        return provideCallService(source);
    }
}
