/*
 * Dagger factory that hands out whatever CallService.getData() returns, cast to c.d_2. Each get()
 * reads it again, and Preconditions.checkNotNullFromProvides throws if it is null.
 */
package app.bridge;

import dagger.internal.Preconditions;

public final class CallDataProvider implements dagger.internal.Factory {
    private final CallService source;

    public CallDataProvider(CallService source) {
        this.source = source;
    }

    public static CallDataProvider create(CallService source) {
        return new CallDataProvider(source);
    }

    public static c.d_2 provideCallData(CallService source) {
        return (c.d_2) Preconditions.checkNotNullFromProvides(source.getData());
    }

    @Override
    public c.d_2 get() {
        return provideCallData(source);
    }
}
