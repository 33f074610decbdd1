/*
 * Gson payload holding the new and old passwords under the keys newPassword and oldPassword.
 */
package app.account.update

import com.google.gson.annotations.SerializedName

open class BasePasswordParams(
    @SerializedName("newPassword") private val newPassword: String,
    @SerializedName("oldPassword") private val oldPassword: String
)
