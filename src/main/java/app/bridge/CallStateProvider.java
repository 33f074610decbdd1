/*
 * Dagger factory that hands out CallService.getState() cast to c.d_2. The state is read again on
 * each get(), and Preconditions.checkNotNullFromProvides throws if it is null.
 */
package app.bridge;

import dagger.internal.Preconditions;

public final class CallStateProvider implements dagger.internal.Factory {
    private final CallService source;

    public CallStateProvider(CallService source) {
        this.source = source;
    }

    public static CallStateProvider create(CallService source) {
        return new CallStateProvider(source);
    }

    public static c.d_2 provideCallState(CallService source) {
        return (c.d_2) Preconditions.checkNotNullFromProvides(source.getState());
    }

    @Override
    public c.d_2 get() {
        return provideCallState(source);
    }
}
