/*
 * Same password payload as its base, with the username serialized under the key username.
 */
package app.account.update

import com.google.gson.annotations.SerializedName

class UsernamePasswordParams(
    @SerializedName("username") private val username: String,
    newPassword: String,
    oldPassword: String
) : BasePasswordParams(newPassword = newPassword, oldPassword = oldPassword)
