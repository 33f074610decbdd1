/*
 * Builds a GenericEvent from a string field and a named integer field, through setters that return
 * the builder so calls can chain.
 */
package com.velvato.maelstrom.models.eventTypes

/**
 * Mutable builder of a GenericEvent; fields never set stay null.
 */
class GenericEventBuilder {
    private var stringField: String? = null
    private var intFieldName: String? = null
    private var intField: Int? = null

    /**
     * Only the second, third and fourth arguments come from the builder; the other six are always
     * null.
     */
    fun createGenericEvent(): GenericEvent =
        GenericEvent(null, stringField, intFieldName, intField, null, null, null, null, null)

    fun setStringField(stringField: String?) = apply { this.stringField = stringField }

    fun setIntFieldName(intFieldName: String?) = apply { this.intFieldName = intFieldName }

    fun setIntField(intField: Int?) = apply { this.intField = intField }
}
