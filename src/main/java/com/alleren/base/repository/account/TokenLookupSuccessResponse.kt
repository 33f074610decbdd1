package com.alleren.base.repository.account

/**
 * The account a password-reset token belongs to, as the server's token lookup returns it.
 */
data class TokenLookupSuccessResponse(val username: String?, val token: String?)
