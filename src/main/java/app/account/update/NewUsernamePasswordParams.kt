/*
 * Gson payload that adds a newUsername key to the inherited newPassword and oldPassword keys.
 */
package app.account.update

import com.google.gson.annotations.SerializedName

class NewUsernamePasswordParams(
    @SerializedName("newUsername") private val newUsername: String,
    newPassword: String,
    oldPassword: String
) : BasePasswordParams(newPassword = newPassword, oldPassword = oldPassword)
