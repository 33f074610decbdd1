package app.bridge;

import hc.h_2;

public final class ProfileServiceProvider implements hc.d_2 {
    private final ProfileService source;

    public ProfileServiceProvider(ProfileService source) {
        this.source = source;
    }

    public static ProfileServiceProvider create(ProfileService source) {
        return new ProfileServiceProvider(source);
    }

    public static c.d_2 provideProfileService(ProfileService source) {
        // Asks the ProfileService for its service on every get(), and the result is cast without
        // caching.
        return (c.d_2) h_2.f(source.getService());
    }

    @Override
    public c.d_2 get() {
        return provideProfileService(source);
    }
}
