/*
 * Declares the two suspending login steps, each producing a LogInResource result.
 */
package com.alleren.base.landing.login

import com.alleren.base.repository.account.LogInResource

interface LogInUseCase {
    suspend fun doLogIn(queryParams: LogInViewModel.LogInQueryParam): LogInResource
    suspend fun doAfterLoginPreauthSuccess(): LogInResource
}
