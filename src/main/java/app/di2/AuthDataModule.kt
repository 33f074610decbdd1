/*
 * Supplies two pieces of the authentication data layer: a token store backed by the
 * SharedPreferences it is given, and the account registration repository. Neither method caches
 * anything, so each call builds a new object. Repeated calls give separate instances that share
 * only what the caller passes in. The repository draws on types that ApiModule provides, such as
 * AccountRegistrationService, AuthenticationService and BaseApiManager.
 */
package app.di2

import android.content.SharedPreferences
import com.alleren.base.core.platform.sync.SyncManager
import com.alleren.base.repository.AccountManager
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.account.AccountRegistrationRepository
import com.alleren.base.repository.account.SocialRegistrationRepository
import com.alleren.base.repository.http.apis.AccountRegistrationService
import com.alleren.base.repository.http.apis.AuthenticationService
import com.alleren.base.repository.http.apis.BaseApiManager
import com.alleren.base.repository.token.ClockDriftValidator
import com.alleren.base.repository.token.TokenInfoProvider
import com.alleren.base.repository.token.TokenLocalDataSource
import com.alleren.base.repository.token.TokenRepository
import app.analytics.AnalyticsTracker
import executors.AppExecutors
import dispatchers.DispatchersProvider

/**
 * Authentication data layer module
 * Provides the token data source and the account registration repository
 */
class AuthDataModule {

    // ========== Token Data Source ==========

    fun provideTokenLocalDataSource(
        sharedPreferences: SharedPreferences
    ): TokenLocalDataSource {
        // The token data lives in whatever SharedPreferences the caller passes, so the caller
        // decides which preferences file is used.
        return TokenLocalDataSource(sharedPreferences)
    }

    // ========== Account Registration ==========

    fun provideAccountRegistrationRepository(
        accountManager: AccountManager,
        accountRegistrationService: AccountRegistrationService,
        baseApiManager: BaseApiManager,
        allerenSettings: AllerenSettings,
        appExecutors: AppExecutors,
        syncManager: SyncManager,
        socialRegistrationRepository: SocialRegistrationRepository,
        tokenRepository: TokenRepository,
        authenticationService: AuthenticationService,
        clockDriftValidator: ClockDriftValidator,
        tokenInfoProvider: TokenInfoProvider,
        eventTrackerKt: AnalyticsTracker,
        dispatchers: DispatchersProvider,
    ): AccountRegistrationRepository {
        // Thirteen dependencies are passed in the order the constructor declares them. Each has a
        // distinct type here, so a mismatch with that order shows up at compile time unless one
        // type is a subtype of another.
        return AccountRegistrationRepository(
            accountManager,
            accountRegistrationService,
            baseApiManager,
            allerenSettings,
            appExecutors,
            syncManager,
            socialRegistrationRepository,
            tokenRepository,
            authenticationService,
            clockDriftValidator,
            tokenInfoProvider,
            eventTrackerKt,
            dispatchers
        )
    }
}
