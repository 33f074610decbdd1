/*
 * Checks log-in and sign-up parameters before a request is sent, returning the first failing
 * state, or null when the request may go ahead. The email and password checks apply only to direct
 * credential sign-in, where username and password are both present and no social token is given,
 * so social sign-in skips them. After those checks, sign-up tests terms acceptance before
 * permission, and log-in tests only permission.
 */
package com.alleren.base.landing

import com.alleren.base.core.util.EmailValidator
import com.alleren.base.landing.login.LogInViewModel
import com.alleren.base.landing.signup.SignUpViewModel
import com.alleren.base.repository.account.LogInResource
import com.alleren.base.repository.account.SignUpResource

/**
 * Null means every check passed; a null username or password does not fail here, because the field
 * checks are skipped when either one is null.
 */
fun validateLogInParams(params: LogInViewModel.LogInQueryParam): LogInResource.State? {
    with(params) {
        return when {
            isEmailInvalid(username, password, socialToken) -> LogInResource.State.INVALID_EMAIL
            isInvalidPassword(username, password, socialToken) -> LogInResource.State.INVALID_PASSWORD
            else -> {
                if (!permissionAsked)
                    LogInResource.State.PERMISSION_NOT_GRANTED
                else null
            }
        }
    }
}

fun validateSignUpParams(params: SignUpViewModel.SignUpQueryParams): SignUpResource.State? {
    with(params) {
        return when {
            isEmailInvalid(username, password, socialToken) -> SignUpResource.State.INVALID_EMAIL
            isInvalidPassword(username, password, socialToken) -> SignUpResource.State.INVALID_PASSWORD
            else -> {
                when {
                    !params.isTosAccepted -> SignUpResource.State.TOS_NOT_ACCEPTED
                    !params.isPermissionAsked -> SignUpResource.State.PERMISSION_NOT_GRANTED
                    else -> null
                }
            }
        }
    }
}

fun isSSO(socialToken: String?) = socialToken != null

fun isValidPassword(password: String?): Boolean {
    // A null password counts as length 0 and fails; "abc" (3) fails and "abcd" (4) passes.
    return (password?.length ?: 0) >= 4
}

fun isInvalidPassword(
        username: String?, password: String?, socialToken: String?): Boolean {
    return isAllerenAuthAction(username, password, socialToken)
            && !isValidPassword(password)
}

fun isEmailInvalid(
        username: String?, password: String?, socialToken: String?): Boolean =
        isAllerenAuthAction(username, password, socialToken) && !EmailValidator.isValid(username)

fun isAllerenAuthAction(
        username: String?, password: String?, socialToken: String?): Boolean {
    return username != null && password != null && !isSSO(socialToken)
}
