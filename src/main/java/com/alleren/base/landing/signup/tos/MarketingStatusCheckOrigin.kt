/*
 * Selects whether the marketing check asks the server or the stored account.
 */
package com.alleren.base.landing.signup.tos

enum class MarketingStatusCheckOrigin {
    SIGNUP,
    EXISTING_USER
}
