package com.alleren.base.core.app;

import app.flow.G_2;

/**
 * Exposes an execute call that takes an int and a continuation and returns an Object, plus a
 * navigator accessor.
 */
public interface StateProvider {
    Object execute(int pin, kotlin.coroutines.Continuation continuation);

    G_2 getNavigator();
}
