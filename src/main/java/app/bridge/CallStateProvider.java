package app.bridge;

import hc.h_2;

public final class CallStateProvider implements hc.d_2 {
    private final CallService source;

    public CallStateProvider(CallService source) {
        this.source = source;
    }

    public static CallStateProvider create(CallService source) {
        return new CallStateProvider(source);
    }

    public static c.d_2 provideCallState(CallService source) {
        // Reads getState() on every call rather than getService(), and nothing is cached between
        // calls.
        return (c.d_2) h_2.f(source.getState());
    }

    @Override
    public c.d_2 get() {
        return provideCallState(source);
    }
}
