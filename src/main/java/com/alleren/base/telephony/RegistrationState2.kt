package com.alleren.base.telephony

/** SIP registration as the call screens see it. */
sealed class RegistrationState2 {
    data object Registering : RegistrationState2()
    data object Registered : RegistrationState2()
    data class Error(val e: Exception) : RegistrationState2()
}
