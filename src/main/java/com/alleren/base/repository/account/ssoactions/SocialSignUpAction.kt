/*
 * Supplies the sign-up flavour of SSOAction. It mirrors the sign-in action but requests
 * afterSignup and reports SignUpResource states. Its default-message error reuses the log-in error
 * string.
 */
package com.alleren.base.repository.account.ssoactions

import com.alleren.base.R
import com.alleren.base.core.AllerenApp
import com.alleren.base.repository.account.SignUpResource
import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.repository.http.json.SingleItemResponse

import retrofit2.Call

/**
 * Concrete class for performing calls using data for a sign up call
 */
class SocialSignUpAction : SSOAction {

    /**
     * As with sign-in, the Call comes back unexecuted, so the caller controls when it runs.
     */
    override fun getAfterAuthenticationCall(baseApiService: BaseApiService): Call<SingleItemResponse<Account>> =
        baseApiService.afterSignup()

    /**
     * Error state with an ErrorResponse left at its default values.
     */
    override fun getErrorResource(): AuthenticationResource =
        SignUpResource(SignUpResource.State.ERROR, ErrorResponse())

    override fun getErrorResourceWithDefaultMessage(): AuthenticationResource =
        SignUpResource(
            SignUpResource.State.ERROR,
            ErrorResponse().apply {
                message = AllerenApp.getInstance().getString(R.string.log_in_default_log_in_error)
            }
        )

    /**
     * Success passes only the SUCCESS state and no error object.
     */
    override fun getSuccessResource(): AuthenticationResource =
        SignUpResource(SignUpResource.State.SUCCESS)

}
