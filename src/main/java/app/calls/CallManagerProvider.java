/*
 * Dagger factory for the call client. get() draws a Context, CallApi, CallNotificationReceiver,
 * SipRegistrationService and DispatchersProvider from its five Providers, in that order, and
 * passes them to provideCallManager.
 */
package app.calls;

import javax.inject.Provider;

import android.content.Context;

import dispatchers.DispatchersProvider;

import com.alleren.base.telephony.DorvezoClient;

import dagger.internal.Factory;

/**
 * Each get() builds a new DorvezoClient, and no instance is held here.
 */
public final class CallManagerProvider implements Factory {
    private final Provider contextProvider;
    private final Provider apiProvider;
    private final Provider notifierProvider;
    /**
     * Its value is cast to SipRegistrationService, the type AccountSyncProvider builds.
     */
    private final Provider sessionProvider;
    /**
     * Despite its name, get() casts this Provider's value to DispatchersProvider, so it has to be
     * bound to the dispatchers and not to an account object.
     */
    private final Provider accountProvider;

    public CallManagerProvider(Provider contextProvider, Provider apiProvider, Provider notifierProvider, Provider sessionProvider, Provider accountProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.notifierProvider = notifierProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    public static CallManagerProvider create(Provider contextProvider, Provider apiProvider, Provider notifierProvider, Provider sessionProvider, Provider accountProvider) {
        return new CallManagerProvider(contextProvider, apiProvider, notifierProvider, sessionProvider, accountProvider);
    }

    /**
     * Constructs directly, with no null checks, so it can be called without the Providers when the
     * values are already at hand.
     */
    public static DorvezoClient provideCallManager(Context context, CallApi api, CallNotificationReceiver notifier, SipRegistrationService session, DispatchersProvider dispatchers) {
        return new DorvezoClient(context, api, notifier, session, dispatchers);
    }

    @Override
    public DorvezoClient get() {
        return provideCallManager(
                (Context) contextProvider.get(),
                (CallApi) apiProvider.get(),
                (CallNotificationReceiver) notifierProvider.get(),
                (SipRegistrationService) sessionProvider.get(),
                (DispatchersProvider) accountProvider.get()
        );
    }
}
