/*
 * Carries the accepted terms revision number and marketing choice under the Gson key names shown.
 */
package com.alleren.base.repository.account

import com.google.gson.annotations.SerializedName

data class TosAgreementPayload(
    @SerializedName("revision")
    val revision: Int,
    @SerializedName("marketingEnabled")
    val marketingEnabled: Boolean
)
