package app.bridge;

import hc.h_2;

public final class CallDataProvider implements hc.d_2 {
    private final CallService source;

    public CallDataProvider(CallService source) {
        this.source = source;
    }

    public static CallDataProvider create(CallService source) {
        return new CallDataProvider(source);
    }

    public static c.d_2 provideCallData(CallService source) {
        // Reads getData() on every call from the same CallService the sibling classes use.
        return (c.d_2) h_2.f(source.getData());
    }

    @Override
    public c.d_2 get() {
        return provideCallData(source);
    }
}
