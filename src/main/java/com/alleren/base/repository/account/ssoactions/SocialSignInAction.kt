/*
 * Supplies the sign-in flavour of SSOAction: which follow-up request to make once authentication
 * succeeds, and which LogInResource values to report. The two error results differ only in whether
 * their ErrorResponse carries a localized default message.
 */
package com.alleren.base.repository.account.ssoactions

import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.account.LogInResource
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.json.SingleItemResponse

import retrofit2.Call

/**
 * Concrete class for performing calls using data for a sign in call
 */
class SocialSignInAction : SSOAction {

    /**
     * Returns a Retrofit Call that has not been run yet, so the caller decides when to execute or
     * enqueue it.
     */
    override fun getAfterAuthenticationCall(baseApiService: BaseApiService): Call<SingleItemResponse<Account>> =
        baseApiService.afterLoginPreauthSuccess()

    override fun getErrorResource(): AuthenticationResource =
        LogInResource(LogInResource.State.ERROR, ErrorResponse())

    override fun getErrorResourceWithDefaultMessage(): AuthenticationResource =
        LogInResource(
            LogInResource.State.ERROR,
            ErrorResponse().apply {
                // The text is read from string resources through the app singleton each time this
                // is called.
                message = AllerenApp.getInstance().getString(R.string.log_in_default_log_in_error)
            }
        )

    override fun getSuccessResource(): AuthenticationResource =
        LogInResource(LogInResource.State.SUCCESS)

}
