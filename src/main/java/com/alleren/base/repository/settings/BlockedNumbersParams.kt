/*
 * Request body whose blocked numbers Gson serializes under the JSON key numbers.
 */
package com.alleren.base.repository.settings

import com.google.gson.annotations.SerializedName

class BlockedNumbersParams(@SerializedName("numbers") val blockedNumbers: List<String>)
