package com.alleren.base.core.app

import com.alleren.base.repository.account.AppVersionManager
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The app-update use case (DomainUseCaseModule.provideAppUpdateUseCase): VersionDeprecatedInterceptor
 * hands it the server's answer code; a 412 marks this app version deprecated (AppVersionManager) and is
 * told to the collectors of the navigator flow.
 */
class AppVersionStatusEmitter(private val appVersionManager: AppVersionManager) : StateProvider {
    private val navigator = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    override suspend fun execute(pin: Int): Any {
        if (pin == HttpURLConnection.HTTP_PRECON_FAILED) appVersionManager.isVersionDeprecated = true
        navigator.tryEmit(pin)
        return Unit
    }

    override fun getNavigator(): SharedFlow<Int> = navigator
}
