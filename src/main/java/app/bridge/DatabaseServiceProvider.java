/*
 * Dagger factory that exposes DatabaseService.getService() as c.d_2. Nothing is cached, so each
 * get() calls the source again, and a null value throws via
 * Preconditions.checkNotNullFromProvides.
 */
package app.bridge;

import dagger.internal.Preconditions;

public final class DatabaseServiceProvider implements dagger.internal.Factory {
    private final DatabaseService source;

    public DatabaseServiceProvider(DatabaseService source) {
        this.source = source;
    }

    public static DatabaseServiceProvider create(DatabaseService source) {
        return new DatabaseServiceProvider(source);
    }

    public static c.d_2 provideDatabaseService(DatabaseService source) {
        return (c.d_2) Preconditions.checkNotNullFromProvides(source.getService());
    }

    @Override
    public c.d_2 get() {
        return provideDatabaseService(source);
    }
}
