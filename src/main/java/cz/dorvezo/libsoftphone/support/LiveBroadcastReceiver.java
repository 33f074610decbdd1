package cz.dorvezo.libsoftphone.support;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import cz.dorvezo.commons.livedata.FluentLiveData;

import java.util.Objects;
import java.util.function.Function;

/**
 * A {@link LiveData} data driven by a {@link BroadcastReceiver}.
 */
public class LiveBroadcastReceiver extends LiveData<Intent> {
    @NonNull
    private final Context mContext;
    @NonNull
    private final IntentFilter mIntentFilter;
    @NonNull
    private final BroadcastReceiver mReceiver;

    /**
     * All three fields are fixed here, so registration and unregistration always use the same
     * receiver and context.
     */
    public LiveBroadcastReceiver(@NonNull Context context, @NonNull IntentFilter intentFilter) {
        // The application context keeps the registration independent of whichever context the
        // caller passed.
        mContext = context.getApplicationContext();
        mIntentFilter = intentFilter;
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // postValue is used because onReceive runs on the handler's looper. If several
                // intents arrive before dispatch, only the last one is delivered.
                postValue(intent);
            }
        };
    }

    /**
     * Creates a new LiveData constructed by a {@link BroadcastReceiver}
     * @param context the context to register {@link BroadcastReceiver}
     * @param intentFilter the {@link IntentFilter}
     * @param loader the transforms intent into loaded data structure.
     * @param <T> the loaded data structure.
     * @return a new {@link LiveData}
     */
    public static <T> LiveData withLoader(
            @NonNull Context context,
            @NonNull IntentFilter intentFilter,
            @NonNull Function<Intent, T> loader) {
        Objects.requireNonNull(context, "context is null");
        Objects.requireNonNull(intentFilter, "intentFilter is null");
        Objects.requireNonNull(loader, "loader is null");

        // The loader is called once with a null intent to produce the initial value, so it must
        // accept null.
        return FluentLiveData.<Intent>of(new LiveBroadcastReceiver(context, intentFilter))
                .map(intent -> loader.apply(intent))
                .startWith(loader.apply(null))
                .get();
    }

    /**
     * Called when there is an active observer.
     * The function registers this instance {@link BroadcastReceiver} into {@link Context}.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    protected void onActive() {
        // LiveData calls onActive on the main thread, so broadcasts are handled on the main
        // looper.
        final Handler handler = new Handler(Looper.myLooper());
        // From TIRAMISU the overload with an export flag is used; RECEIVER_EXPORTED also accepts
        // broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, mIntentFilter, null, handler);
        } else {
            mContext.registerReceiver(mReceiver, mIntentFilter, null, handler, Context.RECEIVER_EXPORTED);
        }
    }

    /**
     * Called when there no active observer.
     * The function unregisters this instance of {@link BroadcastReceiver} from {@link Context}.
     */
    @Override
    protected void onInactive() {
        // This pairs with onActive, so each registration has exactly one unregistration.
        mContext.unregisterReceiver(mReceiver);
    }
}
