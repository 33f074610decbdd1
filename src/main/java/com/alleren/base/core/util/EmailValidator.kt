package com.alleren.base.core.util

import android.util.Patterns

/**
 * Usernames are e-mail addresses; this tells whether one has the form of an address.
 */
object EmailValidator {
    @JvmStatic
    fun isValid(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
