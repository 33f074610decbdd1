package com.alleren.base.repository.http.apis

import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import okhttp3.OkHttpClient

/**
 * The sign-up and log-in server's Retrofit service (ApiModule.provideAccountRegistrationServiceManager),
 * built on the graph's OkHttp builder as BaseApiManager builds the main one.
 */
class AccountRegistrationServiceManager(apiUrl: String,
    builder: OkHttpClient.Builder,
    private val authInterceptor: AuthInterceptor,
    private val authAuthenticator: AuthAuthenticator) : ApiManager() {

    @JvmField
    val accountRegistrationService: AccountRegistrationService =
        buildRetrofitManager(apiUrl, builder).create(AccountRegistrationService::class.java)

    override fun addIntereptors(builder: OkHttpClient.Builder) {
        builder.authenticator(authAuthenticator)
        builder.addInterceptor(authInterceptor)
    }
}
