package com.alleren.base.core.app

import app.home.RateCheckResult
import com.alleren.base.repository.account.AppVersionManager
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app-update use case (DomainUseCaseModule.provideAppUpdateUseCase): VersionDeprecatedInterceptor
 * hands it the server's answer code; a 412 marks this app version deprecated (AppVersionManager) and is
 * told to the collectors of the navigator flow (HomeViewModel) as DEPRECATED, any other code as SUCCESS.
 */
class AppVersionStatusEmitter(private val appVersionManager: AppVersionManager) : StateProvider {
    private val navigator = MutableSharedFlow<RateCheckResult>(extraBufferCapacity = 1)

    override suspend fun execute(pin: Int): Any {
        val deprecated = pin == HttpURLConnection.HTTP_PRECON_FAILED
        if (deprecated) appVersionManager.isVersionDeprecated = true
        navigator.tryEmit(if (deprecated) RateCheckResult.DEPRECATED else RateCheckResult.SUCCESS)
        return Unit
    }

    override fun getNavigator(): SharedFlow<RateCheckResult> = navigator
}
