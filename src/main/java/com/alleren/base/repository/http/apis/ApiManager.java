/*
 * Builds a Retrofit client with a strict Gson converter and lets each subclass add its own
 * interceptors to the OkHttp builder it is given.
 */
package com.alleren.base.repository.http.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.Strictness;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiManager {

    abstract void addIntereptors(OkHttpClient.Builder builderClient);

    Retrofit buildRetrofitManager(String url, OkHttpClient.Builder builderClient) {
        Gson gson = new GsonBuilder().setStrictness(Strictness.STRICT).create();
        // Runs before builderClient.build(), so the subclass interceptors are part of the client
        // that Retrofit uses.
        addIntereptors(builderClient);
        Retrofit retrofitManager = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builderClient.build())
                .build();

        return retrofitManager;
    }

}
