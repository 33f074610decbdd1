package com.alleren.base.repository.account

import X7.c_2

/**
 * Only the two tokens are non-null; id, username and userCreated may be null.
 */
data class SocialSignUpResponse(
    @c_2("id")
    val userId:String?,
    @c_2("username")
    val username: String?,
    @c_2("userCreated")
    val userCreated: Boolean?,
    @c_2("refreshToken")
    val refreshToken: String,
    @c_2("accessToken")
    val accessToken: String
    )
