/*
 * Sends log-in requests to the account registration repository. A traffic identifier from
 * ConfigStore goes along only when the settings report monocle log-in as enabled, and null is
 * passed otherwise. The post-preauth call goes straight to the repository.
 */
package com.alleren.base.landing.login

import traffic.ConfigStore

import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.account.AccountRegistrationRepository
import com.alleren.base.repository.account.LogInResource

class LogInUseCaseImpl(
    private val accountRegistrationRepository: AccountRegistrationRepository,
    private val allerenSettings: AllerenSettings,
    private val trafficIdentifier: ConfigStore
) : LogInUseCase {
    override suspend fun doLogIn(queryParams: LogInViewModel.LogInQueryParam): LogInResource {
        return accountRegistrationRepository.doLogin(
            queryParams,
            if (allerenSettings.isMonocleLogInEnabled()) trafficIdentifier.identifyTraffic()
            else null
        )
    }

    /**
     * Takes no parameters, so the repository alone decides the post-preauth log-in result.
     */
    override suspend fun doAfterLoginPreauthSuccess(): LogInResource =
        accountRegistrationRepository.doAfterLoginPreauthSuccess()
}
