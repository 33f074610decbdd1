/*
 * Retrofit endpoints for uploading a multipart file to v1/media and fetching raw media bytes by
 * path.
 */
package com.alleren.base.repository.http.apis

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaApiService {
    @Multipart
    @POST(MEDIA_VERSION)
    fun uploadMedia(@Part filePart: MultipartBody.Part, @Query("isPrivateRead") isPrivateRead: Boolean): Call<JsonObject>

    @GET("{mediaUri}")
    suspend fun retrieveMedia(@Path(value = "mediaUri", encoded = true) mediaUri: String): Response<ResponseBody>

    companion object {
        const val MEDIA_VERSION = "v1/media"
    }
}
