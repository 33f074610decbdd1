package com.velvato.maelstrom.models.eventTypes

/**
 * Mutable builder: every setter changes this instance and returns it, so all chained calls share
 * one state. As a data class, copy() gives an independent builder to branch from.
 */
data class PhoneEventBuilder(
    private var phoneId: String? = null,
    private var createdAt: Long? = null,
    private var expiresAt: Long? = null,
    private var isExpired: Boolean? = null,
    private var success: Boolean? = null,
    private var errorCode: String? = null,
    private var errorMessage: String? = null
) {
    /**
     * Builds the PhoneEvent, using provided data or defaults.
     * @return A PhoneEvent instance.
     * @throws NullPointerException if required fields like phoneId are not set.
     */
    fun createPhone(): PhoneEvent {
        // phoneId!! throws NullPointerException if setPhoneId was never called. Arguments are
        // positional, and createdAt and expiresAt are both Long?, so swapping them still compiles.
        return PhoneEvent(
            phoneId!!,
            createdAt,
            expiresAt,
            isExpired,
            success,
            errorCode,
            errorMessage
        )
    }

    /**
     * Required: Sets the phone ID.
     * @param phoneId The phone identifier.
     * @return The builder instance for chaining.
     */
    fun setPhoneId(phoneId: String): PhoneEventBuilder {
        // Takes a non-null String, so this setter can replace phoneId but never clear it.
        this.phoneId = phoneId
        return this
    }

    /**
     * Optional: Sets the creation timestamp.
     * @param createdAt The timestamp when phone was created.
     * @return The builder instance for chaining.
     */
    fun setCreatedAt(createdAt: Long?): PhoneEventBuilder {
        this.createdAt = createdAt
        return this
    }

    /**
     * Optional: Sets the expiration timestamp.
     * @param expiresAt The timestamp when phone expires.
     * @return The builder instance for chaining.
     */
    fun setExpiresAt(expiresAt: Long?): PhoneEventBuilder {
        this.expiresAt = expiresAt
        return this
    }

    /**
     * Optional: Sets whether the phone is expired.
     * @param isExpired Boolean indicating expiration status.
     * @return The builder instance for chaining.
     */
    fun setIsExpired(isExpired: Boolean?): PhoneEventBuilder {
        // Kept apart from expiresAt; nothing here keeps the two consistent.
        this.isExpired = isExpired
        return this
    }

    /**
     * Optional: Sets the success status of the phone event.
     * @param success Boolean indicating if the event was successful.
     * @return The builder instance for chaining.
     */
    fun setSuccess(success: Boolean?): PhoneEventBuilder {
        this.success = success
        return this
    }

    /**
     * Optional: Sets the error code.
     * @param errorCode String representing an error code.
     * @return The builder instance for chaining.
     */
    fun setErrorCode(errorCode: String?): PhoneEventBuilder {
        this.errorCode = errorCode
        return this
    }

    /**
     * Optional: Sets the error message.
     * @param errorMessage String describing the error.
     * @return The builder instance for chaining.
     */
    fun setErrorMessage(errorMessage: String?): PhoneEventBuilder {
        this.errorMessage = errorMessage
        return this
    }
}
