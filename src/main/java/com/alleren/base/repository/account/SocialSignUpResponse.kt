/*
 * Gson maps the JSON keys onto these fields; the key "id" fills userId, and only the two tokens
 * are declared non-null.
 */
package com.alleren.base.repository.account

import com.google.gson.annotations.SerializedName

data class SocialSignUpResponse(
    @SerializedName("id")
    val userId:String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("userCreated")
    val userCreated: Boolean?,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("accessToken")
    val accessToken: String
    )
