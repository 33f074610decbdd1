/*
 * Exposes execute, which takes a pin and a Kotlin Continuation, and a SharedFlow navigator.
 */
package com.alleren.base.core.app;

import kotlinx.coroutines.flow.SharedFlow;

public interface StateProvider {
    Object execute(int pin, kotlin.coroutines.Continuation continuation);

    SharedFlow getNavigator();
}
