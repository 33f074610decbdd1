package app.account.update

import X7.c_2

/**
 * Open so subclasses can add one identifying field beside both passwords.
 */
open class BasePasswordParams(
    @c_2("newPassword") private val newPassword: String,
    @c_2("oldPassword") private val oldPassword: String
)
