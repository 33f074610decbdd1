package com.alleren.base.repository.account

import X7.c_2

/**
 * Both fields are required here; unlike the sign-up payload, nothing has a default.
 */
data class TosAgreementPayload(
    @c_2("revision")
    val revision: Int,
    @c_2("marketingEnabled")
    val marketingEnabled: Boolean
)
