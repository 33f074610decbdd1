/*
 * Runs a sign-up through the account registration repository, adding a sync manager from the
 * ConfigStore only when the settings flag allows it and null otherwise.
 */
package com.alleren.base.landing.signup

import traffic.ConfigStore
import com.alleren.base.repository.AllerenSettings
import com.alleren.base.repository.account.AccountRegistrationRepository
import com.alleren.base.repository.account.SignUpResource

class SignUpUseCaseImpl(
    private val accountRegistrationRepository: AccountRegistrationRepository,
    private val allerenSettings: AllerenSettings,
    private val trafficIdentifier: ConfigStore,
) : SignUpUseCase {

    override suspend fun doSignUp(queryParams: SignUpViewModel.SignUpQueryParams): SignUpResource {
        // Traffic identification is only requested when Monocle sign-up is enabled
        val syncManager = if (allerenSettings.isMonocleSignUpEnabled()) {
            trafficIdentifier.syncManager()
        } else {
            null
        }
        // The same repository call is made either way; only the second argument differs.
        return accountRegistrationRepository.doSignup(queryParams, syncManager)
    }
}
