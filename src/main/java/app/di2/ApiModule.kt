/*
 * Assembles the HTTP stack for the remote services. It builds an OkHttp builder with header and
 * version interceptors, a Retrofit builder with strict Gson parsing, the token interceptor and
 * authenticator, and the managers and services bound to one of three base URLs fixed at
 * construction. Builders flow from provideOkHttpBuilder and provideRetrofitBuilder into the
 * service providers, which set a base URL and a client and then create the interface. Builders are
 * mutable and some providers change the one they are given, so whether one builder instance is
 * shared between calls decides what a later client carries.
 */
package app.di2

import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.alleren.base.core.app.StateProvider
import com.alleren.base.repository.FileRepository
import com.alleren.base.repository.AllerenImageUploader
import com.alleren.base.repository.http.AuthInterceptor
import com.alleren.base.repository.http.DefaultHeaderInterceptor
import com.alleren.base.repository.http.VersionDeprecatedInterceptor
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AccountRegistrationServiceManager
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.apis.MediaApiService
import com.alleren.base.repository.http.apis.TOSApiManager
import com.alleren.base.repository.http.authenticators.AuthAuthenticator
import com.alleren.base.repository.token.LegacyTokenRepository
import com.alleren.base.repository.token.TokenRepository
import com.alleren.base.repository.token.TokenValidator
import app.analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.LocalStore
import storage.MediaStorageImpl

/**
 * baseApiUrl goes to the base and TOS managers, gkApiUrl to account registration and
 * authentication, and mediaApiUrl to the media service; none of them can change after
 * construction.
 */
