/*
 * Static helpers that assign CallRoutingPrompt's two @Inject fields directly. They reach those
 * fields through package access, so the helpers must stay in the same package as the fragment.
 */
package com.alleren.base.routing;

import androidx.lifecycle.ViewModelProvider;

import com.alleren.base.core.util.CallStarter;

import dagger.MembersInjector;

public abstract class CallRoutingPrompt_MembersInjector implements MembersInjector<CallRoutingPrompt> {
    public static void injectRoutingCallback(CallRoutingPrompt instance, CallStarter routingCallback) {
        instance.routingCallback = routingCallback;
    }

    public static void injectViewModelFactory(CallRoutingPrompt instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
