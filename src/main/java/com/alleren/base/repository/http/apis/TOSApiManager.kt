/*
 * Creates the TOSService Retrofit client from the given base URL and OkHttp builder while the
 * object is constructed.
 */
package com.alleren.base.repository.http.apis

import okhttp3.OkHttpClient

class TOSApiManager(baseApiUrl: String, builder: OkHttpClient.Builder) : ApiManager() {
    var tosService: TOSService

    init {
        tosService = buildRetrofitManager(baseApiUrl, builder).create(TOSService::class.java) as TOSService
    }

    // No extra interceptors for the TOS API.
    override fun addIntereptors(builder: OkHttpClient.Builder) {

    }
}