class ApiModule(
    private val baseApiUrl: String,
    private val gkApiUrl: String,
    private val mediaApiUrl: String,
) {
    /**
     * The addresses from the setting alleren.api.url (one server for all three, such as the
     * stand-in in stubs/), else the API and media hosts the app names.
     */
    constructor() : this(API_URL, API_URL, System.getProperty(URL_SETTING) ?: "https://media.staging.messaging.example/")

    companion object {
        // Name of the JVM system property the no-argument constructor reads. A value with a path
        // must end in a slash, or Retrofit's baseUrl rejects it when the authentication or media
        // service is built.
        const val URL_SETTING = "alleren.api.url"
        // read at each start: an earlier Application of the same process may have run with another setting
        private val API_URL get() = System.getProperty(URL_SETTING) ?: "https://api.staging.example/"
    }

    /**
     * Provides OkHttp builder with default header and version deprecated interceptors
     */
    fun provideOkHttpBuilder(
        appUpdateUseCase: StateProvider
    ): OkHttpClient.Builder {
        // A new builder is made on every call, so clients from separate calls share no
        // interceptors. A caller that hands one builder to several providers shares their changes
        // instead. The version checker is a network interceptor, so it sees each request actually
        // sent, including follow-ups such as redirects.
        return OkHttpClient.Builder().apply {
            // Only the connect phase is bounded here; read and write timeouts keep OkHttp's
            // defaults.
            connectTimeout(45, TimeUnit.SECONDS)

            // Add default header interceptor
            addInterceptor(DefaultHeaderInterceptor())

            // Add version deprecated checker
            addNetworkInterceptor(VersionDeprecatedInterceptor(appUpdateUseCase))

            // The hook runs last, so anything it adds comes after both interceptors and can
            // override the timeout set above.
            configureOkHttpBuilder(this)
        }
    }

    /**
     * Customization hook for OkHttp builder; adds nothing at present
     */
    private fun configureOkHttpBuilder(builder: OkHttpClient.Builder) {
    }

    /**
     * Provides token-based interceptor
     */
    fun provideAuthInterceptor(
        tokenRepository: TokenRepository,
        tokenValidator: TokenValidator,
    ): AuthInterceptor {
        // A new interceptor is made per call. It is only attached where a provider adds it to a
        // builder.
        return AuthInterceptor(tokenRepository, tokenValidator)
    }

    /**
     * Provides authenticator
     */
    fun provideAuthAuthenticator(
        tokenRepository: TokenRepository,
        legacyTokenRepository: LegacyTokenRepository,
        eventTrackerKt: AnalyticsTracker
    ): AuthAuthenticator {
        // OkHttp consults an authenticator only after a 401 reply, and only on clients it has been
        // set on.
        return AuthAuthenticator(tokenRepository, legacyTokenRepository, eventTrackerKt)
    }

    /**
     * Each call returns a new builder with one Gson converter in strict mode. A body that is not
     * strictly valid JSON, such as one with comments, single quotes or unquoted names, fails to
     * parse instead of being accepted leniently.
     */
    fun provideRetrofitBuilder(): Retrofit.Builder {
        return Retrofit.Builder()
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setStrictness(Strictness.STRICT)
                        .create()
                )
            )
    }

    fun provideBaseApiManager(
        builder: OkHttpClient.Builder,
        authInterceptor: AuthInterceptor,
        authAuthenticator: AuthAuthenticator,
    ): BaseApiManager {
        // The manager receives the builder itself, not a built client.
        return BaseApiManager(baseApiUrl, builder, authInterceptor, authAuthenticator)
    }

    fun provideBaseApiService(baseApiManager: BaseApiManager): BaseApiService {
        // Returns the service the manager already holds, so that service follows the manager's
        // lifetime and client settings.
        return baseApiManager.baseApiService
    }

    fun provideAccountRegistrationServiceManager(
        builder: OkHttpClient.Builder,
        authInterceptor: AuthInterceptor,
        authAuthenticator: AuthAuthenticator,
    ): AccountRegistrationServiceManager {
        // Takes the same inputs as the base manager but is bound to gkApiUrl, the address
        // authentication also uses.
        return AccountRegistrationServiceManager(
            gkApiUrl,
            builder,
            authInterceptor,
            authAuthenticator
        )
    }

    fun provideAccountRegistrationService(accountRegistrationServiceManager: AccountRegistrationServiceManager): AccountRegistrationService {
        return accountRegistrationServiceManager.accountRegistrationService
    }

    fun provideAuthenticationService(
        okHttpBuilder: OkHttpClient.Builder,
        retrofitBuilder: Retrofit.Builder
    ): AuthenticationService {
        // The client is built straight from the builder as given, with no token interceptor or
        // authenticator added here. Setting baseUrl and client overwrites those values on the
        // Retrofit builder passed in, while its converter factory stays.
        return retrofitBuilder
            .baseUrl(gkApiUrl)
            .client(okHttpBuilder.build())
            .build()
            .create(AuthenticationService::class.java)
    }

    fun provideImageUploader(fileRepository: FileRepository): AllerenImageUploader {
        // No new object is made: the FileRepository instance itself is returned as the uploader,
        // so both types resolve to the same instance.
        return fileRepository
    }

    fun provideMediaApiService(
        okHttpBuilder: OkHttpClient.Builder,
        retrofitBuilder: Retrofit.Builder,
        authInterceptor: AuthInterceptor,
        authAuthenticator: AuthAuthenticator,
    ): MediaApiService {
        // apply changes the builder that was passed in, not a copy. If that instance is shared,
        // clients built from it afterwards also get this authenticator and one more
        // AuthInterceptor per call.
        return okHttpBuilder.apply {
            // authenticator replaces any authenticator set earlier, while addInterceptor appends,
            // so AuthInterceptor runs after DefaultHeaderInterceptor.
            authenticator(authAuthenticator)
            addInterceptor(authInterceptor)
        }.let { client ->
            retrofitBuilder
                .baseUrl(mediaApiUrl)
                .client(client.build())
                .build()
                .create(MediaApiService::class.java)
        }
    }

    /**
     * Provides TOS API manager for legal agreements
     */
    fun provideTOSApiManager(
        builder: OkHttpClient.Builder
    ): TOSApiManager {
        // Receives only the builder and baseApiUrl, with no interceptor or authenticator from this
        // module.
        return TOSApiManager(baseApiUrl, builder)
    }

    fun provideMediaStorage(
        context: Context
    ): LocalStore {
        // A new storage object is created on every call.
        return MediaStorageImpl(context)
    }
}
