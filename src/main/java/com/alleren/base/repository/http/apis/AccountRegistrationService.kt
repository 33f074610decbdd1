/*
 * Declares the Retrofit endpoints for account creation, social sign-in and sign-up, and changing
 * or resetting credentials. Retrofit builds the implementation from the annotations. The suspend
 * methods send their request when called and return a Response, which the caller checks for HTTP
 * status. The last three methods return a Call, which sends nothing until it is executed or
 * enqueued.
 */
package com.alleren.base.repository.http.apis

import app.account.update.NewUsernamePasswordParams
import app.account.update.UsernamePasswordParams
import com.alleren.base.repository.account.AllerenAuthResponse
import com.alleren.base.repository.account.ResetPasswordPayload
import com.alleren.base.repository.account.SignupPayload
import com.alleren.base.repository.account.SocialSignInPayload
import com.alleren.base.repository.account.SocialSignUpPayload
import com.alleren.base.repository.account.SocialSignUpResponse
import com.alleren.base.repository.account.TokenLookupSuccessResponse
import retrofit2.Call
import retrofit2.Response
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import java.util.HashMap

interface AccountRegistrationService {
    @POST("users/signup")
    suspend fun signUp(@Body signupPayload: SignupPayload): Response<AllerenAuthResponse>

    @POST("users/signin/apple")
    suspend fun signInWithApple(@Body appleSignInPayload: SocialSignInPayload): Response<AllerenAuthResponse>

    @POST("users/signin/google")
    suspend fun signInWithGoogle(@Body googleSignInPayload: SocialSignInPayload): Response<AllerenAuthResponse>

    /**
     * Social sign-up returns SocialSignUpResponse, while the social sign-in calls above return
     * AllerenAuthResponse.
     */
    @POST("users/signup/apple")
    suspend fun signUpWithApple(@Body appleSignUpPayload: SocialSignUpPayload): Response<SocialSignUpResponse>

    @POST("users/signup/google")
    suspend fun signUpWithGoogle(@Body googleSignUpPayload: SocialSignUpPayload): Response<SocialSignUpResponse>

    @PUT("users/changePassword")
    suspend fun changePassword(@Body payload: UsernamePasswordParams): Response<ResponseBody>

    @PUT("users/changeUsername")
    suspend fun changeUsername(@Body payload: NewUsernamePasswordParams): Response<ResponseBody>

    @PUT("users/changePasswordByToken")
    fun changePasswordByToken(@Body resetPasswordPayload : ResetPasswordPayload): Call<AllerenAuthResponse>

    /**
     * The body is a plain string map, serialized as given. Unlike the other relative paths here,
     * this path has a v2 prefix.
     */
    @POST("v2/users/resetPassword")
    fun forgotPassword(@Body username : HashMap<String, String>): Call<ResponseBody>

    /**
     * Retrofit substitutes the token into the last path segment and URL-encodes it.
     */
    @GET("users/resetToken/{token}")
    fun getTokenInfo(@Path("token") token : String): Call<TokenLookupSuccessResponse>
}
