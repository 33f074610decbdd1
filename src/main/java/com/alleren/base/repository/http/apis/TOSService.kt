/*
 * Retrofit endpoint fetching the marketing status from v1/store/shouldCheckMarketing, wrapped in
 * SingleItemResponse.
 */
package com.alleren.base.repository.http.apis

import com.alleren.base.repository.http.json.SingleItemResponse
import retrofit2.Response
import retrofit2.http.GET

interface TOSService {

    @GET("v1/store/shouldCheckMarketing")
    suspend fun shouldCheckMarketing(): Response<SingleItemResponse<MarketingStatusResponse>>

}
