package app.calls;

import Cc.a_2;

import app.audio.AudioOutputAvailabilityProvider;

import android.content.Context;

import com.alleren.base.telephony.CallAudioHandler;

import hc.d_2;

/**
 * Each get() builds a new CallAudioHandler. This class keeps no instance, so any sharing must be
 * arranged by whoever holds it.
 */
public final class TelephonyProvider implements d_2 {
    private final a_2 contextProvider;
    private final a_2 dataProvider;
    private final a_2 handlerProvider;

    public TelephonyProvider(a_2 contextProvider, a_2 dataProvider, a_2 handlerProvider) {
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.handlerProvider = handlerProvider;
    }

    public static TelephonyProvider create(a_2 contextProvider, a_2 dataProvider, a_2 handlerProvider) {
        return new TelephonyProvider(contextProvider, dataProvider, handlerProvider);
    }

    public static CallAudioHandler provideTelephony(Context context, AudioOutputAvailabilityProvider dataProvider, AudioRouter handlerProvider) {
        return new CallAudioHandler(context, dataProvider, handlerProvider);
    }

    @Override
    public CallAudioHandler get() {
        // The names don't give the types. dataProvider must yield an
        // AudioOutputAvailabilityProvider and handlerProvider an AudioRouter, or these casts throw
        // ClassCastException.
        return provideTelephony(
                (Context) contextProvider.get(),
                (AudioOutputAvailabilityProvider) dataProvider.get(),
                (AudioRouter) handlerProvider.get()
        );
    }
}
