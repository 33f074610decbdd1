/*
 * Dagger factory for CallAudioHandler. Every get() resolves a Context, an
 * AudioOutputAvailabilityProvider and an AudioRouter from its three Providers and builds a new
 * handler. The AudioRouter is the type ConfigProvider builds, and the handler is the type
 * CallSessionProvider casts from its telephonyProvider.
 */
package app.calls;

import javax.inject.Provider;

import app.audio.AudioOutputAvailabilityProvider;

import android.content.Context;

import com.alleren.base.telephony.CallAudioHandler;

import dagger.internal.Factory;

public final class TelephonyProvider implements Factory {
    private final Provider contextProvider;
    private final Provider dataProvider;
    /**
     * Despite its name, its value is cast to AudioRouter, so it has to be bound to that type.
     */
    private final Provider handlerProvider;

    public TelephonyProvider(Provider contextProvider, Provider dataProvider, Provider handlerProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.handlerProvider = handlerProvider;
    }

    public static TelephonyProvider create(Provider contextProvider, Provider dataProvider, Provider handlerProvider) {
        return new TelephonyProvider(contextProvider, dataProvider, handlerProvider);
    }

    public static CallAudioHandler provideTelephony(Context context, AudioOutputAvailabilityProvider dataProvider, AudioRouter handlerProvider) {
        return new CallAudioHandler(context, dataProvider, handlerProvider);
    }

    @Override
    public CallAudioHandler get() {
        return provideTelephony(
                (Context) contextProvider.get(),
                (AudioOutputAvailabilityProvider) dataProvider.get(),
                (AudioRouter) handlerProvider.get()
        );
    }
}
