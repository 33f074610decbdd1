/*
 * Adds a fixed set of client, device, billing and language headers to every outgoing request
 * before passing it down the chain. header() replaces any value already set under the same name,
 * so these values override ones the caller supplied.
 */
package com.alleren.base.repository.http;

import billing.UserBillingInfo;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.velvato.maelstrom.Maelstrom;
import com.alleren.base.core.AllerenApp;
import com.alleren.base.core.util.EmulatorDetector;
import com.alleren.base.repository.sharedData.SharedData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultHeaderInterceptor implements Interceptor {


    @SuppressLint("HardwareIds")
    public DefaultHeaderInterceptor() {

    }

    /**
     * Read from secure settings once per interceptor instance, during construction, so the app
     * context must already be available when the interceptor is created.
     */
    private final String DEVICE_ID = Settings.Secure.getString(AllerenApp.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();

        builder.header("app.branch", "android");
        builder.header("app.versionCode", AllerenApp.getVersionCode());
        builder.header("app.versionName", AllerenApp.getVersionName());
        builder.header("app.deviceId", DEVICE_ID);

        builder.header("maelstromId", Maelstrom.getInstance().getInstallationId());
        builder.header("os.version", String.valueOf(Build.VERSION.SDK_INT));

        builder.header("dev.model", Build.MODEL);
        builder.header("dev.manufacturer", Build.MANUFACTURER);
        builder.header("dev.brand", Build.BRAND);
        // Taken per request in epoch milliseconds, unlike the device id, which stays fixed for the
        // instance.
        builder.header("dev.dateTime", String.valueOf(System.currentTimeMillis()));
        builder.header("dev.isEmulator", String.valueOf(EmulatorDetector.INSTANCE.isEmulator()));

        // Billing info and device languages are fetched on each call, so changes show up on the
        // next request.
        UserBillingInfo billingInfo = AllerenApp.getBillingInfo();
        builder.header("user.billing.currency", billingInfo.getUserBillingCurrency());
        builder.header("user.billing.country", billingInfo.getUserBillingCountry());
        builder.header("User-Agent", "Alleren-Client-Android [ Version 5.29.1 (52901) ]");
        builder.header("Accept-Language", SharedData.getInstance().getDeviceLanguages());

        return chain.proceed(builder.build());
    }
}
