package com.velvato.maelstrom.models.eventTypes

/**
 * Mutable builder; setScreenId changes this instance and returns it.
 */
data class ScreenViewEventBuilder(
    private var screenId: String? = null
) {
    /**
     * Builds the ScreenViewEvent.
     * @return A ScreenViewEvent instance.
     * @throws NullPointerException if required fields like screenId are not set.
     */
    fun createScreenViewEvent(): ScreenViewEvent {
        // Throws NullPointerException if setScreenId was never called.
        return ScreenViewEvent(screenId!!)
    }

    /**
     * Required: Sets the screen ID.
     * @param screenId The screen identifier.
     * @return The builder instance for chaining.
     */
    fun setScreenId(screenId: String): ScreenViewEventBuilder {
        this.screenId = screenId
        return this
    }
}
