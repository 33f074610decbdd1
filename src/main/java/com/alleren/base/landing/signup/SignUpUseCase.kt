/*
 * Contract for running one sign-up request and returning its result.
 */
package com.alleren.base.landing.signup

import com.alleren.base.repository.account.SignUpResource

interface SignUpUseCase {

    suspend fun doSignUp(queryParams: SignUpViewModel.SignUpQueryParams): SignUpResource
}
