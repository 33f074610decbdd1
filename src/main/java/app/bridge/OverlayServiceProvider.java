/*
 * Dagger factory that exposes OverlayService.getService() as c.d_2. Nothing is cached, so each
 * get() calls the source again, and a null value throws via
 * Preconditions.checkNotNullFromProvides.
 */
package app.bridge;

import dagger.internal.Preconditions;

public final class OverlayServiceProvider implements dagger.internal.Factory {
    private final OverlayService source;

    public OverlayServiceProvider(OverlayService source) {
        this.source = source;
    }

    public static OverlayServiceProvider create(OverlayService source) {
        return new OverlayServiceProvider(source);
    }

    public static c.d_2 provideOverlayService(OverlayService source) {
        return (c.d_2) Preconditions.checkNotNullFromProvides(source.getService());
    }

    @Override
    public c.d_2 get() {
        return provideOverlayService(source);
    }
}
