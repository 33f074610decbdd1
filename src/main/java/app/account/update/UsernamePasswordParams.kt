package app.account.update

import X7.c_2

/**
 * Adds a username field; both passwords are held by the base class.
 */
class UsernamePasswordParams(
    @c_2("username") private val username: String,
    newPassword: String,
    oldPassword: String
) : BasePasswordParams(newPassword = newPassword, oldPassword = oldPassword)
