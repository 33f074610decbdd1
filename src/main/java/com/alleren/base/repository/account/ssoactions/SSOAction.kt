package com.alleren.base.repository.account.ssoactions

import com.alleren.base.repository.database.entities.Account
import com.alleren.base.repository.http.apis.BaseApiService
import com.alleren.base.repository.http.json.SingleItemResponse

import retrofit2.Call

/**
 * Interface used for performing the following:
 *
 * - Dynamic calls for sign in / sign up calls
 * - Dynamic resources for success and error handling
 */
interface SSOAction {

    /**
     * Returns the request made after authentication succeeds, which yields the Account.
     */
    fun getAfterAuthenticationCall(baseApiService: BaseApiService): Call<SingleItemResponse<Account>>

    fun getErrorResource(): AuthenticationResource

    /**
     * Unlike getErrorResource, the error here already holds a user-facing message.
     */
    fun getErrorResourceWithDefaultMessage(): AuthenticationResource

    fun getSuccessResource(): AuthenticationResource

}
