package app.account.update

import X7.c_2

/**
 * Like UsernamePasswordParams, but the extra field is keyed newUsername.
 */
class NewUsernamePasswordParams(
    @c_2("newUsername") private val newUsername: String,
    newPassword: String,
    oldPassword: String
) : BasePasswordParams(newPassword = newPassword, oldPassword = oldPassword)
