package com.alleren.base.repository.http.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;

import ke.G_2;

import le.a_2;

import okhttp3.OkHttpClient;

/**
 * Subclasses supply the interceptors; each call to buildRetrofitManager adds them to the given
 * builder again.
 */
public abstract class ApiManager {

    abstract void addIntereptors(OkHttpClient.Builder builderClient);

    G_2 buildRetrofitManager(String url, OkHttpClient.Builder builderClient) {
        // Strict parsing rejects malformed JSON instead of accepting it leniently.
        Gson gson = new GsonBuilder().setStrictness(Strictness.STRICT).create();
        // Interceptors must be added before builderClient.build(), or the built client will not
        // include them.
        addIntereptors(builderClient);
        G_2 retrofitManager = new G_2.b_2()
                .b(url)
                .a(a_2.f(gson))
                .f(builderClient.build())
                .d();

        return retrofitManager;
    }

}
