/*
 * Tests the two validators the log-in and sign-up flows run on their query params. Each returns
 * the State of the first check that fails, or null when the params may go out. The sign-up case
 * turns on one flag at a time with copy, which shows the order of the checks: terms first, then
 * permission.
 */
package com.alleren.base.landing

import auth.AuthenticationType
import com.alleren.base.landing.login.LogInViewModel
import com.alleren.base.landing.signup.SignUpViewModel
import com.alleren.base.repository.account.LogInResource
import com.alleren.base.repository.account.SignUpResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The checks the log-in and sign-up screens run before anything is sent. */
class AuthValidatorTest {
    private val google = AuthenticationType.SocialAuthenticationType.Google

    @Test
    fun aSocialSignUpSkipsTheFieldChecksButStillNeedsTheTermsThenThePermission() {
        // A social token with Google as its type and no email or password set; the first failure
        // reported is still the terms, not a field error.
        val social = SignUpViewModel.SignUpQueryParams(isTosAccepted = false, isPermissionAsked = false,
            isMarketingEnabled = false, socialToken = "id-token", authenticationType = google)
        assertEquals(SignUpResource.State.TOS_NOT_ACCEPTED, validateSignUpParams(social))
        assertEquals(SignUpResource.State.PERMISSION_NOT_GRANTED, validateSignUpParams(social.copy(isTosAccepted = true)))
        assertNull(validateSignUpParams(social.copy(isTosAccepted = true, isPermissionAsked = true)))
    }

    @Test
    fun aLogInWithoutThePermissionPromptIsHeldBack() {
        // The email and password here pass the field checks, so only the permission flag decides
        // between PERMISSION_NOT_GRANTED and null.
        val params = LogInViewModel.LogInQueryParam("bo@example.org", "secret1", permissionAsked = false)
        assertEquals(LogInResource.State.PERMISSION_NOT_GRANTED, validateLogInParams(params))
        assertNull(validateLogInParams(params.copy(permissionAsked = true)))
    }
}
