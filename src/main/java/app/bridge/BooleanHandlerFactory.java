/*
 * Builds a registration around a new j_2 whose callback casts each result to Boolean and hands it
 * to a fresh BooleanHandler.
 */
package app.bridge;

import d.j_2;

public abstract class BooleanHandlerFactory {
    public static final HandlerRegistration createBooleanHandler() {
        final j_2 c = new j_2();
        return ConsumerFactory.create(c, result -> handleResult((Boolean) result));
    }

    private static void handleResult(boolean result) {
        new BooleanHandler().handle(result);
    }
}
