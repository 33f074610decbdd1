/*
 * Dagger factory that exposes ProfileService.getService() as c.d_2. Nothing is cached, so each
 * get() calls the source again, and a null value throws via
 * Preconditions.checkNotNullFromProvides.
 */
package app.bridge;

import dagger.internal.Preconditions;

public final class ProfileServiceProvider implements dagger.internal.Factory {
    private final ProfileService source;

    public ProfileServiceProvider(ProfileService source) {
        this.source = source;
    }

    public static ProfileServiceProvider create(ProfileService source) {
        return new ProfileServiceProvider(source);
    }

    public static c.d_2 provideProfileService(ProfileService source) {
        return (c.d_2) Preconditions.checkNotNullFromProvides(source.getService());
    }

    @Override
    public c.d_2 get() {
        return provideProfileService(source);
    }
}
