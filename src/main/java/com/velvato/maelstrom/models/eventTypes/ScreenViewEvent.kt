package com.velvato.maelstrom.models.eventTypes

/**
 * Represents a screen view event to be tracked in the Maelstrom framework.
 *
 * @property screenId Unique identifier of the screen being viewed.
 */
data class ScreenViewEvent(val screenId: String) : BaseMaelstromEvent()
