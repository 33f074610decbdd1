/*
 * Builds the BaseApiService client on the given OkHttp builder and attaches an authenticator and
 * an interceptor.
 */
package com.alleren.base.repository.http.apis

import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import okhttp3.OkHttpClient

class BaseApiManager(baseApiUrl: String,
    builder : OkHttpClient.Builder,
    private val authInterceptor: AuthInterceptor,
    private val authAuthenticator: AuthAuthenticator) : ApiManager() {

    @JvmField
    val baseApiService: BaseApiService = buildRetrofitManager(baseApiUrl, builder).create(BaseApiService::class.java)

    /**
     * OkHttp calls the authenticator after 401 responses and runs the interceptor on every request
     * made through this client.
     */
    override fun addIntereptors(builder: OkHttpClient.Builder) {
        builder.authenticator(authAuthenticator)
        builder.addInterceptor(authInterceptor)
    }
}
