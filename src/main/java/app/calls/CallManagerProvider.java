package app.calls;

import Cc.a_2;

import android.content.Context;

import app.coroutines.DispatchersProvider;

import com.alleren.base.telephony.DorvezoClient;

import hc.d_2;

/**
 * Each get() builds a new DorvezoClient, and no instance is held here.
 */
public final class CallManagerProvider implements d_2 {
    private final a_2 contextProvider;
    private final a_2 apiProvider;
    private final a_2 notifierProvider;
    private final a_2 sessionProvider;
    private final a_2 accountProvider;

    /**
     * All five sources share one type, so swapping arguments compiles and only fails later at
     * get().
     */
    public CallManagerProvider(a_2 contextProvider, a_2 apiProvider, a_2 notifierProvider, a_2 sessionProvider, a_2 accountProvider) {
        this.contextProvider = contextProvider;
        this.apiProvider = apiProvider;
        this.notifierProvider = notifierProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
    }

    public static CallManagerProvider create(a_2 contextProvider, a_2 apiProvider, a_2 notifierProvider, a_2 sessionProvider, a_2 accountProvider) {
        return new CallManagerProvider(contextProvider, apiProvider, notifierProvider, sessionProvider, accountProvider);
    }

    public static DorvezoClient provideCallManager(Context context, CallApi api, CallNotificationReceiver notifier, SipRegistrationService session, DispatchersProvider dispatchers) {
        return new DorvezoClient(context, api, notifier, session, dispatchers);
    }

    @Override
    public DorvezoClient get() {
        // accountProvider supplies the DispatchersProvider, not an account, and sessionProvider
        // the SipRegistrationService. Any mismatch surfaces as ClassCastException here.
        return provideCallManager(
                (Context) contextProvider.get(),
                (CallApi) apiProvider.get(),
                (CallNotificationReceiver) notifierProvider.get(),
                (SipRegistrationService) sessionProvider.get(),
                (DispatchersProvider) accountProvider.get()
        );
    }
}
