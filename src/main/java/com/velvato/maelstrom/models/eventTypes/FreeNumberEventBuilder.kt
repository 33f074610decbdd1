/*
 * Gathers the country prefix, area prefix and success flag for a FreeNumberEvent through chained
 * setters that return the same builder.
 */
package com.velvato.maelstrom.models.eventTypes

data class FreeNumberEventBuilder(private var countryPrefix: String? = null,
                                  private var areaPrefix: String? = null,
                                  private var success: Boolean? = null) {

    fun createFreeNumberEvent(): FreeNumberEvent {
        // Nothing is required here: unset values go to FreeNumberEvent as null, and each setter
        // also accepts null to clear a value.
        return FreeNumberEvent(countryPrefix, areaPrefix, success)
    }

    fun setAreaPrefix(areaPrefix: String?): FreeNumberEventBuilder {
        this.areaPrefix = areaPrefix
        return this
    }

    fun setCountryPrefix(countryPrefix: String?): FreeNumberEventBuilder {
        this.countryPrefix = countryPrefix
        return this
    }

    fun setSuccess(success: Boolean?): FreeNumberEventBuilder {
        this.success = success
        return this
    }
}
