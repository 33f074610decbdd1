/*
 * Holds a social sign-up's token, terms and marketing consent, and optional network assessment.
 */
package com.alleren.base.repository.account

data class SocialSignUpPayload(val token: String,
                               val acceptedTOS: Boolean,
                               val marketingEnabled: Boolean,
                               val networkAssessment:String? = null)
