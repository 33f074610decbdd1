/*
 * Collects a UserInterationEvent's three fields through chainable setters and builds the event
 * from whatever has been set.
 */
package com.velvato.maelstrom.models.eventTypes

/**
 * Mutable builder of a UserInterationEvent; fields never set stay null.
 */
class UserInterationEventBuilder {
    private var interactionType: String? = null
    private var tag: String? = null
    private var resultingValue: String? = null

    /**
     * Can be called more than once: each call makes a new event from the current values, and later
     * setter calls leave events already built unchanged.
     */
    fun createUserInterationEvent() = UserInterationEvent(interactionType, tag, resultingValue)

    fun setInteractionType(interactionType: String?) = apply { this.interactionType = interactionType }

    fun setTag(tag: String?) = apply { this.tag = tag }

    fun setResultingValue(resultingValue: String?) = apply { this.resultingValue = resultingValue }
}
