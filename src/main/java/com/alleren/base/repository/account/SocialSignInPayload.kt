/*
 * Carries the SSO token and optional network assessment sent for a social sign-in.
 */
package com.alleren.base.repository.account

data class SocialSignInPayload(
    val token: String,
    val networkAssessment: String? = null
)
