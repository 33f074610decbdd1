/*
 * Builds the signup request body that Gson serializes using the @SerializedName keys, with private
 * fields exposed through read-only getters. Setters return the same instance for chaining.
 * Username and password depend on each other: whichever of the two is set second replaces the
 * stored password with CredentialHasher.hash(username, password), so the password is hashed only
 * once both are known.
 */
package com.alleren.base.repository.account

import com.google.gson.annotations.SerializedName
import com.alleren.base.core.util.CredentialHasher

class SignupPayload {
    val isMarketingEnabled: Boolean
        get() = isMarketingEnabledValue
    @SerializedName("acceptedTOS")
    private var isAcceptedTOSValue = false

    @SerializedName("marketingEnabled")
    private var isMarketingEnabledValue = false

    @SerializedName("username")
    private var usernameValue: String? = null

    @SerializedName("password")
    private var passwordValue: String? = null
    @SerializedName(NETWORK_ASSESSMENT)
    private var networkAssessmentValue: String? = null


    val username: String?
        get() = usernameValue
    val password: String?
        get() = passwordValue

    val networkAssessment: String?
        get() = networkAssessmentValue


    /**
     * If a password is already stored, it is hashed here with the new username; calling this again
     * hashes the already hashed value, so each field should be set once.
     */
    fun setUsername(username: String): SignupPayload {
        usernameValue = username
        if (passwordValue != null) {
            passwordValue = CredentialHasher.hash(username, passwordValue!!)
        }
        return this
    }

    /**
     * The password is hashed immediately only when a username exists; otherwise it stays plain
     * until setUsername runs.
     */
    fun setPassword(password: String): SignupPayload {
        var password = password
        if (usernameValue != null) {
            password = CredentialHasher.hash(usernameValue!!, password)
        }
        passwordValue = password
        return this
    }

    fun setNetworkAssessment(networkAssessment: String?): SignupPayload {
        this.networkAssessmentValue = networkAssessment
        return this
    }

    fun setAcceptedTOS(acceptedTOS: Boolean): SignupPayload {
        isAcceptedTOSValue = acceptedTOS
        return this
    }

    fun setMarketingEnabled(marketingEnabled: Boolean): SignupPayload {
        isMarketingEnabledValue = marketingEnabled
        return this
    }

    val isAcceptedTOS: Boolean
        get() = isAcceptedTOSValue
}
