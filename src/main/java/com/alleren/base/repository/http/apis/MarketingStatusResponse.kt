/*
 * Gson model holding the server's marketingEnabled flag.
 */
package com.alleren.base.repository.http.apis

import com.google.gson.annotations.SerializedName

data class MarketingStatusResponse(
        @SerializedName("marketingEnabled")
        val marketingEnabled: Boolean)
